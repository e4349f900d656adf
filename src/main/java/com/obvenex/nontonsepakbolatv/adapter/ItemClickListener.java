/*
 * Callback through which a row holder reports a click with the row's position.
 */
package com.obvenex.nontonsepakbolatv.adapter;

import android.view.View;

public interface ItemClickListener {
    public void onItemClick(View v, int pos);
}
