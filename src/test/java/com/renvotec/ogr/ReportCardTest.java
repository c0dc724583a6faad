/*
 * Drives the report card screen (Karne) under Robolectric against a real SchoolDatabase. Report
 * cards and exams are seeded through the Stored helpers before the activity is built, so its setup
 * reads them. Tests then act on the expandable list as a user would, through group menus, grade
 * dialogs and delete buttons, and check both the drawn rows and what the database holds
 * afterwards. The tests expect a lesson's average to be the plain mean of its exam grades, and the
 * average button to weigh each lesson's grade by its hours.
 */
package com.renvotec.ogr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.adapters.SchoolDatabase;
import app.adapters.Stored;
import app.model.Exam;
import app.model.ReportCard;

@RunWith(RobolectricTestRunner.class)
public class ReportCardTest {

    /**
     * Built on the same application context as the activities the tests build, so both see the
     * same stored rows.
     */
    private final SchoolDatabase database = new SchoolDatabase(RuntimeEnvironment.getApplication());

    /**
     * Throws an AssertionError carrying the lesson name when no card matches, so a missing lesson
     * fails the test instead of yielding a default grade.
     */
    private double storedGrade(String lesson) {
        for (ReportCard card : database.getReportCards()) {
            if (card.getLessonName().equals(lesson)) {
                return card.getGrade();
            }
        }
        throw new AssertionError(lesson);
    }

