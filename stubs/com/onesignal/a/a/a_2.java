/* Stand-in for the push-notification SDK's item type named by com.onesignal.b.a.a_2. */
package com.onesignal.a.a;

public class a_2 {
}
