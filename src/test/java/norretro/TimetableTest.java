/*
 * Exercises the timetable screen (DersProgram): a palette of stored lessons, a grid of cells with
 * view ids 7 to 69 (seven days across, nine slots down), a trash zone and hour labels. Tests seed
 * lessons and cells through Stored, deliver drops as the framework would, and check both the views
 * and what the database keeps. Cell 7 is Monday's first slot and each later slot adds 7. An empty
 * cell is stored with title "" and tag "turuncu".
 */
package norretro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.DragEvent;
import android.view.SurfaceControl;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.renvotec.ogr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapters.SchoolDatabase;
import app.adapters.Stored;
import app.model.Note;

@RunWith(RobolectricTestRunner.class)
public class TimetableTest {

    private final SchoolDatabase database = new SchoolDatabase(RuntimeEnvironment.getApplication());

    private String storedCell(int id) {
        // Cells are read in id order starting from id 7, so id 7 is index 0 and id 69 is index 62.
        Note cell = database.getProgramCells().get(id - 7);
        return cell.getTitle() + "/" + cell.getBody();
    }

    /**
     * Each call builds a new activity that reloads from the database, which is how the tests check
     * that a change was stored.
     */
    private static DersProgram open() {
        return Robolectric.buildActivity(DersProgram.class).setup().get();
    }

