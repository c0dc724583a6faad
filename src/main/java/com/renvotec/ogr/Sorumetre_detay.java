/*
 * Shows question-count statistics: the total, today's count and a daily average read from
 * SchoolDatabase. It also lists the Reminder rows from getQuestionCounts(), sorted by category in
 * descending order. onCreate() loads a banner ad and finds the views, then calls populateStats();
 * it must come after the lookups because it writes into those views. The share icon sends the
 * three figures as text to WhatsApp through a chooser, or shows a toast when that app is not
 * installed.
 */
package com.renvotec.ogr;

import app.adapters.ResultAdapter;
import app.adapters.SchoolDatabase;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.model.Reminder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Comparator;

public class Sorumetre_detay extends AppCompatActivity {
    private SchoolDatabase database;
    private ListView listView;
    private TextView totalQuestionsView;
    private TextView todayQuestionsView;
    private TextView averageQuestionsView;

    /**
     * Each call makes a new SchoolDatabase, runs four queries and closes it, then rebinds the
     * share icon and the list adapter, so calling it again refreshes the whole screen.
     */
    public void populateStats() {
        ArrayList<Reminder> questionCounts;
        database = new SchoolDatabase(getApplicationContext());
        String questionTotal = String.valueOf(database.getTotalQuestionCount());
        int questionsToday = database.getTodayQuestionCount();
        int averageQuestions = database.getAverageDailyQuestions();
        totalQuestionsView.setText(questionTotal);
        todayQuestionsView.setText(String.valueOf(questionsToday));
        averageQuestionsView.setText(String.valueOf(averageQuestions));
        questionCounts = database.getQuestionCounts();

        // Read back from the view just set, so it equals questionTotal. These finals exist because
        // the click handler below captures them, and they keep the values from this call.
        final String totextview = totalQuestionsView.getText().toString();

        final String bugun = String.valueOf(questionsToday);
        final String ortalama = String.valueOf(averageQuestions);


        ImageView sharebutton = (ImageView) findViewById(R.id.share);

        sharebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageManager packageManager = getPackageManager();
                try {

                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("text/plain");

                    // The message has three lines: total, today and average, each after its label
                    // string, with no newline after the last.
                    String toplam = (getApplicationContext().getString(R.string.topsoru))
                            + (totextview + "\n")

                            + (getApplicationContext().getString(R.string.gunsoru))
                            + (bugun + "\n")

                            + (getApplicationContext().getString(R.string.ortasor))
                            + (ortalama);


                    packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                    // Check if package exists or not. If not then code
                    // in catch block will be called
                    whatsappIntent.setPackage("com.whatsapp");

                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, toplam);
                    // setPackage() limits the chooser to WhatsApp's own targets.
                    startActivity(Intent.createChooser(whatsappIntent, "Share with"));


                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getApplication(), getApplicationContext().getString(R.string.toast_watsappyukludegil), Toast.LENGTH_SHORT).show();

                }
            }
        });


        // Closed only after all four queries; the list data is already held in questionCounts.
        database.close();

        ResultAdapter adapter = new ResultAdapter(this, R.layout.list_row, questionCounts);
        // Descending order, ignoring case
        adapter.sort(new Comparator<Reminder>() {
            @Override
            public int compare(Reminder obj1, Reminder obj2) {
                // Example: categories "art" and "Biology" give
                // "Biology".compareToIgnoreCase("art") > 0, so Biology is listed first.
                return obj2.getCategory().compareToIgnoreCase(obj1.getCategory());
            }
        });
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sorumetre_detay);
        AdView mAdView = (AdView) findViewById(R.id.adView5);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        listView = (ListView) findViewById(R.id.listview);
        totalQuestionsView = (TextView) findViewById(R.id.top_soru_id);
        todayQuestionsView = (TextView) findViewById(R.id.bugun_soru_id);
        averageQuestionsView = (TextView) findViewById(R.id.ort_soru_id);
        populateStats();
    }
}
