package dorlaren.scratchscash.scratchwinapp;

import java.util.Calendar;
import java.util.Date;

public class DatedRecord {
    private int day;
    private int month;
    private int year;
    private int category;
    private int amount;

    public DatedRecord() {
    }

    public static DatedRecord create(int category, int amount)
    {
        DatedRecord snap = new DatedRecord();
        Date currentTime = Calendar.getInstance().getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        snap.day=calendar.get(Calendar.DATE);
        snap.month=calendar.get(Calendar.MONTH);
        snap.year=calendar.get(Calendar.YEAR);
        snap.category = category;
        snap.amount = amount;

        return snap;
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
    public int getAmount() {
        return amount;
    }

}
