/*
 * Tests the reminder list, Hatirlatici, and the event form, Hatirlatici_2, including alarms,
 * notifications, widget updates and re-arming after boot. Pickers are driven by opening their
 * dialog, setting the DatePicker or TimePicker, then pressing OK and idling the main looper.
 * Results are read from stored events, the shadow AlarmManager, posted notifications and the
 * broadcasts the application sent.
 */
package com.renvotec.ogr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.adapters.SchoolDatabase;
import app.adapters.Stored;
import app.model.Event;
import norretro.WidgetProvider2;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SchoolDatabase database = new SchoolDatabase(app);
    /**
     * The shadow lets tests list, fire and count the alarms the app schedules.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /**
     * Joins all eight event fields with "|", so an empty reminder date and time appear as "||" at
     * the end.
     */
    private List<String> storedEvents() {
        List<String> events = new ArrayList<>();
        for (Event event : database.getEvents()) {
            events.add(String.join("|", event.getTitle(), event.getSubject(), event.getDate(), event.getTime(),
                    event.getType(), event.getNotes(), event.getRepeat(), event.getLocation()));
        }
        return events;
    }

    /**
     * clear() zeroes seconds and milliseconds, and the month is shifted because Calendar months
     * count from 0. The result uses the default time zone, as the app's alarm time does.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    /**
     * The category travels in an extra whose key is the bildirim string resource.
     */
    private Hatirlatici_2 form(String category) {
        Intent intent = new Intent(app, Hatirlatici_2.class).putExtra(app.getString(R.string.bildirim), category);
        return Robolectric.buildActivity(Hatirlatici_2.class, intent).setup().get();
    }

    /**
     * Clicking a field opens its picker as the newest AlertDialog.
     */
    private static AlertDialog openPicker(Hatirlatici_2 form, int field) {
        form.findViewById(field).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling the looper runs the callbacks the OK press posts, so the field is filled before the
     * next step.
     */
    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickDate(Hatirlatici_2 form, int field, int year, int month, int day) {
        AlertDialog dialog = openPicker(form, field);
        ((DatePicker) shadowOf(dialog).getView()).updateDate(year, month - 1, day);
        ok(dialog);
    }

    private static void pickTime(Hatirlatici_2 form, int field, int hour, int minute) {
        AlertDialog dialog = openPicker(form, field);
        // The time dialog's custom view is the TimePicker itself.
        TimePicker picker = (TimePicker) shadowOf(dialog).getView();
        picker.setHour(hour);
        picker.setMinute(minute);
        ok(dialog);
    }

    /** Fills the form for an exam of Fizik on 15/01/2030 at 09:05, optionally with a reminder. */
    private Hatirlatici_2 fillForm(boolean reminder) {
        // The only lesson, so it sits at index 0 of the lesson picker.
        Stored.lesson(database, "Fizik", 2, "mavi1");
        Hatirlatici_2 form = form("Sınav");
        shadowOf(openPicker(form, R.id.dersedit_bild)).clickOnItem(0);
        pickDate(form, R.id.bild_edit_tarih, 2030, 1, 15);
        pickTime(form, R.id.bild_edit_saat, 9, 5);
        ((EditText) form.findViewById(R.id.editText_multi)).setText("Bölüm 3");
        if (reminder) {
            ((CheckBox) form.findViewById(R.id.checkBox)).setChecked(true);
            // The reminder is set for the evening before the exam, 14/01/2030 at 20:30.
            pickDate(form, R.id.edittext_rem_tarih, 2030, 1, 14);
            pickTime(form, R.id.edittext_rem_saat, 20, 30);
        }
        return form;
    }

    @Test
    public void theListShowsEventsAndTheAddButtonOffersTheThreeCategories() {
        Stored.event(database, "Fizik", "Sınav", "15/01/2030", "09:05", "H", "", "");
        Stored.event(database, "Kimya", "Ödev", "16/01/2030", "10:00", "H", "", "");
        Hatirlatici screen = Robolectric.buildActivity(Hatirlatici.class).setup().get();
        ListView list = screen.findViewById(R.id.listvieweventid);
        // Index 1 is Kimya, the second event stored.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(2, list.getAdapter().getCount());
        // The date itself contains slashes, so the joined text reads "Kimya/Ödev/16/01/2030".
        assertEquals("Kimya/Ödev/16/01/2030", ((TextView) row.findViewById(R.id.ders_row_event)).getText() + "/"
                + ((TextView) row.findViewById(R.id.eventnameid)).getText() + "/"
                + ((TextView) row.findViewById(R.id.event_tarihid)).getText());

        screen.findViewById(R.id.fab).performClick();
        AlertDialog categories = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter offered = categories.getListView().getAdapter();
        assertEquals(Arrays.asList("Sınav", "Ödev", "Diğer"),
                Arrays.asList(offered.getItem(0), offered.getItem(1), offered.getItem(2)));
        // Choosing "Ödev" starts the form with that category in the extra.
        shadowOf(categories).clickOnItem(1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Hatirlatici_2.class.getName(), opened.getComponent().getClassName());
        assertEquals("Ödev", opened.getStringExtra(screen.getString(R.string.bildirim)));
    }

    @Test
    public void aFilledFormStoresTheEventUpdatesTheWidgetAndOpensTheList() {
        Hatirlatici_2 form = fillForm(false);
        // The form shows the category it received.
        assertEquals("Sınav", ((TextView) form.findViewById(R.id.Bild1)).getText().toString());

        form.findViewById(R.id.button).performClick();

        // Without a reminder the flag is "H" and the reminder date and time stay empty.
        assertEquals(Arrays.asList("Fizik|Sınav|15/01/2030|09:05|H|Bölüm 3||"), storedEvents());
        assertEquals("Sınav başarıyla kaydedildi", ShadowToast.getTextOfLatestToast());
        assertEquals(Hatirlatici.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The first broadcast is the app-widget update aimed at WidgetProvider2.
        Intent update = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(WidgetProvider2.class.getName(), update.getComponent().getClassName());
        // No reminder means no alarm.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void withoutALessonOrWithoutTheReminderTimeNothingIsStored() {
        // Saving with no lesson chosen is refused with the lesson toast.
        Hatirlatici_2 form = form("Ödev");
        form.findViewById(R.id.button).performClick();
        assertEquals(form.getString(R.string.toast_dersgiriniz), ShadowToast.getTextOfLatestToast());

        form = fillForm(false);
        ((CheckBox) form.findViewById(R.id.checkBox)).setChecked(true);
        // A reminder date but no reminder time, so saving is refused.
        pickDate(form, R.id.edittext_rem_tarih, 2030, 1, 14);
        form.findViewById(R.id.button).performClick();
        assertEquals(form.getString(R.string.toast_hat_tarihsaatgir), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt stored anything or left the form.
        assertEquals(new ArrayList<String>(), storedEvents());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aReminderWithoutALessonSetsNoAlarm() {
        Hatirlatici_2 form = form("Ödev");
        ((CheckBox) form.findViewById(R.id.checkBox)).setChecked(true);
        pickDate(form, R.id.edittext_rem_tarih, 2030, 1, 14);
        pickTime(form, R.id.edittext_rem_saat, 20, 30);
        // Here the reminder is complete but the lesson is missing. The lesson check refuses the
        // save before any alarm is set.
        form.findViewById(R.id.button).performClick();

        assertEquals(form.getString(R.string.toast_dersgiriniz), ShadowToast.getTextOfLatestToast());
        assertEquals(new ArrayList<String>(), storedEvents());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void aReminderSetsAnAlarmAtItsDateAndTimeThatPostsTheNotification() {
        Hatirlatici_2 form = fillForm(true);
        form.findViewById(R.id.button).performClick();

        // With a reminder the flag is "E", and the reminder's date and time fill the last two
        // fields.
        assertEquals(Arrays.asList("Fizik|Sınav|15/01/2030|09:05|E|Bölüm 3|14/01/2030|20:30"), storedEvents());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm fires at the reminder's local date and time and wakes the device.
        assertEquals(at(2030, 1, 14, 20, 30), alarm.triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);

        // Firing the alarm sends its pending broadcast, and idling lets the receiver post its
        // notification.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        // The title is the category followed by " hatırlatması", and the text is the lesson
        // followed by " dersi".
        assertEquals("Sınav hatırlatması", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fizik dersi", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void deletingAnEventRemovesItCancelsItsAlarmAndUpdatesTheWidget() {
        fillForm(true).findViewById(R.id.button).performClick();
        assertEquals(1, alarms.getScheduledAlarms().size());
        Hatirlatici screen = Robolectric.buildActivity(Hatirlatici.class).setup().get();
        ListView list = screen.findViewById(R.id.listvieweventid);
        // Cleared so the widget update checked below can only come from the delete.
        shadowOf(app).clearBroadcastIntents();

        list.getAdapter().getView(0, null, list).findViewById(R.id.cop_row_event).performClick();

        assertEquals(new ArrayList<String>(), storedEvents());
        assertEquals(0, list.getAdapter().getCount());
        // Deleting the event also cancels its alarm.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        Intent update = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(WidgetProvider2.class.getName(), update.getComponent().getClassName());
        assertEquals(screen.getString(R.string.toast_kayitsilindi), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterBootOnlyFlaggedRemindersStillAheadGetAlarmsAgain() {
        // Only Fizik qualifies: Kimya is flagged but its reminder is in 2020, and Tarih's reminder
        // is in the future but its flag is "H".
        Stored.event(database, "Fizik", "Sınav", "15/01/2030", "09:05", "E", "14/01/2030", "20:30");
        Stored.event(database, "Kimya", "Ödev", "15/01/2030", "09:05", "E", "14/01/2020", "20:30");
        Stored.event(database, "Tarih", "Diğer", "16/01/2030", "10:00", "H", "15/01/2030", "08:00");

        // The boot broadcast reaches the app's receiver once the main looper has run.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
        assertEquals(1, set.size());
        assertEquals(at(2030, 1, 14, 20, 30), set.get(0).triggerAtTime);
        // The alarm's PendingIntent carries the category as "event" and the lesson as "ders".
        Intent fires = shadowOf(set.get(0).operation).getSavedIntent();
        assertEquals("Sınav/Fizik", fires.getStringExtra("event") + "/" + fires.getStringExtra("ders"));
    }

    @Test
    public void afterBootEachReminderKeepsItsOwnAlarmAndDeletingItsEventCancelsIt() {
        Stored.event(database, "Fizik", "Sınav", "15/01/2030", "09:05", "E", "14/01/2030", "20:30");
        Stored.event(database, "Kimya", "Ödev", "16/01/2030", "10:00", "E", "15/01/2030", "08:00");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Both alarms survive. If the two reminders shared one PendingIntent, AlarmManager would
        // replace the first with the second and leave only one.
        assertEquals(2, alarms.getScheduledAlarms().size());

        Hatirlatici screen = Robolectric.buildActivity(Hatirlatici.class).setup().get();
        ListView list = screen.findViewById(R.id.listvieweventid);
        // Row 0 is Fizik, so its alarm must go while Kimya's stays.
        list.getAdapter().getView(0, null, list).findViewById(R.id.cop_row_event).performClick();

        List<ShadowAlarmManager.ScheduledAlarm> left = alarms.getScheduledAlarms();
        assertEquals(1, left.size());
        assertEquals("Kimya", shadowOf(left.get(0).operation).getSavedIntent().getStringExtra("ders"));
    }
}
