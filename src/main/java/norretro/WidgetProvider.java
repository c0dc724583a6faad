/*
 * A home screen widget that shows today's lessons. onReceive does not call the base class method;
 * for every broadcast it finds all instances of this provider and runs onUpdate on them. onUpdate
 * takes today's weekday from Calendar and asks SchoolDatabase for that day's lessons. It then
 * fills in the day name and nine numbered slots and makes a tap open DersProgram.
 */
package norretro;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.renvotec.ogr.R;

import app.adapters.SchoolDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class WidgetProvider extends AppWidgetProvider{
    @Override
    public void onReceive(Context context, Intent intent ){

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(context.getApplicationContext(), WidgetProvider.class));
        // With no placed widgets there is nothing to update.
        if (ids != null && ids.length > 0) {
            onUpdate(context, appWidgetManager, ids);
        }
    }
    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // "EEEE" gives the full weekday name in the device locale, e.g. "Monday" in English.
        final SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // Calendar numbers days from 1 for Sunday to 7 for Saturday, and this value is passed to
        // getDailyLessons unchanged.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        String gun = dayFormat.format(calendar.getTime());
        Log.v("gun sayisi",String.valueOf(day));


        SchoolDatabase db = new SchoolDatabase(context);


        ArrayList<String> lessons = db.getDailyLessons(day);


        final int N = appWidgetIds.length;

        for (int i=0; i<N; i++) {
            int appWidgetId = appWidgetIds[i];
            RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widgetlayout);


            appWidgetManager.updateAppWidget(appWidgetId, updateViews);
            updateViews.setTextViewText(R.id.gun, gun);
            // Nine fixed slots, ders1 to ders9, so lessons must have at least 9 entries. Slot 3
            // shows " 3. " followed by the lesson; a slot with no lesson stays blank.
            for(int j=0; j<9; j++){

                String lesson = "ders"+(j+1);
                String derstext = " "+(j+1)+". "+lessons.get(j);
                // Resolves the ids "ders1" to "ders9" by name in this package.
                final int variableId = context.getResources().getIdentifier(lesson, "id", context.getPackageName());
                 // The literal string "null" also counts as no lesson.
                 if(!lessons.get(j).isEmpty() && !lessons.get(j).equals("null")){
                     updateViews.setTextViewText(variableId, derstext);
                 }

                 else updateViews.setTextViewText(variableId, "");

            }

            // Tapping the widget opens DersProgram with the widget ids attached, using request
            // code 0 and no flags.
            Intent i2 = new Intent(context, DersProgram.class);
            i2.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            i2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            updateViews.setOnClickPendingIntent(R.id.widgetlayout, PendingIntent.getActivity(context, 0, i2, 0));
            // Pushes the finished views to all widget ids at once, inside the per-id loop.
            appWidgetManager.updateAppWidget(appWidgetIds, updateViews);
        }
    }

}
