/*
 * Shows Event records in a list, one recycled row per event, and lets each row delete its event.
 * Each row keeps its looked-up views in an EventViewHolder stored as the view's tag, so getView
 * inflates only when no tagged view is passed in and otherwise rebinds the existing row. The
 * adapter reads the same list it hands to ArrayAdapter, so removing from items also changes what
 * the base class sees. A delete click runs four steps in order: it removes the database row,
 * removes the list entry, refreshes every WidgetProvider2 widget and cancels the event's alarm.
 */
package app.adapters;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvotec.ogr.R;
import com.renvotec.ogr.Receiver;

import java.util.ArrayList;

import app.model.Event;
import norretro.WidgetProvider2;

public class EventAdapter extends ArrayAdapter {

	/**
	 * This is the list the ArrayAdapter superclass was built with; getCount, getItem and the
	 * delete handler all work on it directly.
	 */
	private ArrayList<Event> items;
	private int layoutRes;
	private Activity activity;
	private SchoolDatabase database;

	public EventAdapter(Activity activity, int layoutRes,
			ArrayList<Event> items) {
		super(activity, layoutRes, items);

		this.layoutRes = layoutRes;
		this.activity = activity;
		this.items = items;

		this.notifyDataSetChanged();
	}

	/**
	 * Uses ArrayAdapter's lookup, which compares with equals and returns -1 when the event is not
	 * in the list.
	 */
	public int positionOf(Event item) {
		return super.getPosition(item);
	}

	public Event getEvent(int selectedEvent) {
		return items.get(selectedEvent);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return getEvent(i);
	}

	@Override
	public long getItemId(int i) {
		return super.getItemId(i);
	}

	@Override
	public int getPosition(Object item) {
		return positionOf((Event) item);
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {

		final EventViewHolder holder;
		// A passed-in view with no holder tag is treated as no view, and a fresh row is inflated.
		if (view != null && view.getTag() != null) {
			holder = (EventViewHolder) view.getTag();
		} else {
			// The row is inflated with a null parent, so the root layout parameters from the XML
			// are not resolved against the list.
			view = LayoutInflater.from(this.activity).inflate(layoutRes, null);

			holder = new EventViewHolder();

			holder.titleView = (TextView) view.findViewById(R.id.ders_row_event);
			holder.dateView = (TextView) view.findViewById(R.id.event_tarihid);
			holder.timeView = (TextView) view.findViewById(R.id.event_saatid);
			holder.eventNameView = (TextView) view
					.findViewById(R.id.eventnameid);
			holder.descriptionView = (TextView) view
					.findViewById(R.id.aciklama_row_event);
			holder.remainingDateView = (TextView) view
					.findViewById(R.id.rem_event_tarihid);
			holder.remainingTimeView = (TextView) view
					.findViewById(R.id.rem_event_saatid);
			holder.typeIcon = (ImageView) view
					.findViewById(R.id.image_row_event);
			holder.deleteIcon = (ImageView) view
					.findViewById(R.id.cop_row_event);
			holder.hatrView = (TextView) view.findViewById(R.id.txtviewhatr_id);

			view.setTag(holder);
		}

		holder.event = getEvent(position);

		holder.titleView.setText(holder.event.getTitle());
		holder.eventNameView.setText(holder.event.getSubject());
		holder.dateView.setText(holder.event.getDate());
		holder.timeView.setText(holder.event.getTime());
		// The description view shows the type, and the two remaining-date and remaining-time views
		// show repeat and location.
		holder.descriptionView.setText(holder.event.getType());
		holder.remainingDateView.setText(holder.event.getRepeat());
		holder.remainingTimeView.setText(holder.event.getLocation());

		// The icon follows the trimmed subject compared with localized strings, so matching
		// depends on the app language. Any other subject gets the row layout's own icon, saat.
		if (holder.event.getSubject().trim()
				.equals(parent.getContext().getString(R.string.sinav))) {
			String uri = "drawable/sinav";
			String packageName = parent.getContext().getPackageName();
			// getIdentifier resolves the full "package:drawable/name" string to a resource id, so
			// the type and package arguments can be null.
			int imageResource = parent.getResources().getIdentifier(
					packageName + ":" + uri, null, null);
			holder.typeIcon.setImageResource(imageResource);

		} else if (holder.event.getSubject().trim()
				.equals(parent.getContext().getString(R.string.odev))) {
			String uri = "drawable/odev";
			String packageName = parent.getContext().getPackageName();
			int imageResource = parent.getResources().getIdentifier(
					packageName + ":" + uri, null, null);
			holder.typeIcon.setImageResource(imageResource);

		} else if (holder.event.getSubject().trim()
				.equals(parent.getContext().getString(R.string.diger))) {
			String uri = "drawable/saat";
			String packageName = parent.getContext().getPackageName();
			int imageResource = parent.getResources().getIdentifier(
					packageName + ":" + uri, null, null);
			holder.typeIcon.setImageResource(imageResource);

		} else {
			holder.typeIcon.setImageResource(R.drawable.saat);
		}

		// The handler deletes by this database id, which is captured here rather than derived from
		// the list position.
		final int id = holder.event.getId();

		// A new listener is set on each bind and replaces the one left from the row's previous
		// event.
		holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				database = new SchoolDatabase(parent.getContext());
				database.deleteEvent(id);
				Toast.makeText(
						parent.getContext(),
						parent.getContext().getString(
								R.string.toast_kayitsilindi),
						Toast.LENGTH_LONG).show();

				// Removing from the shared list and then calling notifyDataSetChanged redraws the
				// list without the deleted row.
				items.remove(position);
				Log.d("customlist", "event remove");
				notifyDataSetChanged();
				Log.e("customlist", String.valueOf(items.size()));
				Log.e("customlist", "datasetchanged?");

				// Sends ACTION_APPWIDGET_UPDATE with the ids of all current WidgetProvider2
				// widgets, so the home-screen widgets update after the delete.
				Intent screenIntent = new Intent(getContext(),
						WidgetProvider2.class);
				screenIntent
						.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
				int[] ids = AppWidgetManager.getInstance(getContext())
						.getAppWidgetIds(
								new ComponentName(parent.getContext(),
										WidgetProvider2.class));
				screenIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
				Log.e("customlist", String.valueOf(items.size()));
				getContext().sendBroadcast(screenIntent);
				Log.e("customlist", "broadcast sent");

				// The PendingIntent is built from a Receiver intent with the event id as request
				// code. AlarmManager.cancel drops any alarm set with an equal pending intent, so
				// an alarm scheduled under this id stops firing.
				Intent i = new Intent(parent.getContext(), Receiver.class);
				PendingIntent pi = PendingIntent.getBroadcast(
						parent.getContext(), id, i,
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager mgr = (AlarmManager) parent.getContext()
						.getSystemService(Context.ALARM_SERVICE);
				mgr.cancel(pi);
			}
		});

		return view;
	}
	
	public class EventViewHolder {
		Event event;
		TextView titleView;
		TextView dateView;
		TextView timeView;
		TextView eventNameView;
		TextView descriptionView;
		TextView remainingDateView;
		TextView remainingTimeView;
		TextView hatrView;
		ImageView typeIcon;
		ImageView deleteIcon;
	}

}
