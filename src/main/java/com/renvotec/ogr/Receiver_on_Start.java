/*
 * Rebuilds reminder alarms from the database when this broadcast arrives. For each stored event it
 * joins the date and time strings and parses them as dd/MM/yyyy HH:mm. When the event's type flag
 * is "E" and that moment is still ahead, it sets an RTC_WAKEUP alarm whose broadcast goes to
 * Receiver with the event text and lesson name. Other events are skipped.
 */
package com.renvotec.ogr;

import app.adapters.SchoolDatabase;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.model.Event;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

// Re-schedules the alarms of all future reminders
public class Receiver_on_Start extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        SchoolDatabase hatirlatmalar_model = new SchoolDatabase(context);
        ArrayList<Event> hatirliyalistesi = hatirlatmalar_model.getEvents();

        for (int i = 0; i < hatirliyalistesi.size(); i++) {

            //veritabanında bulunan tüm tarihler çekiliyor
            String event_tanimi = hatirliyalistesi.get(i).getSubject();
            String ders = hatirliyalistesi.get(i).getTitle();
            String tarih = hatirliyalistesi.get(i).getRepeat();
            String saat = hatirliyalistesi.get(i).getLocation();
            String varsa = hatirliyalistesi.get(i).getType();

            // The date comes from getRepeat() and the time from getLocation(). Joined with one
            // space, they must match the pattern below: a dd/MM/yyyy value, then an HH:mm value.
            String formatlanmis_tarih = tarih + " " + saat;


            // If parsing fails, calendar keeps the time it was created with. That time is taken
            // before su_anki_zaman, so the future check below fails and no alarm is set for that
            // event.
            Calendar calendar = Calendar.getInstance();

            long su_anki_zaman = System.currentTimeMillis();

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");


            try {
                Date date = sdf.parse(formatlanmis_tarih);
                calendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();

            }

            long milliseconds_event_zamani = calendar.getTimeInMillis();

            String hatirlatma_zamani = sdf.format(calendar.getTime());

            Log.e("TEST toplam tarih ", hatirlatma_zamani);

            Log.e("Hatırlatma var mı ", varsa);
            Log.e("Hatırlatma tarih  ", tarih);
            Log.e("Hatırlatma saat ", saat);


            // Only the exact string "E" enables a reminder; the comparison is case-sensitive.
            if (varsa.equals("E") && milliseconds_event_zamani > su_anki_zaman) {


                Log.e("Hatırlatma var ve  saati  ", hatirlatma_zamani);

                Log.e("su an ki zaman milis  ", String.valueOf(su_anki_zaman));

                Log.e("Hatırlatma saati milis   ", String.valueOf(milliseconds_event_zamani));


                Intent intent2 = new Intent(context, Receiver.class);
                intent2.putExtra("event", event_tanimi);
                intent2.putExtra("ders", ders);

                // The event id is the request code, so running this again for the same event
                // replaces its pending alarm instead of adding a second one.
                PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, hatirliyalistesi.get(i).getId(), intent2, PendingIntent.FLAG_UPDATE_CURRENT);


                AlarmManager alarmManager2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                alarmManager2.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent2);


            }


        }


    }
}
