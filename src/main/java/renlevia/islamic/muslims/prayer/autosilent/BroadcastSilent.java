/*
 * Runs one silent-window check per alarm delivery, using a fresh Silent_Function that may switch
 * the ringer mode.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BroadcastSilent extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new Silent_Function(context).CheckTimingFunction();

        Log.d("SifatLog2", "ddd BroadcastSilent is called");
    }
}
