/*
 * Lets the user set a start and end time for each of six prayer periods (Sehr, shown as Fajr, then
 * Dhuhr, Asr, Maghrib, Isha and Friday) and switch each period on or off with a checkbox. A click
 * on a time label opens a TimePickerDialog. Its listener shows the chosen time as HH:MM and stores
 * the hour and minute in a SharedPreferences file for that end of that period. A click on a
 * checkbox reads both stored times and turns each into its next future instant. It then schedules
 * two daily repeating broadcast alarms, or cancels them, depending on the box's new state. onStop
 * saves the checkbox states and onCreate restores them together with the labels.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

/**
 * Each of the six periods repeats the same set of members: two labels, four int fallback fields, a
 * checkbox, two time-set listeners, two dialog openers, a click listener, two time calculators,
 * two alarm builders and a save method. A change to one period usually needs the same change in
 * the other five, with the matching preference file and key names.
 */
public class AndroidTimeActivity extends Activity {

    /**
     * Time labels, two per period. Each shows HH:MM built by pad, and a click on one opens the
     * picker that writes back into it.
     */
    TextView sehr_from,sehr_to,dhuhr_from,dhuhr_to,asr_from,asr_to,
            maghrib_from,maghrib_to,isha_from,isha_to,friday_from,friday_to;
    TextView textView;
    TextView textAlarmPrompt;
    /**
     * Holds only the most recent dialog. Every opener overwrites it, and it is used only inside
     * the opener that created it.
     */
    TimePickerDialog timePickerDialog;
    /**
     * Fallback values passed to getInt when no time has been stored yet. Nothing in this class
     * assigns these fields, so they stay 0. An unset period therefore displays 00:00 and would
     * schedule its alarm for midnight.
     */
    private int hour_SehrFrom;
    private int minute_SehrFrom;
    private int hour_SehrTo;
    private int minute_SehrTo;
    private int hour_DhuhrFrom;
    private int minute_DhuhrFrom;
    private int hour_DhuhrTo;
    private int minute_DhuhrTo;
    private int hour_AsrFrom;
    private int minute_AsrFrom;
    private int hour_AsrTo;
    private int minute_AsrTo;
    private int hour_MaghribFrom;
    private int minute_MaghribFrom;
    private int hour_MaghribTo;
    private int minute_MaghribTo;
    private int hour_IshaFrom;
    private int minute_IshaFrom;
    private int hour_IshaTo;
    private int minute_IshaTo;
    private int hour_FridayFrom;
    private int minute_FridayFrom;
    private int hour_FridayTo;
    private int minute_FridayTo;

    /**
     * Per-period enable switches. Their checked state decides whether the alarm builders schedule
     * or cancel. onStop persists that state into the tb_ preference files.
     */
    private CheckBox cb_sehr;
    private CheckBox cb_dhuhr;
    private CheckBox cb_asr;
    private CheckBox cb_maghrib;
    private CheckBox cb_isha;
    private CheckBox cb_friday;
    private boolean disable_sehr = false;

    private int date;

    /**
     * Request code shared by every PendingIntent here. The alarms still stay apart because each
     * intent names a different receiver class, and PendingIntent matching compares the component.
     * The same code and class give back the same token, which is how cancel finds the alarm set by
     * an earlier click.
     */
    static final int RQS_1 = 1;
    /**
     * Interstitial ad used by the three ad helpers at the end of the class. It must be created
     * before any of them is called.
     */
    private InterstitialAd interstitial;

