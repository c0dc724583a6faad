/*
 * Shows Lesson records with an icon picked by each lesson's colour, using one of two row layouts.
 * The layout passed in decides which view ids are looked up and whether a delete button is wired:
 * ders_row gets name, icon and delete views, while note_row gets only name and icon. Deleting asks
 * for confirmation first. It then removes the lesson by name from the database and from the list
 * that backs the adapter.
 */
package app.adapters;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvotec.ogr.R;

import java.util.ArrayList;

import app.model.Lesson;

//This class is used to show the lesson list.
public class LessonAdapter extends ArrayAdapter {

	/**
	 * This is the same list ArrayAdapter was built with, so removing an item here also removes it
	 * from what the base class shows.
	 */
	private ArrayList<Lesson> items;
	private int layoutRes;
	private Activity activity;
	private SchoolDatabase database;

	public LessonAdapter(Activity activity, int layoutRes, ArrayList<Lesson> items) {
		super(activity, layoutRes, items);
		
		this.layoutRes = layoutRes;
		this.activity = activity;
		this.items = items;
		
		this.notifyDataSetChanged();
	}

	public int positionOf(Lesson item) {
		return super.getPosition(item);
	}

	public Lesson getLesson(int selectedLesson) {
		return items.get(selectedLesson);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return getLesson(i);
	}

	@Override
	public long getItemId(int i) {
		return super.getItemId(i);
	}

	@Override
	public int getPosition(Object item) {
		return positionOf((Lesson) item);
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {

		final LessonViewHolder holder;
		if (view != null && view.getTag() != null) {
			holder = (LessonViewHolder) view.getTag();
		} else {
			view = LayoutInflater.from(this.activity)
					.inflate(layoutRes, null);

			holder = new LessonViewHolder();

			// Only these two layouts bind views, and each uses its own ids for the name and the
			// icon.
			if (layoutRes == R.layout.ders_row) {
				holder.nameView = (TextView) view
						.findViewById(R.id.ders_row_ders);
				holder.iconView = (ImageView) view
						.findViewById(R.id.image_row_ders);
				holder.deleteView = (ImageView) view
						.findViewById(R.id.cop_row_ders);
			}

			if (layoutRes == R.layout.note_row) {
				holder.nameView = (TextView) view
						.findViewById(R.id.notders_row_ders);
				holder.iconView = (ImageView) view
						.findViewById(R.id.notimage_row_ders);
			}

			view.setTag(holder);
		}

		holder.lesson = getLesson(position);

		holder.nameView.setText(holder.lesson.getName());

		// getColor must hold a drawable's resource name; a value c resolves as package:drawable/c,
		// and getIdentifier returns 0 when no drawable has that name.
		String drawable = holder.lesson.getColor();
		String uri = "drawable/" + drawable;
		String packageName = parent.getContext().getPackageName();
		int imageResource = parent.getResources().getIdentifier(
				packageName + ":" + uri, null, null);

		holder.iconView.setImageResource(imageResource);

		// Deletion is keyed on the lesson's name, so the database call removes the lesson by name
		// rather than by id.
		final String lessonName = holder.lesson.getName();
		
		// This uses the same layout check as above, because note_row rows have no delete view to
		// wire.
		if (layoutRes == R.layout.ders_row) {
			holder.deleteView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					AlertDialog.Builder deleteSubj = new AlertDialog.Builder(activity);

					// setCancelable(false) stops the back key or an outside tap from closing the
					// dialog, so only Yes or Cancel can close it.
					deleteSubj.setMessage(R.string.deletesubject)
							.setCancelable(false)
							.setPositiveButton(R.string.evet,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int arg1) {

											database = new SchoolDatabase(
													parent.getContext());
											database.deleteLesson(lessonName);
											Toast.makeText(
															parent.getContext(),
															parent.getContext()
																	.getString(
																			R.string.toast_ders_silindi),
															Toast.LENGTH_LONG)
													.show();
											// The list entry is removed and the dialog closed
											// before notifyDataSetChanged redraws the list without
											// the lesson.
											items.remove(position);
											dialog.cancel();
											notifyDataSetChanged();
										}
									})
							.setNegativeButton(R.string.cancel,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int arg1) {
											dialog.cancel();
										}
									});

					deleteSubj.create().show();
					
				}
			});
		}

		return view;
	}
	
	public class LessonViewHolder {
		Lesson lesson;
		TextView nameView;
		ImageView iconView;
		ImageView deleteView;
	}

}
