// Stand-in for OneSignal's NotificationExtenderService (a push service that can't be had): it is
// started with an intent whose "additionalData" extra holds the push's additional data as a JSON
// string, and hands that data to onNotificationProcessing.
package com.onesignal;

import android.app.IntentService;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends IntentService {
    public static final String EXTRA_ADDITIONAL_DATA = "additionalData";

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    protected void onHandleIntent(Intent intent) {
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload = new OSNotificationPayload();
        String data = intent.getStringExtra(EXTRA_ADDITIONAL_DATA);
        try {
            result.payload.additionalData = data == null ? null : new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onNotificationProcessing(result);
    }
}
