/*
 * Sends each of the twelve prayer receivers the explicit broadcast its alarm would send, setting
 * the ringer first, then checks the resulting mode and toast. Silent receivers act only on a
 * normal ringer and unsilent ones only on a silent ringer; a vibrating ringer is left alone and no
 * toast appears. Without Do Not Disturb access, both kinds open the access settings instead and
 * leave the ringer as it was.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// Job 4: the twelve prayer receivers, reached by broadcasts as the alarms send them
@RunWith(RobolectricTestRunner.class)
public class PrayerReceiversTest {

    /**
     * Each silent receiver is paired with the prayer name its toast must show.
     */
    private static final Object[][] SILENT = {{Sehr_silent.class, "Fajr"}, {Dhuhr_silent.class, "Dhuhr"},
            {Asr_silent.class, "Asr"}, {Maghrib_silent.class, "Maghrib"}, {Isha_silent.class, "Isha"},
            {Friday_silent.class, "Friday"}};
    /**
     * Kept in the same order as SILENT, so index i pairs one prayer's two receivers.
     */
    private static final Class<?>[] UNSILENT = {Sehr_unsilent.class, Dhuhr_unsilent.class, Asr_unsilent.class,
            Maghrib_unsilent.class, Isha_unsilent.class, Friday_unsilent.class};

    private final Application context = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    private void receive(Class<?> receiver, int ringerBefore) {
        // Toasts are reset first, so a null latest toast means this broadcast showed none.
        ShadowToast.reset();
        audio.setRingerMode(ringerBefore);
        // The intent names the receiver class, just as the alarms' saved intents do.
        context.sendBroadcast(new Intent(context, receiver));
        // Receivers run on the main looper, so it is drained before the results are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void silentReceiversSilenceOnlyANormalRinger() {
        SilentFunctionTest.grantPolicyAccess(true);
        for (Object[] r : SILENT) {
            receive((Class<?>) r[0], AudioManager.RINGER_MODE_NORMAL);
            assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
            assertEquals("Mobile is silent for " + r[1] + " Prayers!", ShadowToast.getTextOfLatestToast());

            receive((Class<?>) r[0], AudioManager.RINGER_MODE_VIBRATE);
            assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
            assertNull(ShadowToast.getLatestToast());
        }
    }

    @Test
    public void unsilentReceiversRestoreOnlyASilentRinger() {
        SilentFunctionTest.grantPolicyAccess(true);
        for (Class<?> r : UNSILENT) {
            receive(r, AudioManager.RINGER_MODE_SILENT);
            assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
            assertEquals("Mobile is unsilent!", ShadowToast.getTextOfLatestToast());

            receive(r, AudioManager.RINGER_MODE_VIBRATE);
            assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
            assertNull(ShadowToast.getLatestToast());
        }
    }

    // Entering or leaving silent changes Do Not Disturb, which Android 7+ allows only with its access
    @Test
    public void withoutPolicyAccessReceiversAskForItAndLeaveTheRinger() {
        SilentFunctionTest.grantPolicyAccess(false);
        for (int i = 0; i < UNSILENT.length; i++) {
            receive((Class<?>) SILENT[i][0], AudioManager.RINGER_MODE_NORMAL);
            // Without access the ringer stays normal and the access settings screen is started.
            assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
            assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                    shadowOf(context).getNextStartedActivity().getAction());

            receive(UNSILENT[i], AudioManager.RINGER_MODE_SILENT);
            assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
            assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                    shadowOf(context).getNextStartedActivity().getAction());
        }
    }
}
