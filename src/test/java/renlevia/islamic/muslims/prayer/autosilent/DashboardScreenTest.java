/*
 * Launches the dashboard the way the launcher would, from the manifest's launch intent, and checks
 * its start-up work with and without Do Not Disturb access. With access it writes the six default
 * rows, registers the periodic check and opens the timing screen from its button. Without access
 * it asks for permission. A second launch in the same test shows that start-up does not write the
 * defaults again over rows that already exist.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

// Job 1: the launcher activity, started from the manifest as Android starts it
@RunWith(RobolectricTestRunner.class)
public class DashboardScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private DashboardScreen launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest names any other activity as the launcher.
        assertEquals(DashboardScreen.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(DashboardScreen.class, launcher).setup().get();
    }

    @Test
    public void startFillsTheTableRegistersTheCheckAndTheButtonOpensTheTimingScreen() {
        // Access is set before launch because the dashboard checks it during start-up.
        SilentFunctionTest.grantPolicyAccess(true);
        DashboardScreen dashboard = launch();

        ArrayList<Modal_Object> rows = new Auto_Silent(context).getAllRecords();
        String[] prayers = {"Fajjar", "Duhar", "Assar", "Maghreb", "Isha", "Jumma"};
        assertEquals(6, rows.size());
        for (int i = 0; i < 6; i++) {
            Modal_Object row = rows.get(i);
            // Rows come back in insert order with ids "1" to "6".
            assertEquals(String.valueOf(i + 1), row.id);
            assertEquals(prayers[i], row.getPrayer());
            assertEquals("00:00", row.getStart_time());
            assertEquals("00:00", row.getEnd_time());
            assertTrue(row.isStatus() && !row.isVibrate());
        }

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(BroadcastSilent.class.getName(), shadowOf(alarms.getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
        // With access granted the dashboard shows no toast.
        assertNull(ShadowToast.getLatestToast());

        dashboard.findViewById(R.id.button).performClick();
        assertEquals(AndroidTimeActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // The dashboard finishes itself once the timing screen starts.
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void withoutPolicyAccessItAsksForItAndALaterStartWritesNoRowsAgain() {
        SilentFunctionTest.grantPolicyAccess(false);
        DashboardScreen dashboard = launch();
        assertEquals("Please allow permission for silent feature", ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.message)).getText().toString());
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                shadowOf(dashboard).getNextStartedActivity().getAction());

        new Auto_Silent(context).UpdateStatus("2", "false");
        // The log is cleared so only the second launch's database messages remain.
        ShadowLog.clear();
        launch();
        // SQLiteDatabase logs under this tag when an insert fails, so an empty log shows the
        // second launch tried no failing insert.
        assertTrue(ShadowLog.getLogsForTag("SQLiteDatabase").isEmpty());
        // Row "2" is still disabled, so a second fill did not reset its status.
        assertEquals(5, new Auto_Silent(context).SearchRecordByStatus().size());
    }
}
