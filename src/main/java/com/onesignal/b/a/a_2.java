/*
 * Declares overloaded methods that take or return lists and sets of records and string ids; it
 * holds no behaviour, so implementations supply every result.
 */
package com.onesignal.b.a;

import com.onesignal.bu;

import java.util.List;
import java.util.Set;

public interface a_2 {
   List<com.onesignal.b.b.b> a();

   List<com.onesignal.a.a.a_2> a(String key, List<com.onesignal.a.a.a_2> items);

   void a(com.onesignal.b.b.b record);

   void a(String id, int type, com.onesignal.b.b.b record, bu handler);

   void a(Set<String> ids);

   Set<String> b();

   void b(com.onesignal.b.b.b record);

   void c(com.onesignal.b.b.b record);
}
