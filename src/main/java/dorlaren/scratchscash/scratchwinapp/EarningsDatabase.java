/*
 * Stores scratch-card winnings, user names and payout ids in a local SQLite database, and computes
 * the random prize for the next card. Callers draw a prize with generatePrize, record it with
 * insertTransaction, and read the running balance with getTotalAmount and the day's count with
 * getTodayUnsharedCount. Every query here relies on the three tables that onCreate defines.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class EarningsDatabase extends SQLiteOpenHelper {
    public EarningsDatabase(Context context) {
        // The name and version 11 select the database file and schema; changing the version makes
        // onUpgrade drop and recreate all tables.
        super(context,"Scratch_n_earn_db_2",null ,11);
    }


    /**
     * Returns 0 whenever the clock's current second is a multiple of ten; otherwise returns a
     * random value from 1 to the multiplier. With b true the multiplier is 4; else it shrinks as
     * currentAmount rises. For example, 150 gives 3 and a result of 1 to 3, and 650 gives 1, so
     * the result is always 1. A negative balance or one above 700 gives 0, and exactly 600 falls
     * in the 500 to 600 band first and gets 2.
     */
    public static int generatePrize(boolean b, int currentAmount)
    {
        Random random=new Random();

        Date date=Calendar.getInstance().getTime();
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        if(calendar.get(Calendar.SECOND)%10==0)
            return 0;
        else
        {
            int multiplier;
            if(!b){
                if(currentAmount>=0 && currentAmount<=100)
                    multiplier=7;
                else if(currentAmount>100 && currentAmount<=200 )
                    multiplier=3;
                else multiplier=(currentAmount>200 && currentAmount<=300)?5:(
                        currentAmount>300 && currentAmount<=400?4:(currentAmount>400 && currentAmount<=500?3:
                                (currentAmount>500 && currentAmount<=600?2:(currentAmount>=600 && currentAmount<=700)?1 :0)));
            }
            else multiplier=4;

            // amounts outside all ranges win nothing
            if(multiplier==0)
                return 0;

            return random.nextInt(multiplier)+1;


        }


    }
    public int  getTotalAmount(){
        int totalAmount=0;
        SQLiteDatabase database=getWritableDatabase();
        // Sums the Amount column over every stored row regardless of date or Shared flag, so an
        // empty table yields 0.
        Cursor cursor = database.query("_transaction",  new String[] { "Amount"}, null, null, null, null, null);
        while(cursor.moveToNext())
        {
            totalAmount+= cursor.getInt(cursor.getColumnIndex("Amount"));
        }
        cursor.close();
        return totalAmount;
    }
    public long insertTransaction(int wonAmount,int isshared)
    {DatedRecord record=DatedRecord.create(wonAmount,isshared);
        SQLiteDatabase database=getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("Amount",wonAmount);
        contentValues.put("_DATE",record.getDay());
        contentValues.put("_MONTH",record.getMonth());
        contentValues.put("_YEAR",record.getYear());
        contentValues.put("Shared",record.getShared());
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails, and that value
        // is passed back to the caller.
        long ret=database.insert("_transaction",null,contentValues);
        database.close();
        return ret;
    }
public void  savePayOutId(String id)
{
    Reference.create(id);
    SQLiteDatabase database=getWritableDatabase();
    ContentValues contentValues=new ContentValues();
    contentValues.put("Id",id);
    database.insert("_PayOutransaction",null,contentValues);
    database.close();
}
    public long insertUser(String userName)
    {
        SQLiteDatabase database=getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("_Name",userName);
        long ret=database.insert("userMaster",null,contentValues);
        database.close();
        return ret;
    }
    public ArrayList<String> getPayOutIds(){
        ArrayList<String> res=new ArrayList<>();
        SQLiteDatabase database=getWritableDatabase();

        // Reads every stored payout id; an empty table yields an empty list, which the payout
        // screen treats as nothing to fetch.
        Cursor cursor = database.query("_PayOutransaction",
                new String[] { "Id" },
                null,
                null,
                null,
                null,
                null);
        while(cursor.moveToNext())
        {
            res.add(cursor.getString(cursor.getColumnIndex("Id")));
        }
        cursor.close();
    return res;
    }

    public void clearTransactions(){
        SQLiteDatabase database=getWritableDatabase();
        // Deletes every row of _transaction, which brings the balance from getTotalAmount and the
        // day's count back to 0.
        String clearDBQuery = "delete from _transaction";
        database.execSQL(clearDBQuery);
        database.close();
    }
    public int getTodayUnsharedCount()
    {
        Date date=Calendar.getInstance().getTime();
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();

        // Matches today's rows with Shared equal to 0 using Calendar fields, where MONTH is
        // zero-based, so rows are counted only if their _MONTH was stored on the same basis.
        String selectQuery = "SELECT  * FROM _transaction where _YEAR="+calendar.get(Calendar.YEAR)+"    and _DATE="+calendar.get(Calendar.DATE)+ "    and _MONTH="+calendar.get(Calendar.MONTH)+"    and Shared=0";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;

    }
    @Override
    public void onCreate(SQLiteDatabase db) {
db.execSQL("CREATE TABLE IF NOT EXISTS userMaster(id INTEGER PRIMARY KEY AUTOINCREMENT,_Name TEXT)");
       db.execSQL("CREATE TABLE IF NOT EXISTS _transaction (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "_DATE INTEGER ,"+
                "_MONTH INTEGER ,"+
                "_YEAR INTEGER ,"+
                "Shared INTEGER ,"+
                "Amount INTEGER )");
        db.execSQL("CREATE TABLE IF NOT EXISTS _PayOutransaction (" +
                "Id INTEGER )");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all earnings, users and payout ids before the tables are
        // recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + "userMaster");
        db.execSQL("DROP TABLE IF EXISTS " + "_transaction");
        db.execSQL("DROP TABLE IF EXISTS " + "_PayOutransaction");
        onCreate(db);
    }
}
