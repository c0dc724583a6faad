/*
 * Collects a lesson, date, time, note text and an optional reminder date and time through
 * read-only fields that only picker dialogs fill, then stores them as one event row. The save
 * button calls saveEvent, which checks the lesson name, writes the row through SchoolDatabase,
 * asks WidgetProvider2 to refresh and returns to the Hatirlatici screen. When the reminder
 * checkbox is on, scheduleAlarm runs afterwards and registers a wake-up alarm for the reminder
 * moment. saveEvent must come first because it sets eventId, which scheduleAlarm uses as the
 * alarm's request code. The checkbox shows or hides the two reminder fields and clears them on
 * every change.
 */
package com.renvotec.ogr;

import app.adapters.SchoolDatabase;
import app.model.Event;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import norretro.WidgetProvider2;

public final class Hatirlatici_2 extends AppCompatActivity {

    /**
     * Lesson field; typing is disabled in onCreate, so the lesson list dialog in showLessonPicker
     * is the code here that fills it.
     */
    private EditText dersEditText;
    /**
     * Lesson date as dd/MM/yyyy, written by its date picker; it also gives the starting value of
     * the reminder date picker.
     */
    private EditText tarihEditText;
    /**
     * Lesson time as HH:mm, written by its time picker; it also gives the starting value of the
     * reminder time picker.
     */
    private EditText saatEditText;
    /**
     * Heading text taken from the launching intent; it is stored as the event subject, put in
     * front of the success toast and sent to the alarm receiver under "event".
     */
    private TextView yazı;
    /**
     * Free-text notes, stored in the event's notes column.
     */
    private EditText bildirimEditText;
    /**
     * Reminder date as dd/MM/yyyy, hidden until the checkbox is checked; scheduleAlarm splits it
     * on "/".
     */
    private EditText hatirlatici_date_ed;
    /**
     * Reminder time as HH:mm, hidden until the checkbox is checked; scheduleAlarm splits it on
     * ":".
     */
    private EditText hatirlatici_time_ed;
    private CheckBox hatirlatici_checkbox;
    /**
     * Assigned only in showLessonPicker; saveEvent reaches it only with a non-empty lesson name,
     * and that name is written by the same method's dialog.
     */
    private SchoolDatabase database;
    private ImageView button;

    /**
     * Row id that saveEvent gets back from addEvent; it stays 0 until a save succeeds and is cast
     * to int as the PendingIntent request code, so events with different codes keep separate
     * alarms.
     */
    long eventId;


