package norretro;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    // Logs the sender and notification body of incoming messages.
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only logs. Data-only messages produce just the sender line, because their notification
        // payload is null.
        Log.d("FCM Service", "From: " + remoteMessage.getFrom());

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("FCM Service", "Notification Message Body: " + remoteMessage.getNotification().getBody());
        }
    }

}
