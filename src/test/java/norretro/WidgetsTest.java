/*
 * Builds the app's two home-screen widgets through Robolectric's widget manager and checks what
 * they draw. WidgetProvider shows today's name and its timetable slots, opens the timetable when
 * clicked, and redraws when a drop on the timetable broadcasts an update. WidgetProvider2 gets its
 * list rows from WidgetService, whose factory turns each stored event into a row of text fields
 * plus an icon for its type.
 */
package norretro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.renvotec.ogr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.adapters.SchoolDatabase;
import app.adapters.Stored;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SchoolDatabase database = new SchoolDatabase(app);
    /**
     * Robolectric's widget manager hosts the widgets the tests create and keeps the views each one
     * last drew.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /** The timetable cell id of today's column at the given slot (Monday is the first column). */
    private static int todaysCell(int slot) {
        // Calendar numbers days from Sunday 1 to Saturday 7. Monday to Saturday map to columns 0
        // to 5 and Sunday to 6; for example, Wednesday (4) at slot 2 gives column 2 and cell 7 + 2
        // + 14 = 23.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        int column = day == Calendar.SUNDAY ? 6 : day - Calendar.MONDAY;
        return 7 + column + 7 * slot;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysWidgetShowsTheDayAndItsNineLessonsOpensTheTimetableAndRedrawsOnAChange() throws Exception {
        // Fizik in today's slot 2 is drawn on the third line as " 3. Fizik", that is the slot
        // number plus one after a leading space, while empty slots stay blank.
        Stored.programCell(database, todaysCell(2), "Fizik", "mavi1");
        int widget = widgets.createWidget(WidgetProvider.class, R.layout.widgetlayout);
        View view = widgets.getViewFor(widget);

        // The day line is today's name formatted as EEEE in the default locale.
        assertEquals(new SimpleDateFormat("EEEE", Locale.getDefault()).format(Calendar.getInstance().getTime()),
                text(view, R.id.gun));
        List<String> slots = new ArrayList<>();
        for (int id : new int[] {R.id.ders1, R.id.ders2, R.id.ders3, R.id.ders9}) {
            slots.add(text(view, id));
        }
        assertEquals(List.of("", "", " 3. Fizik", ""), slots);

        // Clicking the widget's root starts the DersProgram activity.
        view.findViewById(R.id.widgetlayout).performClick();
        assertEquals(DersProgram.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Stored.lesson(database, "Kimya", 2, "sari1");
        DersProgram screen = Robolectric.buildActivity(DersProgram.class).setup().get();
        // Clears earlier broadcasts, so the first one recorded afterwards is the one the drop
        // sends.
        shadowOf(app).clearBroadcastIntents();
        // Dropping the first palette lesson, Kimya, onto today's first slot broadcasts an update
        // to WidgetProvider naming this widget's id.
        TimetableTest.drop(TimetableTest.paletteLesson(screen, 0), screen.findViewById(todaysCell(0)));
        Intent update = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(WidgetProvider.class.getName(), update.getComponent().getClassName());
        assertEquals(widget, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)[0]);
        // Robolectric also hands this explicit broadcast to WidgetProvider2; the host gives it to its target alone.
        widgets.getAppWidgetProviderFor(widget).onReceive(app, update);
        // After the redraw, the first line reads " 1. Kimya".
        assertEquals(" 1. Kimya", text(widgets.getViewFor(widget), R.id.ders1));
    }

    @Test
    public void theEventsWidgetListsOneRowPerEventThroughWidgetService() {
        String[][] stored = {{"Fizik", "Sınav"}, {"Kimya", "Ödev"}, {"Tarih", "Diğer"}};
        for (String[] row : stored) {
            Stored.event(database, row[0], row[1], "15/01/2030", "09:05", "E", "14/01/2030", "20:30");
        }
        int widget = widgets.createWidget(WidgetProvider2.class, R.layout.reminder_widget_layout);
        // The shadow keeps its widgets and their last RemoteViews in private fields, which are
        // read by reflection to reach the list's adapter intent.
        Map<Integer, Object> shown = ReflectionHelpers.getField(widgets, "widgetInfos");
        RemoteViews drawn = ReflectionHelpers.getField(shown.get(widget), "lastRemoteViews");
        // Applying the RemoteViews inflates them, so the ListView's remote adapter and its intent
        // can be read.
        View hosted = drawn.apply(app, new AppWidgetHostView(app));
        Object remoteAdapter = ReflectionHelpers.getField(hosted.findViewById(R.id.listViewWidget), "mRemoteAdapter");
        Intent bind = ReflectionHelpers.getField(remoteAdapter, "mIntent");
        // The list is bound to WidgetService with this widget's id.
        assertEquals(WidgetService.class.getName(), bind.getComponent().getClassName());
        assertEquals(widget, bind.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        RemoteViewsService.RemoteViewsFactory factory =
                Robolectric.setupService(WidgetService.class).onGetViewFactory(bind);
        factory.onCreate();
        assertEquals(3, factory.getCount());
        int[] icons = {R.drawable.sinav, R.drawable.odev, R.drawable.saat};
        for (int i = 0; i < 3; i++) {
            View row = factory.getViewAt(i).apply(app, new FrameLayout(app));
            // Each row shows type, lesson, description, date, time, reminder date and reminder
            // time, with rows in the order the events were stored.
            assertEquals(stored[i][1] + " " + stored[i][0] + " E 15/01/2030 09:05 14/01/2030 20:30",
                    String.join(" ", text(row, R.id.eventnameid_widget), text(row, R.id.ders_row_event_widget),
                            text(row, R.id.aciklama_row_event_widget), text(row, R.id.event_tarihid),
                            text(row, R.id.event_saatid), text(row, R.id.rem_event_tarihid), text(row, R.id.rem_event_saatid)));
            // The icon follows the event type: Sınav gives sinav, Ödev gives odev, and Diğer gives
            // saat.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.image_row_event)).getDrawable()).getCreatedFromResId());
        }

        // After one event is deleted, onDataSetChanged reloads the events and the count drops to
        // 2.
        database.deleteEvent(database.getEvents().get(0).getId());
        factory.onDataSetChanged();
        assertEquals(2, factory.getCount());
    }
}
