/*
 * Reacts to a broadcast by starting the background update check. From Android 8.0 it schedules a
 * job, because starting a service from the background is refused there; on older releases it
 * starts the service directly.
 */
package com.obvenex.nontonsepakbolatv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.obvenex.nontonsepakbolatv.helper.datahelper;
import com.obvenex.nontonsepakbolatv.service.siaranbolaservice;

public class siaranbolabootreceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context con, Intent intent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            datahelper.scheduleJob(con);
        } else {
            Intent in = new Intent(con, siaranbolaservice.class);
            con.startService(in);
        }
    }
}
