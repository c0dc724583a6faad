/*
 * Shows the report card as an expandable list of lessons with their exams, plus a button that
 * reports the weighted overall average. loadGrades opens SchoolDatabase, recomputes the stored
 * averages, reads the report cards, sorts them by lesson name, attaches each lesson's exams and
 * hands the list to ReportCardAdapter. onCreate calls it once, after the list view is bound. The
 * button opens its own database connection to read the weighted average and a low-grade flag and
 * picks a message from them.
 */
package com.renvotec.ogr;

import app.adapters.ReportCardAdapter;
import app.adapters.SchoolDatabase;
import app.model.Exam;
import app.model.ReportCard;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Karne extends AppCompatActivity {

    private ExpandableListView gradeList;
    private SchoolDatabase database;

    /**
     * Must run after gradeList is bound; averages are recomputed before getReportCards so the
     * cards carry fresh values.
     */
    private void loadGrades(){
        database = new SchoolDatabase(this);
        database.updateAllAverageGrades();
        final ArrayList<ReportCard> reportCards = database.getReportCards();
        // The sort is by lesson name, ignoring case, and a null name throws.
        Collections.sort(reportCards, new Comparator<ReportCard>() {
            @Override
            public int compare(ReportCard d1, ReportCard d2) {
                return d1.getLessonName().compareToIgnoreCase(d2.getLessonName());
            }
        });

        // One exam query per lesson, by name; all of them run before the database is closed.
        for(int i = 0; i<reportCards.size(); i++){
            String aLesson = reportCards.get(i).getLessonName();
            final ArrayList<Exam> exams = database.getExamsByLesson(aLesson);
            reportCards.get(i).setExams(exams);
        }
        database.close();

        final ReportCardAdapter adapter = new ReportCardAdapter(this, reportCards);
        gradeList.setAdapter(adapter);
        // A click is performed on the first row, then every group is collapsed, so the list opens
        // with all groups closed.
        gradeList.performItemClick(gradeList, 0, gradeList.getItemIdAtPosition(0));
        int count = adapter.getGroupCount();
        for (int position = 0; position < count; position++) {
            gradeList.collapseGroup(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_karne);

        final Typeface type = Typeface.createFromAsset(getAssets(),"fonts/squeakychalksound2.ttf");
       TextView karneSubjects  = (TextView)findViewById(R.id.karnesubjects);
        TextView karneHds = (TextView)findViewById(R.id.karnehds);
        TextView notText=(TextView)findViewById(R.id.karne_not_txt);
        karneSubjects.setTypeface(type);
        karneHds.setTypeface(type);
        notText.setTypeface(type);
        AdView adView4 = (AdView) findViewById(R.id.adView9);
        AdRequest adRequest4 = new AdRequest.Builder().build();
        adView4.loadAd(adRequest4);
        adView4.setAdListener(new AdListener() {


        });
        gradeList = (ExpandableListView) findViewById(R.id.listview_karne_id);
        loadGrades();
        ImageView fab=(ImageView) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database=new SchoolDatabase(Karne.this);
                // Both values are read before the connection is closed; the branches below use
                // only these two locals.
                double average=database.getWeightedAverageGrade();
                boolean lowGrade=database.hasLowGrade();
                database.close();
               // Example: 80 with no low grade takes this branch, 90 takes the next one, 80 with a
               // low grade takes the third, and exactly 70 with a low grade fails the strict > 70
               // and falls to the last branch, which shows only the average.
               if(average>=70 && average<85 && !lowGrade){
                   // %.2f follows the default locale, so 82.5 is shown as "82.50" with that
                   // locale's decimal mark.
                   Snackbar.make(view, getApplicationContext().getResources().getString(R.string.toast_tebklr_Tes_belgesi)+String.format("%.2f",average) , Snackbar.LENGTH_LONG)
                           .setAction("Action", null).show();
               }
                else if(average>=85 && !lowGrade){
                   Snackbar.make(view, getApplicationContext().getResources().getString(R.string.toast_tebklr_Tak_belgesi)+String.format("%.2f",average), Snackbar.LENGTH_LONG)
                           .setAction("Action", null).show();
               }
               else if(average>70 && lowGrade){
                   // With a low grade, a toast is shown in addition to the snackbar with the
                   // average.
                   Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.toast_45alti), Toast.LENGTH_LONG).show();
                   Snackbar.make(view, getApplicationContext().getResources().getString(R.string.toast_ortalamaniz)+String.format("%.2f",average) , Snackbar.LENGTH_LONG)
                           .setAction("Action", null).show();
               }else{
                   Snackbar.make(view, getApplicationContext().getResources().getString(R.string.toast_ortalamaniz)+String.format("%.2f",average) , Snackbar.LENGTH_LONG)
                           .setAction("Action", null).show();
               }

            }
        });


    }

}
