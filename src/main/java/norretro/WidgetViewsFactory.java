/*
 * Supplies the rows of a home-screen widget list from the events in SchoolDatabase. onCreate opens
 * the database and loads the events, and onDataSetChanged reloads them. getCount and getViewAt
 * read that list, so they depend on onCreate having run first. Each row shows the event's fields
 * and an icon picked from its subject.
 */
package norretro;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.renvotec.ogr.R;

import java.util.ArrayList;

import app.adapters.SchoolDatabase;
import app.model.Event;

public class WidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Filled by onCreate and replaced as a whole by onDataSetChanged; it is null before onCreate.
     */
    private ArrayList<Event> items;
    private Context context = null;
    private int appWidgetId;
    private SchoolDatabase database;
    public WidgetViewsFactory(Context context, Intent intent) {
        this.context = context;

        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);

    }

    @Override
    public int getCount() {
        Log.e("getcount",String.valueOf(items.size()));
        return(items.size());
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, which matches hasStableIds returning false.
        return(i);
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the widget host show its default loading view.
        return(null);
    }

    @Override
    public RemoteViews getViewAt(int i) {
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.list_row_widget);
        row.setTextViewText(R.id.ders_row_event_widget,items.get(i).getTitle());

        row.setTextViewText(R.id.aciklama_row_event_widget,items.get(i).getType());
        row.setTextViewText(R.id.eventnameid_widget,items.get(i).getSubject());
        row.setTextViewText(R.id.event_tarihid,items.get(i).getDate());
        row.setTextViewText(R.id.event_saatid,items.get(i).getTime());
        row.setTextViewText(R.id.rem_event_tarihid,items.get(i).getRepeat());
        row.setTextViewText(R.id.rem_event_saatid,items.get(i).getLocation());



        // The subject is compared with the localized sinav, odev and diger strings. A subject that
        // matches none of them leaves the icon as the row layout defines it.
        if(items.get(i).getSubject().equals(context.getString(R.string.sinav))){
            row.setImageViewResource(R.id.image_row_event,R.drawable.sinav);
        }else if(items.get(i).getSubject().equals(context.getString(R.string.odev))){
            row.setImageViewResource(R.id.image_row_event,R.drawable.odev);
        }else if(items.get(i).getSubject().equals(context.getString(R.string.diger))){
            row.setImageViewResource(R.id.image_row_event,R.drawable.saat);
        }
        // An empty fill-in intent lets a tap on the row fire the list's pending-intent template
        // without adding any extras.
        Intent fillInIntent = new Intent();
        row.setOnClickFillInIntent(R.id.rellayofwidgetitem, fillInIntent);



        return(row);
    }

    @Override
    public int getViewTypeCount() {
        return(1);
    }

    @Override
    public boolean hasStableIds() {
        return(false);
    }

    @Override
    public void onCreate() {
        Log.e("oncreate","deneme yerse?");

        //database
        database=new SchoolDatabase(context);
        items =database.getEvents();
    }

    @Override
    public void onDataSetChanged() {
        items=database.getEvents();
        Log.e("onDataSetChanged","onDataSetChanged");
    }

    @Override
    public void onDestroy() {

    }

}
