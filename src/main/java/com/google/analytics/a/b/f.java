/*
 * Holds two ints that are compared and hashed by value together with the inherited s; clear zeroes
 * them and returns this.
 */
package com.google.analytics.a.b;

public final class f extends com.google.tagmanager.a.a.a_2 {
  /**
   * Shared empty array of this type; g starts its field e from it.
   */
  public static final f[] a = new f[0];
  public int b;
  public int c;

  public f() {
    this.b = 0;
    this.c = 0;
  }

  /**
   * Clears this object to its default values.
   */
  public final f clear() {
    this.b = 0;
    this.c = 0;
    this.s = null;
    this.t = -1;
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    boolean ok = true;
    if (o == this) {
      ok = true;
    } else if (!(o instanceof f)) {
      ok = false;
    } else {
      f other = (f) o;
      if (this.b != other.b) {
        ok = false;
      } else if (this.c != other.c) {
        ok = false;
      } else if (this.s == null ? other.s != null : !this.s.equals(other.s)) {
        ok = false;
      }
    }
    return ok;
  }

  @Override
  public final int hashCode() {
    // With both ints 0 and s null the steps run 17*31 = 527, then 16337, then 506447.
    int code = 17;
    code = (code * 31) + this.b;
    code = (code * 31) + this.c;
    code = (code * 31) + ((this.s == null) ? 0 : this.s.hashCode());
    return code;
  }
}
