package dorlaren.scratchscash.scratchwinapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import scratchcard.coy.scratchcard.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private void enter(String name) {
        ((EditText) activity.findViewById(R.id.editText1)).setText(name);
        activity.findViewById(R.id.btnGo).performClick();
    }

    private List<String> storedNames() {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = new EarningsDatabase(activity).getReadableDatabase()
                .rawQuery("SELECT _Name FROM userMaster", null)) {
            while (cursor.moveToNext()) names.add(cursor.getString(0));
        }
        return names;
    }

    @Test
    public void nameIsStoredAndOpensTheScratchScreen() {
        enter("  Asha ");

        assertEquals("धन्यवाद", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Asha"), storedNames());
        assertEquals(UserInterface.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blankNameOnlyAsksForIt() {
        enter("   ");

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u0915\u0943\u092a\u092f\u093e"));
        assertEquals(List.of(), storedNames());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
