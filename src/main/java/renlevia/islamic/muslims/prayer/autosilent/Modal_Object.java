/*
 * Holds one prayer's settings in public fields read through getters. Callers assign the fields
 * directly, times are "HH:mm" text such as "11:00", and a new object starts with every field
 * unset.
 */
package renlevia.islamic.muslims.prayer.autosilent;

// One row of the table auto_silent, as Auto_Silent reads it
public class Modal_Object {

    public String id;
    public String prayer;
    public String start_time;
    public String end_time;
    public boolean vibrate;
    public boolean status;

    public String getPrayer() {
        return prayer;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isVibrate() {
        return vibrate;
    }
}
