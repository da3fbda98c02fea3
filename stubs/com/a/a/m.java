/* Stand-in for the networking library's request queue; the app keeps one and sends nothing through it. */
package com.a.a;

public class m {
}
