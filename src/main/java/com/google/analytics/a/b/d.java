/*
 * Holds a string, three longs and a flag, with content-based equals and a matching hashCode. clear
 * resets every field, inherited s and t included, to the constructor defaults.
 */
package com.google.analytics.a.b;

public final class d extends com.google.tagmanager.a.a.a_2 {
  public static final d[] a = new d[0];
  public String b;
  public long c;
  public long d;
  public boolean e;
  public long f;

  public d() {
    this.b = "";
    this.c = 0L;
    // The default for d is 2147483647, the largest int value, stored as a long.
    this.d = 2147483647L;
    this.e = false;
    this.f = 0L;
  }

  /**
   * Clears this object to its default values.
   */
  public final d clear() {
    this.b = "";
    this.c = 0L;
    this.d = 2147483647L;
    this.e = false;
    this.f = 0L;
    this.s = null;
    this.t = -1;
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    boolean ok = true;
    if (o == this) {
      ok = true;
    } else if (!(o instanceof d)) {
      ok = false;
    } else {
      d other = (d) o;
      if (this.b == null ? other.b != null : !this.b.equals(other.b)) {
        ok = false;
      } else if (this.c != other.c) {
        ok = false;
      } else if (this.d != other.d) {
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
    code = (code * 31) + ((this.b == null) ? 0 : this.b.hashCode());
    // Each long is folded to an int by XOR of its high and low halves. For the default d of
    // 2147483647 the high half is 0, so it contributes 2147483647 unchanged.
    code = (code * 31) + (int) (this.c ^ (this.c >>> 32));
    code = (code * 31) + (int) (this.d ^ (this.d >>> 32));
    code = (code * 31) + (this.e ? 1 : 2);
    code = (code * 31) + (int) (this.f ^ (this.f >>> 32));
    code = (code * 31) + ((this.s == null) ? 0 : this.s.hashCode());
    return code;
  }
}
