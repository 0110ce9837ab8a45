/*
 * Opens the introduction screen and checks that its button starts the timing screen. It then
 * presses Back three times, once for each button of the feedback dialog that Back brings up. Rate
 * us and More Apps must start view intents with the links given, and Quit must finish the screen.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// Job 7: the introduction screen and its feedback dialog on Back
@RunWith(RobolectricTestRunner.class)
public class IntroductionTest {

    private final Introduction screen = Robolectric.buildActivity(Introduction.class).setup().get();

    /**
     * Each Back builds a new dialog, so its title and message are checked every time before a
     * button is used.
     */
    private AlertDialog back() {
        screen.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Share your experience with us by", shadowOf(dialog).getTitle());
        assertEquals("Giving your valuable feedback", shadowOf(dialog).getMessage());
        return dialog;
    }

    // The dialog's buttons answer through the main looper
    private void click(AlertDialog dialog, int which, String text) {
        assertEquals(text, dialog.getButton(which).getText().toString());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOpened(String uri) {
        // getNextStartedActivity removes the intent it returns, so each call sees the start that
        // followed the previous one.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(uri, started.getData().toString());
    }

    @Test
    public void buttonOpensTheTimingScreenAndBackOffersRateMoreAppsAndQuit() {
        screen.findViewById(R.id.button).performClick();
        assertEquals(AndroidTimeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        click(back(), DialogInterface.BUTTON_POSITIVE, "Rate us");
        assertOpened("market://details?id=renlevia.islamic.muslims.prayer.autosilent");

        click(back(), DialogInterface.BUTTON_NEGATIVE, "More Apps");
        assertOpened("market://search?q=pub:Sample Publisher");

        click(back(), DialogInterface.BUTTON_NEUTRAL, "Quit");
        // Quit finishes the screen instead of starting anything.
        assertTrue(screen.isFinishing());
    }
}
