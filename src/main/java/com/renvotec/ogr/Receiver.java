/*
 * Turns an alarm broadcast into a notification. It reads the reminder text and lesson name from
 * the intent extras and appends a fixed resource string to each. It then posts the notification
 * with default sound, a short vibration and a tap action that opens Hatirlatici.
 */
package com.renvotec.ogr;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("Testing", "Service got created");


        Bundle bundle = intent.getExtras();
        // These keys match the extras Receiver_on_Start puts on the broadcast it schedules.
        String message = bundle.getString("event");
        String ders = bundle.getString("ders");


        Intent notificationIntent = new Intent(context, Hatirlatici.class);
        // The request code is the current time truncated to int. With FLAG_UPDATE_CURRENT, a
        // matching earlier PendingIntent is updated rather than duplicated.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(message
                    +context.getString(R.string.hatirlatmasingle))
                .setContentText(ders
                    +context.getString(R.string.dersi))
                .setSmallIcon(R.drawable.notebook)
                .setContentIntent(contentIntent)
                .setVibrate(new long[]{0, 300, 0})
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true);


        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification uses id 0, so a new reminder replaces one still showing.
        manager.notify(0, builder.build());




    }
}
