/*
 * Calls HelperMethod's instance and static members from an Introduction activity, which gives them
 * a context that can show toasts and dialogs and start activities. Each test covers one group:
 * toasts, time formatting, dialogs, network state, window search, the saved flag with the periodic
 * alarm, and ringer modes. The time-dependent check uses SilentFunctionTest's noon zone and
 * restores the default afterwards.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.TimeZone;

// Job 9: HelperMethod's calls, from a screen of the app
@RunWith(RobolectricTestRunner.class)
public class HelperMethodTest {

    private final Introduction screen = Robolectric.buildActivity(Introduction.class).setup().get();
    private final HelperMethod helper = new HelperMethod(screen);

    /**
     * The custom toast's content is a layout, so its text is read from R.id.message in its view.
     */
    private String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void customToastTakesItsTypesColourAndItsLength() {
        // The last two arguments are a type and a length: type 2 paints the card in the colour
        // checked below, and length 0 maps to LENGTH_SHORT while 1 maps to LENGTH_LONG.
        HelperMethod.ShowCustomToast(screen, "Saved", 2, 0);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Saved", toastText());
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
        CardView card = toast.getView().findViewById(R.id.custom_toast_layout_id);
        assertEquals(Color.parseColor("#009688"), card.getCardBackgroundColor().getDefaultColor());

        HelperMethod.ShowCustomToast(screen, "Saved", 4, 1);
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void timeFormatsMarkNoonPmAndMidnightAm() {
        // The int form pads to two digits, puts spaces around the colon and uses upper-case
        // markers: hour 13 gives 01 PM, hour 12 stays 12 PM, and hour 0 becomes 12 AM.
        assertEquals("01 : 05 PM", helper.TimingFormate(13, 5));
        assertEquals("12 : 30 PM", helper.TimingFormate(12, 30));
        assertEquals("12 : 00 AM", helper.TimingFormate(0, 0));
        assertEquals("09 : 45 AM", helper.TimingFormate(9, 45));

        // The text form follows the same hour rules but writes "hh:mm" with lower-case markers;
        // for example, "00:00" becomes "12:00 am".
        assertEquals("01:05 pm", helper.TimingFormate("13:05"));
        assertEquals("12:30 pm", helper.TimingFormate("12:30"));
        assertEquals("12:00 am", helper.TimingFormate("00:00"));
        assertEquals("09:45 am", helper.TimingFormate("09:45"));

        // First gives only the 12-hour "hh:mm" and Second only the upper-case marker.
        assertEquals("01:05", helper.TimingFormate_First("13:05"));
        assertEquals("12:30", helper.TimingFormate_First("12:30"));
        assertEquals("12:00", helper.TimingFormate_First("00:00"));
        assertEquals("PM", helper.TimingFormate_Second("13:05"));
        assertEquals("PM", helper.TimingFormate_Second("12:30"));
        assertEquals("AM", helper.TimingFormate_Second("00:00"));
        assertEquals("AM", helper.TimingFormate_Second("09:45"));
    }

    @Test
    public void timePickerToastsTheChosenTimeAndAlertDialogShows() {
        helper.TimePickerDialog(false);
        // The picker titled "Select Time" is the latest dialog, and the 13:05 chosen in it is
        // toasted in the int form's style.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals("Select Time", shadowOf(picker).getTitle());
        picker.updateTime(13, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("01 : 05 PM", toastText());

        HelperMethod.ShowAlertDialog("Auto Silent", "Times saved");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Auto Silent", shadowOf(alert).getTitle());
        assertEquals("Times saved", shadowOf(alert).getMessage());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's handling goes through the main looper, so the looper is drained before the
        // dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }

    @Test
    public void connectivityCheckFollowsTheNetworks() {
        ShadowConnectivityManager networks =
                shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE));
        // All networks are cleared first so that only the two set here count: a disconnected
        // mobile network gives false and a connected Wi-Fi one gives true.
        networks.clearAllNetworks();
        networks.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
        assertFalse(helper.isConnectingToInternet());
        networks.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertTrue(helper.isConnectingToInternet());
    }

    @Test
    public void searchTimingMatchesOnlyAWindowAroundNowAndVibrateIsTheRows() {
        TimeZone zone = SilentFunctionTest.setNoonZone();
        try {
            Modal_Object around = new Modal_Object();
            // In the noon zone, 11:00 to 13:00 holds the current time, while 13:00 to 14:00 lies
            // wholly ahead.
            around.start_time = "11:00";
            around.end_time = "13:00";
            around.vibrate = true;
            Modal_Object later = new Modal_Object();
            later.start_time = "13:00";
            later.end_time = "14:00";
            ArrayList<Modal_Object> rows = new ArrayList<>();
            rows.add(around);
            rows.add(later);

            // One helper for both: a match must not carry over to the next prayer
            HelperMethod search = new HelperMethod(screen);
            assertTrue(search.SearchTiming(rows, 0, "Assar"));
            assertFalse(search.SearchTiming(rows, 1, "Isha"));
            // Reading the same rows and index, it gives true for the first row, which is in its
            // window with vibrate set, and false for the second.
            assertTrue(helper.IsVibrateOccur(rows, 0, "Assar"));
            assertFalse(helper.IsVibrateOccur(rows, 1, "Isha"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void savedFlagAndThePeriodicCheckAlarm() {
        // The flag reads false until it is saved; "isTrue" is also the key SilentFunctionTest
        // reads after each check.
        assertFalse(HelperMethod.SharePrefrenceGetValue_b("isTrue"));
        HelperMethod.SharePrefrenceSaveValue_b("isTrue", true);
        assertTrue(HelperMethod.SharePrefrenceGetValue_b("isTrue"));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE));
        helper.RegisterAlarm();
        // Registering adds exactly one alarm, and the static unregister removes it again.
        assertEquals(1, alarms.getScheduledAlarms().size());
        HelperMethod.UnRegisterAlarm();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void ringerModesNeedPolicyAccess() {
        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // With access granted, each mode is applied at once.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        helper.MakeSilent();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        helper.MakeVibrate();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());

        shadowOf(notifications).setNotificationPolicyAccessGranted(false);
        helper.MakeSilent();
        // Without access the ringer keeps its last mode, a toast asks for permission and the
        // access settings screen is started.
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals("Please allow permission for silent feature", toastText());
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                shadowOf(screen).getNextStartedActivity().getAction());

        // Leaving silent also changes Do Not Disturb: without access it asks too
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        helper.MakeRingtone();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        helper.MakeRingtone();
        // Once access is granted again, the same call reaches normal mode.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }
}
