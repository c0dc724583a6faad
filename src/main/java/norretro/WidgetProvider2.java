package norretro;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.RemoteViews;

import com.renvotec.ogr.Hatirlatici;
import com.renvotec.ogr.R;

public class WidgetProvider2 extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        final int N = appWidgetIds.length;

        for (int i=0; i<N; i++) {

            int appWidgetId = appWidgetIds[i];


            // Set up the intent that starts the WidgetService, which will
            // provide the views for this collection.
            Intent intent = new Intent(context, WidgetService.class);
            // Add the app widget ID to the intent extras.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Extras are ignored when intents are compared. Putting the intent's own URI into its
            // data keeps each widget's intent distinct, so every widget gets its own factory.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            // Instantiate the RemoteViews object for the App Widget layout.
            RemoteViews rv = new RemoteViews(context.getPackageName(),
                    R.layout.reminder_widget_layout);

            // Set up the RemoteViews object to use a RemoteViews adapter.
            // This adapter connects
            // to a RemoteViewsService  through the specified intent.
            // This is how you populate the data.
            rv.setRemoteAdapter(R.id.listViewWidget, intent);

            // All list rows share this one template. FLAG_UPDATE_CURRENT replaces the extras of an
            // existing matching pending intent instead of making a new one.
            Intent onClickIntent = new Intent(context, Hatirlatici.class);
            PendingIntent onClickPendingIntent = PendingIntent.getActivity(context, 0, onClickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setPendingIntentTemplate(R.id.listViewWidget, onClickPendingIntent);


            // The empty view is displayed when the collection has no items.
            rv.setEmptyView(R.id.listViewWidget, R.id.empty_view);


            // Asks every widget of this batch to reload its list data.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.listViewWidget);

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetIds[i], rv);
        }
        Log.e("update sonras\u0131","update oldu wdiget provider");

    }
}
