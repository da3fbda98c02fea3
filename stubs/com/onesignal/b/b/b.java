/* Stand-in for the push-notification SDK's record type named by com.onesignal.b.a.a_2. */
package com.onesignal.b.b;

public class b {
}
