/* Stand-in for the ad SDK's initialisation: there is no ad network to reach, so it is ready at once. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public interface InitListener {
        void onInitialized();
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Calls back at once, unlike the SDK's background initialisation.
         */
        public void initialize() {
            if (listener != null) listener.onInitialized();
        }
    }
}
