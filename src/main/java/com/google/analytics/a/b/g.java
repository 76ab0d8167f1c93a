/*
 * Holds the widest record here: three String arrays, arrays of com.google.analytics.b.a.a.b_2, f,
 * c_2 and h, four strings, a nested b_2, a float, a flag and an int. equals checks the fields in
 * declaration order and stops at the first difference. hashCode mixes the same fields in that
 * order, recursing into nested objects through their own equals and hashCode. clear resets every
 * field, including inherited s and t, to the constructor values and returns this for chaining.
 */
package com.google.analytics.a.b;

import java.util.Arrays;

public final class g extends com.google.tagmanager.a.a.a_2 {
  public static final g[] a = new g[0];
  public String[] b;
  public String[] c;
  public com.google.analytics.b.a.a.b_2[] d_2;
  public f[] e;
  /**
   * f_2, g and h_2 all hold c_2 elements and are told apart only by which field an element sits
   * in, so moving an element from one to another changes equals.
   */
  public c_2[] f_2;
  public c_2[] g;
  public c_2[] h_2;
  public h[] i;
  public String j;
  public String k;
  public String l;
  public String m;
  /**
   * A single nested record of this package's b_2, not an array; it may be null.
   */
  public b_2 n;
  public float o;
  public boolean p;
  public String[] q;
  public int r;

  public g() {
    // The String array fields b, c and q all start from the one shared constant d.j, so they alias
    // the same array object until reassigned.
    this.b = com.google.tagmanager.a.a.d.j;
    this.c = com.google.tagmanager.a.a.d.j;
    this.d_2 = com.google.analytics.b.a.a.b_2.a;
    this.e = f.a;
    this.f_2 = c_2.a;
    this.g = c_2.a;
    this.h_2 = c_2.a;
    this.i = h.a;
    this.j = "";
    this.k = "";
    // l starts as the string "0", unlike the other strings, which start empty; clear restores the
    // same value.
    this.l = "0";
    this.m = "";
    // n starts null; equals and hashCode treat null as equal only to null and hash it as 0.
    this.n = null;
    this.o = 0.0F;
    this.p = false;
    this.q = com.google.tagmanager.a.a.d.j;
    this.r = 0;
  }

  /**
   * Clears this object to its default values.
   */
  public final g clear() {
    this.b = com.google.tagmanager.a.a.d.j;
    this.c = com.google.tagmanager.a.a.d.j;
    this.d_2 = com.google.analytics.b.a.a.b_2.a;
    this.e = f.a;
    this.f_2 = c_2.a;
    this.g = c_2.a;
    this.h_2 = c_2.a;
    this.i = h.a;
    this.j = "";
    this.k = "";
    this.l = "0";
    this.m = "";
    this.n = null;
    this.o = 0.0F;
    this.p = false;
    this.q = com.google.tagmanager.a.a.d.j;
    this.r = 0;
    this.s = null;
    this.t = -1;
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    boolean ok = true;
    if (o == this) {
      ok = true;
    } else if (!(o instanceof g)) {
      ok = false;
    } else {
      g other = (g) o;
      if (!Arrays.equals(this.b, other.b)) {
        ok = false;
      } else if (!Arrays.equals(this.c, other.c)) {
        ok = false;
      } else if (!Arrays.equals(this.d_2, other.d_2)) {
        ok = false;
      } else if (!Arrays.equals(this.e, other.e)) {
        ok = false;
      } else if (!Arrays.equals(this.f_2, other.f_2)) {
        ok = false;
      } else if (!Arrays.equals(this.g, other.g)) {
        ok = false;
      } else if (!Arrays.equals(this.h_2, other.h_2)) {
        ok = false;
      } else if (!Arrays.equals(this.i, other.i)) {
        ok = false;
      } else if (this.j == null ? other.j != null : !this.j.equals(other.j)) {
        ok = false;
      } else if (this.k == null ? other.k != null : !this.k.equals(other.k)) {
        ok = false;
      } else if (this.l == null ? other.l != null : !this.l.equals(other.l)) {
        ok = false;
      } else if (this.m == null ? other.m != null : !this.m.equals(other.m)) {
        ok = false;
      } else if (this.n == null ? other.n != null : !this.n.equals(other.n)) {
        ok = false;
      } else if (this.o != other.o) {
        ok = false;
      } else if (this.p != other.p) {
        ok = false;
      } else if (!Arrays.equals(this.q, other.q)) {
        ok = false;
      } else if (this.r != other.r) {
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
    // Each array contributes one step per element and a single 0 step when null, and nothing when
    // empty. So b = {"x"}, c = {} hashes the same as b = {}, c = {"x"}, though equals tells them
    // apart.
    if (this.b == null) {
      code = (code * 31) + 0;
    } else {
      for (String element : this.b) {
        code = (code * 31) + ((element == null) ? 0 : element.hashCode());
      }
    }
    if (this.c == null) {
      code = (code * 31) + 0;
    } else {
      for (String element : this.c) {
        code = (code * 31) + ((element == null) ? 0 : element.hashCode());
      }
    }
    if (this.d_2 == null) {
      code = (code * 31) + 0;
    } else {
      for (com.google.analytics.b.a.a.b_2 element : this.d_2) {
        code = (code * 31) + ((element == null) ? 0 : element.hashCode());
      }
    }
    if (this.e == null) {
      code = (code * 31) + 0;
    } else {
      for (f element : this.e) {
        code = (code * 31) + ((element == null) ? 0 : element.hashCode());
      }
    }
    if (this.f_2 == null) {
      code = (code * 31) + 0;
    } else {
      for (c_2 element : this.f_2) {
        code = (code * 31) + ((element == null) ? 0 : element.hashCode());
      }
    }
    if (this.g == null) {
      code = (code * 31) + 0;
    } else {
      for (c_2 element : this.g) {
        code = (code * 31) + ((element == null) ? 0 : element.hashCode());
      }
    }
    if (this.h_2 == null) {
      code = (code * 31) + 0;
    } else {
      for (c_2 element : this.h_2) {
        code = (code * 31) + ((element == null) ? 0 : element.hashCode());
      }
    }
    if (this.i == null) {
      code = (code * 31) + 0;
    } else {
      for (h element : this.i) {
        code = (code * 31) + ((element == null) ? 0 : element.hashCode());
      }
    }
    code = (code * 31) + ((this.j == null) ? 0 : this.j.hashCode());
    code = (code * 31) + ((this.k == null) ? 0 : this.k.hashCode());
    code = (code * 31) + ((this.l == null) ? 0 : this.l.hashCode());
    code = (code * 31) + ((this.m == null) ? 0 : this.m.hashCode());
    code = (code * 31) + ((this.n == null) ? 0 : this.n.hashCode());
    // The float enters the hash as its raw bit pattern from Float.floatToIntBits; the default 0.0F
    // gives 0.
    code = (code * 31) + Float.floatToIntBits(this.o);
    // The flag adds 1 when true and 2 when false.
    code = (code * 31) + (this.p ? 1 : 2);
    if (this.q == null) {
      code = (code * 31) + 0;
    } else {
      for (String element : this.q) {
        code = (code * 31) + ((element == null) ? 0 : element.hashCode());
      }
    }
    code = (code * 31) + this.r;
    code = (code * 31) + ((this.s == null) ? 0 : this.s.hashCode());
    return code;
  }
}
