// Stand-in for OneSignal's OSNotificationReceivedResult (a push service that can't be had): the
// received push, whose payload carries the additional data.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
