/* Stand-in for the push-notification SDK's start-up (a service not served here): it only takes its settings. */
package com.onesignal;

import android.content.Context;

public class br {
    public enum n {
        Notification
    }

    public static Builder b(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder a(n displayOption) {
            return this;
        }

        public Builder a(boolean unsubscribeWhenNotificationsDisabled) {
            return this;
        }

        public void a() {
        }
    }
}
