/*
 * Starts the two Firebase services with the intents the framework would deliver and checks the
 * debug lines each writes to the log.
 */
package norretro;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {

    /**
     * Keeps only DEBUG-level messages for the tag, in the order they were logged.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.type == Log.DEBUG) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    @Test
    public void aPushMessageLogsItsSenderAndBodyAndADataOnlyMessageItsSenderAlone() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "/topics/okul").putExtra("body", "Yarın sınav var");
        // Each service is built with its intent, created, and then started; startCommand hands
        // that intent to the service's handling.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        Intent dataOnly = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "12345");
        Robolectric.buildService(MyFirebaseMessagingService.class, dataOnly).create().startCommand(0, 2);

        List<String> expected = new ArrayList<>();
        expected.add("From: /topics/okul");
        expected.add("Notification Message Body: Yarın sınav var");
        expected.add("From: 12345");
        // The data-only message carries no body extra, so it logs only its sender line.
        assertEquals(expected, logged("FCM Service"));
    }

    @Test
    public void aTokenRefreshIsLogged() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        List<String> expected = new ArrayList<>();
        expected.add("Refreshed token received");
        assertEquals(expected, logged("MyFirebaseInstanceIDService"));
    }
}
