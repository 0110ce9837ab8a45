/*
 * Runs the periodic check by broadcasting to BroadcastSilent, then reads the outcome from the
 * ringer mode and the saved "isTrue" flag. Each test starts with the six default rows, access
 * granted, a normal ringer and a default zone where it is about noon, then edits one row's window
 * by id. The static setNoonZone and grantPolicyAccess are shared with the other tests.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

// Job 5: the periodic check that BroadcastSilent runs, against the rows of the table
@RunWith(RobolectricTestRunner.class)
public class SilentFunctionTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    private final Auto_Silent table = new Auto_Silent(context);
    /**
     * The default zone saved in setUp and put back in tearDown.
     */
    private TimeZone zone;

    // The app reads the real clock: makes the default a time zone where it is now about noon, returns the old one
    static TimeZone setNoonZone() {
        TimeZone zone = TimeZone.getDefault();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // For UTC 09:30, minutes is 570, so the offset of (720 - 570) minutes, +2:30, makes local
        // time 12:00; for UTC 20:00 the offset is -8:00. Either way it stays within twelve hours.
        int minutes = utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE);
        TimeZone.setDefault(new SimpleTimeZone((12 * 60 - minutes) * 60000, "noon"));
        return zone;
    }

    // Around noon, 11:00 to 13:00 lies around now
    @Before
    public void setUp() {
        zone = setNoonZone();
        // Fills the six rows that each window below edits by id.
        table.AddDefaultValues();
        grantPolicyAccess(true);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
    }

    @After
    public void tearDown() {
        // The default zone is JVM-wide, so it is put back after every test.
        TimeZone.setDefault(zone);
    }

    // Grants or withdraws the app's Do Not Disturb access
    static void grantPolicyAccess(boolean granted) {
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(granted);
    }

    private void window(String id, String start, String end) {
        table.UpdateStart_time(id, start);
        table.UpdateEnd_time(id, end);
    }

    /**
     * Broadcasts the check, drains the main looper it runs on and returns the flag it left in
     * "SilentStatus", or false if the flag was never written.
     */
    private boolean check() {
        context.sendBroadcast(new Intent(context, BroadcastSilent.class));
        shadowOf(Looper.getMainLooper()).idle();
        return context.getSharedPreferences("SilentStatus", 0).getBoolean("isTrue", false);
    }

    @Test
    public void silencesInsideAWindowAndRestoresTheRingerAfterIt() {
        window("3", "11:00", "13:00");
        assertTrue(check());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

        // Once no window holds the current time, the flag clears and the ringer returns to normal.
        window("3", "10:00", "11:00");
        assertFalse(check());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void passesOverDisabledRowsAndCountsJummaOnlyOnFridays() {
        window("2", "11:00", "13:00");
        // A disabled row is passed over even though its window holds the current time.
        table.UpdateStatus("2", "false");
        assertFalse(check());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        window("6", "11:00", "13:00");
        // Row "6" counts only when today in the noon zone is Friday, so the expected result
        // follows the day.
        boolean friday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY;
        assertEquals(friday, check());
        assertEquals(friday ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL,
                audio.getRingerMode());
    }

    @Test
    public void silencesOnceAndRestoresOnlyWhatItSilenced() {
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // With no window around the current time, a vibrating ringer is left as it is.
        assertFalse(check());
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());

        window("1", "11:00", "13:00");
        assertTrue(check());
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // The flag stays set, but the check does not silence the phone again after the ringer is
        // put back to normal inside the same window.
        assertTrue(check());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void withoutPolicyAccessItAsksForIt() {
        grantPolicyAccess(false);
        window("4", "11:00", "13:00");
        // Without access the flag is still set, but the ringer stays normal while a toast and the
        // access settings ask for permission.
        assertTrue(check());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals("Please allow permission for silent feature", ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.message)).getText().toString());
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                shadowOf(context).getNextStartedActivity().getAction());
    }
}