    /** Delivers a drop of dragged on target, as the framework hands it to target's drag listener. */
    static void drop(View dragged, View target) throws Exception {
        // One parameter of the drop event has this hidden interface type, so the class is looked
        // up by name and passed with a null value.
        Class internal = Class.forName("com.android.internal.view.IDragAndDropPermissions");
        // Builds an ACTION_DROP through DragEvent's hidden obtain method, with the dragged view as
        // its local state and no clip data.
        DragEvent event = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain",
                ClassParameter.from(int.class, DragEvent.ACTION_DROP), ClassParameter.from(float.class, 0f),
                ClassParameter.from(float.class, 0f), ClassParameter.from(float.class, 0f),
                ClassParameter.from(float.class, 0f), ClassParameter.from(int.class, 0),
                ClassParameter.from(Object.class, dragged), ClassParameter.from(ClipDescription.class, null),
                ClassParameter.from(ClipData.class, null), ClassParameter.from(SurfaceControl.class, null),
                new ClassParameter(internal, null), ClassParameter.from(boolean.class, false));
        // dispatchDragEvent hands the event to the target's drag listener, as the framework would.
        target.dispatchDragEvent(event);
    }

    static TextView paletteLesson(DersProgram screen, int index) {
        // The palette holds three lessons per table row, so index 4 is row 1, column 1.
        TableRow row = (TableRow) ((TableLayout) screen.findViewById(R.id.tableinner)).getChildAt(index / 3);
        return (TextView) row.getChildAt(index % 3);
    }

    private static int background(View cell) {
        // Expects the background to be a ColorDrawable; any other background throws a
        // ClassCastException.
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    @Test
    public void paletteLessonsShowInTheirColoursAndOneDroppedOnACellIsStored() throws Exception {
        Stored.lesson(database, "kimya", 2, "sari1");
        Stored.lesson(database, "Fizik", 2, "mavi1");
        Stored.lesson(database, "Biyoloji", 2, "yesil1");
        DersProgram screen = open();

        List<String> palette = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            TextView lesson = paletteLesson(screen, i);
            palette.add(lesson.getText() + "/" + lesson.getTag());
            // Each palette entry's tag is its colour name, and lookupIdByName turns that name into
            // the colour resource painted as its background.
            assertEquals(screen.getColor(screen.lookupIdByName((String) lesson.getTag())), background(lesson));
        }
        // The palette lists the lessons as Biyoloji, Fizik, kimya.
        assertEquals(Arrays.asList("Biyoloji/yesil1", "Fizik/mavi1", "kimya/sari1"), palette);

        // Dropping palette entry 1 (Fizik) on Monday's first cell stores its title and colour for
        // cell 7.
        drop(paletteLesson(screen, 1), screen.findViewById(7));
        assertEquals("Fizik/mavi1", storedCell(7));

        // A freshly opened screen shows the stored cell with its text, tag and colour, while cell
        // 8 stays empty.
        TextView reopened = open().findViewById(7);
        assertEquals("Fizik/mavi1", reopened.getText() + "/" + reopened.getTag());
        assertEquals(screen.getColor(R.color.mavi1), background(reopened));
        assertEquals("", ((TextView) open().findViewById(8)).getText().toString());
    }

    @Test
    public void aCellDroppedOnAnotherIsCopiedAndOnTheTrashCleared() throws Exception {
        Stored.lesson(database, "Fizik", 2, "mavi1");
        Stored.programCell(database, 7, "Fizik", "mavi1");
        DersProgram screen = open();
        TextView monday = screen.findViewById(7);
        View trash = screen.findViewById(R.id.delete_zone_view);

        // Dropping a cell onto another copies its title and colour; the source cell keeps its
        // lesson.
        drop(monday, screen.findViewById(15));
        assertEquals("Fizik/mavi1", storedCell(15));
        assertEquals("Fizik", ((TextView) screen.findViewById(15)).getText().toString());

        // On the trash, the cell is cleared in both database and view to empty text with the
        // "turuncu" colour, while the copy in cell 15 stays.
        drop(monday, trash);
        assertEquals("/turuncu", storedCell(7));
        assertEquals("/turuncu", monday.getText() + "/" + monday.getTag());
        assertEquals(screen.getColor(R.color.turuncu), background(monday));
        assertEquals("Fizik/mavi1", storedCell(15));

        // A palette entry dropped on the trash is left alone: the entry and the single stored
        // lesson both remain.
        drop(paletteLesson(screen, 0), trash);
        assertEquals("Fizik", paletteLesson(screen, 0).getText().toString());
        assertEquals(1, database.getLessons().size());
    }

    @Test
    public void anHourLabelTakesThePickedTimeAndResetClearsEveryCellButNotThePalette() throws Exception {
        Stored.lesson(database, "Fizik", 2, "mavi1");
        Stored.programCell(database, 7, "Fizik", "mavi1");
        Stored.programCell(database, 69, "Kimya", "sari1");
        DersProgram screen = open();
        // Fills cell 8 during this session, so the reset below has to clear a dropped cell as well
        // as the seeded cells 7 and 69.
        drop(paletteLesson(screen, 0), screen.findViewById(8));

        TextView firstHour = screen.findViewById(R.id.textview_ds1);
        firstHour.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((TimePicker) shadowOf(picker).getView()).setHour(8);
        ((TimePicker) shadowOf(picker).getView()).setMinute(40);
        // The positive button, followed by idling the main looper, applies the hour and minute set
        // on the dialog's TimePicker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picked 8:40 is shown and stored as the first lesson hour in the zero-padded form
        // "08:40".
        assertEquals("08:40", firstHour.getText().toString());
        assertEquals("08:40", database.getLessonHours().get(0));

        // The refresh button asks for confirmation. Accepting clears all 63 cells, both stored and
        // shown, to "turuncu", including cell 69.
        screen.findViewById(R.id.refresh_id).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id = 7; id < 70; id++) {
            assertEquals("/turuncu", storedCell(id));
            assertEquals("", ((TextView) screen.findViewById(id)).getText().toString());
        }
        assertEquals(screen.getColor(R.color.turuncu), background(screen.findViewById(69)));
        // The palette keeps its colours after the reset.
        assertEquals(screen.getColor(R.color.mavi1), background(paletteLesson(screen, 0)));
    }

    @Test
    public void theNoticeShowsOnTheFirstOpeningOnlyAndPairedViewsScrollTogether() {
        DersProgram screen = open();
        // The first opening shows an alert with the ucuncuslideicerik2 text.
        assertEquals(screen.getString(R.string.ucuncuslideicerik2),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A second opening adds no dialog, so the first-opening state is kept across activities.
        int shown = ShadowDialog.getShownDialogs().size();
        screen = open();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // Scrolling one view of each pair moves the other to the same offset: horscrollview1
        // drives horscrollview2 horizontally, and scrollview4 drives scrollview3 vertically.
        screen.findViewById(R.id.horscrollview1).scrollTo(40, 0);
        assertEquals(40, screen.findViewById(R.id.horscrollview2).getScrollX());
        screen.findViewById(R.id.scrollview4).scrollTo(0, 20);
        assertEquals(20, screen.findViewById(R.id.scrollview3).getScrollY());
    }

    @Test
    public void dailyLessonsMapEachDayToItsColumnWithSundayAsDayOne() {
        for (int slot = 0; slot < 9; slot++) {
            // For each slot, Sunday is column 6 (13 + 7·slot), Monday is column 0 (7 + 7·slot) and
            // Saturday is column 5 (12 + 7·slot).
            Stored.programCell(database, 13 + 7 * slot, "Pazar " + slot, "mor");
            Stored.programCell(database, 7 + 7 * slot, "Pazartesi " + slot, "mor");
            Stored.programCell(database, 12 + 7 * slot, "Cumartesi " + slot, "mor");
        }
        // getDailyLessons numbers the days as Calendar does, Sunday 1 through Saturday 7, and
        // returns the nine slot titles in order.
        assertEquals("Pazar 0", database.getDailyLessons(1).get(0));
        assertEquals("Pazartesi 8", database.getDailyLessons(2).get(8));
        assertEquals("Cumartesi 4", database.getDailyLessons(7).get(4));
        // Day 3, Tuesday, has no cells set, so it yields nine empty strings.
        assertEquals(Arrays.asList("", "", "", "", "", "", "", "", ""), database.getDailyLessons(3));

        DersProgram screen = open();
        // lookupIdByName resolves a colour name to its resource id, and returns 0 for a name with
        // no such colour.
        assertEquals(R.color.mor, screen.lookupIdByName("mor"));
        assertEquals(0, screen.lookupIdByName("fuşya"));
    }
}
