/*
 * Lists the notes of the lesson named in the "secilen_ders_not" extra and opens NotEditActivity to
 * add or edit them. loadNotes queries SchoolDatabase by that lesson name and binds a fresh
 * NoteAdapter. It runs in onCreate and again in every onResume, so edits made in NotEditActivity
 * show up on return. The add button sends only the lesson name, so the editor creates a new note.
 * A tap on a row also sends the note's id, so the editor updates that note.
 */
package notepad;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.adapters.NoteAdapter;
import app.adapters.SchoolDatabase;
import app.model.Student;

import com.renvotec.ogr.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Secilen dersin notlarını listeler.
 */

public class NotListesiActivity extends AppCompatActivity {
    private ListView listView;
    private String subjectName;

    /**
     * Builds a new adapter on each call instead of updating the old one. The database is closed
     * before binding because the list is already in memory.
     */
    private void loadNotes() {
        SchoolDatabase databaseNotes = new SchoolDatabase(getApplicationContext());

        final ArrayList<Student> ogrenci = databaseNotes.getNotesByLesson(subjectName);
        databaseNotes.close();

        final NoteAdapter adapter = new NoteAdapter(this, R.layout.notlistesi_row, ogrenci);

        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_listesi);

        subjectName = (String) getIntent().getSerializableExtra("secilen_ders_not");
        // The lesson name is inserted into the R.string.notes format for the heading.
        String title = getString(R.string.notes, subjectName);

        listView = (ListView) findViewById(R.id.listviewnotlistesi);

        // comic classic font dersler yazisi
        Typeface comicit = Typeface.createFromAsset(getAssets(), "fonts/squeakychalksound2.ttf");
        TextView text = (TextView) findViewById(R.id.textViewnotdersadi);
        text.setTypeface(comicit);
        text.setText(title);

        //adView
        AdView mAdView = (AdView) findViewById(R.id.adView11);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        //arrayinserted from  SchoolDatabase
        loadNotes();

        //not ekleme fab click
        ImageView addButton = (ImageView) findViewById(R.id.ekle_fab);
        addButton.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NotListesiActivity.this, NotEditActivity.class);
                // With CLEAR_TOP, a NotEditActivity already in the task is brought back with
                // everything above it closed, rather than a second editor being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.putExtra("secilen_ders_adi", subjectName);

                startActivity(intent);
            }
        });


        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Student student = (Student) parent.getItemAtPosition(position);
                final Intent myIntent = new Intent(NotListesiActivity.this, NotEditActivity.class);

                // The note id is what makes NotEditActivity load this record and later update it.
                myIntent.putExtra("secilen_not_id", student.getId());
                myIntent.putExtra("secilen_ders_adi", subjectName);

                NotListesiActivity.this.startActivity(myIntent);
            }
        });
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, so the list loads twice when the screen first opens.
        super.onResume();
        loadNotes();
    }




}
