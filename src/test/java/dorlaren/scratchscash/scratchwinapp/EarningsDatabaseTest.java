package dorlaren.scratchscash.scratchwinapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EarningsDatabaseTest {
    @Test
    public void prizeStaysInItsBalanceBand() {
        int[][] bandMultipliers = {{50, 7}, {150, 3}, {250, 5}, {350, 4}, {450, 3}, {550, 2}, {650, 1}, {701, 0}, {-1, 0}};
        for (int draw = 0; draw < 200; draw++) {
            for (int[] band : bandMultipliers) {
                int prize = EarningsDatabase.generatePrize(false, band[0]);
                assertTrue(band[0] + " gave " + prize, prize >= 0 && prize <= band[1]);
            }
            int bonusPrize = EarningsDatabase.generatePrize(true, 5000);
            assertTrue(bonusPrize >= 0 && bonusPrize <= 4);
        }
    }

    @Test
    public void todayCountsOnlyTodaysUnsharedRowsAndTotalSumsAll() {
        EarningsDatabase database = new EarningsDatabase(RuntimeEnvironment.getApplication());
        database.insertTransaction(5, 0);
        database.insertTransaction(7, 1);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        ContentValues row = new ContentValues();
        row.put("Amount", 3);
        row.put("_DATE", yesterday.get(Calendar.DATE));
        row.put("_MONTH", yesterday.get(Calendar.MONTH));
        row.put("_YEAR", yesterday.get(Calendar.YEAR));
        row.put("Shared", 0);
        database.getWritableDatabase().insert("_transaction", null, row);

        assertEquals(1, database.getTodayUnsharedCount());
        assertEquals(15, database.getTotalAmount());
    }
}
