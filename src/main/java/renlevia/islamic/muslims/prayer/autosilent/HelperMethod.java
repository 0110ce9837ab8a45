/*
 * Gathers the device actions behind auto-silent. It arms and cancels the alarm that broadcasts to
 * BroadcastSilent, and switches the ringer through AudioManager once Do Not Disturb access is
 * granted. It also formats 24-hour times for display, tests whether the current time lies inside a
 * row's window, and provides toast, dialog and SharedPreferences helpers. The constructor stores
 * its context in a static field that the static methods read, so an instance must exist before any
 * of them is called, and each new instance replaces the context they use. The "SilentStatus"
 * preferences hold the flag Silent_Function uses to remember that it changed the ringer.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HelperMethod  {

    /**
     * Static, so every instance and static method shares the context of the most recently
     * constructed HelperMethod.
     */
    private static Context context;
    boolean isSilent = false;
    String returnTime;

    Auto_Silent _AutoSilent;

    //============================ CURRENT TIME ==========================//
    SimpleDateFormat dateFormat;
    Date CurrentTime;

    private AudioManager myAudioManager;
    AlarmManager alarmManager;

    public HelperMethod(Context context) {
        HelperMethod.context = context;

        _AutoSilent = new Auto_Silent(context);
        dateFormat = new SimpleDateFormat("HH:mm");
        // Holds only the hour and minute, because the date part comes from parsing "HH:mm".
        // SearchTiming reads the clock again instead of using this value.
        CurrentTime = parseTime(dateFormat.format(new Date()));
        myAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        alarmManager =  (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public boolean isConnectingToInternet(){
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true at the first network whose state is CONNECTED. It returns false if the
        // manager or the list is null, or if no network is connected.
        if (connectivity != null)
        {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED
                            && info[i].getState() != NetworkInfo.State.SUSPENDED)
                    {
                        return true;
                    }
        }
        return false;
    }


    public void RegisterAlarm()
    {
        final Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, 1);

        Intent intentBroadCast = new Intent(context, BroadcastSilent.class);
        // Request code 0 with the same BroadcastSilent intent gives the same PendingIntent on
        // every call. The system therefore treats both schedule calls as one alarm, where the
        // later call replaces the earlier. UnRegisterAlarm rebuilds this same PendingIntent to
        // cancel it.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0,
                                                             intentBroadCast, 0);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,  10, pending);
        }
        // The first trigger is one second from now, and the system may stretch the inexact
        // repeats.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),10, pending);
    }

    /**
     * Cancels by rebuilding an equal PendingIntent. It needs the static context, so a HelperMethod
     * must have been constructed first.
     */
    public static void UnRegisterAlarm()
    {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intentBroadCast = new Intent(context, BroadcastSilent.class);
        PendingIntent pending = PendingIntent.getBroadcast(context, 0,
                intentBroadCast, 0);
        alarmMgr.cancel(pending);
    }



    /**
     * The picked time is not returned. It is only kept in returnTime and shown in a toast.
     */
    public void TimePickerDialog(boolean is24)
    {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,  int minute) {
                returnTime =  TimingFormate(hourOfDay, minute);
                HelperMethod.ShowCustomToast(context, returnTime, 1,1);
            }
        }, mHour, mMinute, is24);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Converts a 24-hour time to 12-hour text with spaces around the colon. For example, (0, 0)
     * gives "12 : 00 AM", (12, 30) gives "12 : 30 PM" and (13, 5) gives "01 : 05 PM".
     */
    public String TimingFormate(int hour, int min)
    {
        String timeSet = "";
        if (hour > 12) {
            hour -= 12;
            timeSet = "PM";
        } else if (hour == 0) {
            hour += 12;
            timeSet = "AM";
        } else if (hour == 12) {
            timeSet = "PM";
        } else {
            timeSet = "AM";
        }

        return checkDigit(hour) + " : " + checkDigit(min) + " " + timeSet ;
    }

    /**
     * Reads the hour before the colon and the minute before any space after it. For example,
     * "18:30" gives "06:30 pm", with lowercase am/pm. Non-numeric parts throw
     * NumberFormatException, and text without a colon throws ArrayIndexOutOfBoundsException.
     */
    public String TimingFormate(String time)
    {
        String[] arrayString = time.split(":");
        int hour   =  Integer.parseInt( arrayString[0] );

        String sec = arrayString[1];
        String[] splitedString = sec.split( " ");
        int min =   Integer.parseInt( splitedString[0] );

        String timeSet = "";
        if (hour > 12) {
            hour -= 12;
            timeSet = "pm";
        } else if (hour == 0) {
            hour += 12;
            timeSet = "am";
        } else if (hour == 12) {
            timeSet = "pm";
        } else {
            timeSet = "am";
        }

        return checkDigit(hour) + ":" + checkDigit(min) + " " + timeSet ;
    }

    /**
     * Returns only the 12-hour clock part, with no am/pm. For example, "00:15" gives "12:15" and
     * "13:40" gives "01:40".
     */
    public String TimingFormate_First(String time)
    {
        String[] arrayString = time.split(":");
        int hour   =  Integer.parseInt( arrayString[0] );

        String sec = arrayString[1];
        String[] splitedString = sec.split( " ");
        int min =   Integer.parseInt( splitedString[0] );

        if (hour > 12) {
            hour -= 12;
        } else if (hour == 0) {
            hour += 12;
        }

        return checkDigit(hour) + ":" + checkDigit(min) ;
    }

    /**
     * Returns only the AM/PM part, by the same rules as TimingFormate. For example, "12:00" gives
     * "PM" and "00:10" gives "AM".
     */
    public String TimingFormate_Second(String time)
    {
        String[] arrayString = time.split(":");
        int hour   =  Integer.parseInt( arrayString[0] );

        String sec = arrayString[1];
        String[] splitedString = sec.split( " ");
        // Parsed only to reject a malformed minute part
        Integer.parseInt( splitedString[0] );

        String timeSet = "";
        if (hour > 12) {
            timeSet = "PM";
        } else if (hour == 0) {
            timeSet = "AM";
        } else if (hour == 12) {
            timeSet = "PM";
        } else {
            timeSet = "AM";
        }

        return timeSet;
    }

    /**
     * Pads single digits to two characters, so 5 gives "05" and 12 gives "12".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    /**
     * Opens the Do Not Disturb access settings only on Android N and later when access is missing.
     * Otherwise it does nothing.
     */
    public void fornougat()
    {
        NotificationManager n = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !n.isNotificationPolicyAccessGranted()) {
            ShowCustomToast(context, "Please allow permission for silent feature", 1, 1);
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            // The context may be a receiver's, which needs a new task to start an activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * On Android N and later, changing the ringer mode needs Do Not Disturb access. Without it,
     * this method opens the settings screen instead of changing the mode, and MakeVibrate and
     * MakeRingtone do the same.
     */
    public void MakeSilent()
    {
        NotificationManager n = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !n.isNotificationPolicyAccessGranted()) {
            fornougat();
        } else {
            myAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        }
    }

    public void MakeVibrate()
    {
        NotificationManager n = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !n.isNotificationPolicyAccessGranted()) {
            fornougat();
        } else {
            myAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        }
    }

    public void MakeRingtone()
    {
        NotificationManager n = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !n.isNotificationPolicyAccessGranted()) {
            fornougat();
        } else {
            myAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
    }



    /**
     * Parses "HH:mm" into a Date that carries only the time of day, so comparisons ignore the
     * date. Unparseable text yields new Date(0).
     */
    private Date parseTime(String strTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        Date date;
        try {
            date = dateFormat.parse(strTime);
        } catch (ParseException e) {
            return new Date(0);
        }
        return date;
    }

    /**
     * Uses the half-open window [start, end). With start 05:00 and end 05:30, the times 05:00 and
     * 05:29 match but 05:30 does not. A window whose end is before its start, such as 23:50 to
     * 00:20, never matches. The result is also kept in isSilent.
     */
    public boolean SearchTiming(ArrayList<Modal_Object> arrayList, int position, String key )
    {
        String Start_time = arrayList.get(position).getStart_time();
        String End_time   = arrayList.get(position).getEnd_time();

        Date startTime = parseTime(Start_time);
        Date endTime = parseTime(End_time);
        Date currentTime = parseTime(dateFormat.format(new Date()));

        if(!currentTime.before(startTime) && currentTime.before(endTime))
        {
            Log.d("SifatLog", key+" prayer is true");
            isSilent = true;
        }
        else
        {
            Log.d("SifatLog", key+" prayer is false");
            isSilent = false;
        }

        return isSilent;
    }

    /**
     * Returns the vibrate flag of the row at that position.
     */
    public boolean IsVibrateOccur(ArrayList<Modal_Object> arrayList, int position, String key )
    {
        return arrayList.get(position).isVibrate();
    }

    public static void ShowAlertDialog(String title, String message) {

        // Built on the static context of the last constructed HelperMethod.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setMessage(message);

        builder1.setCancelable(false);
        builder1.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // This call overrides the setCancelable(false) above, so the dialog ends up cancelable.
        builder1.setCancelable(true);
        builder1.setTitle(title);
        builder1.setMessage(message);

        builder1.show();
    }

    /**
     * type indexes colors, so it must be 0 to 4; any other value throws
     * ArrayIndexOutOfBoundsException. A length of 0 gives a short toast, and any other value a
     * long one.
     */
    public static void ShowCustomToast(Context context, String message, int type, int length)
    {
        String[] colors = {"#ff3366","#2196F3","#009688","#607D8B","#DD2C00"};
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_layout, null);
        CardView card = v.findViewById(R.id.custom_toast_layout_id);
        TextView toast_text = v.findViewById(R.id.message);
        Toast toast = new Toast(context);


        if(length == 0)
            toast.setDuration(Toast.LENGTH_SHORT);
        else
            toast.setDuration(Toast.LENGTH_LONG);

        toast_text.setTextSize(18);
        toast_text.setText(message);
        toast.setGravity(Gravity.BOTTOM, 0, 80);
        card.setCardBackgroundColor(Color.parseColor(colors[type]));
        toast.setView(v);
        toast.show();
    }

    public static Boolean SharePrefrenceGetValue_b(String key)
    {
        SharedPreferences sp = context.getSharedPreferences("SilentStatus", Context.MODE_PRIVATE);
        // A key that has never been saved reads as false.
        return sp.getBoolean(key, false);
    }

    public static void SharePrefrenceSaveValue_b(String key, Boolean value) {
        SharedPreferences sp = context.getSharedPreferences("SilentStatus", Context.MODE_PRIVATE);
        SharedPreferences.Editor Ed = sp.edit();
        Ed.putBoolean(key, value);
        // commit() writes synchronously, so the next alarm run reads the new value.
        Ed.commit();
    }

}
