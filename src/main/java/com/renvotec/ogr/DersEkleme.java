/*
 * Screen that lists every stored lesson sorted by name and offers a button that opens the
 * add-lesson form. onCreate binds the views, sets the title font, loads a banner ad and fills the
 * list from the database, and only then wires the add button.
 */
package com.renvotec.ogr;

import app.adapters.LessonAdapter;
import app.adapters.SchoolDatabase;
import app.model.Lesson;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Comparator;

public class DersEkleme extends AppCompatActivity {

    private ListView listView;

    /**
     * Reads all lessons in one database session and sorts them case-insensitively by name, so
     * "art" comes before "Biology", which comes before "chem". The database is closed before the
     * adapter is attached, because the list is already in memory.
     */
    private void loadLessons() {
        SchoolDatabase db = new SchoolDatabase(getApplicationContext());
        ArrayList<Lesson> lessonArrayList = db.getLessons();
        LessonAdapter adapter = new LessonAdapter(DersEkleme.this, R.layout.ders_row, lessonArrayList);
        adapter.sort(new Comparator<Lesson>() {
            @Override
            public int compare(Lesson firstItem, Lesson secondItem) {
                return firstItem.getName().compareToIgnoreCase(secondItem.getName());
            }
        });
        db.close();
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ders_ekleme);

        // listView must be bound before loadLessons runs, because loadLessons sets the adapter on
        // it.
        listView = (ListView) findViewById(R.id.listview3);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/squeakychalksound2.ttf");
        TextView title = (TextView) findViewById(R.id.textView2);
        title.setTypeface(font);

        AdView mAdView2 = (AdView) findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);

        loadLessons();

        ImageView addLesson = (ImageView)findViewById(R.id.ekle_fab);
        addLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DersEkleme.this, DersEkleme_2.class);
                // With CLEAR_TOP, if the form is already in the task, the activities above it are
                // closed instead of another copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                DersEkleme.this.startActivity(intent);
            }
        });
    }

}
