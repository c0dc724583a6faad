/*
 * Shows Student records as notes, each row with a shortened surname, the class name and a delete
 * button. Views are cached in a NoteViewHolder kept as the row's tag and are rebound on every
 * getView call. Deleting goes through a confirmation dialog that cannot be closed by tapping
 * outside it. After confirmation, the record is removed from the database by id and from the list
 * shared with ArrayAdapter.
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

import app.model.Student;

//This class is used to show the note list.
public class NoteAdapter extends ArrayAdapter {

	/**
	 * This is the list passed to the ArrayAdapter superclass, so both see the same removals.
	 */
	private ArrayList<Student> notes;
	private int layoutRes;
	private Activity activity;
	private LayoutInflater inflater;
	private SchoolDatabase database;

	public NoteAdapter(Activity activity, int layoutRes,
			ArrayList<Student> notes) {
		super(activity, layoutRes, notes);

		this.layoutRes = layoutRes;
		this.activity = activity;
		this.notes = notes;

		this.notifyDataSetChanged();

		inflater = LayoutInflater.from(activity);
	}

	public int positionOf(Student item) {
		return super.getPosition(item);
	}

	public Student getNote(int selectedNote) {
		return notes.get(selectedNote);
	}

	@Override
	public int getCount() {
		return notes.size();
	}

	@Override
	public Object getItem(int i) {
		return getNote(i);
	}

	@Override
	public long getItemId(int i) {
		return super.getItemId(i);
	}

	@Override
	public int getPosition(Object item) {
		return positionOf((Student) item);
	}

	public View getView(final int position, View view, final ViewGroup parent) {

		final NoteViewHolder holder;
		// Rows are reused only when they carry a holder tag; otherwise a new row is inflated and
		// its views are looked up once.
		if (view != null && view.getTag() != null) {
			holder = (NoteViewHolder) view.getTag();
		} else {
			view = LayoutInflater.from(this.activity).inflate(layoutRes, null);
			holder = new NoteViewHolder();

			holder.titleView = (TextView) view
					.findViewById(R.id.notlistesi_title_row);
			holder.dateView = (TextView) view
					.findViewById(R.id.notlistesi_tarih_row);
			holder.deleteView = (ImageView) view
					.findViewById(R.id.notlistesi_copkutusu_row);

			view.setTag(holder);
		}

		holder.note = getNote(position);
		

			
			
			// Surnames longer than 23 characters are cut to their first 20 plus "...", so a
			// 30-character surname shows as 23 characters, while one of 21 to 23 characters is
			// shown whole.
			String surname = holder.note.getSurname();
			if (surname.length() > 23) {
				surname = surname.substring(0, 20) + "...";
			}
			holder.titleView.setText(surname);

			// The view named for a date shows the student's class name.
			holder.dateView.setText(holder.note.getClassName());

			

			// The id is captured here so the dialog handler deletes the record that was bound when
			// this getView call ran.
			final int id = holder.note.getId();
			holder.deleteView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					AlertDialog.Builder deleteSubj = new AlertDialog.Builder(activity);

					deleteSubj
							.setMessage(R.string.deletenote)
							.setCancelable(false)
							.setPositiveButton(R.string.evet,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int arg1) {

											database = new SchoolDatabase(parent
													.getContext());

											// deleteNote takes a Student, so a blank one that
											// carries only the id is built for it.
											Student q = new Student();
											q.setId(id);

											database.deleteNote(q);

											Toast.makeText(
															parent.getContext(),
															parent.getContext()
																	.getString(
																			R.string.toast_kayitsilindi),
															Toast.LENGTH_LONG)
													.show();
											// The same entry is removed from the backing list, and
											// notifyDataSetChanged then redraws the list without
											// it.
											notes.remove(position);

											notifyDataSetChanged();
										}
									})
							.setNegativeButton(R.string.cancel,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int arg1) {
											// Cancel only closes the dialog and deletes nothing.
											dialog.cancel();
										}
									});

					deleteSubj.create().show();
				}
			});

		return view;
	}
	
	public class NoteViewHolder {
		Student note;
		TextView titleView;
		TextView dateView;
		ImageView deleteView;
	}
}