    /**
     * Binds the views, installs the click listeners, and fills every checkbox and label from
     * SharedPreferences. Restoring uses setChecked, which does not fire the OnClickListener, so
     * opening the screen neither schedules nor cancels any alarm.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must supply every id looked up below, or findViewById returns null and the
        // listener setup that follows it fails.
        setContentView(R.layout.main_screen);

        // Each checkbox gets its own listener. That listener is the only place where the period's
        // pair of alarms is scheduled or cancelled.
        cb_sehr = findViewById(R.id.checkBox);
        cb_sehr.setOnClickListener(sehr_chkbox);
        cb_dhuhr = findViewById(R.id.checkBox_dhuhr);
        cb_dhuhr.setOnClickListener(dhuhr_chkbox);
        cb_asr = findViewById(R.id.checkBox_asr);
        cb_asr.setOnClickListener(asr_chkbox);
        cb_maghrib = findViewById(R.id.checkBox_maghrib);
        cb_maghrib.setOnClickListener(maghrib_chkbox);
        cb_isha = findViewById(R.id.checkBox_isha);
        cb_isha.setOnClickListener(isha_chkbox);
        cb_friday = findViewById(R.id.checkBox_friday);
        cb_friday.setOnClickListener(friday_chkbox);

        // Reads the state saved by stateSaveSehr. When nothing has been saved yet, for example on
        // a first launch, the default false leaves the box unchecked.
        SharedPreferences toggle = getSharedPreferences("tb_Sehr",MODE_PRIVATE);
        cb_sehr.setChecked(toggle.getBoolean("Toggle_sehr",false));

        SharedPreferences toggle1 = getSharedPreferences("tb_Dhuhr",MODE_PRIVATE);
        cb_dhuhr.setChecked(toggle1.getBoolean("Toggle_Dhuhr",false));

        SharedPreferences toggle2 = getSharedPreferences("tb_Asr",MODE_PRIVATE);
        cb_asr.setChecked(toggle2.getBoolean("Toggle_Asr",false));

        SharedPreferences toggle3 = getSharedPreferences("tb_Maghrib",MODE_PRIVATE);
        cb_maghrib.setChecked(toggle3.getBoolean("Toggle_Maghrib",false));

        SharedPreferences toggle4= getSharedPreferences("tb_Isha",MODE_PRIVATE);
        cb_isha.setChecked(toggle4.getBoolean("Toggle_Isha",false));

        SharedPreferences toggle5 = getSharedPreferences("tb_Friday",MODE_PRIVATE);
        cb_friday.setChecked(toggle5.getBoolean("Toggle_Friday",false));

        sehr_from = findViewById(R.id.sehr_from);
        // Every picker is opened with false, so it shows a 12-hour clock with AM/PM. onTimeSet
        // still reports hourOfDay in the range 0-23, and that is the value stored.
        sehr_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePickerDialog_sehrFrom(false);

            }
        });

        // The keys are spelled Sehar_ here, and the writer in onTimeSetListener_sehrFrom and the
        // reader in sehr_SilentAlarm must use exactly the same spelling. A mismatch silently falls
        // back to 0. Example: stored 5 and 7 display as 05:07.
        SharedPreferences hourSetting1 = getSharedPreferences("Sehr_TimeFrom",MODE_PRIVATE);
        int hour_sehr = hourSetting1.getInt("Sehar_hourFrom",hour_SehrFrom);
        int minute_sehr = hourSetting1.getInt("Sehar_minuteFrom",minute_SehrFrom);
        sehr_from.setText(pad(hour_sehr) +":" +pad(minute_sehr));

        //_________sehr_to___________________
        sehr_to = findViewById(R.id.sehr_to);
        sehr_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePickerDialog_sehrTo(false);
            }
        });

        // End time for Sehr. It uses file Sehr_TimeTo with keys Sehar_hourTo and Sehar_minuteTo,
        // which are shared with onTimeSetListener_sehrTo and sehr_UnSilentAlarm.
        SharedPreferences hourSetting2 = getSharedPreferences("Sehr_TimeTo",MODE_PRIVATE);
        int hour_sehrTo = hourSetting2.getInt("Sehar_hourTo",hour_SehrTo);
        int minute_sehrTo = hourSetting2.getInt("Sehar_minuteTo",minute_SehrTo);
        sehr_to.setText(pad(hour_sehrTo) +":" +pad(minute_sehrTo));


        //dhuhr_from
        dhuhr_from = findViewById(R.id.duhr_from);
        dhuhr_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePickerDialog_dhuhrFrom(false);
                // show() returns at once, so the label is blank while the dialog is open. The
                // listener's setText refills it when a time is confirmed.
                dhuhr_from.setText(""); //clear textfield before reset

            }
        });

        // Same pattern as Sehr: file Dhuhr_TimeFrom with keys Dhuhr_hourFrom and Dhuhr_minuteFrom,
        // read again by dhuhr_SilentAlarm.
        SharedPreferences hourSetting_dhuhr = getSharedPreferences("Dhuhr_TimeFrom",MODE_PRIVATE);
        int hour_dhuhr = hourSetting_dhuhr.getInt("Dhuhr_hourFrom",hour_DhuhrFrom);
        int minute_dhuhr = hourSetting_dhuhr.getInt("Dhuhr_minuteFrom",minute_DhuhrFrom);
        dhuhr_from.setText(pad(hour_dhuhr) +":" +pad(minute_dhuhr));

        //dhuhr_to
        dhuhr_to = findViewById(R.id.duhr_to);
        dhuhr_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePickerDialog_dhuhrTo(false);
                dhuhr_to.setText(""); //clear textfield before reset

            }
        });

        // Dhuhr end time from file Dhuhr_TimeTo. It is independent of the start, so nothing
        // requires it to be later in the day.
        SharedPreferences hourSetting_dhuhr2 = getSharedPreferences("Dhuhr_TimeTo",MODE_PRIVATE);
        int hour_dhuhr2 = hourSetting_dhuhr2.getInt("Dhuhr_hourTo",hour_DhuhrTo);
        int minute_dhuhr2 = hourSetting_dhuhr2.getInt("Dhuhr_minuteTo",minute_DhuhrTo);
        dhuhr_to.setText(pad(hour_dhuhr2) +":" +pad(minute_dhuhr2));

        //asr_from
        asr_from = findViewById(R.id.Asr_from);
        asr_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePickerDialog_asrFrom(false);
                asr_from.setText(""); //clear textfield before reset
            }
        });

        // Asr start time from file Asr_TimeFrom. It is shown as 00:00 until the user picks a time,
        // because the fallback field is 0.
        SharedPreferences hourSetting_asr = getSharedPreferences("Asr_TimeFrom",MODE_PRIVATE);
        int hour_asr = hourSetting_asr.getInt("Asr_hourFrom",hour_AsrFrom);
        int minute_asr = hourSetting_asr.getInt("Asr_minuteFrom",minute_AsrFrom);
        asr_from.setText(pad(hour_asr) +":" +pad(minute_asr));

        //asr_To
        asr_to = findViewById(R.id.Asr_to);
        asr_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePickerDialog_asrTo(false);
                asr_to.setText(""); //clear textfield before reset
            }
        });

        // Asr end time from file Asr_TimeTo, read again by asr_UnSilentAlarm.
        SharedPreferences hourSetting_asr2 = getSharedPreferences("Asr_TimeTo",MODE_PRIVATE);
        int hour_asr2 = hourSetting_asr2.getInt("Asr_hourTo",hour_AsrTo);
        int minute_asr2 = hourSetting_asr2.getInt("Asr_minuteTo",minute_AsrTo);
        asr_to.setText(pad(hour_asr2) +":" +pad(minute_asr2));

        //maghrib from
        maghrib_from = findViewById(R.id.Maghrib_from);
        maghrib_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePickerDialog_maghribFrom(false);
                maghrib_from.setText(""); //clear textfield before reset
            }
        });

        // Maghrib start time from file Maghrib_TimeFrom with keys Maghrib_hourFrom and
        // Maghrib_minuteFrom.
        SharedPreferences hourSetting_maghrib = getSharedPreferences("Maghrib_TimeFrom",MODE_PRIVATE);
        int hour_maghrib = hourSetting_maghrib.getInt("Maghrib_hourFrom",hour_MaghribFrom);
        int minute_maghrib = hourSetting_maghrib.getInt("Maghrib_minuteFrom",minute_MaghribFrom);
        maghrib_from.setText(pad(hour_maghrib) +":" +pad(minute_maghrib));

        //_________Maghrib_to_______________________

        maghrib_to = findViewById(R.id.Maghrib_to);
        maghrib_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePickerDialog_maghribTo(false);
                maghrib_to.setText(""); //clear textfield before reset
            }
        });

        // Maghrib end time from file Maghrib_TimeTo, paired with maghrib_UnSilentAlarm.
        SharedPreferences hourSetting_maghrib2 = getSharedPreferences("Maghrib_TimeTo",MODE_PRIVATE);
        int hour_maghrib2 = hourSetting_maghrib2.getInt("Maghrib_hourTo",hour_MaghribTo);
        int minute_maghrib2 = hourSetting_maghrib2.getInt("Maghrib_minuteTo",minute_MaghribTo);
        maghrib_to.setText(pad(hour_maghrib2) +":" +pad(minute_maghrib2));

        //_________Isha_From__________________

        isha_from = findViewById(R.id.Isha_from);
        isha_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePickerDialog_ishaFrom(false);
                isha_from.setText(""); //clear textfield before reset
            }
        });

        // Isha start time from file Isha_TimeFrom, paired with isha_SilentAlarm.
        SharedPreferences hourSetting_isha = getSharedPreferences("Isha_TimeFrom",MODE_PRIVATE);
        int hour_isha = hourSetting_isha.getInt("Isha_hourFrom",hour_IshaFrom);
        int minute_isha = hourSetting_isha.getInt("Isha_minuteFrom",minute_IshaFrom);
        isha_from.setText(pad(hour_isha) +":" +pad(minute_isha));

//_____________ISHA___To_____________________//

        isha_to = findViewById(R.id.Isha_to);
        isha_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePickerDialog_ishaTo(false);
                isha_to.setText(""); //clear textfield before reset
            }
        });

        // Isha end time from file Isha_TimeTo, paired with isha_UnSilentAlarm.
        SharedPreferences hourSetting_isha2 = getSharedPreferences("Isha_TimeTo",MODE_PRIVATE);
        int hour_isha2 = hourSetting_isha2.getInt("Isha_hourTo",hour_IshaTo);
        int minute_isha2 = hourSetting_isha2.getInt("Isha_minuteTo",minute_IshaTo);
        isha_to.setText(pad(hour_isha2) +":" +pad(minute_isha2));

//_____________FRIDAY From_______________________//

        friday_from = findViewById(R.id.Friday_from);
        friday_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePickerDialog_fridayFrom(false);
                friday_from.setText(""); //clear textfield before reset
            }
        });

        // Friday start time from file Friday_TimeFrom. It is scheduled like the others, with the
        // same one-day repeat interval.
        SharedPreferences hourSetting_friday = getSharedPreferences("Friday_TimeFrom",MODE_PRIVATE);
        int hour_friday = hourSetting_friday.getInt("Friday_hourFrom",hour_FridayFrom);
        int minute_friday = hourSetting_friday.getInt("Friday_minuteFrom",minute_FridayFrom);
        friday_from.setText(pad(hour_friday) +":" +pad(minute_friday));

        //_____________FRIDAY To_______________________//

        friday_to = findViewById(R.id.Friday_to);
        friday_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePickerDialog_fridayTo(false);
                friday_to.setText(""); //clear textfield before reset
            }
        });

        // Friday end time from file Friday_TimeTo, paired with friday_UnSilentAlarm.
        SharedPreferences hourSetting_friday2 = getSharedPreferences("Friday_TimeTo",MODE_PRIVATE);
        int hour_friday2 = hourSetting_friday2.getInt("Friday_hourTo",hour_FridayTo);
        int minute_friday2 = hourSetting_friday2.getInt("Friday_minuteTo",minute_FridayTo);
        friday_to.setText(pad(hour_friday2) +":" +pad(minute_friday2));
    }



    /**
     * Runs when the Fajr start dialog is confirmed. It shows the time, stores it, and then, if the
     * box is checked, calls performClick. On a CheckBox, performClick first toggles the box and
     * then calls sehr_chkbox, so the box ends unchecked and both Sehr alarms are cancelled with a
     * Disabled toast. Checking the box again schedules the alarms with the new time. If the box
     * was unchecked, nothing is scheduled.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener_sehrFrom = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            sehr_from.setText(pad(hourOfDay) +":" +pad(minute));

            SharedPreferences hourSetting = getSharedPreferences("Sehr_TimeFrom",MODE_PRIVATE);
            SharedPreferences.Editor editor = hourSetting.edit();
            editor.putInt("Sehar_hourFrom",hourOfDay);
            editor.putInt("Sehar_minuteFrom",minute);
            // apply updates the in-memory preferences immediately and writes to disk later. The
            // sehr_SilentAlarm run triggered below therefore already reads the new hour and
            // minute.
            editor.apply();

            if(cb_sehr.isChecked()) cb_sehr.performClick();
        }
    };

    /**
     * Same as the start listener but for the end time. Toggling the box off cancels both Sehr
     * alarms, not just the end one, because sehr_chkbox always handles the pair.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener_sehrTo = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            sehr_to.setText(pad(hourOfDay) +":" +pad(minute));
            SharedPreferences hourSetting = getSharedPreferences("Sehr_TimeTo",MODE_PRIVATE);
            SharedPreferences.Editor editor = hourSetting.edit();
            editor.putInt("Sehar_hourTo",hourOfDay);
            editor.putInt("Sehar_minuteTo",minute);
            editor.apply();

            if(cb_sehr.isChecked()) cb_sehr.performClick();

        }
    };

    /**
     * Dhuhr start listener. It follows the Sehr pattern: label, store, then toggle the box off
     * through performClick if it was on.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener_dhuhrFrom = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            dhuhr_from.setText(pad(hourOfDay) +":" +pad(minute));

            SharedPreferences hourSetting = getSharedPreferences("Dhuhr_TimeFrom",MODE_PRIVATE);
            SharedPreferences.Editor editor = hourSetting.edit();
            editor.putInt("Dhuhr_hourFrom",hourOfDay);
            editor.putInt("Dhuhr_minuteFrom",minute);
            editor.apply();

            // Because performClick flips the box before dhuhr_chkbox runs, the alarm builders see
            // it unchecked and cancel.
            if(cb_dhuhr.isChecked()) cb_dhuhr.performClick();

        }
    };

    /**
     * Dhuhr end listener. It writes Dhuhr_hourTo and Dhuhr_minuteTo, which dhuhr_UnSilentAlarm
     * reads.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener_dhuhrTo = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            dhuhr_to.setText(pad(hourOfDay) +":" +pad(minute));
            SharedPreferences hourSetting = getSharedPreferences("Dhuhr_TimeTo",MODE_PRIVATE);
            SharedPreferences.Editor editor = hourSetting.edit();
            editor.putInt("Dhuhr_hourTo",hourOfDay);
            editor.putInt("Dhuhr_minuteTo",minute);
            editor.apply();

            if(cb_dhuhr.isChecked()) cb_dhuhr.performClick();

        }
    };

    /**
     * Asr start listener. It stores into Asr_TimeFrom and toggles the Asr box off if it was on.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener_asrFrom = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            asr_from.setText(pad(hourOfDay) +":" +pad(minute));

            SharedPreferences hourSetting = getSharedPreferences("Asr_TimeFrom",MODE_PRIVATE);
            SharedPreferences.Editor editor = hourSetting.edit();
            editor.putInt("Asr_hourFrom",hourOfDay);
            editor.putInt("Asr_minuteFrom",minute);
            editor.apply();

            if(cb_asr.isChecked()) cb_asr.performClick();

        }
    };

    /**
     * Asr end listener, writing Asr_TimeTo.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener_asrTo = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            asr_to.setText(pad(hourOfDay) +":" +pad(minute));
            SharedPreferences hourSetting = getSharedPreferences("Asr_TimeTo",MODE_PRIVATE);
            SharedPreferences.Editor editor = hourSetting.edit();
            editor.putInt("Asr_hourTo",hourOfDay);
            editor.putInt("Asr_minuteTo",minute);
            editor.apply();

            if(cb_asr.isChecked()) cb_asr.performClick();

        }
    };

    /**
     * Maghrib start listener, writing Maghrib_TimeFrom.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener_maghribFrom = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            maghrib_from.setText(pad(hourOfDay) +":" +pad(minute));

            SharedPreferences hourSetting = getSharedPreferences("Maghrib_TimeFrom",MODE_PRIVATE);
            SharedPreferences.Editor editor = hourSetting.edit();
            editor.putInt("Maghrib_hourFrom",hourOfDay);
            editor.putInt("Maghrib_minuteFrom",minute);
            editor.apply();

            if(cb_maghrib.isChecked()) cb_maghrib.performClick();

        }
    };

    /**
     * Maghrib end listener, writing Maghrib_TimeTo.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener_maghribTo = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            maghrib_to.setText(pad(hourOfDay) +":" +pad(minute));
            SharedPreferences hourSetting = getSharedPreferences("Maghrib_TimeTo",MODE_PRIVATE);
            SharedPreferences.Editor editor = hourSetting.edit();
            editor.putInt("Maghrib_hourTo",hourOfDay);
            editor.putInt("Maghrib_minuteTo",minute);
            editor.apply();

            if(cb_maghrib.isChecked()) cb_maghrib.performClick();

        }
    };

    /**
     * Isha start listener, writing Isha_TimeFrom.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener_ishaFrom = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            isha_from.setText(pad(hourOfDay) +":" +pad(minute));

            SharedPreferences hourSetting = getSharedPreferences("Isha_TimeFrom",MODE_PRIVATE);
            SharedPreferences.Editor editor = hourSetting.edit();
            editor.putInt("Isha_hourFrom",hourOfDay);
            editor.putInt("Isha_minuteFrom",minute);
            editor.apply();

            if(cb_isha.isChecked()) cb_isha.performClick();

        }
    };

    /**
     * Isha end listener, writing Isha_TimeTo.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener_ishaTo = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            isha_to.setText(pad(hourOfDay) +":" +pad(minute));
            SharedPreferences hourSetting = getSharedPreferences("Isha_TimeTo",MODE_PRIVATE);
            SharedPreferences.Editor editor = hourSetting.edit();
            editor.putInt("Isha_hourTo",hourOfDay);
            editor.putInt("Isha_minuteTo",minute);
            editor.apply();

            if(cb_isha.isChecked()) cb_isha.performClick();

        }
    };

    /**
     * Friday start listener, writing Friday_TimeFrom.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener_fridayFrom = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            friday_from.setText(pad(hourOfDay) +":" +pad(minute));

            SharedPreferences hourSetting = getSharedPreferences("Friday_TimeFrom",MODE_PRIVATE);
            SharedPreferences.Editor editor = hourSetting.edit();
            editor.putInt("Friday_hourFrom",hourOfDay);
            editor.putInt("Friday_minuteFrom",minute);
            editor.apply();

            if(cb_friday.isChecked()) cb_friday.performClick();

        }
    };

    /**
     * Friday end listener, writing Friday_TimeTo. As with the others, a checked box ends up
     * unchecked with its alarms cancelled.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener_fridayTo = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            friday_to.setText(pad(hourOfDay) +":" +pad(minute));
            SharedPreferences hourSetting = getSharedPreferences("Friday_TimeTo",MODE_PRIVATE);
            SharedPreferences.Editor editor = hourSetting.edit();
            editor.putInt("Friday_hourTo",hourOfDay);
            editor.putInt("Friday_minuteTo",minute);
            editor.apply();

            if(cb_friday.isChecked()) cb_friday.performClick();

        }
    };

    /**
     * Opens a picker preset to the current local time, not to the stored time, and wired to
     * onTimeSetListener_sehrFrom. Example: opened at 14:05 in 12-hour mode, it starts at 2:05 PM.
     * Dismissing it without confirming leaves the stored time unchanged.
     */
    private void openTimePickerDialog_sehrFrom(boolean is24r){
        Calendar calendar = Calendar.getInstance();

        timePickerDialog = new TimePickerDialog(this, onTimeSetListener_sehrFrom,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24r);
        timePickerDialog.setTitle("Set Silent for Fajr");
        timePickerDialog.show();
    }

