/* Stand-in for the push-notification SDK's handler type named by com.onesignal.b.a.a_2. */
package com.onesignal;

public interface bu {
}
