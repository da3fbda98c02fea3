/* Stand-in for the ad SDK's Ad type (the ad service is not served here). */
package com.facebook.ads;

public interface Ad {
    void destroy();
}
