/*
 * Exercises the lesson list, DersEkleme, and the lesson form, DersEkleme_2, against a real
 * SchoolDatabase. Rows are seeded through Stored, the screens are tapped through Robolectric, and
 * the results are read back from the database, from list adapters and from toasts. Deleting a
 * lesson is checked across every table that names it.
 */
package com.renvotec.ogr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapters.SchoolDatabase;
import app.adapters.Stored;
import app.model.Lesson;
import app.model.Note;
import app.model.ReportCard;
import app.model.Reminder;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest {

    /**
     * Each test gets a fresh Robolectric application, so this database starts empty every time.
     */
    private final SchoolDatabase database = new SchoolDatabase(RuntimeEnvironment.getApplication());

    /**
     * Flattens each lesson to "name/hours/colour" so whole lists compare in one assertion.
     */
    private List<String> storedLessons() {
        List<String> lessons = new ArrayList<>();
        for (Lesson lesson : database.getLessons()) {
            lessons.add(lesson.getName() + "/" + lesson.getHours() + "/" + lesson.getColor());
        }
        return lessons;
    }

    /**
     * Counts all rows of a table with a raw SQL count.
     */
    private int count(String table) {
        Cursor cursor = database.getReadableDatabase().rawQuery("select count(*) from " + table, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Test
    public void theListShowsStoredLessonsSortedByNameWithTheirColourIcons() {
        // Seeded out of order and in mixed case to test the list's sort.
        Stored.lesson(database, "tarih", 2, "mor");
        Stored.lesson(database, "Biyoloji", 3, "yesil1");
        Stored.lesson(database, "almanca", 1, "gri2");
        DersEkleme screen = Robolectric.buildActivity(DersEkleme.class).setup().get();

        ListView list = screen.findViewById(R.id.listview3);
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.ders_row_ders)).getText().toString());
            // The icon is checked by the drawable resource it came from, which must be the one
            // named after the stored colour.
            icons.add(shadowOf(((ImageView) row.findViewById(R.id.image_row_ders)).getDrawable()).getCreatedFromResId());
        }
        // The order ignores case. A plain case-sensitive sort would put "Biyoloji" before
        // "almanca", because uppercase letters come first.
        assertEquals(Arrays.asList("almanca", "Biyoloji", "tarih"), names);
        assertEquals(Arrays.asList(R.drawable.gri2, R.drawable.yesil1, R.drawable.mor), icons);
    }

    @Test
    public void aNewLessonIsStoredWithItsSwatchAndReportCardRowThenTheListOpens() {
        DersEkleme_2 form = Robolectric.buildActivity(DersEkleme_2.class).setup().get();
        ((EditText) form.findViewById(R.id.dersedit_id)).setText(" Fen'in \"Dersi\" ");
        ((EditText) form.findViewById(R.id.haftaliksaat_edit_id)).setText("4");
        // Opens the colour dialog, and the next line picks the mavi2 swatch in it.
        form.findViewById(R.id.renk_imageid).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mavi2_id).performClick();
        ((CheckBox) form.findViewById(R.id.checkBox2)).setChecked(true);
        // This first lesson also has checkBox2 ticked.
        form.findViewById(R.id.derseklebtn_id).performClick();

        // A saved lesson returns to the list screen.
        assertEquals(DersEkleme.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // A new form for a second lesson with no colour picked and checkBox2 left unticked.
        form = Robolectric.buildActivity(DersEkleme_2.class).setup().get();
        ((EditText) form.findViewById(R.id.dersedit_id)).setText("Kimya");
        ((EditText) form.findViewById(R.id.haftaliksaat_edit_id)).setText("12");
        form.findViewById(R.id.derseklebtn_id).performClick();

        // " Fen'in \"Dersi\" " is stored trimmed and without quote characters as "Fenin Dersi".
        // With no swatch picked the colour is "beyaz", and 12 weekly hours is accepted.
        assertEquals(Arrays.asList("Fenin Dersi/4/mavi2", "Kimya/12/beyaz"), storedLessons());
        ArrayList<ReportCard> cards = database.getReportCards();
        // Only the lesson saved with checkBox2 ticked gets a report-card row, and its grade starts
        // at 0.0.
        assertEquals(1, cards.size());
        assertEquals("Fenin Dersi/4/0.0", cards.get(0).getLessonName() + "/" + cards.get(0).getHours() + "/" + cards.get(0).getGrade());
    }

    @Test
    public void eachRefusalShowsItsToastAndStoresNothing() {
        // An existing "Kimya" so the last case can hit the duplicate check.
        Stored.lesson(database, "Kimya", 2, "sari1");
        DersEkleme_2 form = Robolectric.buildActivity(DersEkleme_2.class).setup().get();
        // Each row holds a name, the weekly hours and the expected toast. A name of only quote
        // characters is empty once they are stripped. 100 hours is refused while 12 was accepted
        // above. The 27-character name gets the toast_10kar message, and "Kimya" the duplicate
        // message.
        String[][] cases = {
                {"", "3", form.getString(R.string.toast_deger_ltf_giriniz)},
                {"'\"", "3", form.getString(R.string.toast_deger_ltf_giriniz)},
                {"Fizik", "", form.getString(R.string.toast_deger_ltf_giriniz)},
                {"Fizik", "100", form.getString(R.string.toast_deger_ltf_giriniz)},
                {"Bilgisayar ve Yazilim Dersi", "3", form.getString(R.string.toast_10kar)},
                {"Kimya", "3", form.getString(R.string.toast_dersvar)}};
        for (String[] refused : cases) {
            ((EditText) form.findViewById(R.id.dersedit_id)).setText(refused[0]);
            ((EditText) form.findViewById(R.id.haftaliksaat_edit_id)).setText(refused[1]);
            form.findViewById(R.id.derseklebtn_id).performClick();
            // The message names the input, so a failure shows which case broke.
            assertEquals(refused[0] + "/" + refused[1], refused[2], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(Arrays.asList("Kimya/2/sari1"), storedLessons());
        // No refusal may move on to the list screen.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void deletingALessonAfterConfirmingRemovesEverythingThatNamesIt() {
        Stored.lesson(database, "Fizik", 3, "mavi1");
        Stored.lesson(database, "Kimya", 2, "sari1");
        // Both lessons get one row in each linked table, so after the delete every table should
        // hold exactly one row.
        for (String name : new String[] {"Fizik", "Kimya"}) {
            Stored.reportCard(database, name, 3, 0);
            Stored.exam(database, name, "1. Yazılı :", 70);
            Reminder questions = new Reminder();
            questions.setCategory(name);
            questions.setHour(20);
            database.addQuestionCount(questions);
            Stored.event(database, name, "Sınav", "15/01/2030", "09:05", "H", "", "");
        }
        // Only Fizik is placed in the timetable, in cell 7.
        Stored.programCell(database, 7, "Fizik", "mavi1");
        DersEkleme screen = Robolectric.buildActivity(DersEkleme.class).setup().get();
        ListView list = screen.findViewById(R.id.listview3);
        // Row 0 is Fizik, because the list is sorted by name.
        View fizikRow = list.getAdapter().getView(0, null, list);

        fizikRow.findViewById(R.id.cop_row_ders).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.deletesubject), shadowOf(confirm).getMessage().toString());
        // The negative button cancels, and idling the main looper runs any work the click posted
        // before the count is checked.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, database.getLessons().size());

        // The same row view is reused, so its delete button still points at Fizik.
        fizikRow.findViewById(R.id.cop_row_ders).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.toast_ders_silindi), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(Arrays.asList("Kimya/2/sari1"), storedLessons());
        // Report cards, exams, question counts and events each keep only Kimya's row.
        for (String table : new String[] {"tbl_karne", "tbl_sinav", "tbl_sorusayisi", "tbl_event"}) {
            assertEquals(table, 1, count(table));
        }
        Note cleared = database.getProgramCells().get(0);
        // The timetable cell comes back blank and "turuncu", as an unassigned cell reads in the
        // upgrade test.
        assertEquals("/turuncu", cleared.getTitle() + "/" + cleared.getBody());
        assertTrue(database.getExamsByLesson("Fizik").isEmpty());
    }
}
