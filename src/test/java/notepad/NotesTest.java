/*
 * Drives the note screens under Robolectric against a SchoolDatabase opened on the test
 * application, checking the subject list, a subject's note list with its delete confirmation, and
 * the editor's add, edit, empty-title and Back handling. Notes are seeded and read back through
 * the database helpers below. Each test therefore checks both what a screen shows and what ended
 * up stored. Screens are launched with the intent extras that the subject list is shown to send.
 */
package notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvotec.ogr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapters.SchoolDatabase;
import app.adapters.Stored;
import app.model.Lesson;
import app.model.Student;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * Each test starts from an empty store here, which the exact-list assertions below rely on.
     */
    private final SchoolDatabase database = new SchoolDatabase(RuntimeEnvironment.getApplication());

    /**
     * A note is stored as a Student: name holds the subject, surname the title and school the
     * content, the same mapping storedNotes reads back.
     */
    private void addNote(String subject, String title, String content) {
        Student note = new Student();
        note.setName(subject);
        note.setSurname(title);
        note.setSchool(content);
        database.addNote(note);
    }

    /**
     * Flattens each stored note of a subject to "title/content" so one string compares both
     * fields; e.g. title "Mol" with empty content gives "Mol/".
     */
    private List<String> storedNotes(String subject) {
        List<String> notes = new ArrayList<>();
        for (Student note : database.getNotesByLesson(subject)) {
            notes.add(note.getSurname() + "/" + note.getSchool());
        }
        return notes;
    }

    /**
     * Opens the editor as launched for subject Fizik. A null id sends no id extra and so means a
     * new note, while a number opens that stored note for editing.
     */
    private NotEditActivity editor(Integer noteId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotEditActivity.class)
                .putExtra("secilen_ders_adi", "Fizik");
        if (noteId != null) {
            intent.putExtra("secilen_not_id", noteId);
        }
        return Robolectric.buildActivity(NotEditActivity.class, intent).setup().get();
    }

    private static void type(NotEditActivity editor, String title, String content) {
        ((EditText) editor.findViewById(R.id.not_title_edit)).setText(title);
        ((EditText) editor.findViewById(R.id.not_content_edit)).setText(content);
    }

    @Test
    public void subjectsAreTheSortedLessonsThenOtherAndATapOpensItsNotes() {
        // Added out of order so that the expected list shows the lessons are sorted by name.
        Stored.lesson(database, "kimya", 2, "mor");
        Stored.lesson(database, "Biyoloji", 2, "mor");
        NotActivity screen = Robolectric.buildActivity(NotActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listviewnot);
        List<String> subjects = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            subjects.add(((Lesson) list.getAdapter().getItem(i)).getName());
        }
        // Diğer would sort before kimya by name yet comes last, so it is appended after the sorted
        // lessons.
        assertEquals(Arrays.asList("Biyoloji", "kimya", "Diğer"), subjects);

        // Position 2 is the Diğer entry; the started intent must carry its name under the extra
        // NotListesiActivity reads.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(NotListesiActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Diğer", opened.getStringExtra("secilen_ders_not"));
    }

    @Test
    public void aSubjectsNotesAreListedWithLongTitlesCutAndOneIsDeletedAfterConfirming() {
        // The Kimya note must not appear, which shows the list is filtered by the subject extra.
        addNote("Fizik", "Kuvvet", "F = m a");
        addNote("Fizik", "Elektrik ve manyetizma konu özeti", "");
        addNote("Kimya", "Mol", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotListesiActivity.class)
                .putExtra("secilen_ders_not", "Fizik");
        NotListesiActivity screen = Robolectric.buildActivity(NotListesiActivity.class, intent).setup().get();

        assertEquals("Fizik notları", ((TextView) screen.findViewById(R.id.textViewnotdersadi)).getText().toString());
        ListView list = screen.findViewById(R.id.listviewnotlistesi);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.notlistesi_title_row)).getText().toString());
        }
        // Titles longer than 20 characters are cut to their first 20 plus "...": "Elektrik ve
        // manyetiz" is exactly 20 characters, while "Kuvvet" stays whole.
        assertEquals(Arrays.asList("Kuvvet", "Elektrik ve manyetiz..."), titles);

        // Row 0's bin icon only asks; nothing is deleted until the positive button is clicked.
        list.getAdapter().getView(0, null, list).findViewById(R.id.notlistesi_copkutusu_row).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.deletenote), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the click posted to the main looper before the store and the toast are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the second Fizik note remains; its empty content leaves a trailing slash.
        assertEquals(Arrays.asList("Elektrik ve manyetizma konu özeti/"), storedNotes("Fizik"));
        assertEquals(screen.getString(R.string.toast_kayitsilindi), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNoteIsAddedAndAnExistingOneEdited() {
        NotEditActivity editor = editor(null);
        type(editor, "Optik", "Işık kırılır");
        editor.findViewById(R.id.save_fab).performClick();
        // A valid save closes the editor.
        assertTrue(editor.isFinishing());
        assertEquals(Arrays.asList("Optik/Işık kırılır"), storedNotes("Fizik"));

        // The id of the note just saved is needed to reopen it in edit mode.
        int id = database.getNotesByLesson("Fizik").get(0).getId();
        editor = editor(id);
        assertEquals("Işık kırılır", ((EditText) editor.findViewById(R.id.not_content_edit)).getText().toString());
        type(editor, "Optik 2", "Mercekler");
        editor.findViewById(R.id.save_fab).performClick();
        // A single entry shows the save updated the note in place instead of adding a second one.
        assertEquals(Arrays.asList("Optik 2/Mercekler"), storedNotes("Fizik"));
    }

    @Test
    public void anEmptyTitleIsRefusedAndBackAsksOnlyWhenTextWouldBeLost() {
        NotEditActivity editor = editor(null);
        // Content without a title: the save is refused with a toast and the editor stays open.
        type(editor, "", "içerik");
        editor.findViewById(R.id.save_fab).performClick();
        assertEquals(editor.getString(R.string.not_title_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        // Typed text would be lost, so Back asks first; only the positive button closes the
        // editor, and it still stores nothing.
        editor.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(editor.getString(R.string.not_notsaved), shadowOf(ask).getMessage().toString());
        assertFalse(editor.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        assertEquals(new ArrayList<String>(), storedNotes("Fizik"));

        addNote("Fizik", "Kuvvet", "F = m a");
        // Pressing Back on an unchanged stored note, or on a blank new note, finishes at once with
        // no dialog.
        editor = editor(database.getNotesByLesson("Fizik").get(0).getId());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        editor = editor(null);
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
