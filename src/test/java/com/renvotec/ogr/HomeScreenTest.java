/*
 * Drives MainActivity through Robolectric to check the home screen's title, labels and icons, the
 * first-launch intro, and where each tap leads. Most tests first set the "firstTime" preference so
 * the intro dialog does not cover the screen. Started activities are read from the shadow
 * activity's queue of started intents, and dialogs from ShadowDialog and ShadowAlertDialog.
 */
package com.renvotec.ogr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import norretro.DersProgram;
import notepad.NotActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * setup() runs the activity through create, start and resume, so the layout and any intro
     * dialog are in place when this returns.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A true "firstTime" marks the intro as seen. commit() writes it right away, so the value is
     * stored before the activity reads it.
     */
    private void introAlreadySeen() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("firstTime", true).commit();
    }

    @Test
    public void homeShowsTitleAndSixLabelsInTheChalkFontWithAnIconEach() {
        introAlreadySeen();
        MainActivity activity = launch();

        TextView title = activity.findViewById(R.id.basliktextviewid);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        Typeface chalk = title.getTypeface();
        // The title must not use the default face, which shows that a custom font was applied.
        assertNotSame(Typeface.DEFAULT, chalk);
        int[] labels = {R.id.textViewsorumetre, R.id.textViewdersler, R.id.textViewnot,
                R.id.textViewkarne, R.id.textViewhatirlatma, R.id.textViewdersprg};
        List<String> texts = new ArrayList<>();
        for (int id : labels) {
            TextView label = activity.findViewById(id);
            // assertSame needs every label to hold the very same Typeface object as the title, not
            // just an equal one.
            assertSame(chalk, label.getTypeface());
            texts.add(label.getText().toString());
        }
        assertEquals(Arrays.asList("Soru Sayacı", "Derslerim", "Notlarım", "Karne", "Hatırlatıcı", "Ders Programı"), texts);
        // Eight icons: the six beside the labels plus imageView7 and imageView6, the share and
        // info buttons used in the last test.
        for (int id : new int[] {R.id.imageView2, R.id.imageView, R.id.imageViewnot, R.id.imageView5,
                R.id.imageView4, R.id.imageView3, R.id.imageView7, R.id.imageView6}) {
            assertNotNull(((ImageView) activity.findViewById(id)).getDrawable());
        }
    }

    @Test
    public void firstLaunchShowsTheFiveIntroSlidesInOrderAndASecondLaunchNone() {
        // The preference is not set here, so this first launch shows the intro.
        MainActivity activity = launch();
        Dialog intro = ShadowDialog.getLatestDialog();
        View page = intro.findViewById(android.R.id.content);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Each slide's title and "next" button are found by view tag, so the same lookup works
            // on every page.
            titles.add(((TextView) page.findViewWithTag("title")).getText().toString());
            page.findViewWithTag("next").performClick();
        }
        assertEquals(Arrays.asList(activity.getString(R.string.introbaslik), activity.getString(R.string.ikincislide),
                activity.getString(R.string.ucuncuslide), activity.getString(R.string.dorduncuslide),
                activity.getString(R.string.besincislide)), titles);
        // The fifth "next" closes the dialog instead of moving to a sixth slide.
        assertFalse(intro.isShowing());

        int shown = ShadowDialog.getShownDialogs().size();
        launch();
        // A second launch in the same test adds no dialog to the shown list, so the intro does not
        // return once it has been seen.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void eachLabelAndIconOpensItsScreen() {
        introAlreadySeen();
        MainActivity activity = launch();
        // Each label and its icon are paired with the same target activity.
        Object[][] targets = {
                {R.id.textViewsorumetre, sorumetre.class}, {R.id.imageView2, sorumetre.class},
                {R.id.textViewdersler, DersEkleme.class}, {R.id.imageView, DersEkleme.class},
                {R.id.textViewnot, NotActivity.class}, {R.id.imageViewnot, NotActivity.class},
                {R.id.textViewkarne, Karne.class}, {R.id.imageView5, Karne.class},
                {R.id.textViewhatirlatma, Hatirlatici.class}, {R.id.imageView4, Hatirlatici.class},
                {R.id.textViewdersprg, DersProgram.class}, {R.id.imageView3, DersProgram.class}};
        for (Object[] target : targets) {
            activity.findViewById((Integer) target[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own target.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) target[1]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void shareStartsAChooserWithTheStoreLinkAndInfoOpensTheInfoDialog() {
        introAlreadySeen();
        MainActivity activity = launch();

        activity.findViewById(R.id.imageView7).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must end with the store's details query for the app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.renvotec.ogr"));

        activity.findViewById(R.id.imageView6).performClick();
        // The info icon opens an AlertDialog whose custom view is a single TextView.
        ShadowAlertDialog info = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.info_baslik), info.getTitle().toString());
        assertEquals(activity.getString(R.string.info_text), ((TextView) info.getView()).getText().toString());
    }
}
