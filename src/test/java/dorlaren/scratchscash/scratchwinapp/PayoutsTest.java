package dorlaren.scratchscash.scratchwinapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import scratchcard.coy.scratchcard.R;

/** Runs against the payment server stand-in that PaymentServerListener starts. */
@RunWith(RobolectricTestRunner.class)
public class PayoutsTest {
    private static final String UNDER_10000 = "\u092a\u0939\u0932\u0940 \u092c\u093e\u0930";
    private final EarningsDatabase database = new EarningsDatabase(RuntimeEnvironment.getApplication());

    /** Posts a form to the payment server as the app does and returns its JSON answer. */
    private static JSONObject call(String endpoint, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "https://payouts.example/index.php/paymentprocess/" + endpoint).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Lets the app's AsyncTasks finish: they run on their own thread and report on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static redeem openRedeem(int balance) {
        new EarningsDatabase(RuntimeEnvironment.getApplication()).insertTransaction(balance, 0);
        return Robolectric.buildActivity(redeem.class).setup().get();
    }

    /** Taps Redeem's first option and sends the number in its dialog. */
    private static AlertDialog withdraw(redeem screen, String mobileNumber) {
        screen.findViewById(R.id.imageButton1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowLooper.idleMainLooper();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(mobileNumber);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void withdrawPostsThePayoutAndClearsTheBalance() throws Exception {
        redeem screen = openRedeem(12345);

        withdraw(screen, "9876543210");
        await(() -> database.getPayOutIds().size() == 1);

        String id = database.getPayOutIds().get(0);
        assertTrue(ShadowToast.showedToast("ID = " + id));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u0905\u092d\u093f\u0928\u0902\u0926\u0928"));
        assertEquals(0, database.getTotalAmount());
        JSONObject payout = call("getTransactionDetailsById", "Id=" + id);
        assertEquals("123.45", payout.getString("amount"));
        assertEquals("9876543210", payout.getString("mobileNumber"));
        assertEquals("PayTm", payout.getString("paymentType"));

        screen.findViewById(R.id.imageButton1).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(UNDER_10000));
    }

    @Test
    public void withdrawRules() {
        redeem screen = openRedeem(12345);
        AlertDialog dialog = withdraw(screen, "");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u0915\u0943\u092a\u092f\u093e \u0906\u092a\u0915\u093e \u092a\u0947"));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText("987654321");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u0906\u092a\u0915\u093e \u092e\u094b\u092c\u093e\u0908\u0932"));
        assertTrue(dialog.isShowing());
        assertEquals(12345, database.getTotalAmount());
        assertEquals(0, database.getPayOutIds().size());

        database.clearTransactions();
        screen = openRedeem(9999);
        ShadowAlertDialog.reset();
        screen.findViewById(R.id.imageButton1).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(UNDER_10000));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void otherPayoutOptionsAreNotAvailable() {
        redeem screen = openRedeem(9999);
        for (int button : new int[] {R.id.imageButton2, R.id.imageButton3}) {
            ShadowToast.reset();
            screen.findViewById(button).performClick();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(UNDER_10000));
        }
        screen = openRedeem(1);
        for (int button : new int[] {R.id.imageButton2, R.id.imageButton3}) {
            ShadowToast.reset();
            screen.findViewById(button).performClick();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u092f\u0939 \u092a\u0930\u094d\u092f\u093e\u092f"));
        }
    }

    @Test
    public void allPayoutsWithNoneMadeOnlyTellsSo() {
        Robolectric.buildActivity(PayOutTRansactions.class).setup();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u0906\u092a\u0928\u0947 \u0905\u092d\u093f\u0924\u0915"));
    }

    @Test
    public void allPayoutsListsEachSavedPayout() throws Exception {
        database.savePayOutId("0");
        for (String number : new String[] {"1111111111", "2222222222"}) {
            database.savePayOutId(call("PostData", "amount=150.0&mobileNumber=" + number + "&paymentType=PayTm").getString("Id"));
        }
        PayOutTRansactions screen = Robolectric.buildActivity(PayOutTRansactions.class).setup().get();
        ListView list = screen.findViewById(R.id.list);
        await(() -> list.getAdapter() != null);
        assertFalse(screen.progressDialog.isShowing());

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.txtamount) + "|" + text(row, R.id.txtpaymentType) + "|"
                    + text(row, R.id.txtmobileNumber) + "|" + text(row, R.id.txtStatus));
        }
        assertEquals(List.of("Amount =150.0|Payment Method=PayTm|Payment Mobile = 1111111111|Status=Under Review",
                "Amount =150.0|Payment Method=PayTm|Payment Mobile = 2222222222|Status=Under Review"), rows);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowRules() {
        String[][] statusColours = {{"Paid", "" + Color.GREEN}, {"Under Review", "" + Color.BLUE},
                {"Rejected", "" + Color.RED}, {"Processing for Payment", "" + Color.BLUE}};
        ArrayList<PayOutItem> items = new ArrayList<>();
        for (String[] status : statusColours) {
            items.add(new PayOutItem("2026-01-01", "1", status[0], "1.0", "", "1234567890", "PayTm", ""));
        }
        items.add(new PayOutItem("2026-01-01", "1", "Paid", "1.0", "", "1234567890", "PayTm", "Sent"));
        TransactionAdapter adapter = new TransactionAdapter(items, RuntimeEnvironment.getApplication());
        ListView parent = new ListView(RuntimeEnvironment.getApplication());

        for (int i = 0; i < statusColours.length; i++) {
            View row = adapter.getView(i, null, parent);
            TextView status = row.findViewById(R.id.txtStatus);
            assertEquals(statusColours[i][0], Integer.parseInt(statusColours[i][1]),
                    ((ColorDrawable) status.getBackground()).getColor());
            assertEquals(View.GONE, row.findViewById(R.id.txtmessage).getVisibility());
        }
        View row = adapter.getView(4, null, parent);
        assertEquals("Sent", text(row, R.id.txtmessage));
        assertFalse(row.findViewById(R.id.txtmessage).getVisibility() == View.GONE);
    }
}
