/*
 * Drives an expandable list where each group is a ReportCard for one lesson, showing its name,
 * hours and average. Each child is one of that card's Exam entries, showing a label and a grade. A
 * group's menu icon opens a popup menu; picking an item asks for a number, stores it as a new
 * exam, appends it to the card and asks the database for the lesson's new average. A child's
 * delete icon removes the exam from the database and from the card, then reads the average the
 * same way. In both paths a database helper is opened for the action, the average is read before
 * close, and notifyDataSetChanged redraws groups and children.
 */
package app.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.renvotec.ogr.Karne;
import com.renvotec.ogr.R;

import java.util.ArrayList;
import java.util.List;

import app.model.Exam;
import app.model.ReportCard;

public class ReportCardAdapter extends BaseExpandableListAdapter {

	/**
	 * This is the hosting screen, used here only to get the layout inflater.
	 */
	private Karne screen;
	/**
	 * The list is kept as given, so changes to a card's exam list here are seen by whoever holds
	 * the same cards.
	 */
	private List<ReportCard> groups;

	public ReportCardAdapter(Karne screen, ArrayList<ReportCard> rows) {
		this.screen = screen;
		this.groups = rows;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getExams().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Each child id is the exam's database id, which is what hasStableIds below relies on.
		return groups.get(groupPosition).getExams().get(childPosition).getId();
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, final ViewGroup parent) {

		LayoutInflater layoutInflater = (LayoutInflater) screen
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		// A row passed in is reused, and every field is set again below so it shows no stale data.
		if (convertView == null) {
			convertView = layoutInflater
					.inflate(R.layout.karne_list_row, null);
		}

		System.out.println(" our convertview = " + convertView);
		TextView text = (TextView) convertView.findViewById(R.id.karne_text);

		TextView myGrade = (TextView) convertView
				.findViewById(R.id.karne_sinav_id1);

		//You get the group
		final ReportCard currentGroup = (ReportCard) getGroup(groupPosition);
		//You get the exam
		final Exam currentRow = (Exam) getChild(groupPosition,childPosition);
		System.out.println("EKRAN child id = " + currentRow.getId());
		System.out.println("child position = " + childPosition);
		// The date field holds the label written when the exam was added: the menu item title
		// followed by " :".
		text.setText(currentRow.getDate());
		myGrade.setText(String.valueOf(currentRow.getWeight()));


		ImageView deleteItem = (ImageView) convertView
				.findViewById(R.id.karne_cop_id1);

		deleteItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				int id =currentRow.getId();
				Log.e("secili id=", " " + id);
				// A helper is opened for each click and closed only after the average has been
				// read below.
				SchoolDatabase database = new SchoolDatabase(parent.getContext());

				database.deleteExam(id);

				((ReportCard) getGroup(groupPosition)).getExams().remove(childPosition);

				// updateAverageGrade returns the average as text, and it is parsed here so the
				// card can hold it as a double; Double.parseDouble throws NumberFormatException on
				// text that is not a number.
				double dd = Double.parseDouble(database.updateAverageGrade(currentGroup.getLessonName()));

				System.out.println("update edilecek ortalama : " + String.valueOf(dd));

				database.close();

                // Storing the value on the card lets getGroupView show the new average once the
                // list is redrawn.
                currentGroup.setGrade(dd);

                notifyDataSetChanged();

			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getExams().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		System.out.println(groupPosition + " ---- "
				+ groups.get(groupPosition));
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// An empty list gives 0 without calling groups.get; otherwise the card's id is used as the
		// group id.
		return groups.size() == 0 ? 0 : groups.get(groupPosition).getId();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, final ViewGroup parent) {

		final ReportCard currentRow = (ReportCard) getGroup(groupPosition);

		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) screen
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

