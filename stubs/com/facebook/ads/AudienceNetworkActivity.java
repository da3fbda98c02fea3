/* Stand-in for the ad SDK's full-screen ad activity; the app only reads its class name. */
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