    /**
     * End-time picker for Sehr. Only the listener and title differ from the start picker.
     */
    private void openTimePickerDialog_sehrTo(boolean is24r){
        Calendar calendar = Calendar.getInstance();

        timePickerDialog = new TimePickerDialog(this, onTimeSetListener_sehrTo,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24r);
        timePickerDialog.setTitle("Set Unsilent at:");
        timePickerDialog.show();
    }

    /**
     * Dhuhr start picker, wired to onTimeSetListener_dhuhrFrom.
     */
    private void openTimePickerDialog_dhuhrFrom(boolean is24r){
        Calendar calendar = Calendar.getInstance();

        timePickerDialog = new TimePickerDialog(this, onTimeSetListener_dhuhrFrom,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24r);
        timePickerDialog.setTitle("Set Silent for Dhuhr");
        timePickerDialog.show();
    }
    /**
     * Dhuhr end picker, wired to onTimeSetListener_dhuhrTo.
     */
    private void openTimePickerDialog_dhuhrTo(boolean is24r){
        Calendar calendar = Calendar.getInstance();

        timePickerDialog = new TimePickerDialog(this, onTimeSetListener_dhuhrTo,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24r);
        timePickerDialog.setTitle("Set Unsilent");
        timePickerDialog.show();
    }

