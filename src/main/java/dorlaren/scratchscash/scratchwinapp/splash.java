/*
 * Shows the splash layout, starts the ads SDK initialisation and makes a chain of calls on br,
 * then after 3000 ms opens UserInterface and finishes itself.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.br;

import scratchcard.coy.scratchcard.R;

public class splash extends Activity {
    /**
     * Created with the activity on the main thread, so the posted runnable runs there; kept as a
     * field so onDestroy can cancel it.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        AudienceNetworkAds.buildInitSettings(this)
                .withInitListener(null)
                .initialize();

        br.b(this).a(br.n.Notification)
                .a(true)
                .a();

        handler.postDelayed(new Runnable(){
            @Override
            public void run() {

                startActivity(new Intent(splash.this, UserInterface.class));
                // finish removes the splash from the back stack, so Back from the main screen
                // doesn't return here.
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Leaving before the delay ends must not open the main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
