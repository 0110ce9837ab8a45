/*
 * Receives a broadcast and, only while the ringer is silent, shows a toast and calls
 * HelperMethod.MakeRingtone to bring sound back.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.Toast;

public class Isha_unsilent extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AudioManager myAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// A phone on vibrate or normal is left unchanged, with no toast.
		if(myAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
		{
			Toast.makeText(context, "Mobile is unsilent!", Toast.LENGTH_LONG).show();
			new HelperMethod(context).MakeRingtone();
		}
	}

}
