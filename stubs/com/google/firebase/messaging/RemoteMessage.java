package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for Firebase's push message (a push server is not rebuilt here): the sender, and a
 * notification part only when the message has a body.
 */
public class RemoteMessage {

    private final String from;
    private final Notification notification;

    RemoteMessage(Bundle data) {
        from = data.getString("from");
        String body = data.getString("body");
        notification = body == null ? null : new Notification(body);
    }

    public String getFrom() {
        return from;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
