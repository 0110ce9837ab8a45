/*
 * Sends the boot-completed broadcast the system sends after a restart, then checks that the app
 * schedules exactly one alarm and that it is aimed at BroadcastSilent.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

// Job 6: after boot the periodic check is registered again
@RunWith(RobolectricTestRunner.class)
public class BroadcastRegisterTest {

    @Test
    public void bootRegistersThePeriodicCheck() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Receivers run on the main looper, so its queue must be drained before the alarms are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // A count of exactly one rules out any second alarm from the boot path.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(BroadcastSilent.class.getName(), shadowOf(alarms.getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
    }
}
