/*
 * Pairs a string with two optional nested records, one com.google.analytics.b.a.a.b_2 and one e,
 * both null by default. equals and hashCode are null-safe on each field and recurse into the
 * nested objects.
 */
package com.google.analytics.a.b;

public final class i extends com.google.tagmanager.a.a.a_2 {
  public static final i[] a = new i[0];
  public String b;
  public com.google.analytics.b.a.a.b_2 c;
  public e d;

  public i() {
    this.b = "";
    this.c = null;
    this.d = null;
  }

  /**
   * Clears this object to its default values.
   */
  public final i clear() {
    this.b = "";
    this.c = null;
    this.d = null;
    this.s = null;
    this.t = -1;
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    boolean ok = true;
    if (o == this) {
      ok = true;
    } else if (!(o instanceof i)) {
      ok = false;
    } else {
      i other = (i) o;
      // A null field equals only a null field; otherwise String or nested equals decides, so the
      // comparison reaches down through e into its arrays.
      if (this.b == null ? other.b != null : !this.b.equals(other.b)) {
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
    // Each field adds one step, and null counts as 0.
    code = (code * 31) + ((this.b == null) ? 0 : this.b.hashCode());
    code = (code * 31) + ((this.c == null) ? 0 : this.c.hashCode());
    code = (code * 31) + ((this.d == null) ? 0 : this.d.hashCode());
    code = (code * 31) + ((this.s == null) ? 0 : this.s.hashCode());
    return code;
  }
}
