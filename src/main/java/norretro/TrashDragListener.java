/*
 * Handles drops onto timetable cells and onto a trash zone, and keeps the views, the database and
 * the home-screen widget in step. Dropping a cell on the trash view blanks it, but only when the
 * dragged cell sits in the table tagged "usttable". Dropping on any other view copies the dragged
 * cell's text, background and tag into the target. Either path saves the changed cell through
 * SchoolDatabase.updateProgramCell, with the cell's view id stored as the note's priority, and
 * then broadcasts a widget update. The dragged view arrives as the drag's local state, which
 * WidgetDragStarter sets to the touched view.
 */
package norretro;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvotec.ogr.R;

import app.adapters.SchoolDatabase;
import app.model.Note;

public class TrashDragListener implements View.OnDragListener {

    /**
     * Always returns true so the view keeps receiving the rest of the drag; the framework only
     * delivers later events to views that returned true for ACTION_DRAG_STARTED.
     */
    @Override
    public boolean  onDrag(View v, DragEvent event) {
        try {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                // Only the trash view reacts to hovering, swapping to its highlighted image; other
                // cells stay unchanged.
                case DragEvent.ACTION_DRAG_ENTERED:

                    switch (v.getId()) {
                        case R.id.delete_zone_view:
                            v.setBackgroundResource(R.drawable.trashcan_hover);
                            break;
                        default:
                            break;
                    }

                    break;
                case DragEvent.ACTION_DRAG_EXITED:

                    switch (v.getId()) {
                        case R.id.delete_zone_view:
                            v.setBackgroundResource(R.drawable.trashcan);
                            break;
                        default:
                            break;
                    }

                    break;
                case DragEvent.ACTION_DROP:
                    // The local state is the view that was passed to startDrag. Its grandparent's
                    // tag names the table the cell came from, and becomes the string "null" if
                    // that tag is unset.
                    final View draggedView = (View) event.getLocalState();
                    String fromstr= String.valueOf(((ViewGroup) draggedView.getParent().getParent()).getTag());
                    Log.d("movobjs parent",fromstr);
                    switch (v.getId()) {

                        case R.id.delete_zone_view:

                            // only cells of the upper table can be cleared through the trash zone
                            if(fromstr.equals("usttable")){
                                // Clearing resets the cell to an empty "turuncu" slot and writes
                                // the same values to the database, so the view and the stored cell
                                // agree.
                                TextView textView = (TextView) draggedView;
                                textView.setText("");
                                Log.d("silineneilk ", String.valueOf(textView.getId()));

                                textView.setBackgroundResource(R.color.turuncu);
                                SchoolDatabase db = new SchoolDatabase(draggedView.getContext());
                              Note note = new Note();
                                note.setTitle("");
                                // The cleared cell's view id goes into the note's priority field,
                                // together with the empty title and the "turuncu" body.
                                note.setPriority(textView.getId());
                                note.setBody("turuncu");
                                textView.setTag("turuncu");
                                Log.d("silinen kutu id  ",String.valueOf(textView.getId()));

                                db.updateProgramCell(note);
                                db.close();

                                // Asks every WidgetProvider instance to redraw by broadcasting
                                // ACTION_APPWIDGET_UPDATE with all of its current widget ids.
                                Intent intent = new Intent(draggedView.getContext(), WidgetProvider.class);
                                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                                int[] ids = AppWidgetManager.getInstance(draggedView.getContext())
                                        .getAppWidgetIds(new ComponentName(draggedView.getContext(), WidgetProvider.class));
                                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

                                draggedView.getContext().sendBroadcast(intent);
                            }else{
                                // Cells from any other table are left untouched; this drop only
                                // logs.
                                Log.d("ders","dersi buradan silemezsin");
                            }

                            break;

                        default:
                            // On a drop onto a cell, the target takes the dragged cell's text,
                            // background and tag, while the dragged cell keeps its own, so this
                            // copies rather than moves.
                            TextView from = (TextView) draggedView;
                            String fromstr2 = from.getText().toString();
                            Drawable draw = from.getBackground();
                            TextView to = (TextView) v;
                            int toid = to.getId();

                            to.setText(fromstr2);

                            // A new drawable is built from the shared constant state, so the
                            // target does not share one Drawable instance with the source.
                            to.setBackground(draw.getConstantState().newDrawable());
                            String frombody= String.valueOf(from.getTag());
                            SchoolDatabase db = new SchoolDatabase(draggedView.getContext());
                            Note note= new Note();
                            note.setTitle(fromstr2);
                            note.setPriority(toid);
                            note.setBody(frombody);
                            to.setTag(frombody);
                            to.setId(toid);

                            db.updateProgramCell(note);
                            db.close();

                            Intent intent = new Intent(draggedView.getContext(), WidgetProvider.class);
                            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                            int[] ids = AppWidgetManager.getInstance(draggedView.getContext())
                                    .getAppWidgetIds(new ComponentName(draggedView.getContext(), WidgetProvider.class));
                            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                            draggedView.getContext().sendBroadcast(intent);
                            Log.d("mdl_prg_get id",String.valueOf(note.getBody()));
                            Log.d("at\u0131lan kutu ",String.valueOf(toid));
                            Log.d("secili renk ",frombody);

                            break;
                    }

                    break;
                // ACTION_DRAG_ENDED reaches every listening view. The trash view uses it to reset
                // its image and hide itself, whether or not the drop succeeded.
                case DragEvent.ACTION_DRAG_ENDED:

                    switch (v.getId()) {
                        case R.id.delete_zone_view:
                            v.setBackgroundResource(R.drawable.trashcan);
                            v.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }

                    break;
            }}catch (IllegalStateException e){
            Log.d("npe","npe");

        }catch (NullPointerException npe){
            Log.d("npe","npe");

        }
        return true;
    }
}
