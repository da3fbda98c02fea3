package dorlaren.scratchscash.scratchwinapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import a.a.a.b;
import scratchcard.coy.scratchcard.R;

@RunWith(RobolectricTestRunner.class)
public class UserInterfaceTest {
    private final EarningsDatabase database = new EarningsDatabase(RuntimeEnvironment.getApplication());

    private static String text(UserInterface screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String cardsLeft(UserInterface screen) {
        String text = text(screen, R.id.txtDayremaining);
        return text.substring(text.lastIndexOf(' ') + 1);
    }

    /** Scratches the shown card as a finger would: one zigzag stroke over the card holder. */
    private static void scratch(UserInterface screen) {
        ViewGroup cards = screen.findViewById(R.id.lenTxt);
        long now = SystemClock.uptimeMillis();
        int action = MotionEvent.ACTION_DOWN;
        for (int row = 0; row <= 6; row++) {
            float y = cards.getHeight() * row / 6f;
            for (float x : new float[] {0, cards.getWidth()}) {
                cards.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row % 2 == 0 ? x : cards.getWidth() - x, y, 0));
                action = MotionEvent.ACTION_MOVE;
            }
        }
        cards.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void screenShowsBalancePrizeCardsLeftAndOneCard() {
        database.insertTransaction(5, 0);
        database.insertTransaction(7, 1);

        UserInterface screen = Robolectric.buildActivity(UserInterface.class).setup().get();

        assertEquals("Welcome Back ", ShadowToast.getTextOfLatestToast());
        assertEquals("₹ 12", text(screen, R.id.txtBalance));
        assertEquals("9", cardsLeft(screen));
        assertEquals(screen.wonAmount == 0 ? "Better Luck Next time" : "You Won " + screen.wonAmount + " ₹",
                text(screen, R.id.txtearnRs));
        ViewGroup cards = screen.findViewById(R.id.lenTxt);
        assertEquals(1, cards.getChildCount());
        assertTrue(cards.getChildAt(0) instanceof b);
        assertTrue(((ViewGroup) screen.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void reedmShowsTheScratchLayout() {
        reedm screen = Robolectric.buildActivity(reedm.class).setup().get();

        assertTrue(screen.findViewById(R.id.lenTxt).isShown());
    }

    @Test
    public void scratchingACardStoresThePrizeWhenTheAdCloses() {
        UserInterface screen = Robolectric.buildActivity(UserInterface.class).setup().get();
        View card = ((ViewGroup) screen.findViewById(R.id.lenTxt)).getChildAt(0);

        scratch(screen);
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(0, database.getTodayUnsharedCount());

        ShadowLooper.idleMainLooper();
        assertEquals(1, database.getTodayUnsharedCount());
        assertEquals(screen.wonAmount, database.getTotalAmount());
    }

    @Test
    public void scratchRules() {
        // No ad loaded: the prize is stored at once.
        UserInterface screen = Robolectric.buildActivity(UserInterface.class).setup().get();
        screen.onError(null, null);
        scratch(screen);
        assertEquals(1, database.getTodayUnsharedCount());

        // Over the daily limit a bonus card is spent and the row counts as shared.
        for (int i = 1; i < UserInterface.dailyLimit; i++) database.insertTransaction(0, 0);
        screen = Robolectric.buildActivity(UserInterface.class).setup().get();
        screen.bonusCount = 1;
        scratch(screen);
        ShadowLooper.idleMainLooper();
        assertEquals(UserInterface.dailyLimit, database.getTodayUnsharedCount());
        assertEquals(0, screen.bonusCount);

        // No cards left: nothing is stored.
        screen = Robolectric.buildActivity(UserInterface.class).setup().get();
        scratch(screen);
        ShadowLooper.idleMainLooper();
        assertEquals(UserInterface.dailyLimit + 1, DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "_transaction"));
        assertEquals("Limit Over", text(screen, R.id.txtearnRs));
        assertEquals("Ok", text(screen, R.id.btnGet));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u0906\u092a\u0915\u0947 \u0906\u091c\u0915\u0940"));
    }

    @Test
    public void getShowsLoadingThenANewCard() {
        UserInterface screen = Robolectric.buildActivity(UserInterface.class).setup().get();
        View get = screen.findViewById(R.id.btnGet);
        database.insertTransaction(4, 0);

        get.performClick();
        assertEquals("Loading...", text(screen, R.id.txtearnRs));
        assertEquals(View.GONE, get.getVisibility());

        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, get.getVisibility());
        assertEquals("₹ 4", text(screen, R.id.txtBalance));
        assertEquals("9", cardsLeft(screen));
        assertFalse(text(screen, R.id.txtearnRs).equals("Loading..."));
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.lenTxt)).getChildCount());
    }

    @Test
    public void sharingOnWhatsAppAddsABonusCard() {
        UserInterface screen = Robolectric.buildActivity(UserInterface.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);

        screen.findViewById(R.id.btnShare).performClick();
        ShadowActivity.IntentForResult share = shadow.getNextStartedActivityForResult();
        assertEquals(1, share.requestCode);
        assertEquals(Intent.ACTION_SEND, share.intent.getAction());
        assertEquals("text/plain", share.intent.getType());
        assertEquals("com.whatsapp", share.intent.getPackage());

        shadow.receiveResult(share.intent, Activity.RESULT_OK, null);
        assertEquals("11", cardsLeft(screen));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("अभिनंदन!"));
    }

    @Test
    public void shareRules() {
        UserInterface screen = Robolectric.buildActivity(UserInterface.class).setup().get();
        screen.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals("प्लिज शेअर किजिए", ShadowToast.getTextOfLatestToast());
        assertEquals("10", cardsLeft(screen));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.btnShare).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }
}