    /**
     * Saves the form as one Event row, shows a toast, refreshes the widgets and returns to
     * Hatirlatici. With an empty lesson name, only a toast is shown and nothing is stored.
     * Returns whether the event was stored.
     */
    private boolean saveEvent(){

        Event event = new Event();
        String tarih;
        String saat;
        String ders;
        String bildirim;
        String bildirimIcerik;
        String hatirlatici_date_txt;
        String hatirlatici_time_txt;

        // "H" is the default type flag and becomes "E" when the reminder checkbox is on, so the
        // stored type records whether a reminder was set.
        bildirim = "H";

        // Every value is trimmed, so a lesson name made only of spaces counts as empty and fails
        // the check below.
        ders = dersEditText.getText().toString().trim();
        tarih = tarihEditText.getText().toString().trim();
        saat = saatEditText.getText().toString().trim();
        bildirimIcerik = yazı.getText().toString().trim();
        hatirlatici_date_txt = hatirlatici_date_ed.getText().toString().trim();
        hatirlatici_time_txt = hatirlatici_time_ed.getText().toString().trim();
        if (hatirlatici_checkbox.isChecked()) {
            bildirim = "E";
        }
        if (ders.equals("")) {
            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast_dersgiriniz), Toast.LENGTH_LONG).show();
            return false;
        } else {
            event.setTitle(ders);
            event.setSubject(bildirimIcerik);
            event.setDate(tarih);
            event.setTime(saat);
            event.setType(bildirim);//type=hatirlatıcının E mi yoksa H mı olduğunu tutar.
            event.setNotes(bildirimEditText.getText().toString().trim());//notes alanı=hatirlatici sayfasında yapılacak islerin yazıldıgı alan
            event.setRepeat(hatirlatici_date_txt);
            event.setLocation(hatirlatici_time_txt);
            //repeatta hatirlatıcınin tarihini tutar.
            //locationda hatırlatıcının saatini tutar.

            eventId = database.addEvent(event);
            Log.d("hatirlatici","event eklendi");
            // By this point eventId holds the new row's id, which scheduleAlarm reads after this
            // method returns true.
            database.close();
            // The toast is the heading text followed directly by the success string, with no
            // separator added between them.
            Toast.makeText(getApplicationContext(), yazı.getText().toString()+getApplicationContext().getString(R.string.toast_basariylakaydedilmis), Toast.LENGTH_LONG).show();
            Log.e("hatirlatici","datasetchanged?");


            //WIDGETIN UPDATE EDILMESI ICIN WIDGETPROVIDER2 SINIFINA BROADCAST YOLLANIR burada yapilmasinin sebebi event eklendikten sonra  update yapmasidir.
            Intent intent= new Intent(getApplicationContext(), WidgetProvider2.class);
            intent.setAction(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // Ids of every placed WidgetProvider2 widget are collected so the update broadcast
            // covers each one; with no widget placed the array is empty.
            int []ids= AppWidgetManager.getInstance(getApplication())
                    .getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider2.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,ids);
            sendBroadcast(intent);
            Log.e("hatirlatici", "broadcast sent");

            Intent intent2 = new Intent(this,Hatirlatici.class);
            // CLEAR_TOP finishes the activities above an existing Hatirlatici in the task, this
            // form included, so going back does not return to the filled form.
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent2);
            // true lets the save button handler go on to schedule the alarm.
            return true;
        }

    }
    /**
     * Turns the reminder date and time fields into a wall-clock moment and registers a one-shot
     * alarm that broadcasts to Receiver. Both fields must hold dd/MM/yyyy and HH:mm text, which
     * the pickers produce and the button handler checks for emptiness; other text makes parseInt
     * or the array indexes throw. It must run after saveEvent so eventId is set.
     */
    private void scheduleAlarm() {

        String hatirlatici_date_txt;
        String hatirlatici_time_txt;
        int hatirlatici_gun,hatirlatici_ay,hatirlatici_yil;
        int hatirlatici_saat,hatirlatici_dakika;

        hatirlatici_date_txt=hatirlatici_date_ed.getText().toString();
        hatirlatici_time_txt=hatirlatici_time_ed.getText().toString();

        String arr1[] = hatirlatici_date_txt.split("/");// tarih ve saat hatırlatıcısını belirlemek için
        String arr2[] = hatirlatici_time_txt.split(":");//boyle bir yol izledik

        // arr1 holds day, month (1 to 12) and year in that order, matching the text the date
        // picker writes.
        hatirlatici_gun = Integer.parseInt(arr1[0]);
        hatirlatici_ay = Integer.parseInt(arr1[1]);
        hatirlatici_yil = Integer.parseInt(arr1[2]);
        hatirlatici_saat = Integer.parseInt(arr2[0]);
        hatirlatici_dakika = Integer.parseInt(arr2[1]);

        Calendar c=Calendar.getInstance();
        // clear() drops the current time, so setting only YEAR gives 1 January 00:00:00 of that
        // year in the default time zone and the adds move forward from there. Example:
        // "25/03/2024" and "14:30" add 2 months to reach March, 24 days to reach the 25th, then 14
        // hours and 30 minutes, giving 25 March 2024 14:30:00.
        c.clear();
        c.set(Calendar.YEAR,hatirlatici_yil);
        c.add(Calendar.MONTH,hatirlatici_ay-1);
        c.add(Calendar.DATE,hatirlatici_gun-1);
        c.add(Calendar.HOUR_OF_DAY, hatirlatici_saat);
        c.add(Calendar.MINUTE,hatirlatici_dakika);
        c.add(Calendar.SECOND,0);



        // Only logged; the alarm itself uses the millisecond value read from the calendar below.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String formated=sdf.format(c.getTime());
        Log.e("TEST",formated);

        // Receiver gets the heading text under "event" and the lesson name under "ders".
        Intent alarmIntent = new Intent(this, Receiver.class);
        alarmIntent.putExtra("event",yazı.getText());
        alarmIntent.putExtra("ders",dersEditText.getText().toString());

        // The request code from eventId keeps this PendingIntent apart from those of other events;
        // FLAG_UPDATE_CURRENT replaces the extras when a matching one already exists.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, (int)eventId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP takes wall-clock milliseconds since the epoch and wakes the device; a moment
        // already in the past fires right away.
        alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);

    }
    /**
     * Opens the database, loads the lesson names into a plain list dialog and writes the chosen
     * name into the lesson field. The names are read into the adapter before the dialog shows, so
     * closing the database at the end does not affect the list.
     */
    private void showLessonPicker(){
        database = new SchoolDatabase(this);
        final ArrayList dersIsimleri = database.getLessonNames();
        final ArrayAdapter adapter = new ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                dersIsimleri);

        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(getApplicationContext().getString(R.string.dersler));
        adb.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The adapter is untyped, so the chosen element is cast to CharSequence before it
                // goes into the field.
                dersEditText.setText((CharSequence) adapter.getItem(i));
            }
        });

        adb.create().show();
        database.close();
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Binds the views and wires a dialog to each read-only field, the checkbox toggle and the
        // save button; the reminder fields start hidden and only the checkbox listener shows them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hatirlatici_2);
        // The chalk font is applied to the two heading views.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/squeakychalksound2.ttf");

        TextView textView=(TextView)findViewById(R.id.textView3);
        TextView textView2 =(TextView)findViewById(R.id.Bild1);
        textView.setTypeface(typeface);
        textView2.setTypeface(typeface);

        final AdView adView2= (AdView) findViewById(R.id.adView8);
        AdRequest adRequest2= new AdRequest.Builder().build();
        adView2.loadAd(adRequest2);

        button=(ImageView) findViewById(R.id.button);
        dersEditText = (EditText) findViewById(R.id.dersedit_bild);
        tarihEditText = (EditText) findViewById(R.id.bild_edit_tarih);
        saatEditText = (EditText) findViewById(R.id.bild_edit_saat);
        yazı = (TextView)findViewById(R.id.Bild1);
        bildirimEditText = (EditText) findViewById(R.id.editText_multi);
        hatirlatici_date_ed=(EditText) findViewById(R.id.edittext_rem_tarih);
        hatirlatici_time_ed=(EditText) findViewById(R.id.edittext_rem_saat);
        hatirlatici_date_ed.setVisibility(View.GONE);
        hatirlatici_time_ed.setVisibility(View.GONE);
        hatirlatici_checkbox=(CheckBox)findViewById(R.id.checkBox);

        // Removing the key listeners stops typing, so each of these fields changes only through
        // the dialog its click handler opens.
        dersEditText.setKeyListener(null);
        tarihEditText.setKeyListener(null);
        saatEditText.setKeyListener(null);
        hatirlatici_date_ed.setKeyListener(null);
        hatirlatici_time_ed.setKeyListener(null);

        // When extras exist, the heading is read under the key held by string resource bildirim; a
        // missing key gives a null text.
        Bundle extras = getIntent().getExtras();
        if(extras !=null){
            yazı.setText(extras.getString(getApplicationContext().getString(R.string.bildirim)));
        }

        // Reminder date picker: it opens at the lesson date when one is set, otherwise at today's
        // date.
        hatirlatici_date_ed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int gun,ay,yil;
                if(tarihEditText.getText().toString().equals("")){
                    Calendar c=Calendar.getInstance();
                    gun=c.get(Calendar.DATE);
                    ay=c.get(Calendar.MONTH);
                    yil=c.get(Calendar.YEAR);
                }else{
                    String str=tarihEditText.getText().toString();
                    String []arr=str.split("/");
                    gun=Integer.parseInt(arr[0]);
                    // DatePicker months are zero-based, so "05/03/2024" opens at month index 2.
                    ay=Integer.parseInt(arr[1])-1;
                    yil=Integer.parseInt(arr[2]);
                }

                final String[] gunaya= new String[1];
                final String[] guntxt= new String[1];

                final DatePicker picker = new DatePicker(Hatirlatici_2.this);
                picker.init(yil,ay,gun, null);

                // Hides the calendar grid and leaves only the spinners, on versions where this
                // call exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    picker.setCalendarViewShown(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(Hatirlatici_2.this)
                        .setTitle(getApplicationContext().getString(R.string.tarih_seciniz))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Log.d("Picker", picker.getYear() + " " + (picker.getMonth() + 1) + " " + picker.getDayOfMonth());
                                guntxt[0] =Integer.toString(picker.getDayOfMonth());
                                gunaya[0]=Integer.toString(picker.getMonth()+1);
                                // Day and month are padded with a leading zero; example: 5 March
                                // 2024 gives day 5 as "05" and month index 2 as "03", so the field
                                // reads "05/03/2024", the form scheduleAlarm splits.
                                if(picker.getDayOfMonth()<10){

                                    guntxt[0]="0"+Integer.toString(picker.getDayOfMonth());
                                    if(picker.getMonth()<9)
                                        gunaya[0]="0"+Integer.toString(picker.getMonth()+1);


                                }else{
                                    if(picker.getMonth()<9)
                                        gunaya[0]="0"+Integer.toString(picker.getMonth()+1);
                                }

                                hatirlatici_date_ed.setText(guntxt[0]+"/"+gunaya[0]+"/"+picker.getYear());

                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Log.d("Picker", "Cancelled!");
                                // Cancel empties the field, so with the checkbox on the save
                                // button asks for the reminder date again.
                                hatirlatici_date_ed.setText("");

                            }
                        })
                        .setView(picker);

                builder.show();


            }
        });

        // Reminder time picker: it opens at the lesson time when one is set, otherwise at the
        // current time.
        hatirlatici_time_ed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int saat,dakika;
                if(saatEditText.getText().toString().equals("")){
                    Calendar c=Calendar.getInstance();
                    saat=c.get(Calendar.HOUR_OF_DAY);
                    dakika=c.get(Calendar.MINUTE);
                }else{
                    String str=saatEditText.getText().toString();
                    String []arr=str.split(":");
                    saat=Integer.parseInt(arr[0]);
                    dakika=Integer.parseInt(arr[1]);
                }
                final TimePicker timePicker=new TimePicker(Hatirlatici_2.this);
                timePicker.setIs24HourView(true);
                // setHour and setMinute exist only from API 23; older versions use setCurrentHour
                // and setCurrentMinute instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    timePicker.setHour(saat);
                    timePicker.setMinute(dakika);
                }
                else {
                    timePicker.setCurrentHour(saat) ;
                    timePicker.setCurrentMinute(dakika) ;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(Hatirlatici_2.this)
                        .setTitle(getApplicationContext().getString(R.string.saat_seciniz))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

                                    // %02d pads both parts, so 9:05 is written as "09:05".
                                    hatirlatici_time_ed.setText(String.format("%02d:%02d", timePicker.getHour(),timePicker.getMinute()));
                                }
                                else{

                                    hatirlatici_time_ed.setText(String.format("%02d:%02d", timePicker.getCurrentHour(),timePicker.getCurrentMinute()));
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Log.d("Picker", "Cancelled!");
                                // Cancel empties the field, so with the checkbox on the save
                                // button asks for the reminder time again.
                                hatirlatici_time_ed.setText("");
                            }
                        })
                        .setView(timePicker);

                builder.show();
            }
        });

        dersEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLessonPicker();
            }
        });

        // Lesson time picker: the same dialog as the reminder time, but it reads and writes the
        // lesson time field, reopening at the value already there.
        saatEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int saat,dakika;
                if(saatEditText.getText().toString().equals("")){
                    Calendar c=Calendar.getInstance();
                    saat=c.get(Calendar.HOUR_OF_DAY);
                    dakika=c.get(Calendar.MINUTE);
                }else{
                    String str=saatEditText.getText().toString();
                    String []arr=str.split(":");
                    saat=Integer.parseInt(arr[0]);
                    dakika=Integer.parseInt(arr[1]);
                }
                final TimePicker timePicker=new TimePicker(Hatirlatici_2.this);
                timePicker.setIs24HourView(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    timePicker.setHour(saat);
                    timePicker.setMinute(dakika);
                }
                else {
                    timePicker.setCurrentHour(saat) ;
                    timePicker.setCurrentMinute(dakika) ;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(Hatirlatici_2.this)
                        .setTitle(getApplicationContext().getString(R.string.saat_seciniz))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

                                    saatEditText.setText(String.format("%02d:%02d", timePicker.getHour(),timePicker.getMinute()));
                                }
                                else{

                                    saatEditText.setText(String.format("%02d:%02d", timePicker.getCurrentHour(),timePicker.getCurrentMinute()));
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Log.d("Picker", "Cancelled!");
                                // Cancel empties the lesson time, which is then saved as an empty
                                // string.
                                saatEditText.setText("");
                            }
                        })
                        .setView(timePicker);

                builder.show();
            }
        });

        // Lesson date picker: the same dialog as the reminder date, writing the lesson date field
        // that later seeds the reminder date picker.
        tarihEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int gun,ay,yil;
                if(tarihEditText.getText().toString().equals("")){
                    Calendar c=Calendar.getInstance();
                    gun=c.get(Calendar.DATE);
                    ay=c.get(Calendar.MONTH);
                    yil=c.get(Calendar.YEAR);
                }else{
                    String str=tarihEditText.getText().toString();
                    String []arr=str.split("/");
                    gun=Integer.parseInt(arr[0]);
                    ay=Integer.parseInt(arr[1])-1;
                    yil=Integer.parseInt(arr[2]);
                }

                final String[] gunaya= new String[1];
                final String[] guntxt= new String[1];

                final DatePicker picker = new DatePicker(Hatirlatici_2.this);
                picker.init(yil,ay,gun, null);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    picker.setCalendarViewShown(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(Hatirlatici_2.this)
                        .setTitle(getApplicationContext().getString(R.string.tarih_seciniz))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Log.d("Picker", picker.getYear() + " " + (picker.getMonth() + 1) + " " + picker.getDayOfMonth());
                                guntxt[0] =Integer.toString(picker.getDayOfMonth());
                                gunaya[0]=Integer.toString(picker.getMonth()+1);
                                // Example: 12 November gives "12/11/2024" with no zeros added,
                                // since the day is at least 10 and month index 10 is at least 9.
                                if(picker.getDayOfMonth()<10){

                                    guntxt[0]="0"+Integer.toString(picker.getDayOfMonth());
                                    if(picker.getMonth()<9)
                                        gunaya[0]="0"+Integer.toString(picker.getMonth()+1);


                                }else{
                                    if(picker.getMonth()<9)
                                        gunaya[0]="0"+Integer.toString(picker.getMonth()+1);
                                }

                                tarihEditText.setText(guntxt[0]+"/"+gunaya[0]+"/"+picker.getYear());

                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Log.d("Picker", "Cancelled!");
                                tarihEditText.setText("");

                            }
                        })
                        .setView(picker);

                builder.show();

            }
        });

        // Both reminder fields are emptied on every toggle, so unchecking discards a chosen
        // reminder and checking starts from blank fields.
        hatirlatici_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    hatirlatici_time_ed.setText("");
                    hatirlatici_date_ed.setText("");
                    hatirlatici_date_ed.setVisibility(View.VISIBLE);
                    hatirlatici_time_ed.setVisibility(View.VISIBLE);
                } else {
                    //unchecked
                    hatirlatici_time_ed.setText("");
                    hatirlatici_date_ed.setText("");
                    hatirlatici_date_ed.setVisibility(View.GONE);
                    hatirlatici_time_ed.setVisibility(View.GONE);

                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With the checkbox on, both reminder fields must be filled before anything is
                // saved; otherwise only a toast is shown.
                if(hatirlatici_checkbox.isChecked()){
                    if(hatirlatici_time_ed.getText().toString().equals("") || hatirlatici_date_ed.getText().toString().equals("")){
                        Toast.makeText(getApplicationContext(),getApplicationContext().getString(R.string.toast_hat_tarihsaatgir), Toast.LENGTH_LONG).show();
                    }else{


                        // scheduleAlarm must run after saveEvent, because it uses the eventId that
                        // saveEvent assigns as the alarm request code.
                        // saveEvent shows the success toast itself.
                        if (saveEvent()) {
                            scheduleAlarm();
                        }
                    }

                }
                else{

                    // Without a reminder, the event is stored with type "H" and no alarm is
                    // scheduled.
                    saveEvent();
                }

            }
        });



    }




}
