/*
 * Form for adding a lesson: a name, an hour count of one or two characters, a color picked from a
 * swatch dialog, and a checkbox that also creates a report card. onCreate loads the ad, opens the
 * database, prepares a drawable with a neutral tint, binds the views and attaches the color and
 * save listeners. The color dialog writes the chosen key into selectedColor and retints the
 * drawable. saveLesson later reads that key, validates the text fields, writes the rows and
 * returns to the lesson list.
 */
package com.renvotec.ogr;

import app.adapters.SchoolDatabase;
import app.model.Lesson;
import app.model.ReportCard;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class DersEkleme_2 extends AppCompatActivity {

    /**
     * Opens the swatch dialog. Each swatch invalidates it so that it redraws after the drawable's
     * tint changes.
     */
    private ImageView colorButton;
    private EditText lessonInput;
    private EditText hoursInput;
    private CheckBox reportCheckBox;
    /**
     * One-slot holder for the chosen color key, read by saveLesson and overwritten by each swatch
     * listener. It starts at "beyaz", which pairs with the white tint onCreate applies before any
     * pick.
     */
    private final String[] selectedColor = {"beyaz"};
    /**
     * Created once in onCreate and used by saveLesson; every branch of saveLesson calls close on
     * it.
     */
    private SchoolDatabase database;

    ImageView saveButton;

    /**
     * Validates the two text fields in a fixed order and stops at the first failure with a toast.
     * The order is: empty name or hours, hours longer than two characters, name longer than 25
     * characters, then a name already stored. Only when every check passes does it build the
     * Lesson (and optionally a ReportCard), write them and return to the list.
     */
    private void saveLesson() {

        // Existing names are fetched before validation so the duplicate check can use them.
        // List.contains matches exactly, so "Math" and "math" count as different lessons.
        ArrayList<String> lessonNames = database.getLessonNames();
        ReportCard karne = new ReportCard();
        Lesson lesson = new Lesson();

        // Both inputs are trimmed first, so "  Art " is checked and stored as "Art".
        String lessonName = lessonInput.getText().toString().trim();
        String hoursAsString = hoursInput.getText().toString().trim();

        // Single and double quotes are removed after trimming and before every check. Input made
        // only of quotes, such as '', reduces to an empty name and is rejected, and the name's
        // length is counted without its quotes.
        lessonName = lessonName.replace("'", "");
        lessonName = lessonName.replace("\"", "");

        // The length limit keeps hours to two characters: "40" passes, while "100" gets the same
        // toast as empty input.
        if (lessonName.equals("") || hoursAsString.isEmpty() || hoursAsString.length() > 2) {
            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast_deger_ltf_giriniz), Toast.LENGTH_LONG).show();
            database.close();
        } else if (lessonName.length() > 25) {
            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast_10kar), Toast.LENGTH_LONG).show();
            database.close();
        } else if (lessonNames.contains(lessonName)) {
            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast_dersvar), Toast.LENGTH_LONG).show();
            hoursInput.setText("");
            lessonInput.setText("");
            database.close();
        } else {
            // At most two characters get this far, so a value such as "40" parses to 40 with no
            // overflow concern.
            int hours = Integer.parseInt(hoursAsString);

            // The same name and hours go into the Lesson and the ReportCard, so the two rows carry
            // matching values.
            lesson.setName(lessonName);
            lesson.setHours(hours);
            // Stores the color key string, not a color value; it is "beyaz" if no swatch was
            // tapped.
            lesson.setColor(selectedColor[0]);

            karne.setLessonName(lessonName);
            karne.setHours(hours);
            // A new report card starts with grade 0.0; its exams list is never set here, so it
            // stays null.
            karne.setGrade(0.0);

            // The lesson row is written first and is saved whether or not the checkbox is ticked;
            // the report card is written only when it is ticked.
            database.addLesson(lesson);

            if (reportCheckBox.isChecked()) {
                database.addReportCard(karne);
            }

            // Closed after both writes and before navigating away.
            database.close();

            //clear inputs
            lessonInput.setText("");
            // Both fields are cleared before leaving, so the form is empty if this instance is
            // shown again.
            hoursInput.setText("");
            Intent intent = new Intent(DersEkleme_2.this, DersEkleme.class);
            // CLEAR_TOP returns to the lesson list; if the list is already in the task, the
            // activities above it are closed rather than stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            DersEkleme_2.this.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ders_ekleme_2);

        AdView mAdView3 = (AdView) findViewById(R.id.adView3);
        AdRequest adRequest3 = new AdRequest.Builder().build();
        mAdView3.loadAd(adRequest3);

        // Created once here; saveLesson uses this instance instead of opening its own.
        database = new SchoolDatabase(getApplicationContext());

        // Declared final so the anonymous swatch listeners can capture this local drawable.
        final Drawable d;
        // getDrawable(int, Theme) exists only from API 21 (LOLLIPOP); older devices fall back to
        // the one-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            d = getResources().getDrawable(R.drawable.renk, getTheme());
        } else {
            d = getResources().getDrawable(R.drawable.renk);
        }
        // Multiplying by white leaves every pixel unchanged, so the drawable shows its own colors
        // until a swatch is picked.
        d.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));

        // All views are looked up before any listener is attached, because the listeners and
        // saveLesson read these fields.
        lessonInput = (EditText) findViewById(R.id.dersedit_id);
        hoursInput = (EditText) findViewById(R.id.haftaliksaat_edit_id);
        saveButton = (ImageView) findViewById(R.id.derseklebtn_id);
        colorButton = (ImageView) findViewById(R.id.renk_imageid);
        reportCheckBox = (CheckBox) findViewById(R.id.checkBox2);

        // Each tap builds a fresh Dialog from R.layout.renkler, finds its 16 swatch views and
        // attaches a listener to each before showing it. Nothing from a previous dialog is reused.
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(DersEkleme_2.this);
                dialog.setContentView(R.layout.renkler);
                dialog.setTitle("Renk Seçiniz");

                // The swatch lookups use the dialog's findViewById, because these views belong to
                // the dialog's layout, not the activity's.
                final ImageView kirmizi1 = (ImageView) dialog.findViewById(R.id.kirmizi1_id);
                final ImageView kirmizi2 = (ImageView) dialog.findViewById(R.id.kirmizi2_id);
                final ImageView kirmizi3 = (ImageView) dialog.findViewById(R.id.kirmizi3_id);

                final ImageView mor1 = (ImageView) dialog.findViewById(R.id.mor_id);
                final ImageView mor2 = (ImageView) dialog.findViewById(R.id.mor2_id);

                final ImageView mavi1 = (ImageView) dialog.findViewById(R.id.mavi1_id);
                final ImageView mavi2 = (ImageView) dialog.findViewById(R.id.mavi2_id);
                final ImageView mavi3 = (ImageView) dialog.findViewById(R.id.mavi3_id);

                final ImageView yesil1 = (ImageView) dialog.findViewById(R.id.yesil1_id);
                final ImageView yesil2 = (ImageView) dialog.findViewById(R.id.yesil2_id);
                final ImageView yesil3 = (ImageView) dialog.findViewById(R.id.yesil3_id);

                final ImageView sari1 = (ImageView) dialog.findViewById(R.id.sari1_id);
                final ImageView sari2 = (ImageView) dialog.findViewById(R.id.sari2_id);
                final ImageView sari3 = (ImageView) dialog.findViewById(R.id.sari3_id);

                final ImageView gri1 = (ImageView) dialog.findViewById(R.id.gri_id);
                final ImageView gri2 = (ImageView) dialog.findViewById(R.id.gri2_id);

                //start of renk
                kirmizi1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Every swatch listener follows the same four steps: set a MULTIPLY tint
                        // on d from a hex color, invalidate colorButton so it redraws, dismiss the
                        // dialog, and store the swatch's key in selectedColor[0].
                        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FF5144"), PorterDuff.Mode.MULTIPLY));
                        colorButton.invalidate();
                        dialog.dismiss();
                        // saveLesson saves this key, not the hex color. Most keys repeat the view
                        // name; kirmizi1, for example, saves "kirmizi1".
                        selectedColor[0] = "kirmizi1";

                    }
                });
                kirmizi2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#EE3232"), PorterDuff.Mode.MULTIPLY));
                        colorButton.invalidate();
                        dialog.dismiss();
                        selectedColor[0] = "kirmizi2";

                    }
                });
                kirmizi3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FB77A4"), PorterDuff.Mode.MULTIPLY));
                        colorButton.invalidate();
                        dialog.dismiss();
                        selectedColor[0] = "kirmizi3";

                    }
                });
                mor1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#e662fd"), PorterDuff.Mode.MULTIPLY));
                        colorButton.invalidate();
                        dialog.dismiss();
                        // The key here is "mor", without the digit that the view name mor1 has.
                        selectedColor[0] = "mor";

                    }
                });
                mor2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#9962f9"), PorterDuff.Mode.MULTIPLY));
                        colorButton.invalidate();
                        dialog.dismiss();
                        selectedColor[0] = "mor2";

                    }
                });
                mavi1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#677df8"), PorterDuff.Mode.MULTIPLY));
                        colorButton.invalidate();
                        dialog.dismiss();
                        selectedColor[0] = "mavi1";

                    }
                });
                mavi2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#65b7f8"), PorterDuff.Mode.MULTIPLY));
                        colorButton.invalidate();
                        dialog.dismiss();
                        selectedColor[0] = "mavi2";

                    }
                });
                mavi3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#99dee7"), PorterDuff.Mode.MULTIPLY));
                        colorButton.invalidate();
                        dialog.dismiss();
                        selectedColor[0] = "mavi3";

                    }
                });
                yesil1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.MULTIPLY));
                        colorButton.invalidate();
                        dialog.dismiss();
                        selectedColor[0] = "yesil1";

                    }
                });
                yesil2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#59ad5d"), PorterDuff.Mode.MULTIPLY));
                        colorButton.invalidate();
                        dialog.dismiss();
                        selectedColor[0] = "yesil2";

                    }
                });
                yesil3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#9ad456"), PorterDuff.Mode.MULTIPLY));
                        colorButton.invalidate();
                        dialog.dismiss();
                        selectedColor[0] = "yesil3";

                    }
                });
                sari1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#cddc39"), PorterDuff.Mode.MULTIPLY));
                        colorButton.invalidate();
                        dialog.dismiss();
                        selectedColor[0] = "sari1";

                    }
                });
                sari2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#fbeb5a"), PorterDuff.Mode.MULTIPLY));
                        colorButton.invalidate();
                        dialog.dismiss();
                        selectedColor[0] = "sari2";

                    }
                });
                sari3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#f9c93a"), PorterDuff.Mode.MULTIPLY));
                        colorButton.invalidate();
                        dialog.dismiss();
                        selectedColor[0] = "sari3";

                    }
                });
                gri1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#9e9e9e"), PorterDuff.Mode.MULTIPLY));
                        colorButton.invalidate();
                        dialog.dismiss();
                        // Like mor1, this swatch saves a key without a digit: gri1 stores "gri".
                        selectedColor[0] = "gri";

                    }
                });
                // Last of the 16 swatches. All 16 keys are distinct and none equals "beyaz", so
                // each saved key identifies exactly one choice.
                gri2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#607d8b"), PorterDuff.Mode.MULTIPLY));
                        colorButton.invalidate();
                        dialog.dismiss();
                        selectedColor[0] = "gri2";

                    }
                });
                //end of renk
                dialog.show();
            }
        });


        // Saving happens only on this click; selectedColor still holds whatever the last swatch
        // tap set.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveLesson();
            }
        });

    }
}
