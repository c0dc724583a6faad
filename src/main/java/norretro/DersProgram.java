/*
 * Shows an editable weekly timetable: a grid of program cells loaded from SchoolDatabase, a column
 * of nine lesson times, and a palette of all lessons laid out three to a row. Palette cells and
 * grid cells start drags, and the delete zone and grid cells receive drops through
 * TrashDragListener. The delete zone appears only once a grid drag begins. Colours are stored as
 * field names of AppResources.ColorRes and turned into resource ids by reflection in
 * lookupIdByName. Two horizontal and two vertical scroll views are paired through the scroll
 * listener callbacks, so each pair shows the same position.
 */
package norretro;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.renvotec.ogr.AppResources;
import com.renvotec.ogr.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.adapters.SchoolDatabase;
import app.model.Lesson;
import app.model.Note;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

// The first kind of drag. From lessonTable to ders_prg layout
public class DersProgram extends AppCompatActivity implements HorScrollListener, ScrollListener {
    /**
     * There are seventy slots, but only indexes 7 to 69 are filled, 63 cells in all. Index i holds
     * the view "textView(i+1)" and the (i-7)th program cell from the database.
     */
    TextView[] lessonCells;
    /**
     * Lesson start times, bound to "textview_ds1" to "textview_ds9" and to the database hours in
     * the same order.
     */
    TextView[] timeCells;
    /**
     * Reopened by every loadLessons call and closed at its end.
     */
    public SchoolDatabase database;
    View deleteZone;
    ClipData dragData;
    /**
     * Receives the palette rows built by loadLessons, so it must be found before that call.
     */
    public  TableLayout innerTable;
    ImageView refreshButton;


    private LinearLayout lessonLayout;

    public ArrayList<Lesson> courses= new ArrayList<Lesson>();
    public TableLayout lessonTable;




