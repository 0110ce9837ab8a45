/*
 * Re-arms the check alarm on each broadcast received, through a HelperMethod built on the
 * receiver's context.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastRegister extends BroadcastReceiver {

    HelperMethod helperMethod;

    @Override
    public void onReceive(Context context, Intent intent) {
        helperMethod = new HelperMethod(context);
        helperMethod.RegisterAlarm();
    }
}
