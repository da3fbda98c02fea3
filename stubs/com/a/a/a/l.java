/* Stand-in for the networking library's request-queue factory. */
package com.a.a.a;

import android.content.Context;

import com.a.a.m;

public class l {
    public static m a(Context context) {
        return new m();
    }
}
