/*
 * Holds ten int arrays, all starting from the same shared constant d.e. equals compares them one
 * by one with Arrays.equals, in declaration order, and then the inherited s. hashCode folds every
 * element of every array, in the same order, into one 17/31 running product.
 */
package com.google.analytics.a.b;

import java.util.Arrays;

public final class h extends com.google.tagmanager.a.a.a_2 {
  public static final h[] a = new h[0];
  public int[] b;
  public int[] c;
  public int[] d_2;
  public int[] e;
  public int[] f;
  public int[] g;
  /**
   * This field has the same name as its class; inside the class, this.h refers to the field.
   */
  public int[] h;
  public int[] i;
  public int[] j;
  public int[] k;

  public h() {
    // Every array field refers to one shared object, so writing into elements through any of them
    // changes all ten and every other fresh or cleared h. Replacing a field with a new array is
    // what keeps instances independent.
    this.b = com.google.tagmanager.a.a.d.e;
    this.c = com.google.tagmanager.a.a.d.e;
    this.d_2 = com.google.tagmanager.a.a.d.e;
    this.e = com.google.tagmanager.a.a.d.e;
    this.f = com.google.tagmanager.a.a.d.e;
    this.g = com.google.tagmanager.a.a.d.e;
    this.h = com.google.tagmanager.a.a.d.e;
    this.i = com.google.tagmanager.a.a.d.e;
    this.j = com.google.tagmanager.a.a.d.e;
    this.k = com.google.tagmanager.a.a.d.e;
  }

  /**
   * Clears this object to its default values.
   */
  public final h clear() {
    this.b = com.google.tagmanager.a.a.d.e;
    this.c = com.google.tagmanager.a.a.d.e;
    this.d_2 = com.google.tagmanager.a.a.d.e;
    this.e = com.google.tagmanager.a.a.d.e;
    this.f = com.google.tagmanager.a.a.d.e;
    this.g = com.google.tagmanager.a.a.d.e;
    this.h = com.google.tagmanager.a.a.d.e;
    this.i = com.google.tagmanager.a.a.d.e;
    this.j = com.google.tagmanager.a.a.d.e;
    this.k = com.google.tagmanager.a.a.d.e;
    this.s = null;
    this.t = -1;
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    boolean ok = true;
    if (o == this) {
      ok = true;
    } else if (!(o instanceof h)) {
      ok = false;
    } else {
      h other = (h) o;
      // Two arrays match when both are null, or when they have the same length and the same values
      // in order; {1,2} and {2,1} differ.
      if (!Arrays.equals(this.b, other.b)) {
        ok = false;
      } else if (!Arrays.equals(this.c, other.c)) {
        ok = false;
      } else if (!Arrays.equals(this.d_2, other.d_2)) {
        ok = false;
      } else if (!Arrays.equals(this.e, other.e)) {
        ok = false;
      } else if (!Arrays.equals(this.f, other.f)) {
        ok = false;
      } else if (!Arrays.equals(this.g, other.g)) {
        ok = false;
      } else if (!Arrays.equals(this.h, other.h)) {
        ok = false;
      } else if (!Arrays.equals(this.i, other.i)) {
        ok = false;
      } else if (!Arrays.equals(this.j, other.j)) {
        ok = false;
      } else if (!Arrays.equals(this.k, other.k)) {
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
    // Null adds one 0 step and an empty array adds none. For b = {2, 3} starting from 17: 17*31+2
    // = 529, then 529*31+3 = 16402.
    if (this.b == null) {
      code = (code * 31) + 0;
    } else {
      for (int element : this.b) {
        // Large values overflow and wrap around in int arithmetic; the result stays deterministic.
        code = (code * 31) + element;
      }
    }
    // Each array only appends steps, so values moved between adjacent arrays can give the same
    // hash, for example b = {5}, c = {} and b = {}, c = {5}; equals still separates them.
    if (this.c == null) {
      code = (code * 31) + 0;
    } else {
      for (int element : this.c) {
        code = (code * 31) + element;
      }
    }
    if (this.d_2 == null) {
      code = (code * 31) + 0;
    } else {
      for (int element : this.d_2) {
        code = (code * 31) + element;
      }
    }
    if (this.e == null) {
      code = (code * 31) + 0;
    } else {
      for (int element : this.e) {
        code = (code * 31) + element;
      }
    }
    if (this.f == null) {
      code = (code * 31) + 0;
    } else {
      for (int element : this.f) {
        code = (code * 31) + element;
      }
    }
    if (this.g == null) {
      code = (code * 31) + 0;
    } else {
      for (int element : this.g) {
        code = (code * 31) + element;
      }
    }
    if (this.h == null) {
      code = (code * 31) + 0;
    } else {
      for (int element : this.h) {
        code = (code * 31) + element;
      }
    }
    if (this.i == null) {
      code = (code * 31) + 0;
    } else {
      for (int element : this.i) {
        code = (code * 31) + element;
      }
    }
    if (this.j == null) {
      code = (code * 31) + 0;
    } else {
      for (int element : this.j) {
        code = (code * 31) + element;
      }
    }
    if (this.k == null) {
      code = (code * 31) + 0;
    } else {
      for (int element : this.k) {
        code = (code * 31) + element;
      }
    }
    code = (code * 31) + ((this.s == null) ? 0 : this.s.hashCode());
    return code;
  }
}
