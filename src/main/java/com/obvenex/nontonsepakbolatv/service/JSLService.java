/*
 * Intercepts incoming push notifications and turns their additional data into the app's own
 * notifications. Three string fields are read from the payload and passed to the datahelper
 * checks; each check that returns 1 posts a notification, and tapping it opens MainActivity with a
 * page extra naming the screen. A payload carrying update_info is handed back for default display
 * before any check runs. Otherwise the method returns true, so the push itself is never shown and
 * only the locally built notifications appear.
 */
package com.obvenex.nontonsepakbolatv.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.obvenex.nontonsepakbolatv.MainActivity;
import com.obvenex.nontonsepakbolatv.R;
import com.obvenex.nontonsepakbolatv.helper.datahelper;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import org.json.JSONObject;

public class JSLService extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        // Read properties from result.
        if (receivedResult != null) {
            JSONObject additionalData = receivedResult.payload.additionalData;
            if (additionalData != null) {
                // optString gives an empty string rather than null for an absent key, so none of
                // the three strings below is null.
                String cekupdate = additionalData.optString("update_jadwal");
                String cekupdateartikel = additionalData.optString("update_artikel");
                String cekupdateInfo = additionalData.optString("update_info");

                try {

                    Log.d("datasiaranbola", "Push notification service started");

                    // Info pushes are left to the default notification display
                    if(cekupdateInfo!=null&&!cekupdateInfo.equals("")){
                        return false;
                    }

                    // Only a result of exactly 1 leads to a notification below; any other value
                    // leaves that category silent.
                    int isNew = datahelper.isNew(cekupdate, getApplicationContext());
                    int isNewArt = datahelper.isNewArtikel(cekupdateartikel,getApplicationContext());
                    int isNewInfo = datahelper.isNewInfo(cekupdateInfo,getApplicationContext());

                    NotificationManager notifm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    // Notification channels exist only from Android 8.0, and older releases ignore
                    // the channel id passed to the builder. Repeating the call with the same id
                    // does not add a second channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel("JSL_notif", "JadwalSiaranLangsung notif", NotificationManager.IMPORTANCE_DEFAULT);
                        notifm.createNotificationChannel(notificationChannel);

                    }

                    if (isNew == 1) {

                        Log.d("datasiaranbola", "service started new jadwal");
                        Bundle data=new Bundle();
                        data.putString("page", "jadwal");
                        // FLAG_UPDATE_CURRENT lets a later schedule notification reuse request
                        // code 1 and refresh the page extra rather than keep old extras.
                        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 1, new Intent(getApplicationContext(), MainActivity.class).putExtras(data), PendingIntent.FLAG_UPDATE_CURRENT);
                        Notification nt = new NotificationCompat.Builder(getApplicationContext(), "JSL_notif")
                                .setContentTitle("Siaran Langsung Bola")
                                .setContentText("Ada Update jadwal terbaru, tap untuk melihat")
                                .setContentIntent(pi)
                                .setSmallIcon(R.drawable.tv_bola)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setAutoCancel(true)
                                .build();
                        // Posting again with id 1 replaces an earlier schedule notification
                        // instead of stacking a new one.
                        notifm.notify(1, nt);

                    }

                    if (isNewArt == 1) {

                        Log.d("datasiaranbola", "service started new Artikel");

                        Bundle data=new Bundle();
                        data.putString("page", "news");
                        PendingIntent piartikel = PendingIntent.getActivity(getApplicationContext(), 2, new Intent(getApplicationContext(), MainActivity.class).putExtras(data), PendingIntent.FLAG_UPDATE_CURRENT);

                        // The collapsed text is the first 100 characters plus an ellipsis: a
                        // 250-character headline shows 100 characters then "...", and a
                        // 40-character one shows all 40 then "...". The big-text style shows the
                        // full string.
                        notifm.notify(2, new NotificationCompat.Builder(getApplicationContext(), "JSL_notif")
                                .setSmallIcon(R.drawable.tv_bola)
                                .setContentTitle("Berita Sepakbola terbaru")
                                .setContentText(cekupdateartikel.substring(0, Math.min(100, cekupdateartikel.length())) + "...")
                                .setContentIntent(piartikel)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setAutoCancel(true)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(cekupdateartikel))
                                .build());

                    }

                    if (isNewInfo == 1) {

                        Log.d("datasiaranbola", "service started new Info");

                        Bundle data=new Bundle();
                        data.putString("page", "livescore");
                        PendingIntent piartikel = PendingIntent.getActivity(getApplicationContext(), 2, new Intent(getApplicationContext(), MainActivity.class).putExtras(data), PendingIntent.FLAG_UPDATE_CURRENT);

                        // replace strips every "info:" occurrence, not only a leading one, before
                        // the text is cut to 100 characters.
                        String infoText = cekupdateInfo.replace("info:","");
                        notifm.notify(2, new NotificationCompat.Builder(getApplicationContext(), "JSL_notif")
                                .setSmallIcon(R.drawable.tv_bola)
                                .setContentTitle("Info JSL")
                                .setContentText(infoText.substring(0, Math.min(100, infoText.length())) + "...")
                                .setContentIntent(piartikel)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setAutoCancel(true)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(cekupdateartikel))
                                .build());

                    }

                } catch (Exception e) {
                    // Any failure in the checks or in building a notification is printed and
                    // swallowed, and the method still returns true below.
                    e.printStackTrace();
                }


            }
        }

        // Return true to stop the notification from displaying.
        return true;
    }
}
