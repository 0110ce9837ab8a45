/*
 * Acts as the launch screen. If the table is empty it seeds the six default rows, and on Android N
 * and later it sends the user to grant Do Not Disturb access if that is missing. It then arms the
 * check alarm. Its button opens AndroidTimeActivity and closes this screen.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class DashboardScreen extends AppCompatActivity {

    HelperMethod helperMethods;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_screen);

        // Building HelperMethod sets its static context, which the static helpers later rely on.
        helperMethods = new HelperMethod(this);

        Auto_Silent autoSilent = new Auto_Silent(this);
        int size = autoSilent.countTotalRecords();

        // Seeds only an empty table, so times the user has edited survive later launches.
        if(size == 0){
            autoSilent.AddDefaultValues();
        }

        NotificationManager n = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !n.isNotificationPolicyAccessGranted()) {
            helperMethods.fornougat();
        }

        helperMethods.RegisterAlarm();

        TextView textView = findViewById(R.id.button);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardScreen.this, AndroidTimeActivity.class));
                // finish() removes the dashboard from the back stack.
                finish();
            }
        });



    }


}