    /**
     * Asr start picker, wired to onTimeSetListener_asrFrom.
     */
    private void openTimePickerDialog_asrFrom(boolean is24r){
        Calendar calendar = Calendar.getInstance();

        timePickerDialog = new TimePickerDialog(this, onTimeSetListener_asrFrom,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24r);
        timePickerDialog.setTitle("Set Silent for Asr");
        timePickerDialog.show();
    }
    /**
     * Asr end picker, wired to onTimeSetListener_asrTo.
     */
    private void openTimePickerDialog_asrTo(boolean is24r){
        Calendar calendar = Calendar.getInstance();

        timePickerDialog = new TimePickerDialog(this, onTimeSetListener_asrTo,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24r);
        timePickerDialog.setTitle("Set Unsilent");
        timePickerDialog.show();
    }
    /**
     * Maghrib start picker, wired to onTimeSetListener_maghribFrom.
     */
    private void openTimePickerDialog_maghribFrom(boolean is24r){
        Calendar calendar = Calendar.getInstance();

        timePickerDialog = new TimePickerDialog(this, onTimeSetListener_maghribFrom,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24r);
        timePickerDialog.setTitle("Set Silent for Maghrib");
        timePickerDialog.show();
    }
    /**
     * Maghrib end picker, wired to onTimeSetListener_maghribTo.
     */
    private void openTimePickerDialog_maghribTo(boolean is24r){
        Calendar calendar = Calendar.getInstance();

        timePickerDialog = new TimePickerDialog(this, onTimeSetListener_maghribTo,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24r);
        timePickerDialog.setTitle("Set Unsilent at:");
        timePickerDialog.show();
    }
    /**
     * Isha start picker, wired to onTimeSetListener_ishaFrom.
     */
    private void openTimePickerDialog_ishaFrom(boolean is24r){
        Calendar calendar = Calendar.getInstance();

        timePickerDialog = new TimePickerDialog(this, onTimeSetListener_ishaFrom,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24r);
        timePickerDialog.setTitle("Set Silent For Isha");
        timePickerDialog.show();
    }
    /**
     * Isha end picker, wired to onTimeSetListener_ishaTo.
     */
    private void openTimePickerDialog_ishaTo(boolean is24r){
        Calendar calendar = Calendar.getInstance();

        timePickerDialog = new TimePickerDialog(this, onTimeSetListener_ishaTo,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24r);
        timePickerDialog.setTitle("Set Unsilent");
        timePickerDialog.show();
    }

