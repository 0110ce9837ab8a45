/*
 * Drives the timing screen through real clicks and time pickers, then checks what it shows, stores
 * and schedules. PRAYERS holds one row per prayer, read by column position, so each loop takes its
 * views, receivers and dialog titles from the same row. Row i picks times built from i, so any
 * value read back can only belong to its own prayer. The first test shows that picking a time
 * unticks a prayer and that the times outlive the screen. The second ticks each prayer, inspects
 * the two repeating alarms it adds, and unticks all six from a reopened screen.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

// Jobs 2 and 3: the timing screen's times and each prayer's checkbox
@RunWith(RobolectricTestRunner.class)
public class AndroidTimeActivityTest {

    // Per prayer: checkbox, from, to, its receivers and its dialogs' titles
    private static final Object[][] PRAYERS = {
            {R.id.checkBox, R.id.sehr_from, R.id.sehr_to, Sehr_silent.class, Sehr_unsilent.class,
                    "Set Silent for Fajr", "Set Unsilent at:"},
            {R.id.checkBox_dhuhr, R.id.duhr_from, R.id.duhr_to, Dhuhr_silent.class, Dhuhr_unsilent.class,
                    "Set Silent for Dhuhr", "Set Unsilent"},
            {R.id.checkBox_asr, R.id.Asr_from, R.id.Asr_to, Asr_silent.class, Asr_unsilent.class,
                    "Set Silent for Asr", "Set Unsilent"},
            {R.id.checkBox_maghrib, R.id.Maghrib_from, R.id.Maghrib_to, Maghrib_silent.class, Maghrib_unsilent.class,
                    "Set Silent for Maghrib", "Set Unsilent at:"},
            {R.id.checkBox_isha, R.id.Isha_from, R.id.Isha_to, Isha_silent.class, Isha_unsilent.class,
                    "Set Silent For Isha", "Set Unsilent"},
            {R.id.checkBox_friday, R.id.Friday_from, R.id.Friday_to, Friday_silent.class, Friday_unsilent.class,
                    "Set Silent For Friday Prayer", "Set Unsilent at:"},
    };

    /**
     * setup() takes the activity through create, start and resume, so its views and stored values
     * are ready before any click; JUnit builds a new controller for each test method.
     */
    private final ActivityController<AndroidTimeActivity> controller =
            Robolectric.buildActivity(AndroidTimeActivity.class).setup();
    private final AndroidTimeActivity screen = controller.get();

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // Taps a time, checks the picker's title and chooses hour:minute in it
    private void pickTime(int id, String title, int hour, int minute) {
        screen.findViewById(id).performClick();
        // The click opens the picker at once, so the latest dialog is the one it just opened;
        // checking the title catches a tap that opened another prayer's picker.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, shadowOf(dialog).getTitle());
        dialog.updateTime(hour, minute);
        // Only the positive button fires the picker's time-set callback; updateTime alone just
        // moves the picker.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void chosenTimesAreShownSavedAndUncheckTheirPrayer() {
        // The shadow lists the alarms the app has set and not yet cancelled.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE));
        for (int i = 0; i < PRAYERS.length; i++) {
            Object[] p = PRAYERS[i];
            CheckBox box = screen.findViewById((Integer) p[0]);
            assertEquals("00:00", text((Integer) p[1]));
            assertEquals("00:00", text((Integer) p[2]));

            // A new time disables an enabled prayer: its alarms go with its tick
            box.performClick();
            // For i = 0 the from time becomes 01:10 and the to time 13:20; for i = 5 they are
            // 06:15 and 18:25.
            pickTime((Integer) p[1], (String) p[5], i + 1, i + 10);
            assertFalse(box.isChecked());
            assertTrue(alarms.getScheduledAlarms().isEmpty());
            // The prayer is ticked again before the second pick, so the to time is shown to untick
            // it as well.
            box.performClick();
            pickTime((Integer) p[2], (String) p[6], i + 13, i + 20);
            assertFalse(box.isChecked());
            assertTrue(alarms.getScheduledAlarms().isEmpty());
            assertEquals(String.format("%02d:%02d", i + 13, i + 20), text((Integer) p[2]));
        }

        // A second activity reads the times back from storage, so each pick outlived the first
        // screen.
        AndroidTimeActivity reopened = Robolectric.buildActivity(AndroidTimeActivity.class).setup().get();
        for (int i = 0; i < PRAYERS.length; i++) {
            Object[] p = PRAYERS[i];
            assertEquals(String.format("%02d:%02d", i + 1, i + 10),
                    ((TextView) reopened.findViewById((Integer) p[1])).getText().toString());
            assertEquals(String.format("%02d:%02d", i + 13, i + 20),
                    ((TextView) reopened.findViewById((Integer) p[2])).getText().toString());
        }
    }

    @Test
    public void checkingAPrayerSchedulesItsTwoDailyAlarmsAndUncheckingCancelsThem() {
        // A time zone where it is now about noon: each prayer's from time has passed today, its to time has not
        TimeZone zone = SilentFunctionTest.setNoonZone();
        try {
            checkAndUncheckEachPrayer();
        } finally {
            // Restores the JVM-wide default zone even when an assertion fails, so later tests see
            // the real one.
            TimeZone.setDefault(zone);
        }
    }

    private void checkAndUncheckEachPrayer() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE));
        for (int i = 0; i < PRAYERS.length; i++) {
            Object[] p = PRAYERS[i];
            // Both times are picked before the tick, because a pick made after it would untick the
            // prayer again.
            pickTime((Integer) p[1], (String) p[5], i + 1, i + 10);
            pickTime((Integer) p[2], (String) p[6], i + 13, i + 20);
            screen.findViewById((Integer) p[0]).performClick();
            assertEquals("Enabled !!!", ShadowToast.getTextOfLatestToast());

            // Earlier prayers stay ticked, so alarms accumulate; after prayer i = 2 there are six,
            // two per prayer.
            assertEquals(2 * (i + 1), alarms.getScheduledAlarms().size());
            // Alarms of earlier prayers reach the continue and are skipped; only this prayer's
            // silent and unsilent receivers are compared with its times.
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                String receiver = shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.triggerAtTime);
                if (receiver.equals(((Class<?>) p[3]).getName())) {
                    assertEquals(i + 1, at.get(Calendar.HOUR_OF_DAY));
                    assertEquals(i + 10, at.get(Calendar.MINUTE));
                } else if (receiver.equals(((Class<?>) p[4]).getName())) {
                    assertEquals(i + 13, at.get(Calendar.HOUR_OF_DAY));
                    assertEquals(i + 20, at.get(Calendar.MINUTE));
                } else {
                    continue;
                }
                // The next time the clock shows it, never one already past
                long now = Calendar.getInstance().getTimeInMillis();
                // Near noon a from time such as 01:10 has already passed today, so it must fall
                // tomorrow, while a to time such as 13:20 still falls today; both stay within one
                // day of now.
                assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
                // Each alarm repeats daily as a wall-clock alarm that wakes the device.
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
                assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            }
        }

        // The first screen is paused and stopped before the second opens, as when the user leaves
        // it.
        controller.pause().stop();
        AndroidTimeActivity reopened = Robolectric.buildActivity(AndroidTimeActivity.class).setup().get();
        for (Object[] p : PRAYERS) {
            CheckBox box = reopened.findViewById((Integer) p[0]);
            assertTrue(box.isChecked());
            box.performClick();
            assertEquals("Disabled !!!", ShadowToast.getTextOfLatestToast());
        }
        // Unticking on the reopened screen cancels all twelve alarms, even though the first screen
        // set them.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