    /**
     * Joins each exam's date and weight fields; the tests store the exam name and grade there, so
     * an exam saved as "1. Yazılı :" with 80 reads "1. Yazılı :80".
     */
    private List<String> storedExams(String lesson) {
        List<String> exams = new ArrayList<>();
        for (Exam exam : database.getExamsByLesson(lesson)) {
            exams.add(exam.getDate() + exam.getWeight());
        }
        return exams;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private ExpandableListView openReportCard() {
        // setup() takes the activity through create, start and resume, so the list is already
        // filled from the database when it is returned.
        Karne screen = Robolectric.buildActivity(Karne.class).setup().get();
        return screen.findViewById(R.id.listview_karne_id);
    }

    /** Enters a grade for the exam at menuItem from the lesson group's menu. */
    private void enterGrade(ExpandableListView list, int group, int menuItem, String grade) {
        // Builds the group row with the list as parent and clicks its menu button, which shows a
        // popup menu.
        list.getExpandableListAdapter().getGroupView(group, false, null, list).findViewById(R.id.karne_menu_id).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly on the chosen item; in these tests item 3 is the one
        // stored as "Sözlü :".
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(menuItem));
        // The chosen item opens an alert dialog whose view is the grade's EditText.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(grade);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper, so the stored grade, the recomputed average and
        // the refreshed list are in place before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lessonsAreListedByNameWithHoursRecomputedAveragesAndTheirExams() {
        Stored.reportCard(database, "kimya", 2, 0);
        Stored.reportCard(database, "Biyoloji", 4, 60);
        Stored.exam(database, "kimya", "1. Yazılı :", 80);
        Stored.exam(database, "kimya", "2. Yazılı :", 95);
        ExpandableListAdapter adapter = openReportCard().getExpandableListAdapter();

        List<String> groups = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            View row = adapter.getGroupView(i, false, null, null);
            groups.add(text(row, R.id.karne_ders_id) + "/" + text(row, R.id.karne_hds_id) + "/" + text(row, R.id.karne_not_id));
        }
        // The rows show name, hours and average in the order Biyoloji then kimya. kimya's stored
        // average of 0 is replaced by (80 + 95) / 2 = 87.5, while Biyoloji has no exams and keeps
        // 60.
        assertEquals(Arrays.asList("Biyoloji/4/60.0", "kimya/2/87.5"), groups);
        // Child 1 of group 1 is kimya's second exam, drawn with its name and grade.
        View exam = adapter.getChildView(1, 1, true, null, null);
        assertEquals("2. Yazılı :/95", text(exam, R.id.karne_text) + "/" + text(exam, R.id.karne_sinav_id1));
        // The recomputed 87.5 is also written back to kimya's report card, not only drawn.
        assertEquals(87.5, storedGrade("kimya"), 0);
    }

    @Test
    public void aGradeFromTheMenuIsStoredUnderTheExamNameAndTheAverageFollows() {
        Stored.reportCard(database, "Fizik", 3, 0);
        Stored.exam(database, "Fizik", "1. Yazılı :", 80);
        ExpandableListView list = openReportCard();

        // Menu item 3 with "65" adds "Sözlü :65" after the existing exam, so Fizik's average
        // becomes (80 + 65) / 2 = 72.5.
        enterGrade(list, 0, 3, "65");

        assertEquals(Arrays.asList("1. Yazılı :80", "Sözlü :65"), storedExams("Fizik"));
        assertEquals(72.5, storedGrade("Fizik"), 0);
        // The group row redrawn afterwards shows the new average, and the group gains a second
        // child.
        assertEquals("72.5", text(list.getExpandableListAdapter().getGroupView(0, false, null, list), R.id.karne_not_id));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void anEmptyGradeOrOneOver100IsRefused() {
        Stored.reportCard(database, "Fizik", 3, 0);
        ExpandableListView list = openReportCard();
        // The list was inflated by the activity, so its context is the Karne screen; it is used to
        // resolve the expected toast strings.
        Karne screen = (Karne) list.getContext();

        // An empty entry is answered with the toast_deger_ltf_giriniz message.
        enterGrade(list, 0, 0, "");
        assertEquals(screen.getString(R.string.toast_deger_ltf_giriniz), ShadowToast.getTextOfLatestToast());
        // Both 101 and an eleven-digit number, which is too large for an int, get the
        // toast_100denasagi message. The toasts are reset before each entry, so the check sees
        // only that entry's toast.
        for (String over : new String[] {"101", "12345678901"}) {
            ShadowToast.reset();
            enterGrade(list, 0, 0, over);
            assertEquals(screen.getString(R.string.toast_100denasagi), ShadowToast.getTextOfLatestToast());
        }
        // None of the refused entries reached the database.
        assertEquals(new ArrayList<String>(), storedExams("Fizik"));
    }

    @Test
    public void deletingAGradeRemovesItAndRecomputesTheAverage() {
        Stored.reportCard(database, "Fizik", 3, 0);
        Stored.exam(database, "Fizik", "1. Yazılı :", 40);
        Stored.exam(database, "Fizik", "2. Yazılı :", 90);
        ExpandableListView list = openReportCard();

        // The delete button on child 0 removes the 40, which leaves only 90, so the average
        // becomes 90 / 1 = 90.0.
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.karne_cop_id1).performClick();

        assertEquals(Arrays.asList("2. Yazılı :90"), storedExams("Fizik"));
        assertEquals(90.0, storedGrade("Fizik"), 0);
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void theAverageButtonShowsTheWeightedAverageWithItsBranchMessage() {
        // Each row holds the grades for Matematik (3 hours) and Müzik (2 hours), the expected
        // message, the expected average and the expected number of toasts. For example, (95·3 +
        // 40·2) / 5 = 365 / 5 = 73.0. The 95/40 row is the only one expecting two toasts.
        Object[][] cases = {
                {new double[] {80, 70}, R.string.toast_tebklr_Tes_belgesi, 76.0, 1},
                {new double[] {90, 85}, R.string.toast_tebklr_Tak_belgesi, 88.0, 1},
                {new double[] {95, 40}, R.string.toast_ortalamaniz, 73.0, 2},
                {new double[] {90, 40}, R.string.toast_ortalamaniz, 70.0, 1},
                {new double[] {70, 70}, R.string.toast_tebklr_Tes_belgesi, 70.0, 1},
                {new double[] {60, 70}, R.string.toast_ortalamaniz, 64.0, 1}};
        for (Object[] row : cases) {
            // Clears the report cards left by the previous case, so only this case's two lessons
            // are averaged.
            database.getWritableDatabase().execSQL("delete from tbl_karne");
            double[] grades = (double[]) row[0];
            Stored.reportCard(database, "Matematik", 3, grades[0]);
            Stored.reportCard(database, "Müzik", 2, grades[1]);
            Karne screen = Robolectric.buildActivity(Karne.class).setup().get();
            ShadowToast.reset();

            screen.findViewById(R.id.fab).performClick();

            // The expected toast is the branch message followed by the average to two decimals in
            // the default locale. The same text also serves as the failure message of the
            // toast-count check.
            String expected = screen.getString((Integer) row[1]) + String.format("%.2f", (Double) row[2]);
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
            assertEquals(expected, (int) (Integer) row[3], ShadowToast.shownToastCount());
        }
    }

    @Test
    public void averageRulesDecimalCommaLocaleLessonsWithoutExamsAndTheLowGradeThreshold() {
        // The default locale is saved here and restored in finally, so the Turkish setting does
        // not reach later tests.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("tr", "TR"));
            Stored.reportCard(database, "Fizik", 3, 0);
            Stored.exam(database, "Fizik", "1. Yazılı :", 70);
            Stored.exam(database, "Fizik", "2. Yazılı :", 75);
            // Under tr-TR, whose decimal separator is a comma, updateAverageGrade still returns
            // 72.5 written with a point, and stores the same value.
            assertEquals("72.5", database.updateAverageGrade("Fizik"));
            assertEquals(72.5, storedGrade("Fizik"), 0);
        } finally {
            Locale.setDefault(before);
        }

        // Müzik has no exams, so updateAllAverageGrades leaves its stored 55 as it is, while Fizik
        // stays at 72.5.
        Stored.reportCard(database, "Müzik", 1, 55);
        database.updateAllAverageGrades();
        assertEquals(55.0, storedGrade("Müzik"), 0);
        assertEquals(72.5, storedGrade("Fizik"), 0);

        // A grade of 45 does not count as low but 44.9 does, so hasLowGrade's boundary lies
        // between them.
        Stored.reportCard(database, "Resim", 1, 45);
        assertFalse(database.hasLowGrade());
        Stored.reportCard(database, "Tarih", 1, 44.9);
        assertTrue(database.hasLowGrade());
    }
}
