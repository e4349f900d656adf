/*
 * Performs the same update check as the job service, as an IntentService that the receivers start
 * directly below Android 8.0. It downloads the schedule, article, info and video feeds through
 * datahelper and passes each to its check. It then posts one notification per check that returns
 * 1, each opening MainActivity on the matching page. Work runs on the IntentService worker thread,
 * one intent at a time, and the service stops itself once the queue is empty.
 */
package com.obvenex.nontonsepakbolatv.service;

import android.app.IntentService;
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

public class siaranbolaservice extends IntentService {

    /**
     * The class name becomes the name of the worker thread that IntentService creates.
     */
    public  siaranbolaservice(){
        super(siaranbolaservice.class.getName());
    }
    @Override
    public void onCreate() {
        // Only defers to IntentService, which sets up the worker thread and the intent queue here.
        super.onCreate();
    }

    /**
     * The incoming intent carries nothing this method reads; every run performs the full download,
     * check and notify sequence, however the service was started.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            Log.d("datasiaranbola", "service started");
            // The downloads run one after another on the worker thread, so blocking network calls
            // are allowed here; an exception in any of them skips all remaining steps.
            String cekupdate = datahelper.downloadURL(datahelper.URL_JADWAL_CHECK);
            String cekupdateartikel = datahelper.downloadURL(datahelper.URL_ARTIKEL);
            String cekupdateInfo = datahelper.downloadURL(datahelper.URL_INFO);
            String cekupdatevideo = datahelper.downloadURL(datahelper.URL_VIDEO);

            // Only a result of exactly 1 from a check leads to a notification below.
            int isNew = datahelper.isNew(cekupdate, this.getApplicationContext());
            int isNewArt = datahelper.isNewArtikel(cekupdateartikel, this.getApplicationContext());
            int isNewInfo = datahelper.isNewInfo(cekupdateInfo, this.getApplicationContext());
            int isNewVideo = datahelper.isNewVideo(cekupdatevideo, this.getApplicationContext());

            NotificationManager notifm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist only from Android 8.0, and older releases ignore the
            // channel id given to the builder. Creating an existing channel again does not add
            // another.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("JSL_notif", "JadwalSiaranLangsung notif", NotificationManager.IMPORTANCE_DEFAULT);
                notifm.createNotificationChannel(notificationChannel);

            }

            if (isNew == 1) {

                Log.d("datasiaranbola", "service started new jadwal");
                Bundle data=new Bundle();
                data.putString("page", "jadwal");
                // Request code 1 plus FLAG_UPDATE_CURRENT keeps a single PendingIntent for
                // schedule updates whose page extra is refreshed on each post.
                PendingIntent pi = PendingIntent.getActivity(this.getApplicationContext(), 1, new Intent(this.getApplicationContext(), MainActivity.class).putExtras(data), PendingIntent.FLAG_UPDATE_CURRENT);
                Notification nt = new NotificationCompat.Builder(this.getApplicationContext(), "JSL_notif")
                        .setContentTitle("Siaran Langsung Bola")
                        .setContentText("Ada Update jadwal terbaru, tap untuk melihat")
                        .setContentIntent(pi)
                        .setSmallIcon(R.drawable.tv_bola)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true)
                        .build();
                // With id 1, a newer schedule notification replaces an unread older one.
                notifm.notify(1, nt);

            }

            if (isNewArt == 1) {

                Log.d("datasiaranbola", "service started new Artikel");

                Bundle data=new Bundle();
                data.putString("page", "news");
                PendingIntent piartikel = PendingIntent.getActivity(this.getApplicationContext(), 2, new Intent(this.getApplicationContext(), MainActivity.class).putExtras(data), PendingIntent.FLAG_UPDATE_CURRENT);

                // The preview is the first 100 characters plus "...": 180 characters show 100 and
                // the ellipsis, and 20 show all 20 and the ellipsis. The big-text style holds the
                // full string.
                notifm.notify(2, new NotificationCompat.Builder(this.getApplicationContext(), "JSL_notif")
                        .setSmallIcon(R.drawable.tv_bola)
                        .setContentTitle("Berita Sepakbola terbaru")
                        .setContentText(cekupdateartikel.substring(0, Math.min(100, cekupdateartikel.length())) + "...")
                        .setContentIntent(piartikel)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(cekupdateartikel))
                        .build());

            }

            if (isNewVideo == 1) {

                Log.d("datasiaranbola", "service started new Video");

                Bundle data=new Bundle();
                data.putString("page", "video");
                PendingIntent pivideo = PendingIntent.getActivity(this.getApplicationContext(), 3, new Intent(this.getApplicationContext(), MainActivity.class).putExtras(data), PendingIntent.FLAG_UPDATE_CURRENT);

                // Id 3 keeps highlight notifications apart from the schedule (1), article (2) and
                // info (4) ones.
                notifm.notify(3, new NotificationCompat.Builder(this.getApplicationContext(), "JSL_notif")
                        .setSmallIcon(R.drawable.tv_bola)
                        .setContentTitle("Highlight Sepakbola terbaru")
                        .setContentText(cekupdatevideo.substring(0, Math.min(100, cekupdatevideo.length())) + "...")
                        .setContentIntent(pivideo)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(cekupdatevideo))
                        .build());

            }

            if (isNewInfo == 1) {

                Log.d("datasiaranbola", "service started new Info");

                Bundle data=new Bundle();
                data.putString("page", "livescore");
                // Request code 4 and notification id 4 keep it beside the article (2) notification.
                PendingIntent piartikel = PendingIntent.getActivity(this.getApplicationContext(), 4, new Intent(this.getApplicationContext(), MainActivity.class).putExtras(data), PendingIntent.FLAG_UPDATE_CURRENT);

                // Every "info:" substring is removed, wherever it appears, before the text is cut
                // to 100 characters.
                String infoText = cekupdateInfo.replace("info:","");
                notifm.notify(4, new NotificationCompat.Builder(this.getApplicationContext(), "JSL_notif")
                        .setSmallIcon(R.drawable.tv_bola)
                        .setContentTitle("Info JSL")
                        .setContentText(infoText.substring(0, Math.min(100, infoText.length())) + "...")
                        .setContentIntent(piartikel)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(infoText))
                        .build());

            }
        } catch (Exception e) {
            // Errors are printed and dropped; onHandleIntent still returns normally, so the
            // service stops as usual.
            e.printStackTrace();
        }


    }
}
