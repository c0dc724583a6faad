/*
 * Shows Reminder records with a delete button per row, putting each record's category, message and
 * hour into the row's subject, date and count views. Views are cached in a ResultViewHolder kept
 * as the row's tag and are rebound on each getView call. A delete click removes the stored
 * question count keyed by the reminder's minute value, shows a toast and drops the entry from the
 * list shared with ArrayAdapter. There is no confirmation step.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvotec.ogr.R;

import java.util.ArrayList;

import app.model.Reminder;

public class ResultAdapter extends ArrayAdapter {

	private ArrayList<Reminder> items;
	private int layoutRes;
	private Activity activity;
	private LayoutInflater inflater;
	private SchoolDatabase database;

	public ResultAdapter(Activity activity, int layoutRes,
			ArrayList<Reminder> items) {
		super(activity, layoutRes, items);

		this.layoutRes = layoutRes;
		this.activity = activity;
		this.items = items;

		this.notifyDataSetChanged();

		inflater = LayoutInflater.from(activity);
	}

	public int positionOf(Reminder item) {
		return super.getPosition(item);
	}

	public Reminder getResult(int selectedResult) {
		return items.get(selectedResult);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return getResult(i);
	}

	@Override
	public long getItemId(int i) {
		return super.getItemId(i);
	}

	@Override
	public int getPosition(Object item) {
		return positionOf((Reminder) item);
	}

	public View getView(final int position, View view, final ViewGroup parent) {

		final ResultViewHolder holder;
		if (view != null && view.getTag() != null) {
			holder = (ResultViewHolder) view.getTag();
		} else {
			view = LayoutInflater.from(this.activity).inflate(layoutRes, null);
			holder = new ResultViewHolder();

			holder.subjectView = (TextView) view.findViewById(R.id.ders_row);
			holder.dateView = (TextView) view.findViewById(R.id.tarih_row);
			holder.countView = (TextView) view
					.findViewById(R.id.sorusayisi_row);
			holder.deleteView = (ImageView) view
					.findViewById(R.id.copkutusu_row);

			view.setTag(holder);
		}

		holder.result = getResult(position);
		
		holder.subjectView.setText(holder.result.getCategory());
		holder.dateView.setText(holder.result.getMessage());
		// The hour is converted to text first, because TextView.setText with an int argument is
		// read as a string resource id.
		holder.countView.setText(String.valueOf(holder.result.getHour()));

		// The minute value is the key passed to deleteQuestionCount, captured here so the handler
		// does not read the row again.
		final int id = holder.result.getMinute();

		holder.deleteView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				database = new SchoolDatabase(parent.getContext());
				database.deleteQuestionCount(id);

				Toast.makeText(
						parent.getContext(),
						parent.getContext().getString(
								R.string.toast_kayitsilindi), Toast.LENGTH_LONG)
						.show();

				// The entry is removed from the backing list before notifyDataSetChanged, which
				// then redraws the list without that row.
				items.remove(position);

				notifyDataSetChanged();

			}
		});

		return view;
	}
	
	public class ResultViewHolder {
		Reminder result;
		TextView subjectView;
		TextView dateView;
		TextView countView;
		ImageView deleteView;

	}
}