    /**
     * Friday start picker, wired to onTimeSetListener_fridayFrom.
     */
    private void openTimePickerDialog_fridayFrom(boolean is24r){
        Calendar calendar = Calendar.getInstance();

        timePickerDialog = new TimePickerDialog(this, onTimeSetListener_fridayFrom,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24r);
        timePickerDialog.setTitle("Set Silent For Friday Prayer");
        timePickerDialog.show();
    }

    /**
     * Friday end picker, wired to onTimeSetListener_fridayTo.
     */
    private void openTimePickerDialog_fridayTo(boolean is24r){
        Calendar calendar = Calendar.getInstance();

        timePickerDialog = new TimePickerDialog(this, onTimeSetListener_fridayTo,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24r);
        timePickerDialog.setTitle("Set Unsilent at:");
        timePickerDialog.show();
    }

    /**
     * Schedules or cancels the start broadcast to Sehr_silent, depending on the checkbox state at
     * the moment of the call. Setting an alarm with a PendingIntent equal to an existing one
     * replaces that alarm, so repeated clicks never stack duplicates.
     */
    private void sehr_silent(Calendar targetCal){
        Intent intent = new Intent(getBaseContext(), Sehr_silent.class);
        // Flag 0 returns the existing matching token if there is one, otherwise it creates a new
        // one. Either way, the cancel branch refers to the same alarm the set branch created.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), RQS_1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if(cb_sehr.isChecked()){
            // RTC_WAKEUP uses wall-clock time and wakes the device. setInexactRepeating lets the
            // system shift delivery to batch alarms, so the first broadcast can arrive after
            // targetCal, with later ones roughly a day apart.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
            // Only the start-alarm builders show a toast, so one checkbox click produces a single
            // Enabled or Disabled message.
            Toast.makeText(this,"Enabled !!!",Toast.LENGTH_SHORT).show();

        }else{
            alarmManager.cancel(pendingIntent);
            Toast.makeText(this,"Disabled !!!",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Twin of sehr_silent for the Sehr_unsilent receiver. It reads the same checkbox, so one click
     * always sets or cancels both alarms of the period together.
     */
    private void sehr_unsilent(Calendar targetCal){
        Intent intent = new Intent(getBaseContext(), Sehr_unsilent.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), RQS_1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if(cb_sehr.isChecked()){
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);

        }else{
            alarmManager.cancel(pendingIntent);

        }

    }

    /**
     * By the time onClick runs, the checkbox already holds its new state, and the alarm builders
     * read that state. The start alarm is handled before the end alarm, but neither depends on the
     * other.
     */
    private View.OnClickListener sehr_chkbox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sehr_SilentAlarm();
            sehr_UnSilentAlarm();

        }
    };

    /**
     * Turns the stored start time into its next future instant. Example: at 14:30 with 05:10
     * stored, today at 05:10:00.000 is not after now, so a day is added and the result is tomorrow
     * at 05:10. With 22:00 stored, the result stays today.
     */
    private void sehr_SilentAlarm(){
        SharedPreferences hourSetting1 = getSharedPreferences("Sehr_TimeFrom",MODE_PRIVATE);
        int hour_sehr = hourSetting1.getInt("Sehar_hourFrom",hour_SehrFrom);
        int minute_sehr = hourSetting1.getInt("Sehar_minuteFrom",minute_SehrFrom);

        final Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour_sehr);
        calSet.set(Calendar.MINUTE, minute_sehr);
        // Zeroing seconds and milliseconds puts the alarm exactly on the minute instead of
        // carrying over the current second.
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);
        // Using <= means a target equal to now also moves to tomorrow. Calendar.add rolls over
        // month and year boundaries by itself.
        if(calSet.compareTo(calNow) <= 0) calSet.add(Calendar.DATE, 1);

        sehr_silent(calSet);
    }

    /**
     * Computed independently of the start time. Example: at 10:00 with start 12:00 and end 01:00,
     * the start is today at 12:00 and the end is tomorrow at 01:00. At 13:00 with start 12:00 and
     * end 14:00, the end comes today, before the start tomorrow.
     */
    private void sehr_UnSilentAlarm(){
        SharedPreferences hourSetting2 = getSharedPreferences("Sehr_TimeTo",MODE_PRIVATE);
        int hour_sehrTo = hourSetting2.getInt("Sehar_hourTo",hour_SehrTo);
        int minute_sehrTo = hourSetting2.getInt("Sehar_minuteTo",minute_SehrTo);

        final Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour_sehrTo);
        calSet.set(Calendar.MINUTE, minute_sehrTo);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);
        if(calSet.compareTo(calNow) <= 0) calSet.add(Calendar.DATE, 1);

        sehr_unsilent(calSet);
    }

    /**
     * Start alarm builder for Dhuhr, targeting Dhuhr_silent and gated by cb_dhuhr. It shows the
     * single toast for a Dhuhr click.
     */
    private void dhuhr_silent(Calendar targetCal){
        Intent intent = new Intent(getBaseContext(), Dhuhr_silent.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), RQS_1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if(cb_dhuhr.isChecked()){
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
            Toast.makeText(this,"Enabled !!!",Toast.LENGTH_SHORT).show();

        }else{
            alarmManager.cancel(pendingIntent);
            Toast.makeText(this,"Disabled !!!",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * End alarm builder for Dhuhr, targeting Dhuhr_unsilent. It shows no toast.
     */
    private void dhuhr_unsilent(Calendar targetCal){
        Intent intent = new Intent(getBaseContext(), Dhuhr_unsilent.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), RQS_1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if(cb_dhuhr.isChecked()){
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);

        }else{
            alarmManager.cancel(pendingIntent);

        }

    }

    /**
     * Handles both Dhuhr alarms in one click, in the same start-then-end order as Sehr.
     */
    private View.OnClickListener dhuhr_chkbox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dhuhr_SilentAlarm();
            dhuhr_UnSilentAlarm();

        }
    };

    /**
     * Next future Dhuhr start instant. It rolls to tomorrow when today's time has already passed
     * or equals now.
     */
    private void dhuhr_SilentAlarm(){
        SharedPreferences hourSetting_dhuhr = getSharedPreferences("Dhuhr_TimeFrom",MODE_PRIVATE);
        int hour_dhuhr = hourSetting_dhuhr.getInt("Dhuhr_hourFrom",hour_DhuhrFrom);
        int minute_dhuhr = hourSetting_dhuhr.getInt("Dhuhr_minuteFrom",minute_DhuhrFrom);

        final Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour_dhuhr);
        calSet.set(Calendar.MINUTE, minute_dhuhr);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);
        if(calSet.compareTo(calNow) <= 0) calSet.add(Calendar.DATE, 1);

        dhuhr_silent(calSet);
    }

    /**
     * Next future Dhuhr end instant, computed on its own as in sehr_UnSilentAlarm.
     */
    private void dhuhr_UnSilentAlarm(){
        SharedPreferences hourSetting_dhuhr2 = getSharedPreferences("Dhuhr_TimeTo",MODE_PRIVATE);
        int hour_dhuhr2 = hourSetting_dhuhr2.getInt("Dhuhr_hourTo",hour_DhuhrTo);
        int minute_dhuhr2 = hourSetting_dhuhr2.getInt("Dhuhr_minuteTo",minute_DhuhrTo);

        final Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour_dhuhr2);
        calSet.set(Calendar.MINUTE, minute_dhuhr2);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);
        if(calSet.compareTo(calNow) <= 0) calSet.add(Calendar.DATE, 1);

        dhuhr_unsilent(calSet);
    }

    /**
     * Start alarm builder for Asr, targeting Asr_silent and gated by cb_asr.
     */
    private void asr_silent(Calendar targetCal){
        Intent intent = new Intent(getBaseContext(), Asr_silent.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), RQS_1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if(cb_asr.isChecked()){
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
            Toast.makeText(this,"Enabled !!!",Toast.LENGTH_SHORT).show();

        }else{
            alarmManager.cancel(pendingIntent);
            Toast.makeText(this,"Disabled !!!",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * End alarm builder for Asr, targeting Asr_unsilent.
     */
    private void asr_unsilent(Calendar targetCal){
        Intent intent = new Intent(getBaseContext(), Asr_unsilent.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), RQS_1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if(cb_asr.isChecked()){
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);

        }else{
            alarmManager.cancel(pendingIntent);

        }

    }

    /**
     * Handles both Asr alarms in one click.
     */
    private View.OnClickListener asr_chkbox = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            asr_SilentAlarm();
            asr_UnSilentAlarm();

        }
    };

    /**
     * Next future Asr start instant, from Asr_TimeFrom.
     */
    private void asr_SilentAlarm(){
        SharedPreferences hourSetting_asr = getSharedPreferences("Asr_TimeFrom",MODE_PRIVATE);
        int hour_asr = hourSetting_asr.getInt("Asr_hourFrom",hour_AsrFrom);
        int minute_asr = hourSetting_asr.getInt("Asr_minuteFrom",minute_AsrFrom);

        final Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour_asr);
        calSet.set(Calendar.MINUTE, minute_asr);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);
        if(calSet.compareTo(calNow) <= 0) calSet.add(Calendar.DATE, 1);

        asr_silent(calSet);
    }

    /**
     * Next future Asr end instant, from Asr_TimeTo.
     */
    private void asr_UnSilentAlarm(){
        SharedPreferences hourSetting_asr2 = getSharedPreferences("Asr_TimeTo",MODE_PRIVATE);
        int hour_asr2 = hourSetting_asr2.getInt("Asr_hourTo",hour_AsrTo);
        int minute_asr2 = hourSetting_asr2.getInt("Asr_minuteTo",minute_AsrTo);

        final Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour_asr2);
        calSet.set(Calendar.MINUTE, minute_asr2);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);
        if(calSet.compareTo(calNow) <= 0) calSet.add(Calendar.DATE, 1);

        asr_unsilent(calSet);
    }

    /**
     * Start alarm builder for Maghrib, targeting Maghrib_silent.
     */
    private void maghrib_silent(Calendar targetCal){
        Intent intent = new Intent(getBaseContext(), Maghrib_silent.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), RQS_1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if(cb_maghrib.isChecked()){
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
            Toast.makeText(this,"Enabled !!!",Toast.LENGTH_SHORT).show();

        }else{
            alarmManager.cancel(pendingIntent);
            Toast.makeText(this,"Disabled !!!",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * End alarm builder for Maghrib, targeting Maghrib_unsilent.
     */
    private void maghrib_unsilent(Calendar targetCal){
        Intent intent = new Intent(getBaseContext(), Maghrib_unsilent.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), RQS_1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if(cb_maghrib.isChecked()){
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);

        }else{
            alarmManager.cancel(pendingIntent);

        }

    }

    /**
     * Handles both Maghrib alarms in one click.
     */
    private View.OnClickListener maghrib_chkbox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            maghrib_SilentAlarm();
            maghrib_UnSilentAlarm();

        }
    };

    /**
     * Next future Maghrib start instant, from Maghrib_TimeFrom.
     */
    private void maghrib_SilentAlarm(){
        SharedPreferences hourSetting_maghrib = getSharedPreferences("Maghrib_TimeFrom",MODE_PRIVATE);
        int hour_maghrib = hourSetting_maghrib.getInt("Maghrib_hourFrom",hour_MaghribFrom);
        int minute_maghrib = hourSetting_maghrib.getInt("Maghrib_minuteFrom",minute_MaghribFrom);

        final Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour_maghrib);
        calSet.set(Calendar.MINUTE, minute_maghrib);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);
        if(calSet.compareTo(calNow) <= 0) calSet.add(Calendar.DATE, 1);

        maghrib_silent(calSet);
    }

    /**
     * Next future Maghrib end instant, from Maghrib_TimeTo.
     */
    private void maghrib_UnSilentAlarm(){
        SharedPreferences hourSetting_maghrib2 = getSharedPreferences("Maghrib_TimeTo",MODE_PRIVATE);
        int hour_maghrib2 = hourSetting_maghrib2.getInt("Maghrib_hourTo",hour_MaghribTo);
        int minute_maghrib2 = hourSetting_maghrib2.getInt("Maghrib_minuteTo",minute_MaghribTo);

        final Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour_maghrib2);
        calSet.set(Calendar.MINUTE, minute_maghrib2);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);
        if(calSet.compareTo(calNow) <= 0) calSet.add(Calendar.DATE, 1);

        maghrib_unsilent(calSet);
    }

    /**
     * Start alarm builder for Isha, targeting Isha_silent.
     */
    private void isha_silent(Calendar targetCal){
        Intent intent = new Intent(getBaseContext(), Isha_silent.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), RQS_1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if(cb_isha.isChecked()){
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
            Toast.makeText(this,"Enabled !!!",Toast.LENGTH_SHORT).show();

        }else{
            alarmManager.cancel(pendingIntent);
            Toast.makeText(this,"Disabled !!!",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * End alarm builder for Isha, targeting Isha_unsilent.
     */
    private void isha_unsilent(Calendar targetCal){
        Intent intent = new Intent(getBaseContext(), Isha_unsilent.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), RQS_1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if(cb_isha.isChecked()){
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);

        }else{
            alarmManager.cancel(pendingIntent);

        }

    }

    /**
     * Handles both Isha alarms in one click.
     */
    private View.OnClickListener isha_chkbox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isha_SilentAlarm();
            isha_UnSilentAlarm();

        }
    };

    /**
     * Next future Isha start instant. Example: at 23:50 with 20:00 stored, the result is tomorrow
     * at 20:00.
     */
    private void isha_SilentAlarm(){
        SharedPreferences hourSetting_isha = getSharedPreferences("Isha_TimeFrom",MODE_PRIVATE);
        int hour_isha = hourSetting_isha.getInt("Isha_hourFrom",hour_IshaFrom);
        int minute_isha = hourSetting_isha.getInt("Isha_minuteFrom",minute_IshaFrom);

        final Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour_isha);
        calSet.set(Calendar.MINUTE, minute_isha);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);
        if(calSet.compareTo(calNow) <= 0) calSet.add(Calendar.DATE, 1);

        isha_silent(calSet);
    }

    /**
     * Next future Isha end instant, from Isha_TimeTo.
     */
    private void isha_UnSilentAlarm(){
        SharedPreferences hourSetting_isha2 = getSharedPreferences("Isha_TimeTo",MODE_PRIVATE);
        int hour_isha2 = hourSetting_isha2.getInt("Isha_hourTo",hour_IshaTo);
        int minute_isha2 = hourSetting_isha2.getInt("Isha_minuteTo",minute_IshaTo);

        final Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour_isha2);
        calSet.set(Calendar.MINUTE, minute_isha2);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);
        if(calSet.compareTo(calNow) <= 0) calSet.add(Calendar.DATE, 1);

        isha_unsilent(calSet);
    }

    /**
     * Start alarm builder for Friday, targeting Friday_silent. It repeats at
     * AlarmManager.INTERVAL_DAY like every other period.
     */
    private void friday_silent(Calendar targetCal){
        Intent intent = new Intent(getBaseContext(), Friday_silent.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), RQS_1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if(cb_friday.isChecked()){
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
            Toast.makeText(this,"Enabled !!!",Toast.LENGTH_SHORT).show();

        }else{
            alarmManager.cancel(pendingIntent);
            Toast.makeText(this,"Disabled !!!",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * End alarm builder for Friday, targeting Friday_unsilent.
     */
    private void friday_unsilent(Calendar targetCal){
        Intent intent = new Intent(getBaseContext(), Friday_unsilent.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), RQS_1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if(cb_friday.isChecked()){
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);


        }else{
            alarmManager.cancel(pendingIntent);

        }

    }

    /**
     * Handles both Friday alarms in one click.
     */
    private View.OnClickListener friday_chkbox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            friday_SilentAlarm();
            friday_UnSilentAlarm();

        }
    };

    /**
     * Next future Friday start instant, from Friday_TimeFrom. Only the time of day is used, so the
     * result falls today or tomorrow.
     */
    private void friday_SilentAlarm(){
        SharedPreferences hourSetting_friday = getSharedPreferences("Friday_TimeFrom",MODE_PRIVATE);
        int hour_friday = hourSetting_friday.getInt("Friday_hourFrom",hour_FridayFrom);
        int minute_friday = hourSetting_friday.getInt("Friday_minuteFrom",minute_FridayFrom);

        final Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour_friday);
        calSet.set(Calendar.MINUTE, minute_friday);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);
        if(calSet.compareTo(calNow) <= 0) calSet.add(Calendar.DATE, 1);

        friday_silent(calSet);
    }

    /**
     * Next future Friday end instant, from Friday_TimeTo.
     */
    private void friday_UnSilentAlarm(){
        SharedPreferences hourSetting_friday2 = getSharedPreferences("Friday_TimeTo",MODE_PRIVATE);
        int hour_friday2 = hourSetting_friday2.getInt("Friday_hourTo",hour_FridayTo);
        int minute_friday2 = hourSetting_friday2.getInt("Friday_minuteTo",minute_FridayTo);

        final Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour_friday2);
        calSet.set(Calendar.MINUTE, minute_friday2);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);
        if(calSet.compareTo(calNow) <= 0) calSet.add(Calendar.DATE, 1);

        friday_unsilent(calSet);
    }

    /**
     * Pads a number to two digits for the HH:MM labels. Examples: 7 gives 07, 0 gives 00, 45 gives
     * 45. Picker values are 0-23 and 0-59, so one leading zero is always enough.
     */
    private static String pad(int c) {

        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    /**
     * Persists all six checkbox states each time the activity stops, for example when it is left
     * or closed, and onCreate reads them back. Times need no saving here because every onTimeSet
     * listener already stores them.
     */
    @Override
    protected void onStop() {
        super.onStop();

        stateSaveSehr();
        stateSaveDhuhr();
        stateSaveAsr();
        stateSaveMaghrib();
        stateSaveIsha();
        stateSaveFriday();
    }

    /**
     * Writes true or false to match the box into tb_Sehr under Toggle_sehr. This is the same file
     * and key onCreate reads.
     */
    private void stateSaveSehr(){
        if(cb_sehr.isChecked()){
            SharedPreferences toggle = getSharedPreferences("tb_Sehr",MODE_PRIVATE);
            SharedPreferences.Editor editor = toggle.edit();
            editor.putBoolean("Toggle_sehr",true);
            editor.apply();

        }else{
            SharedPreferences toggle = getSharedPreferences("tb_Sehr",MODE_PRIVATE);
            SharedPreferences.Editor editor = toggle.edit();
            editor.putBoolean("Toggle_sehr",false);
            editor.apply();

        }

    }

    /**
     * Writes the Dhuhr box state into tb_Dhuhr under Toggle_Dhuhr.
     */
    private void stateSaveDhuhr(){
        if(cb_dhuhr.isChecked()){
            SharedPreferences toggle1 = getSharedPreferences("tb_Dhuhr",MODE_PRIVATE);
            SharedPreferences.Editor editor = toggle1.edit();
            editor.putBoolean("Toggle_Dhuhr",true);
            editor.apply();

        }else{
            SharedPreferences toggle = getSharedPreferences("tb_Dhuhr",MODE_PRIVATE);
            SharedPreferences.Editor editor = toggle.edit();
            editor.putBoolean("Toggle_Dhuhr",false);
            editor.apply();

        }

    }

    /**
     * Writes the Asr box state into tb_Asr under Toggle_Asr.
     */
    private void stateSaveAsr(){
        if(cb_asr.isChecked()){
            SharedPreferences toggle2 = getSharedPreferences("tb_Asr",MODE_PRIVATE);
            SharedPreferences.Editor editor = toggle2.edit();
            editor.putBoolean("Toggle_Asr",true);
            editor.apply();

        }else{
            SharedPreferences toggle = getSharedPreferences("tb_Asr",MODE_PRIVATE);
            SharedPreferences.Editor editor = toggle.edit();
            editor.putBoolean("Toggle_Asr",false);
            editor.apply();

        }

    }

    /**
     * Writes the Maghrib box state into tb_Maghrib under Toggle_Maghrib.
     */
    private void stateSaveMaghrib(){
        if(cb_maghrib.isChecked()){
            SharedPreferences toggle3 = getSharedPreferences("tb_Maghrib",MODE_PRIVATE);
            SharedPreferences.Editor editor = toggle3.edit();
            editor.putBoolean("Toggle_Maghrib",true);
            editor.apply();

        }else{
            SharedPreferences toggle = getSharedPreferences("tb_Maghrib",MODE_PRIVATE);
            SharedPreferences.Editor editor = toggle.edit();
            editor.putBoolean("Toggle_Maghrib",false);
            editor.apply();

        }

    }

    /**
     * Writes the Isha box state into tb_Isha under Toggle_Isha.
     */
    private void stateSaveIsha(){
        if(cb_isha.isChecked()){
            SharedPreferences toggle4 = getSharedPreferences("tb_Isha",MODE_PRIVATE);
            SharedPreferences.Editor editor = toggle4.edit();
            editor.putBoolean("Toggle_Isha",true);
            editor.apply();

        }else{
            SharedPreferences toggle = getSharedPreferences("tb_Isha",MODE_PRIVATE);
            SharedPreferences.Editor editor = toggle.edit();
            editor.putBoolean("Toggle_Isha",false);
            editor.apply();

        }

    }

    /**
     * Writes the Friday box state into tb_Friday under Toggle_Friday.
     */
    private void stateSaveFriday(){
        if(cb_friday.isChecked()){
            SharedPreferences toggle5 = getSharedPreferences("tb_Friday",MODE_PRIVATE);
            SharedPreferences.Editor editor = toggle5.edit();
            editor.putBoolean("Toggle_Friday",true);
            editor.apply();

        }else{
            SharedPreferences toggle = getSharedPreferences("tb_Friday",MODE_PRIVATE);
            SharedPreferences.Editor editor = toggle.edit();
            editor.putBoolean("Toggle_Friday",false);
            editor.apply();

        }

    }

    /**
     * Shows the ad only after it has finished loading. Otherwise the call does nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded())
            interstitial.show();
    }

    /**
     * Starts an asynchronous load with a default request. isLoaded becomes true only after that
     * load completes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }


    //reload ad after close
    private void adReload(){

        // Replaces any earlier listener. After each close, a new ad is requested so that the next
        // displayInterstitial call can have one ready.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

    }

    /**
     * Only delegates to the default back handling, which finishes the activity. Finishing leads to
     * onStop, which saves the checkbox states.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
}
