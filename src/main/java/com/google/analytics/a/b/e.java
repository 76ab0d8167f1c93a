/*
 * Holds three object arrays: two of com.google.analytics.b.a.a.b_2 and one of d, with defaults
 * taken from the element types' shared static arrays a. Arrays.equals compares elements with their
 * own equals, so equality and hashing reach into each nested d. hashCode follows the same field
 * order as equals.
 */
package com.google.analytics.a.b;

import java.util.Arrays;

public final class e extends com.google.tagmanager.a.a.a_2 {
  public static final e[] a = new e[0];
  public com.google.analytics.b.a.a.b_2[] b;
  public com.google.analytics.b.a.a.b_2[] c;
  public d[] d_2;

  public e() {
    this.b = com.google.analytics.b.a.a.b_2.a;
    this.c = com.google.analytics.b.a.a.b_2.a;
    this.d_2 = d.a;
  }

  /**
   * Clears this object to its default values.
   */
  public final e clear() {
    this.b = com.google.analytics.b.a.a.b_2.a;
    this.c = com.google.analytics.b.a.a.b_2.a;
    this.d_2 = d.a;
    this.s = null;
    this.t = -1;
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    boolean ok = true;
    if (o == this) {
      ok = true;
    } else if (!(o instanceof e)) {
      ok = false;
    } else {
      e other = (e) o;
      // Arrays.equals needs the same length and pairwise equal elements in order, so reordering
      // elements makes two instances unequal.
      if (!Arrays.equals(this.b, other.b)) {
        ok = false;
      } else if (!Arrays.equals(this.c, other.c)) {
        ok = false;
      } else if (!Arrays.equals(this.d_2, other.d_2)) {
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
    // Each element adds one step, and a null element adds 0. A null array adds a single 0 step and
    // an empty array adds none.
    if (this.b == null) {
      code = (code * 31) + 0;
    } else {
      for (com.google.analytics.b.a.a.b_2 element : this.b) {
        code = (code * 31) + ((element == null) ? 0 : element.hashCode());
      }
    }
    if (this.c == null) {
      code = (code * 31) + 0;
    } else {
      for (com.google.analytics.b.a.a.b_2 element : this.c) {
        code = (code * 31) + ((element == null) ? 0 : element.hashCode());
      }
    }
    if (this.d_2 == null) {
      code = (code * 31) + 0;
    } else {
      for (d element : this.d_2) {
        code = (code * 31) + ((element == null) ? 0 : element.hashCode());
      }
    }
    code = (code * 31) + ((this.s == null) ? 0 : this.s.hashCode());
    return code;
  }
}
