/*
 * Bundles an array of i, an optional g and a string; no other type here holds a j. Equality and
 * hashing here descend through i into e and d, and through g into its own nested arrays and b_2.
 */
package com.google.analytics.a.b;

import java.util.Arrays;

public final class j extends com.google.tagmanager.a.a.a_2 {
  public static final j[] a = new j[0];
  public i[] b;
  public g c;
  public String d;

  public j() {
    // b starts as i's shared zero-length array and c as null, so a fresh instance has no entries
    // and no g.
    this.b = i.a;
    this.c = null;
    this.d = "";
  }

  /**
   * Clears this object to its default values.
   */
  public final j clear() {
    this.b = i.a;
    this.c = null;
    this.d = "";
    this.s = null;
    this.t = -1;
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    boolean ok = true;
    if (o == this) {
      ok = true;
    } else if (!(o instanceof j)) {
      ok = false;
    } else {
      j other = (j) o;
      if (!Arrays.equals(this.b, other.b)) {
        ok = false;
      } else if (this.c == null ? other.c != null : !this.c.equals(other.c)) {
        ok = false;
      } else if (this.d == null ? other.d != null : !this.d.equals(other.d)) {
        ok = false;
      } else if (this.s == null ? other.s != null : !this.s.equals(other.s)) {
        ok = false;
      }
    }
    return ok;
  }

  @Override
  public final int hashCode() {
    int code = 17;
    // Array elements are hashed in order, null ones as 0, before c and d are added.
    if (this.b == null) {
      code = (code * 31) + 0;
    } else {
      for (i element : this.b) {
        code = (code * 31) + ((element == null) ? 0 : element.hashCode());
      }
    }
    code = (code * 31) + ((this.c == null) ? 0 : this.c.hashCode());
    code = (code * 31) + ((this.d == null) ? 0 : this.d.hashCode());
    code = (code * 31) + ((this.s == null) ? 0 : this.s.hashCode());
    return code;
  }
}
