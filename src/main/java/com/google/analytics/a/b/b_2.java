/*
 * Holds three int values, with equals and hashCode defined over them and over the inherited field
 * s, so instances compare and hash by content. clear restores the constructor defaults in place
 * and returns the same object for chaining.
 */
package com.google.analytics.a.b;

public final class b_2 extends com.google.tagmanager.a.a.a_2 {
  /**
   * Shared zero-length array of this type; being empty it can be handed out repeatedly without
   * copying.
   */
  public static final b_2[] a = new b_2[0];
  public int d;
  public int c;
  public int b;

  public b_2() {
    this.b = 1;
    this.c = 0;
    this.d = 0;
  }

  /**
   * Clears this object to its default values.
   */
  public final b_2 clear() {
    this.b = 1;
    this.c = 0;
    this.d = 0;
    this.s = null;
    this.t = -1;
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    boolean ok = true;
    if (o == this) {
      ok = true;
    } else if (!(o instanceof b_2)) {
      ok = false;
    } else {
      b_2 other = (b_2) o;
      if (this.b != other.b) {
        ok = false;
      } else if (this.c != other.c) {
        ok = false;
      } else if (this.d != other.d) {
        ok = false;
      } else if (this.s == null ? other.s != null : !this.s.equals(other.s)) {
        ok = false;
      }
    }
    return ok;
  }

  /**
   * With defaults (b 1, c 0, d 0, s null) the steps run 17*31+1 = 528, then 16368, 507408 and
   * 15729648.
   */
  @Override
  public final int hashCode() {
    int code = 17;
    code = (code * 31) + this.b;
    code = (code * 31) + this.c;
    code = (code * 31) + this.d;
    code = (code * 31) + ((this.s == null) ? 0 : this.s.hashCode());
    return code;
  }
}
