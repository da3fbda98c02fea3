/*
 * Main scratch-card screen: it shows the balance, draws the next prize before each card is
 * scratched, and records that prize once enough of the card is uncovered. Cards are limited to
 * dailyLimit plus bonusCount, which grows with each completed share, checked against today's
 * unshared rows in EarningsDatabase. A prize is recorded at once or, when an interstitial ad is
 * ready, after that ad is dismissed. Each dismissal or load error requests a new ad, and the Get
 * button waits 1.5 seconds before redrawing the prize and adding a fresh card.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import a.a.a.b;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;

import scratchcard.coy.scratchcard.R;

public class UserInterface extends AppCompatActivity implements  InterstitialAdExtendedListener {
    LinearLayout mainLayout;
    TextView earnResultText;
    TextView balanceText;
    TextView cardsLeftText;
    LinearLayout scratchContainer;
    Button getButton;
    Button shareButton;
    Button redeemButton;
    EarningsDatabase database;
    RequestQueue requestQueue;
    String message ="";
    int wonAmount=0;
    /**
     * Shared by all instances as the base number of cards per day.
     */
    public static int dailyLimit = 10;
    /**
     * Extra cards earned by sharing; held only in this instance, so it starts at 0 each time the
     * activity is created.
     */
    public int bonusCount =0;
    private int pendingCount=0;
    private final String tag = AudienceNetworkActivity.class.getSimpleName();

    private boolean adsEnabled = true;

    private int getTodayCount()
    {
        return database.getTodayUnsharedCount();
    }
    private int getRemainingScratches()
    {
        // For example, a limit of 10, one bonus and 4 unshared rows today leave 7 cards.
        return dailyLimit+bonusCount-getTodayCount();
    }
    private int  getUsedToday(){
        return getTodayCount()+bonusCount;
    }
    /**
     * Besides refreshing the balance and cards-left text, this draws the prize that the next
     * scratch will record, so wonAmount is fixed before the card is uncovered.
     */
    private void updateBalanceUI()
    {
        earnResultText= findViewById(R.id.txtearnRs);
        balanceText= findViewById(R.id.txtBalance);
        cardsLeftText =findViewById(R.id.txtDayremaining);
        int currentAmount = database.getTotalAmount();

        balanceText.setText("₹ "+currentAmount);
        wonAmount=EarningsDatabase.generatePrize(false,currentAmount);
        earnResultText.setText(wonAmount==0?"Better Luck Next time":"You Won "+wonAmount+" ₹");

        cardsLeftText.setText("आपके खाते मे आजके लिये टोटल कुपन्स है... " + getRemainingScratches());
    }
    private void shareOnWhatsApp() {
        String text = "\uD83D\uDCB0\uD83D\uDCB0Scratch Card To Win Cash \uD83D\uDCB0\uD83D\uDCB0   " +
                "सक्रैच कूपन को स्क्रच करे | और पैसे कमाए | " +
                "\n\n✅  मार्केट में एकदम नया इसलिए एप्रोक्स 90% स्क्रैच कार्ड में better luck नही आ रहा" +
                "\n\n✅ नो MLM, नो रेफरल" +
                "\n \n\u2705 नो टास्क, नो आदर एप्प डाउनलोड" +
                "\n\n✅  रोजाना एप्रोक्स 500 रु. कमाई," +
                "\n\n✅  पमेंट प्रूफ :" +
                "  प्ले स्टोर पर दिए स्क्रीन शॉट देखें" +
                "\n\n Download link" +
                "\n\nhttps://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.setPackage("com.whatsapp");
        i.putExtra(Intent.EXTRA_TEXT,text);
        try {
            // Request code 1 ties the share result to the check in onActivityResult.
            startActivityForResult(i,1);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this,"Whatsapp have not been installed.",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Only a RESULT_OK reply from the share target adds a bonus card and refreshes the
            // screen, which also draws a new prize.
            if (resultCode == RESULT_OK) {
                bonusCount +=1;
                Toast.makeText(getApplicationContext(),"अभिनंदन!\nआपके खाते मे एक कुपन बढाया गया है",Toast.LENGTH_SHORT).show();
                updateBalanceUI();
            }
            else {
                Toast.makeText(this,"प्लिज शेअर किजिए",Toast.LENGTH_LONG).show();
            }
        }
    }

    private void setupScratchCard()
    {
        scratchContainer=findViewById(R.id.lenTxt);
        shareButton=findViewById(R.id.btnShare);
        // Each call creates another b and adds it to the container, and both onCreate and the Get
        // button call this method.
        final b sv=new b(this);
        scratchContainer.addView(sv);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareOnWhatsApp();
            }
        });

        sv.setVisibility(View.VISIBLE);


        sv.setScratchDrawable(ContextCompat.getDrawable(this,R.drawable.scratch_bg));
        sv.setOnScratchListener(new b.a_2() {
            @Override
            public void a(b scratchView, float percent) {
                // The callback's second argument must exceed 0.3 before anything happens; the card
                // is then hidden whether or not a prize was recorded.
                if(percent > 0.3) {
                    // With no cards left, no row is written, so the drawn prize is not kept.
                    if(getRemainingScratches()==0){
                        Toast.makeText(UserInterface.this,"\u0906\u092a\u0915\u0947 \u0906\u091c\u0915\u0940 \u0938\u094d\u0915\u094d\u0930\u0945\u091a \u0915\u093e\u0930\u094d\u0921 \u0915\u0940 \u0932\u093f\u092e\u093f\u091f \u0938\u092e\u093e\u092a\u094d\u0924 \u0939\u094b \u0917\u0908 \u0939\u0948.\n" +
                                "\u092b\u093f\u0930 \u092d\u0940 \u0906\u092a \u090f\u0915 \u0936\u0947\u0905\u0930 \u092a\u0947 \u090f\u0915 \u0938\u094d\u0915\u094d\u0930\u0945\u091a \u0915\u093e\u0930\u094d\u0921  \u092a\u093e \u0938\u0915\u0924\u0947 \u0939\u0948.",Toast.LENGTH_LONG).show();
                        earnResultText.setText("Limit Over");
                        getButton.setText("Ok");
                    }
                    else{
                // When an ad is ready, it is shown and the prize is recorded later in
                // onInterstitialDismissed; otherwise the prize is recorded here.
                if(interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()){
                    interstitialAd.show();
                }else {
                    Log.d(tag,"no Ready ");
                    // Once today's use reaches the limit, the prize is stored with Shared 1 so
                    // getTodayCount skips it, and a bonus card is spent. For example, a limit of
                    // 10 with 10 unshared rows and one bonus gives 11 used, so the row is marked
                    // shared, bonusCount drops to 0, and the remaining count becomes 0.
                    if(dailyLimit <= getUsedToday())
                    {
                        database.insertTransaction(wonAmount,1);
                        bonusCount-=1;
                    }
                    else
                        database.insertTransaction(wonAmount,0);
                }
                    }
                    sv.setVisibility(View.GONE);
                }
            }});
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_interface);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        bannerAdView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAdView);
        // The banner loads with no listener, so its errors are not handled here.
        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig().withAdListener(null).build());

        loadInterstitialAd();
        message="";
        database=  new EarningsDatabase(this);
        mainLayout=findViewById(R.id.MainInterface);
        getButton=findViewById(R.id.btnGet);
        redeemButton =findViewById(R.id.btnReedom);
        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                earnResultText.setText("Loading...");
                getButton.setVisibility(View.GONE);
                // After a 1.5 second pause the button returns, a new prize is drawn and a new card
                // is added.
                final Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getButton.setVisibility(View.VISIBLE);
                        updateBalanceUI();
                        setupScratchCard();
                    }
                },1500L);
            }
        });
        redeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(UserInterface.this,redeem.class));
            }
        });
        database=  new EarningsDatabase(this);

        Toast.makeText(this,"Welcome Back ",Toast.LENGTH_LONG).show();
        // requestQueue is set here and not read anywhere in this class.
        requestQueue =  Volley.newRequestQueue(this);
        updateBalanceUI();
        setupScratchCard();
    }

    private AdView bannerAdView ;
    private InterstitialAd interstitialAd;
    @Override
    protected void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }


    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed ad is discarded and a new one requested, so a ready ad can appear for later
        // cards.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        loadInterstitialAd();

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Mirrors the no-ad branch of the scratch listener, recording the wonAmount drawn before
        // the card was uncovered.
        if(dailyLimit <= getUsedToday())
        {
            database.insertTransaction(wonAmount,1);
            bonusCount-=1;
        }
        else
            database.insertTransaction(wonAmount,0);

        // The shown ad is destroyed and a new one loaded so that a ready ad can be available for
        // the next card.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        loadInterstitialAd();
    }

    private void loadInterstitialAd(){
        // Registering this activity as listener routes load errors to onError and dismissals to
        // onInterstitialDismissed.
        interstitialAd = new InterstitialAd(UserInterface.this, getString(R.string.fb_interstitial));
        InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = interstitialAd.buildLoadAdConfig()
                .withAdListener(this)
                .build();
        interstitialAd.loadAd(interstitialLoadAdConfig);

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }
    @Override
    public void onInterstitialActivityDestroyed() {
    }

    // Remaining ad callbacks are not used
    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onRewardedAdServerSucceeded() {
    }

    @Override
    public void onRewardedAdServerFailed() {
    }

    @Override
    public void onRewardedAdCompleted() {
    }
}
