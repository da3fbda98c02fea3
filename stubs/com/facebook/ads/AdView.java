/* Stand-in for the ad SDK's banner (the ad service is not served here): a plain placeholder bar. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd() {
        loadAd(new AdViewLoadConfig());
    }

    /**
     * Reports loaded at once, unlike the SDK, which fetches an ad over the network and may report
     * an error.
     */
    public void loadAd(AdViewLoadConfig config) {
        if (config.listener != null) config.listener.onAdLoaded(this);
    }

    public void destroy() {
    }

    public static class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
