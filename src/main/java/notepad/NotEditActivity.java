/*
 * Creates or edits one note of a lesson, stored as a Student record whose surname holds the title,
 * school holds the body and name holds the lesson. A "secilen_not_id" extra switches the screen to
 * edit mode and preloads the fields; without it, saving adds a new record. The save button
 * requires a title. Back asks before discarding input that differs from what was loaded.
 */
package notepad;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.adapters.SchoolDatabase;
import app.model.Student;

import com.renvotec.ogr.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Asagıdaki  floatingButton uzerinde bulunan yere basıldıgında kaydedip bir önceki not listesi ekranına
 */

public class NotEditActivity extends AppCompatActivity {

    /**
     * Rebuilt from the fields on every collectInput call, while existingNote keeps what was loaded
     * for comparison.
     */
    private Student note;
    private SchoolDatabase database;
    private Integer noteId;
    private String subjectName;
    private Student existingNote;
    private EditText titleEdit;
    private EditText contentEdit;

    /**
     * Reads both fields and the lesson name into a fresh Student with no id set; the save handler
     * adds the id only when updating.
     */
    private void collectInput() {
        note = new Student();
        note.setSchool(contentEdit.getText().toString());
        note.setSurname(titleEdit.getText().toString());
        note.setName(subjectName);
    }


    @Override
    public void onBackPressed() {

        collectInput();

        // A new note with an empty title and an empty body closes silently, since there is nothing
        // to lose.
        if (existingNote == null && (note.getSurname() == null || "".equals(note.getSurname())) && (note.getSchool() == null || "".equals(note.getSchool()))) {
            finish();
            return;
        }

        // An unchanged existing note also closes silently. Any other case, such as a new note with
        // only a body, shows the prompt.
        if (existingNote != null && existingNote.getSurname().equals(note.getSurname()) && existingNote.getSchool().equals(note.getSchool())) {
            finish();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(NotEditActivity.this);
        builder
                .setMessage(R.string.not_notsaved)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // OK discards the input and closes the screen, while cancel keeps the editor
                    // open.
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();

        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_edit);



        AdView mAdView = (AdView) findViewById(R.id.adView12);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        titleEdit = (EditText) findViewById(R.id.not_title_edit);

        contentEdit = (EditText) findViewById(R.id.not_content_edit);

        // Both extras may be absent. No id means a new note, and the lesson name comes from
        // NotListesiActivity.
        noteId = (Integer) getIntent().getSerializableExtra("secilen_not_id");
        subjectName = (String) getIntent().getSerializableExtra("secilen_ders_adi");
        database = new SchoolDatabase(getApplicationContext());

        if (noteId != null) {
            existingNote = database.getNote(noteId);
            // If the id matches no record, the fields stay empty, but a save still goes through
            // updateNote with that id.
            if (existingNote != null) {
                titleEdit.setText(existingNote.getSurname());
                contentEdit.setText(existingNote.getSchool());
            }
        }

        ImageView saveButton = (ImageView) findViewById(R.id.save_fab);
        saveButton.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                collectInput();
                // Only the title is required; an empty body is saved as an empty string.
                if(note.getSurname() == null || "".equals(note.getSurname()))
                {
                    Toast.makeText(getApplicationContext(), R.string.not_title_empty, Toast.LENGTH_LONG).show();
                    return;
                }

                // Setting the id is what turns the save into an update of the loaded record.
                if (noteId != null) {
                    note.setId(noteId);
                    database.updateNote(note);
                }
                else
                    database.addNote(note);
                finish();
            }
        });

    }
}
