/*
 * Checks SchoolDatabase's upgrade from an on-disk version 4 database and its per-cell copy step.
 * The first test builds the old tables by hand under the file name "okul", opens them through
 * SchoolDatabase and reads the result back through its getters. The second test calls
 * copyProgramCell directly on an in-memory database holding only the two timetable tables.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.Note;

@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {

    /**
     * Robolectric gives each test a fresh application, so the "okul" file written below starts
     * from nothing in every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A database as version 4 left it: the old timetable ids 5..49, a note, no hours table. */
    private void makeVersion4() {
        // openOrCreateDatabase does not create missing folders, so the databases directory is made
        // first.
        context.getDatabasePath("okul").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("okul"), null);
        old.execSQL("CREATE TABLE tbl_ders(ders_adi TEXT PRIMARY KEY, ders_saati INT, renk_adi TEXT);");
        old.execSQL("CREATE TABLE tbl_program(primary_id  integer primary key, ders_adi TEXT , renk_adi TEXT, program_textview_id INT);");
        old.execSQL("CREATE TABLE tbl_not(primary_id  integer primary key, ders_adi TEXT , title TEXT, context TEXT, tarih LONG);");
        // Fills old cells 5 through 49, 45 rows, each blank and "turuncu" until three of them are
        // overwritten below.
        for (int id = 5; id < 50; id++) {
            old.execSQL("insert into tbl_program(ders_adi,renk_adi,program_textview_id) values('','turuncu'," + id + ")");
        }
        old.execSQL("update tbl_program set ders_adi='Matematik', renk_adi='kirmizi1' where program_textview_id=5");
        old.execSQL("update tbl_program set ders_adi='Fizik', renk_adi='mavi1' where program_textview_id=13");
        old.execSQL("update tbl_program set ders_adi='Kimya', renk_adi='sari1' where program_textview_id=49");
        old.execSQL("insert into tbl_ders values('Matematik', 4, 'kirmizi1')");
        old.execSQL("insert into tbl_not(ders_adi,title,context,tarih) values('Matematik','eski','not',0)");
        // Stamping version 4 is what makes SchoolDatabase treat this file as older than its own
        // version 5 and run its upgrade, as the next test asserts.
        old.setVersion(4);
        old.close();
    }

    @Test
    public void anOlderDatabaseIsUpgradedToTheNewTimetableLayout() {
        makeVersion4();
        SchoolDatabase database = new SchoolDatabase(context);

        assertEquals(5, database.getReadableDatabase().getVersion());
        ArrayList<Note> cells = database.getProgramCells();
        // 63 new cells from 45 old ones, which is seven for each of the nine lesson hours checked
        // further down.
        assertEquals(63, cells.size());
        for (Note cell : cells) {
            String expected;
            // A cell's priority holds its new id, and title and body hold lesson and colour, as
            // Stored.programCell writes them. Old id 5 must land at 7, 13 at 8 and 49 at 67.
            switch (cell.getPriority()) {
                case 7: expected = "Matematik/kirmizi1"; break;
                case 8: expected = "Fizik/mavi1"; break;
                case 67: expected = "Kimya/sari1"; break;
                // Every cell the old table left blank, and every cell that had no old counterpart,
                // must read blank and "turuncu".
                default: expected = "/turuncu";
            }
            assertEquals("cell " + cell.getPriority(), expected, cell.getTitle() + "/" + cell.getBody());
        }
        Cursor notes = database.getReadableDatabase().rawQuery("select count(*) from tbl_not", null);
        notes.moveToFirst();
        // The note saved in version 4 does not survive the upgrade.
        assertEquals(0, notes.getInt(0));
        notes.close();
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9"), database.getLessonHours());
        // The lesson row from tbl_ders is kept, so lessons carry over while notes are emptied.
        assertEquals("Matematik", database.getLessonNames().get(0));
    }

    @Test
    public void aCellMissingFromTheOldTableIsCopiedAsBlankAndOrange() {
        // In-memory database, so this test never touches the "okul" file.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE tbl_program(primary_id integer primary key, ders_adi TEXT, renk_adi TEXT, program_textview_id INT);");
        db.execSQL("CREATE TABLE tbl_program_gecici(primary_id integer primary key, ders_adi TEXT, renk_adi TEXT, program_textview_id INT);");
        // Target row 7 starts out filled, so the assertion proves the copy overwrites it.
        db.execSQL("insert into tbl_program_gecici(ders_adi,renk_adi,program_textview_id) values('Tarih','mor',7)");

        // Old id 5 has no row in tbl_program, so there is nothing to copy into new id 7.
        new SchoolDatabase(context).copyProgramCell(db, 5, 7);

        Cursor row = db.rawQuery("select ders_adi, renk_adi from tbl_program_gecici where program_textview_id=7", null);
        row.moveToFirst();
        List<String> values = Arrays.asList(row.getString(0), row.getString(1));
        row.close();
        // The missing source gives the same blank lesson and "turuncu" colour that an unassigned
        // cell has after the upgrade.
        assertEquals(Arrays.asList("", "turuncu"), values);
    }
}
