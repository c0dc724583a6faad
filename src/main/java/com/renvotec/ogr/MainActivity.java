/*
 * Home screen. On each creation it calls AppRater, shows a five-slide introduction once per
 * install, opens and closes the database, and applies one chalk font to the title and six labels.
 * It also wires a share button, an info dialog and twelve navigation taps. Every navigation tap
 * checks the one interstitial ad loaded in setupAds(). If the ad is ready it is shown and the
 * target opens from the ad listener's onAdClosed(); otherwise the target opens at once. The twelve
 * taps lead to six screens, two views per screen.
 */
package com.renvotec.ogr;

import app.adapters.SchoolDatabase;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.rubengees.introduction.IntroductionBuilder;
import com.rubengees.introduction.entity.Slide;

import java.util.ArrayList;
import java.util.List;

import norretro.AppRater;
import norretro.DersProgram;

import notepad.NotActivity;

/**
 * All view fields are filled in onCreate(). The ad field is created once in setupAds() and read by
 * every navigation handler.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Used only in onCreate() to open and close a connection; nothing else here reads it.
     */
    SchoolDatabase database;

    /**
     * shareButton and infoButton do not navigate within the app. The other six each open the same
     * screen as one label below, with addLessonButton matching lessonsView.
     */
    ImageView shareButton, infoButton, addLessonButton, reminderIcon, reportCardIcon, programIcon, questionsIcon, notesIcon;
    /**
     * The six labels that open screens; each gets the chalk font in onCreate().
     */
    TextView questionsView, lessonsView, notesView, programView, reminderView, reportCardView;

    /**
     * One interstitial shared by the twelve navigation handlers. onCreate() creates it in
     * setupAds() before those handlers are registered, so it is set by the time any of them can
     * run.
     */
    private InterstitialAd interstitialAd;


    /**
     * Builds the five introduction slides in display order, each from a title string, a
     * description string, a background color and an image. A fresh list is built per call, and
     * onCreate() only calls this on a first launch.
     */
    private List<Slide> createIntroSlides() {
        List<Slide> slides = new ArrayList<>();

        slides.add(new Slide()
                .withTitle(R.string.introbaslik)
                .withDescription(R.string.introiçerik)
                .withColorResource(R.color.colorPrimaryDark)
                .withImage(R.drawable.resim10));
        slides.add(new Slide()
                .withTitle(R.string.ikincislide)
                .withDescription(R.string.ikincislideicerik)
                .withColorResource(R.color.colorPrimary3)
                .withImage(R.drawable.resim11));
        slides.add(new Slide()
                .withTitle(R.string.ucuncuslide)
                .withDescription(R.string.ucuncuslideicerik)
                .withColorResource(R.color.colorPrimary4)
                .withImage(R.drawable.resim12));
        slides.add(new Slide()
                .withTitle(R.string.dorduncuslide)
                .withDescription(R.string.dorduncuslideicerik)
                .withColorResource(R.color.coloraccent2)
                .withImage(R.drawable.resim13));
        slides.add(new Slide()
                .withTitle(R.string.besincislide)
                .withDescription(R.string.besincislideicerik)
                .withColorResource(R.color.colorPrimary)
                .withImage(R.drawable.resim14));
        return slides;
    }



    /**
     * Creates the interstitial and starts loading it with a default request. Loading finishes
     * later, so isLoaded() stays false until then and a tap in that window opens its screen
     * directly. onCreate() calls this once, so one load serves this activity instance.
     */
    private void setupAds() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }







    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById() calls below, or they return null.
        setContentView(R.layout.activity_main);


        // Called on every creation of this screen, ahead of the introduction check.
        AppRater.maybeShowRatePrompt(this);

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as false, so a fresh install or cleared app data counts as a first
        // launch.
        final boolean firstTime = pref.getBoolean("firstTime", false);
        // Show the introduction slides only on the first launch
        if (!firstTime) {


            // onCreate() goes on after this call, so the home screen below is set up on a first
            // launch as well.
            new IntroductionBuilder(this)
                    .withSlides(createIntroSlides()).introduceMyself();


            // The flag is written only after the introduction starts. apply() saves to disk in the
            // background, while the in-memory value becomes true at once.
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("firstTime", true);
            editor.apply();
        }


        // Opens a readable connection and closes it straight away. Nothing from it is used, so
        // this step only triggers whatever the database does when it is opened.
        database = new SchoolDatabase(getApplicationContext());
        database.getReadableDatabase();
        database.close();

        // One Typeface is loaded from the app's assets and reused for the title and all six
        // labels. The path must name an existing asset, or font creation fails during onCreate().
        Typeface face = Typeface.createFromAsset(this.getAssets(), "fonts/squeakychalksound2.ttf");

        TextView baslik = (TextView) findViewById(R.id.basliktextviewid);
        baslik.setTypeface(face);


        // The ids do not say which icon is which; the field each view is stored in decides its
        // role, so a layout change must keep these pairings.
        shareButton = (ImageView) findViewById(R.id.imageView7);
        infoButton = (ImageView) findViewById(R.id.imageView6);
        addLessonButton = (ImageView) findViewById(R.id.imageView);
        reminderIcon = (ImageView) findViewById(R.id.imageView4);
        reportCardIcon = (ImageView) findViewById(R.id.imageView5);
        programIcon = (ImageView) findViewById(R.id.imageView3);
        questionsIcon = (ImageView) findViewById(R.id.imageView2);
        notesIcon = (ImageView) findViewById(R.id.imageViewnot);


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception, such as no app being able to take the share, ends the tap with no
                // message.
                try {

                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    // Read at tap time, so the subject and chooser title come from the current
                    // locale's resources.
                    i.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getString(R.string.app_name));
                    // The package name goes after "id=". For package name com.renvotec.ogr the text
                    // ends in "id=com.renvotec.ogr", so the link follows whatever package name the
                    // app is installed under.
                    String sAux = "\nhttps://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    // The chooser shows the app picker on every share, titled with
                    // R.string.paylas, instead of a remembered default app.
                    startActivity(Intent.createChooser(i, getApplicationContext().getString(R.string.paylas)));

                } catch (Exception e) {
                }
            }
        });


        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The message view is built in code so its text can be centered. The dialog has no
                // buttons, so it closes with back or a tap outside.
                TextView infoText = new TextView(MainActivity.this);
                infoText.setText(getApplicationContext().getString(R.string.info_text));

                infoText.setGravity(Gravity.CENTER_HORIZONTAL);

                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(getApplicationContext().getString(R.string.info_baslik))
                        .setView(infoText)
                        .setIcon(R.drawable.info)
                        .show();


            }
        });


        // Starts the one ad load after the share and info buttons are wired and before the
        // navigation handlers that read interstitialAd.
        setupAds();

        questionsView = (TextView) findViewById(R.id.textViewsorumetre);
        lessonsView = (TextView) findViewById(R.id.textViewdersler);
        programView = (TextView) findViewById(R.id.textViewdersprg);
        reminderView = (TextView) findViewById(R.id.textViewhatirlatma);
        reportCardView = (TextView) findViewById(R.id.textViewkarne);
        notesView = (TextView) findViewById(R.id.textViewnot);


        // All six labels share the face loaded above, so swapping the font changes them together.
        questionsView.setTypeface(face);
        lessonsView.setTypeface(face);
        notesView.setTypeface(face);
        programView.setTypeface(face);
        reminderView.setTypeface(face);
        reportCardView.setTypeface(face);


        // All handlers below follow the same pattern. A loaded ad is shown and the screen is
        // opened from the listener's onAdClosed(). Otherwise the screen opens at once. To change a
        // target, edit both the else branch and onAdClosed().
        questionsView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The ad branch opens nothing by itself; the target starts only from onAdClosed()
                // below. show() returns before the user can close the ad, so the listener set
                // later in this same tap is in place in time.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, sorumetre.class);
                    // With CLEAR_TOP, if the target is already in this task's back stack, the
                    // screens above it are finished rather than a second copy being stacked on
                    // top. Every target here uses the same two flags.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                // The listener is replaced on every tap, so onAdClosed() opens the target of the
                // most recent tap.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {
                        // Example: tapping the notes label while the ad is still loading opens
                        // NotActivity at once and points the listener there. Back on this screen
                        // with the ad ready, tapping the report card icon shows the ad and
                        // repoints the listener to Karne, so closing the ad opens Karne, not
                        // NotActivity.
                        Intent intent = new Intent(MainActivity.this, sorumetre.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }


                });

            }


        });

        // Icon twin of questionsView: same sorumetre target through the same ad check.
        questionsIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, sorumetre.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {

                        Intent intent = new Intent(MainActivity.this, sorumetre.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }
                });
            }
        });

        // Opens DersEkleme, the same screen as addLessonButton further down.
        lessonsView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, DersEkleme.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {

                        Intent intent = new Intent(MainActivity.this, DersEkleme.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        });

        // Notes label; notesIcon at the end of onCreate() opens the same NotActivity.
        notesView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, NotActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, NotActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        });

        // The add-lesson button also reaches DersEkleme, pairing with lessonsView rather than with
        // an icon.
        addLessonButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, DersEkleme.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, DersEkleme.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        });


        // Report card label; reportCardIcon below opens the same Karne screen.
        reportCardView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, Karne.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, Karne.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }


        });


        // Report card icon; same Karne target and ad check as reportCardView.
        reportCardIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, Karne.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, Karne.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        });

        // Reminder label; with reminderIcon it opens Hatirlatici, the screen Receiver's
        // notifications also open when tapped.
        reminderView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();

                } else {
                    Intent intent = new Intent(MainActivity.this, Hatirlatici.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);


                }

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {

                        Intent intent = new Intent(MainActivity.this, Hatirlatici.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }

        });

        // Reminder icon; same Hatirlatici target as reminderView.
        reminderIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, Hatirlatici.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, Hatirlatici.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

            }
        });

        // Program label; with programIcon it opens DersProgram, imported from norretro as
        // NotActivity is from notepad. The other four targets share this package.
        programView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, DersProgram.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, DersProgram.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        });

        // Program icon; same DersProgram target as programView.
        programIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, DersProgram.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, DersProgram.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

            }
        });

        // Last handler registered. As with the rest, whichever of the twelve was tapped most
        // recently decides what onAdClosed() opens.
        notesIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, NotActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, NotActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        });


    }


}
