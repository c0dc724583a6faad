/*
 * Drives one screen where the user picks a lesson from a dialog, types a count and stores the pair
 * through SchoolDatabase before moving to Sorumetre_detay. onCreate wires three click handlers:
 * the read-only lesson field opens showLessonDialog, the add image runs saveQuestionCount, and the
 * other image opens Sorumetre_detay directly. The mDatabase field is shared: onCreate sets it,
 * showLessonDialog replaces it with a new instance and closes that one, and saveQuestionCount
 * writes through whichever instance the field holds at that moment.
 */
package com.renvotec.ogr;

import app.adapters.SchoolDatabase;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.model.Reminder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Comparator;

public class sorumetre extends AppCompatActivity {
    private EditText countInput;
    private EditText lessonInput;
    private ImageView gosterid;
    private SchoolDatabase mDatabase;
    private ImageView addButton;

    // Lists the lessons sorted by name and puts the chosen one into the lesson field.
    private void showLessonDialog() {
        this.mDatabase = new SchoolDatabase(this);
        ArrayList<String> arrayList = this.mDatabase.getLessonNames();
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, arrayList);
        // Sorts ignoring case, so "apple" lists before "Banana", whereas a plain character-code
        // comparison would put "Banana" first.
        arrayAdapter.sort(new Comparator<String>() {
            @Override
            public int compare(String str1, String str2) {
                return str1.compareToIgnoreCase(str2);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getApplicationContext().getString(R.string.dersler));
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sorumetre.this.lessonInput.setText(arrayAdapter.getItem(which));
            }
        });
        builder.create().show();
        // show() returns at once without waiting for a pick, so close() runs while the dialog is
        // still open; the click handler only reads the adapter, whose names were already loaded
        // above.
        this.mDatabase.close();
    }

    private void saveQuestionCount() {
        Reminder reminder = new Reminder();
        String tag_edit = this.lessonInput.getText().toString().trim();
        String sorusayıs = this.countInput.getText().toString().trim();
        // Rejects an empty lesson, an empty count, or a count longer than five characters; the cap
        // keeps any digit string at or below 99999, well inside int range for parseInt.
        if (tag_edit.equals("") || sorusayıs.isEmpty() || sorusayıs.length() > 5) {
            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast_deger_ltf_giriniz), Toast.LENGTH_LONG).show();
            return;
        }
        int sorusayisi = Integer.parseInt(sorusayıs);
        reminder.setCategory(tag_edit);
        reminder.setHour(sorusayisi);
        this.mDatabase.addQuestionCount(reminder);
        this.mDatabase.close();
        // Only the count is cleared; the lesson stays selected for the next entry.
        this.countInput.setText("");
        Intent gecis = new Intent(this, Sorumetre_detay.class);
        // CLEAR_TOP brings an existing Sorumetre_detay in the task forward and finishes the
        // activities above it, instead of stacking another copy.
        gecis.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(gecis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sorumetre);
        Typeface myriadPro = Typeface.createFromAsset(getAssets(), "fonts/squeakychalksound2.ttf");
        ((TextView) findViewById(R.id.textView1)).setTypeface(myriadPro);
        AdView mAdView = (AdView) findViewById(R.id.adView4);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        this.mDatabase = new SchoolDatabase(getApplicationContext());
        this.countInput = (EditText) findViewById(R.id.edit_sorusayisi);
        this.addButton = (ImageView) findViewById(R.id.btn_ekle);
        this.gosterid = (ImageView) findViewById(R.id.gosterid);
        this.lessonInput = (EditText) findViewById(R.id.show_ders);
        // A null key listener blocks typing into the field, so its text comes only from the dialog
        // pick.
        this.lessonInput.setKeyListener(null);
        this.lessonInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sorumetre.this.showLessonDialog();
            }
        });
        this.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sorumetre.this.saveQuestionCount();
            }
        });
        this.gosterid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gecis = new Intent(sorumetre.this, Sorumetre_detay.class);
                gecis.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                sorumetre.this.startActivity(gecis);
            }
        });
    }
}
