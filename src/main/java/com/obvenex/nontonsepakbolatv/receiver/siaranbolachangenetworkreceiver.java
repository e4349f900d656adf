/*
 * Starts the background update check whenever a broadcast arrives while a network is active or
 * coming up. It schedules a job on Android 8.0 and later and starts the service directly before
 * that.
 */
package com.obvenex.nontonsepakbolatv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.obvenex.nontonsepakbolatv.helper.datahelper;
import com.obvenex.nontonsepakbolatv.service.siaranbolaservice;

public class siaranbolachangenetworkreceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context con, Intent intent) {

        try {
            ConnectivityManager conn = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conn.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no network, and a connecting network
            // also counts, so the check may start before the link is fully up.
            boolean isConnected = (info != null && info.isConnectedOrConnecting());

            if (isConnected) {

                Log.d("siaranbola", "ada koneksi");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    datahelper.scheduleJob(con);
                } else {
                    Intent in = new Intent(con, siaranbolaservice.class);
                    con.startService(in);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
