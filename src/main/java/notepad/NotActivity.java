/*
 * Shows the user's lessons as a list sorted by name, with an extra diger entry appended, and opens
 * NotListesiActivity for the tapped lesson. loadSubjects reads the lessons from SchoolDatabase and
 * binds them to a LessonAdapter. The click handler passes only the lesson name on.
 */
package notepad;

import app.adapters.LessonAdapter;
import app.adapters.SchoolDatabase;
import app.model.Lesson;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvotec.ogr.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Kullanıcının oluşturdugu ders adlarından herhangi birine tıkladıgında kullanıcıyı NotListesiActivityye
 * gönderir.
 */
public class NotActivity extends AppCompatActivity {
    private ListView listView;

    private void loadSubjects() {
        SchoolDatabase database = new SchoolDatabase(getApplicationContext());

        final ArrayList<Lesson> lessons = database.getLessons();

        final LessonAdapter adapter = new LessonAdapter(this, R.layout.note_row, lessons);
        // The order ignores case, so "biology", "Chemistry" and "art" become art, biology,
        // Chemistry.
        adapter.sort(new Comparator<Lesson>() {
            @Override
            public int compare(Lesson lesson, Lesson t1) {
                return lesson.getName().compareToIgnoreCase(t1.getName());
            }
        });
        database.close();
        // Added after sorting, so this catch-all lesson always sits last. It exists only in the
        // adapter and never in the database.
        Lesson lesson=  new Lesson();
        lesson.setName( getString(R.string.diger) );
        lesson.setHours(1);
        lesson.setColor("beyaz");

        adapter.add(lesson);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not);

        listView = (ListView) findViewById(R.id.listviewnot);

        //comic classic font
        Typeface comicit = Typeface.createFromAsset(getAssets(), "fonts/squeakychalksound2.ttf");
        TextView text = (TextView) findViewById(R.id.textViewnot);
        text.setTypeface(comicit);



        AdView mAdView = (AdView) findViewById(R.id.adView10);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //arrayinserted from  SchoolDatabase
        loadSubjects();


        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The lesson name is the only key passed on; NotListesiActivity reads it from the
                // "secilen_ders_not" extra to filter its notes.
                final Lesson lesson = (Lesson) parent.getItemAtPosition(position);
                final Intent myIntent = new Intent(NotActivity.this, NotListesiActivity.class);

                myIntent.putExtra("secilen_ders_not", lesson.getName());

                NotActivity.this.startActivity(myIntent);

            }
        });



    }


}
