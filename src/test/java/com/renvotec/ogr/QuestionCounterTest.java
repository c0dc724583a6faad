/*
 * Tests the question counter, sorumetre, and its statistics screen, Sorumetre_detay. Counts are
 * added either through the form or straight into tbl_sorusayisi with chosen timestamps, then
 * checked through SchoolDatabase's getters and the screen's text views. One test changes the
 * default time zone to check where "today" starts, and puts it back afterwards.
 */
package com.renvotec.ogr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.adapters.SchoolDatabase;
import app.adapters.Stored;
import app.model.Reminder;

@RunWith(RobolectricTestRunner.class)
public class QuestionCounterTest {

    /**
     * One day in milliseconds, used to date rows back in time.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final SchoolDatabase database = new SchoolDatabase(RuntimeEnvironment.getApplication());

    /**
     * Bypasses the form so each row can carry any timestamp.
     */
    private void addCount(String lesson, int questions, long when) {
        database.getWritableDatabase().execSQL("insert into tbl_sorusayisi(ders_adi, soru_sayisi, tarih) values(?, ?, ?)",
                new Object[] {lesson, questions, when});
    }

    private List<String> storedCounts() {
        List<String> counts = new ArrayList<>();
        for (Reminder row : database.getQuestionCounts()) {
            counts.add(row.getCategory() + "/" + row.getHour());
        }
        return counts;
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aCountForThePickedLessonIsStoredAndTheStatsOpen() {
        Stored.lesson(database, "kimya", 2, "gri");
        Stored.lesson(database, "Biyoloji", 2, "gri");
        sorumetre screen = Robolectric.buildActivity(sorumetre.class).setup().get();

        screen.findViewById(R.id.show_ders).performClick();
        // Item 1 is "kimya": the picker lists "Biyoloji" first, which is the case-insensitive
        // order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) screen.findViewById(R.id.edit_sorusayisi)).setText("35");
        screen.findViewById(R.id.btn_ekle).performClick();

        assertEquals(Arrays.asList("kimya/35"), storedCounts());
        assertEquals(Sorumetre_detay.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyLessonOrCountOrMoreThanFiveDigitsIsRefused() {
        sorumetre screen = Robolectric.buildActivity(sorumetre.class).setup().get();
        // Each case gives a lesson and a count: no lesson, no count, and a six-digit count, one
        // digit over the limit.
        String[][] cases = {{"", "10"}, {"Fizik", ""}, {"Fizik", "123456"}};
        for (String[] refused : cases) {
            ((EditText) screen.findViewById(R.id.show_ders)).setText(refused[0]);
            ((EditText) screen.findViewById(R.id.edit_sorusayisi)).setText(refused[1]);
            screen.findViewById(R.id.btn_ekle).performClick();
            assertEquals(screen.getString(R.string.toast_deger_ltf_giriniz), ShadowToast.getTextOfLatestToast());
            // Clearing the toasts means a case that shows no toast cannot pass on the previous
            // case's text.
            ShadowToast.reset();
        }
        assertEquals(new ArrayList<String>(), storedCounts());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void statsShowTotalTodayAndAverageListTheRowsAndDeleteOne() {
        long now = System.currentTimeMillis();
        addCount("fizik", 30, now);
        addCount("Kimya", 20, now);
        // Two days and one second old, so it counts toward the total but not toward today.
        addCount("Biyoloji", 40, now - 2 * DAY - 1000);
        Sorumetre_detay screen = Robolectric.buildActivity(Sorumetre_detay.class).setup().get();
        View root = screen.getWindow().getDecorView();

        // Total 30+20+40=90 and today 30+20=50. The average divides by whole days since the oldest
        // row plus one: 2+1=3, so 90/3=30.
        assertEquals(Arrays.asList("90", "50", "30"), Arrays.asList(text(root, R.id.top_soru_id),
                text(root, R.id.bugun_soru_id), text(root, R.id.ort_soru_id)));
        ListView list = screen.findViewById(R.id.listview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.ders_row) + "/" + text(row, R.id.sorusayisi_row));
        }
        // Newest first, with Biyoloji last. Of the two rows stamped now, the later-inserted Kimya
        // leads.
        assertEquals(Arrays.asList("Kimya/20", "fizik/30", "Biyoloji/40"), rows);

        // Row 0 is Kimya. Its trash button deletes it from the database and from the adapter.
        list.getAdapter().getView(0, null, list).findViewById(R.id.copkutusu_row).performClick();
        assertEquals(Arrays.asList("fizik/30", "Biyoloji/40"), storedCounts());
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void shareNeedsTheMessagingAppAndThenCarriesTheThreeFigures() {
        addCount("Fizik", 12, System.currentTimeMillis());
        Sorumetre_detay screen = Robolectric.buildActivity(Sorumetre_detay.class).setup().get();

        screen.findViewById(R.id.share).performClick();
        // Without the messaging app's package installed, sharing shows a toast and starts nothing.
        assertEquals(screen.getString(R.string.toast_watsappyukludegil), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.whatsapp";
        messenger.applicationInfo = new ApplicationInfo();
        messenger.applicationInfo.packageName = "com.whatsapp";
        // Registering a package named "com.whatsapp" with the shadow package manager is enough to
        // make the app count as installed.
        shadowOf(screen.getPackageManager()).installPackage(messenger);
        screen.findViewById(R.id.share).performClick();

        // The started intent is a chooser that wraps the share intent.
        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", shared.getPackage());
        // With one row made today, total, today and average are all 12, because the days since the
        // oldest row are 0 and 0+1=1 divides nothing away.
        assertEquals(screen.getString(R.string.topsoru) + "12\n" + screen.getString(R.string.gunsoru) + "12\n"
                + screen.getString(R.string.ortasor) + "12", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void averageCountsWholeDaysSinceTheOldestPlusOneAndTodayOnlyTodaysRows() {
        long now = System.currentTimeMillis();
        addCount("Fizik", 4, now);
        // A day and a half old, so one whole day has passed.
        addCount("Fizik", 3, now - DAY - DAY / 2);

        // (4+3) / (1+1) = 3 in integer division.
        assertEquals(3, database.getAverageDailyQuestions());
        // The older row falls outside today, so only the 4 is counted.
        assertEquals(4, database.getTodayQuestionCount());

        TimeZone before = TimeZone.getDefault();
        try {
            // Fourteen hours east of UTC, today is still the local date.
            TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
            // Built after the zone change, so this is midnight in the new zone.
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            addCount("Fizik", 5, midnight.getTimeInMillis() + 1000);
            // One second after local midnight counts as today and one second before does not, so
            // today is 4+5=9.
            addCount("Fizik", 6, midnight.getTimeInMillis() - 1000);
            assertEquals(9, database.getTodayQuestionCount());
        } finally {
            // Restores the zone so later tests see the original default.
            TimeZone.setDefault(before);
        }
    }
}
