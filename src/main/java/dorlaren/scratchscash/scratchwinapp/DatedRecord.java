/*
 * Holds an amount and a shared value stamped with the local date on which create ran; the plain
 * constructor leaves every field zero.
 */
package dorlaren.scratchscash.scratchwinapp;

import java.util.Calendar;
import java.util.Date;

public class DatedRecord {
    private int day;
    private int month;
    private int year;
    private int amount;
    private int shared;

    public DatedRecord() {
    }

    public static DatedRecord create(int amount, int shared)
    {
        DatedRecord record = new DatedRecord();
        Date currentTime = Calendar.getInstance().getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        record.day=calendar.get(Calendar.DATE);
        // Calendar months are zero-based, so a record made in March stores 2 here and getMonth
        // returns 2, not 3.
        record.month=calendar.get(Calendar.MONTH);
        record.year=calendar.get(Calendar.YEAR);
        record.amount = amount;
        record.shared = shared;

        return record;
    }

    public int getDay() {
        return day;
    }
    public int getMonth() {
        return month;
        }
    public int getYear() {
        return year;
        }
    public int getShared() {
        return shared;
    }

}
