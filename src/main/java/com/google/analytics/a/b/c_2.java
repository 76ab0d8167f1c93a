/*
 * Holds an int array, two ints and two flags. equals compares them field by field, the array by
 * content through Arrays.equals, together with the inherited s. hashCode folds the same fields in
 * the same order, so objects that are equal hash alike.
 */
package com.google.analytics.a.b;

import java.util.Arrays;

public final class c_2 extends com.google.tagmanager.a.a.a_2 {
  public static final c_2[] a = new c_2[0];
  public int[] b;
  public int c;
  public int d_2;
  public boolean e;
  public boolean f;

  public c_2() {
    // Fresh and cleared instances point at the same shared array object, so writing into its
    // elements would change it for every such instance, while assigning a new array leaves the
    // others alone.
    this.b = com.google.tagmanager.a.a.d.e;
    this.c = 0;
    this.d_2 = 0;
    this.e = false;
    this.f = false;
  }

  /**
   * Clears this object to its default values.
   */
  public final c_2 clear() {
    this.b = com.google.tagmanager.a.a.d.e;
    this.c = 0;
    this.d_2 = 0;
    this.e = false;
    this.f = false;
    this.s = null;
    this.t = -1;
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    boolean ok = true;
    if (o == this) {
      ok = true;
    } else if (!(o instanceof c_2)) {
      ok = false;
    } else {
      c_2 other = (c_2) o;
      if (!Arrays.equals(this.b, other.b)) {
        ok = false;
      } else if (this.c != other.c) {
        ok = false;
      } else if (this.d_2 != other.d_2) {
        ok = false;
      } else if (this.e != other.e) {
        ok = false;
      } else if (this.f != other.f) {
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
    // A null array adds one step with 0, while an empty array adds no step, so the two hash
    // differently; Arrays.equals also treats them as unequal.
    if (this.b == null) {
      code = (code * 31) + 0;
    } else {
      for (int element : this.b) {
        code = (code * 31) + element;
      }
    }
    code = (code * 31) + this.c;
    code = (code * 31) + this.d_2;
    // Flags add 1 for true and 2 for false.
    code = (code * 31) + (this.e ? 1 : 2);
    code = (code * 31) + (this.f ? 1 : 2);
    code = (code * 31) + ((this.s == null) ? 0 : this.s.hashCode());
    return code;
  }
}
