package dorlaren.scratchscash.scratchwinapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
}