    /**
     * Fills the palette. It fetches all lessons, sorts them by name, and adds one TableRow per
     * three lessons, each a coloured, draggable TextView tagged with its colour name.
     */
    private void loadLessons() {


        courses.clear();

        database = new SchoolDatabase(getApplicationContext());
        ArrayList<Lesson> derslerfromdb = database.getLessons();

        Collections.sort(derslerfromdb, new Comparator<Lesson>() {

            @Override
            public int compare(Lesson p1, Lesson p2) {
                // compareToIgnoreCase puts "algebra" before "Biology".
                return p1.getName().compareToIgnoreCase(p2.getName());
            }
        });

        // Keeps counting across all rows, so it is the index into the sorted list, not the column.
        int count = 0;
        // The row count is ceil(size / 3.0). With 7 lessons that is 3 rows holding 3, 3 and 1
        // cells; with none, no row is added.
        for(int i = 0 ; i< Math.ceil(derslerfromdb.size()/3.0) ; i++)
        {
            Log.d("derslerfromdbsize",String.valueOf(derslerfromdb.size()));

            final TableRow row = new TableRow(this);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);




            for(int j = 1 ; j<=3 ; j++)
            {
                TextView temp = new TextView(this);
                temp.setOnTouchListener(new WidgetDragStarter());
                String derstext = derslerfromdb.get(count).getName();
                String derstag = derslerfromdb.get(count).getColor();

                // This enables that there is always place for the 3rd column
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics ();
                display.getMetrics(outMetrics);
                int textSize = 16;
                int width = outMetrics.widthPixels;


                temp.setText(derstext);
                temp.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
                temp.setHorizontallyScrolling(true);
                temp.setPadding(10,0,0,0);
                // Each cell is a third of the screen width less 50 px, e.g. 1080 / 3 - 50 = 310
                // px, plus 5 px margins on each side, so three cells fit on one row.
                TableRow.LayoutParams textViewParams = new TableRow.LayoutParams(width/3 - 50,TableRow.LayoutParams.WRAP_CONTENT);
                textViewParams.setMargins(5,5,5,5);
                temp.setLayoutParams(textViewParams);

                // The tag carries the colour name rather than a resource id.
                temp.setTag(derstag);
                row.addView(temp);
                count++;


                int resourceId = lookupIdByName(derstag);
                temp.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),resourceId));


                // Ends a short last row once every lesson has a cell.
                if(count >= derslerfromdb.size())
                    break;
            }
            innerTable.addView(row,new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        database.close();


    }

    /**
     * Reads the public static int field of AppResources.ColorRes with the given name. A missing
     * field, a null name or any other failure prints the stack trace and returns 0.
     */
    public int lookupIdByName(String name)
    {
        int resourceId = 0;
        try {
            Field field = AppResources.ColorRes.class.getField(name);
            resourceId = field.getInt(null); /*All the fields are public static*/
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }



    private ObservableHorScrollView firstHorScroll=null;
    private ObservableHorScrollView secondHorScroll=null;
    private ObservableScrollView firstScroll=null;
    private ObservableScrollView secondScroll=null;
    /**
     * Mirrors horizontal scrolling between the paired views. scrollTo reports a change only when
     * the position actually moves, so the echo back to the first view ends there.
     */
    @Override
    public void onScrollChanged(ObservableHorScrollView scrollView, int x, int y, int oldx, int oldy) {


        if(scrollView == firstHorScroll){
            secondHorScroll.scrollTo(x, y);
        }
        else if(scrollView == secondHorScroll){
            firstHorScroll.scrollTo(x, y);
        }

    }

    /**
     * Pairs the two vertical scroll views the same way.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if(scrollView == firstScroll){
            secondScroll.scrollTo(x, y);
        }
        else if(scrollView == secondScroll){
            firstScroll.scrollTo(x, y);
        }

    }


    /**
     * Order matters here. Views and the cell arrays are set up before database data is bound to
     * them, and innerTable is found before loadLessons fills it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ders_program);


        // Dialog opens when the activity starts for the first time.
        final SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        // The "firstTime1" key reads false until the hint dialog has been shown once, after which
        // it is saved as true.
        final boolean isFirstStart = appSharedPrefs.getBoolean("firstTime1", false);

        if (!isFirstStart) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.ucuncuslideicerik2)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });

            final AlertDialog alert = builder.create();

            alert.show();

            final SharedPreferences.Editor e = appSharedPrefs.edit();
            e.putBoolean("firstTime1", true);
            e.apply();
        }




        deleteZone = findViewById(R.id.delete_zone_view);
        deleteZone.setOnDragListener(new TrashDragListener());

        refreshButton = (ImageView) findViewById(R.id.refresh_id);




        // These are some shenanigans, objects for scrollers in order to synchronise all parts of ders prog.
        firstHorScroll = (ObservableHorScrollView) findViewById(R.id.horscrollview1);
        firstHorScroll.setHorScrollViewListener(this);
        secondHorScroll = (ObservableHorScrollView) findViewById(R.id.horscrollview2);
        secondHorScroll.setHorScrollViewListener(this);
        firstScroll = (ObservableScrollView) findViewById(R.id.scrollview3);
        firstScroll.setScrollViewListener(this);
        secondScroll = (ObservableScrollView) findViewById(R.id.scrollview4);
        secondScroll.setScrollViewListener(this);

        lessonLayout = (LinearLayout) findViewById(R.id.dersprgustlineer);


        // Loading the ad banner.
        AdView mAdView = (AdView) findViewById(R.id.adView6);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // The arrays are sized before the loops below index into them.
        lessonCells = new TextView[70];
        timeCells = new TextView[9];





        // This is the triggering object that deletes everything from ders prog cells.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(DersProgram.this);
                alert.setMessage(getApplicationContext().getString(R.string.toast_ders_prg_silinecek));
                alert.setCancelable(false);
                alert.setPositiveButton(getApplicationContext().getString(R.string.evet), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Clears the stored program first, then resets cells 7 to 69 to empty text
                        // and the turuncu colour. Their tags are left unchanged.
                        SchoolDatabase dB = new SchoolDatabase(DersProgram.this);
                        dB.resetProgram();
                        dB.close();

                        for(int i = 7; i<lessonCells.length; i++){

                            lessonCells[i].setText("");
                            lessonCells[i].setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.turuncu));
                        }
                    }
                });
                alert.setNegativeButton(getApplicationContext().getString(R.string.hayir), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog deleteDialog = alert.create();

                deleteDialog.show();
            }
        });


        // Hidden until DragTouchListener shows it at the start of a grid drag.
        deleteZone.setVisibility(View.GONE);

        // This handle stays open because the time picker callbacks below write through it.
        final SchoolDatabase db = new SchoolDatabase(getApplicationContext());
        // Notes are read by position: notes.get(0) fills cell 7, so the list must hold at least 63
        // entries, and hours at least nine.
        ArrayList<Note> notes = db.getProgramCells();

        ArrayList<String> hours = db.getLessonHours();




        /*
        This piece of code does 2 things.
        Most importantly first, retrieving and making the cell objects alive.
        It does by accessing the resources with identifier string.

        The second one is that brings and refills (if exists) the old data to the cells.
        Namely; tags and other information like text and color. (including placeholder colors.)

        For long expression of db colors process:
        first, we create a Field(namespace: java.lang.reflect) by getting the default identifer of predefined colors(almost same with setting up identifier strings.)
        then f.getInt(null) enables the access to the ID of that resource.
        So that, in backgound we also have the XML file open in some parts easily alterable.
        */


        for(int i = 7; i<lessonCells.length; i++){

            // For i = 7 this looks up the id named "textView8".
            String lesson  = "textView"+(i+1);
            final int variableId = getResources().getIdentifier(lesson, "id", getPackageName());
            lessonCells[i] = (TextView) findViewById(variableId);
            lessonCells[i].setOnTouchListener(new DragTouchListener());
            lessonCells[i].setOnDragListener(new TrashDragListener());
            String title = notes.get(i-7).getTitle();
            String color = notes.get(i-7).getBody();


            // A null, empty or literal "null" colour falls back to turuncu.
            if(color != null && !color.isEmpty() && !color.equals("null")){
                int resourceId = lookupIdByName(color);

                lessonCells[i].setBackgroundResource(resourceId);
            }
            else lessonCells[i].setBackgroundResource(R.color.turuncu);

            lessonCells[i].setText(title);
            lessonCells[i].setTag(color);
            // Replacing the XML id with the array index makes a cell's id equal to its position in
            // lessonCells.
            lessonCells[i].setId(i);


        }

        for(int i = 0 ; i<timeCells.length ; i++)
        {
            String hour = hours.get(i);

            String lesson  = "textview_ds"+(i+1);
            final int variableId = getResources().getIdentifier(lesson, "id", getPackageName());
            timeCells[i] = (TextView) findViewById(variableId);
            // Copied to a final local so the click listeners can use it.
            final int slot = i;
            timeCells[slot].setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            timeCells[slot].setText(hour);
            timeCells[slot].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens at 08:00. API 23 and above use setHour and setMinute; older
                    // releases use the setCurrent variants.
                    final TimePicker time = new TimePicker(DersProgram.this);
                    time.setIs24HourView(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        time.setHour(8);
                        time.setMinute(0);
                    }else
                        {
                        time.setCurrentHour(8);
                        time.setCurrentMinute(0);
                    }


                    new AlertDialog.Builder(DersProgram.this)
                            .setTitle(getApplicationContext().getString(R.string.saat_seciniz))
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // Each part gets two digits, so 8 and 5 become "08:05".
                                        // The database hour number is one-based: slot 0 is hour 1.
                                        timeCells[slot].setText(String.format("%02d:%02d",time.getHour(),time.getMinute()));
                                        db.updateLessonHour(slot+1,String.format("%02d:%02d",time.getHour(),time.getMinute()));
                                    } else {
                                        timeCells[slot].setText(String.format("%02d:%02d",time.getCurrentHour(),time.getCurrentMinute()));
                                        db.updateLessonHour(slot+1,String.format("%02d:%02d",time.getCurrentHour(),time.getCurrentMinute()));
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Log.d("Picker", "Cancelled!");
                                }
                            })
                            .setView(time)
                            .show();
                }
            });
        }




        // This is the table that uses rows and columns to render lessonTable
        innerTable = (TableLayout) findViewById(R.id.tableinner);
        lessonTable = (TableLayout) findViewById(R.id.tableLayout);


        // Runs last, after innerTable is assigned.
        loadLessons();

    }

    // Starts dragging a program cell and shows the delete zone.
    public class DragTouchListener implements View.OnTouchListener{
        /**
         * On touch down it shows the delete zone and starts a drag with empty clip data. The
         * touched view is passed as local state, which drag listeners read through
         * DragEvent.getLocalState. Up is consumed; other actions are not.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN)
            {
                deleteZone.setVisibility(View.VISIBLE);
                dragData = ClipData.newPlainText("", "");
                View.DragShadowBuilder myShadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(dragData, myShadowBuilder, v, 0);
                v.setVisibility(View.VISIBLE);

                return true;
            }
            else if(event.getAction() ==  MotionEvent.ACTION_UP)
            {
                Log.e("TAG","Up1");
                return true;
            }
            else
                return false;

        }
    }

}
