// Stand-in for OneSignal's OSNotificationPayload (a push service that can't be had): the push's
// additional data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
