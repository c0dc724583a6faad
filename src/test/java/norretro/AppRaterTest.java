/*
 * Launches MainActivity repeatedly and checks when the rate prompt appears. Before each launch,
 * the tests preset the launch count, first-launch date, event count and version code that the
 * prompt keeps in the "com.renvotec.ogr.ogr" preferences. Each launch raises the launch count
 * before the prompt decides whether to show, and the prompt's buttons write the flags that delay
 * or stop it.
 */
package norretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renvotec.ogr.MainActivity;
import com.renvotec.ogr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rate prompt as MainActivity starts it: with the manifest's versionCode 1 and the counts of
 * res/values/appirator.xml (5 launches, 3 days or 5 events, 2 days before reminding).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    /**
     * One day in milliseconds, 86,400,000, used to back-date stored timestamps.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Sets firstTime in the default preferences before each test. commit writes it
        // synchronously, so the value is there before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("firstTime", true).commit();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.renvotec.ogr.ogr", 0);
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Launches once and returns the rate dialog it showed, or null. */
    private Dialog launchAndGetPrompt() {
        // Counts the dialogs shown so far, so a dialog left from an earlier launch in the same
        // test is not taken for this launch's prompt.
        int before = ShadowDialog.getShownDialogs().size();
        launch();
        return ShadowDialog.getShownDialogs().size() > before ? ShadowDialog.getLatestDialog() : null;
    }

    /**
     * Stores counts as if the app had already run the given number of times under versionCode 1,
     * with its first launch the given number of days ago.
     */
    private void seenBefore(long launches, long daysAgo) {
        prefs.edit().putInt("versioncode", 1).putLong("launch_count", launches)
                .putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * DAY).commit();
    }

    @Test
    public void promptShowsOnceLaunchesAndDaysAreReachedAndItsButtonsAct() {
        // With three earlier launches and ten days, the fourth launch shows nothing; the fifth
        // reaches five launches and shows the prompt.
        seenBefore(3, 10);
        assertNull(launchAndGetPrompt());

        Dialog prompt = launchAndGetPrompt();
        assertEquals(5, prefs.getLong("launch_count", 0));
        prompt.findViewById(R.id.rateLater).performClick();
        // "Later" records the press time, and a launch straight afterwards stays silent.
        assertTrue(prefs.getLong("date_reminder_pressed", 0) > 0);
        assertNull(launchAndGetPrompt());

        // Back-dating the press by three days, past the two-day reminder wait, brings the prompt
        // back.
        prefs.edit().putLong("date_reminder_pressed", System.currentTimeMillis() - 3 * DAY).commit();
        prompt = launchAndGetPrompt();
        prompt.findViewById(R.id.cancel).performClick();
        assertTrue(prefs.getBoolean("dontshow", false));
        assertNull(launchAndGetPrompt());
    }

    @Test
    public void rateOpensTheStoreUrlWithThePackageNameAndStopsThePrompt() {
        // With zero days but five events, the fifth launch shows the prompt through the event
        // count.
        seenBefore(4, 0);
        prefs.edit().putLong("event_count", 5).commit();
        Dialog prompt = launchAndGetPrompt();
        prompt.findViewById(R.id.rate).performClick();

        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.renvotec.ogr", store.getDataString());
        assertTrue(prefs.getBoolean("rateclicked", false));
        assertFalse(prompt.isShowing());
        assertNull(launchAndGetPrompt());
    }

    @Test
    public void anotherVersionCodeRestartsTheCounts() {
        seenBefore(20, 10);
        // The stored versionCode 7 differs from the manifest's 1, so this launch resets the state
        // to launch_count 1, event_count 0 and versioncode 1.
        prefs.edit().putInt("versioncode", 7).putLong("event_count", 20).commit();
        assertNull(launchAndGetPrompt());
        assertEquals(1, prefs.getLong("launch_count", 0));
        assertEquals(0, prefs.getLong("event_count", -1));
        assertEquals(1, prefs.getInt("versioncode", 0));
    }

    @Test
    public void withoutEnoughDaysOrEventsEnoughLaunchesShowNothing() {
        // Eleven launches, one day and four events: there are enough launches, but neither the
        // days nor the events reach their counts.
        seenBefore(10, 1);
        prefs.edit().putLong("event_count", 4).commit();
        assertNull(launchAndGetPrompt());
    }
}
