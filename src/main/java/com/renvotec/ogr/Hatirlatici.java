/*
 * Screen that lists stored events and, from its add button, asks for a category before opening the
 * next form. onCreate sets the title font and banner ad and loads the events. It then wires the
 * button to the category dialog, whose choice is passed on as an intent extra.
 */
package com.renvotec.ogr;

import app.adapters.EventAdapter;
import app.adapters.SchoolDatabase;
import app.model.Event;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Hatirlatici extends AppCompatActivity {

    private ListView eventList;
    private SchoolDatabase database;

    /**
     * The database is closed right after getEvents returns and before the adapter is built, so the
     * adapter works only from the in-memory list. Events appear in the order getEvents returns
     * them, with no sorting.
     */
    private void loadEvents() {
        database = new SchoolDatabase(getApplicationContext());
        ArrayList<Event> event = database.getEvents();
        database.close();
        EventAdapter adapter = new EventAdapter(Hatirlatici.this, R.layout.event_row, event);
        eventList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    private void showCategoryDialog() {
        // Rows are added in the order sinav, odev, diger, and the click index i maps back to that
        // order; for example, i = 1 is the odev text.
        ArrayList<String> gorev = new ArrayList<>();
        gorev.add(getApplicationContext().getString(R.string.sinav));
        gorev.add(getApplicationContext().getString(R.string.odev));
        gorev.add(getApplicationContext().getString(R.string.diger));
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(Hatirlatici.this, android.R.layout.simple_list_item_1, gorev);
        AlertDialog.Builder builder = new AlertDialog.Builder(Hatirlatici.this);
        builder.setTitle(getApplicationContext().getString(R.string.bildirim));
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Hatirlatici.this, Hatirlatici_2.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The extra's key is the same string resource used as the dialog title, so the
                // receiving screen must read it with that text. The value is the tapped row's
                // label.
                intent.putExtra(getApplicationContext().getString(R.string.bildirim), adapter.getItem(i));
                startActivity(intent);
            }
        });

        AlertDialog gorevDialog = builder.create();
        gorevDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hatirlatici);

        // eventList must be bound before loadEvents, which sets its adapter.
        eventList = (ListView) findViewById(R.id.listvieweventid);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/squeakychalksound2.ttf");
        TextView title = (TextView) findViewById(R.id.hat_id_textview);
        title.setTypeface(font);

        AdView adView7 = (AdView) findViewById(R.id.adView7);
        AdRequest adRequest7 = new AdRequest.Builder().build();
        adView7.loadAd(adRequest7);

        loadEvents();

        ImageView eventButton = (ImageView)findViewById(R.id.fab);
        eventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCategoryDialog();
            }
        });

    }

}
