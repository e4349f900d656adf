/*
 * Runs the update check as a JobScheduler job: it downloads four feeds through datahelper, passes
 * each to its check, and posts a notification for every check that returns 1. Each notification
 * opens MainActivity with a page extra and has its own request code and notification id, 1 to 4.
 * The four kinds therefore appear side by side, and a repeat of one kind replaces the earlier one.
 * All work happens inside onStartJob, and onStopJob asks for a reschedule if the system interrupts
 * the job.
 */
package com.obvenex.nontonsepakbolatv.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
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

public class siaranbolajobservice extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        try {
            Log.d("datasiaranbola", "service started");
            // All four downloads finish before any check runs; if one throws, the catch below
            // skips every later download, check and notification for this run.
            String cekupdate = datahelper.downloadURL(datahelper.URL_JADWAL_CHECK);
            String cekupdateartikel = datahelper.downloadURL(datahelper.URL_ARTIKEL);
            String cekupdatevideo = datahelper.downloadURL(datahelper.URL_VIDEO);
            String cekupdateInfo = datahelper.downloadURL(datahelper.URL_INFO);

            // The check results are compared only with 1; any other value leaves that category
            // without a notification.
            int isNew = datahelper.isNew(cekupdate, this.getApplicationContext());
            int isNewArt = datahelper.isNewArtikel(cekupdateartikel, this.getApplicationContext());
            int isNewInfo = datahelper.isNewInfo(cekupdateInfo, this.getApplicationContext());
            int isNewVideo = datahelper.isNewVideo(cekupdatevideo, this.getApplicationContext());

            NotificationManager notifm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist from Android 8.0 on, and below that the builder's
            // channel id is ignored. Creating a channel again with an existing id does not
            // duplicate it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("JSL_notif", "JadwalSiaranLangsung notif", NotificationManager.IMPORTANCE_DEFAULT);
                notifm.createNotificationChannel(notificationChannel);

            }

            if (isNew == 1) {

                Log.d("datasiaranbola", "service started new jadwal");
                Bundle data=new Bundle();
                data.putString("page", "jadwal");
                // FLAG_UPDATE_CURRENT lets a later schedule notification reuse request code 1 and
                // refresh the page extra instead of keeping old extras.
                PendingIntent pi = PendingIntent.getActivity(this.getApplicationContext(), 1, new Intent(this.getApplicationContext(), MainActivity.class).putExtras(data), PendingIntent.FLAG_UPDATE_CURRENT);
                Notification nt = new NotificationCompat.Builder(this.getApplicationContext(), "JSL_notif")
                        .setContentTitle("Siaran Langsung Bola")
                        .setContentText("Ada Update jadwal terbaru, tap untuk melihat")
                        .setContentIntent(pi)
                        .setSmallIcon(R.drawable.tv_bola)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true)
                        .build();
                notifm.notify(1, nt);

            }

            if (isNewArt == 1) {

                Log.d("datasiaranbola", "service started new Artikel");

                Bundle data=new Bundle();
                data.putString("page", "news");
                PendingIntent piartikel = PendingIntent.getActivity(this.getApplicationContext(), 2, new Intent(this.getApplicationContext(), MainActivity.class).putExtras(data), PendingIntent.FLAG_UPDATE_CURRENT);

                // The collapsed text takes at most the first 100 characters and always appends
                // "...": 250 characters show as 100 plus the ellipsis, and 30 show as 30 plus it.
                // The big-text style expands to the whole string.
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

                // Notification id 3 with request code 3 gives highlights their own slot, so they
                // never replace the article or schedule notification.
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

                // replace removes every "info:" substring anywhere in the text, and the stripped
                // text feeds both the 100-character preview and the expanded view.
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
            // Failures are only printed; the job is still reported as finished, so nothing retries
            // this run.
            e.printStackTrace();
        }

        // The checks above ran to the end, so returning false tells JobScheduler the job is done.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {

        // Returning true asks JobScheduler to reschedule the job when the system stops it before
        // it reports completion.
        return true;
    }
}
