/*
 * Runs one pass of the auto-silent check, triggered by each alarm broadcast. It loads every row
 * and sets isSilent when the current time falls inside the [start, end) window of an enabled row;
 * the sixth row is checked only on Fridays. It then changes the ringer mode. The SharedPreferences
 * flag "isTrue" records that this code itself silenced or vibrated the phone. As a result, the
 * mode is changed only when a window is entered, and normal ringing is restored once on leaving,
 * only if this code made the change.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Silent_Function {

    Auto_Silent autoSilent;
    HelperMethod helperMethods;

    ArrayList<Modal_Object> arrayList;
    Context context;
    String currentday;

    /**
     * Set to true by any matching row and never cleared within a pass. BroadcastSilent builds a
     * new instance for each delivery, so every pass starts at false.
     */
    boolean isSilent;
    boolean isVibrate = false;

    SimpleDateFormat dateFormat =  new SimpleDateFormat("HH:mm");
    private AudioManager myAudioManager;

    public Silent_Function(Context context)
    {
        this.context = context;
        isSilent = false;
    }

    public void CheckTimingFunction()
    {
        // Used only for the log line.
        String timeStamp = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
        Log.d("SifatLog", "reciever called 2: "+ timeStamp);

        final Calendar calendar = Calendar.getInstance();
        // English day name, so the Friday check works in any device language
        currentday =  calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);

        autoSilent    = new Auto_Silent(context);
        helperMethods = new HelperMethod(context);

        isVibrate = false;

         // With an empty table the loop does nothing, but on a Friday get(5) throws.
         arrayList = autoSilent.getAllRecords();
         // The last record (Jumma) is only checked on Fridays below
         for(int i=0; i<arrayList.size()-1; i++)
         {
             final Modal_Object modal = arrayList.get(i);
             final String PrayerNames = modal.getPrayer();
             final String Start_time  = modal.getStart_time();
             final String End_time    = modal.getEnd_time();
             final boolean isStatus   = modal.isStatus();
             // Rows whose status is false are skipped entirely.
             if(isStatus)
             {
                 Date startTime = parseTime(Start_time);
                 Date endTime   = parseTime(End_time);

                 Log.d("SifatLog", PrayerNames+" found with TimeIn : "+Start_time);
                 Log.d("SifatLog", PrayerNames+" found with TimeOut : "+End_time);
                 Log.d("SifatLog", "===================================================");

                 Date currentTime = parseTime(dateFormat.format(new Date()));
                 // The current time is at or after the start and before the end. For example,
                 // 13:10 lies inside 13:00 to 13:30.
                 if(!currentTime.before(startTime) && currentTime.before(endTime))
                 {
                     /// Here Current Time will be checked from StartTime and EndTime
                     isSilent = true;
                     Log.d("SifatLog", PrayerNames+" found with isSilent : "+isSilent);
                 }
             }
         }

         // matches() needs the whole string to equal "Friday". Index 5 is the sixth row, the one
         // the loop above excludes.
         if(currentday.matches("Friday"))
         {
             final Modal_Object modal = arrayList.get(5);
             final String  PrayerNames = modal.getPrayer();
             final String  Start_time  = modal.getStart_time();
             final String  End_time    = modal.getEnd_time();
             final boolean isStatus    = modal.isStatus();

             Log.d("SifatLog", PrayerNames+" with isStatus : "+isStatus);

             if(isStatus)
             {
                 Log.d("SifatLog", PrayerNames+" found with isSilent : "+isSilent);
                 Date startTime = parseTime(Start_time);
                 Date endTime   = parseTime(End_time);
                 Date currentTime = parseTime(dateFormat.format(new Date()));
                 if(!currentTime.before(startTime) && currentTime.before(endTime))
                 {
                     /// Here Current Time will be checked from StartTime and EndTime
                     isSilent = true;
                 }
             }
         }



        if(isSilent)
        {   // If silent
            // Acts only if the flag is not yet set, so later alarms inside the same window do not
            // change the mode again.
            if(!HelperMethod.SharePrefrenceGetValue_b("isTrue"))
            {
                // If sharePrefrence is not true, only then its enter
                if(isVibrate)
                {   // if vibrate then its enter
                    helperMethods.MakeVibrate();
                    // After that, sharePrefence saved true
                    HelperMethod.SharePrefrenceSaveValue_b("isTrue", true);

                    Log.d("SifatLog", "Vibrate mode is on");
                }
                else
                {   // if silent
                    helperMethods.MakeSilent();
                    HelperMethod.SharePrefrenceSaveValue_b("isTrue", true);

                    Log.d("SifatLog", "Silent mode is on");
                }

            }
        }
        else
        {
            // A set flag means this code changed the mode earlier, so normal ringing is restored
            // and the flag cleared. If the flag is unset, a mode the user chose is left alone.
            if(HelperMethod.SharePrefrenceGetValue_b("isTrue"))
            {
                helperMethods.MakeRingtone();
                // And then reset sharePrefrences to false
                HelperMethod.SharePrefrenceSaveValue_b("isTrue", false);
                Log.d("SifatLog", "Ringing mode is on");
            }
            else
            {
                Log.d("SifatLog", "Ringing mode default");
            }

        }


    }

    /**
     * Gives the same time-of-day-only Date as HelperMethod.parseTime, including the new Date(0)
     * fallback for unparseable text.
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


}