			convertView = layoutInflater.inflate(R.layout.karne_header_row,
					null);

		}

		TextView lessonsName = (TextView) convertView
				.findViewById(R.id.karne_ders_id);
		TextView hours = (TextView) convertView.findViewById(R.id.karne_hds_id);

		TextView average = (TextView) convertView
				.findViewById(R.id.karne_not_id);

		lessonsName.setText(String.valueOf(currentRow.getLessonName()));
		hours.setText(String.valueOf(currentRow.getHours()));
		average.setText(String.valueOf(currentRow.getGrade()));

		final ImageView menuView = (ImageView) convertView
				.findViewById(R.id.karne_menu_id);

		menuView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup is anchored to the menu icon, and every item leads to the same grade
				// dialog; the title of the chosen item labels the new exam.
				PopupMenu popupMenu = new PopupMenu(parent.getContext(), menuView);

				popupMenu.getMenuInflater().inflate(R.menu.popup_menu,
						popupMenu.getMenu());

				popupMenu
						.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

							@Override
							public boolean onMenuItemClick(final MenuItem item) {


								AlertDialog.Builder note = new AlertDialog.Builder(
										parent.getContext());
								final EditText input = new EditText(parent.getContext());
								// This number input class has no signed or decimal flag, so the
								// keyboard offers digits only.
								input.setInputType(InputType.TYPE_CLASS_NUMBER);
								note.setTitle(item.getTitle()
										+ parent.getContext().getString(
										R.string.bosluk_notu));
								note.setMessage(item.getTitle()
										+ parent.getContext().getString(
										R.string.toast_notu_giriniz));

								note.setView(input);

								note.setPositiveButton(
										parent.getContext().getString(
												R.string.kaydet),
										new DialogInterface.OnClickListener() {

											public void onClick(
													DialogInterface dialog,
													int whichButton) {

												String myNote = input.getText()
														.toString();
												// Only non-empty text is parsed; empty input shows a
												// prompt to enter a value instead.
												if (!myNote.equals("")|| !myNote.isEmpty()) {

													// However many digits are typed, a value over 100
													// parses as 101 and is refused below.
													int grade = (int) Math.min(101, Double.parseDouble(myNote));


													// For example, "85" gives 85 and is saved, while
													// "250" gives 101 and shows the at-most-100 toast.
													if(grade>100){

														Toast.makeText(
																parent.getContext(),
																parent.getContext().getString(
																		R.string.toast_100denasagi),
																Toast.LENGTH_LONG).show();


													}else{

														String title = item.getTitle().toString();

														SchoolDatabase db = new SchoolDatabase(
																parent.getContext());

														Exam e = new Exam();

														e.setName(String.valueOf(currentRow.getLessonName()));
														// The exam's date holds the label, which
														// getChildView later shows as the row text.
														e.setDate(String.valueOf(title) + " :");
														e.setWeight(grade);

														//check is there an exam first.

														if(currentRow.getExams()==null){

															// A card with no exams yet gets an empty list first,
															// so the add below has a list to go into.
															ArrayList<Exam> examList = new ArrayList<Exam>();
															currentRow.setExams(examList);

														}

														//add weight to db

														db.addExam(e);

														//add weight to adapter
														currentRow.getExams().add(e);

														// The average is read after the new exam is stored
														// and before the database is closed.
														String average = db
																.updateAverageGrade(currentRow.getLessonName());


														db.close();

														double dd = Double.parseDouble(average);

														System.out.println("update edilecek ortalama : "+String.valueOf(dd));


														currentRow.setGrade(dd);

														// This redraws headers and children, so both the new
														// exam row and the new average appear.
														notifyDataSetChanged();



													}
												}else{

													Toast.makeText(
															parent.getContext(),
															parent.getContext().getString(
																	R.string.toast_deger_ltf_giriniz),
															Toast.LENGTH_LONG).show();

												}
											}
										});
								note.setNegativeButton(
										parent.getContext().getString(
												R.string.cancel),
										new DialogInterface.OnClickListener() {

											// Cancel leaves the card unchanged, and the dialog
											// closes by itself.
											public void onClick(
													DialogInterface dialog,
													int whichButton) {

											}
										});
								note.show();

								// Returning true marks the menu click as handled.
								return true;
							}
						});
				popupMenu.show();
			}
		});

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Returns true because group and child ids come from stored ids rather than from
		// positions.
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}
}
