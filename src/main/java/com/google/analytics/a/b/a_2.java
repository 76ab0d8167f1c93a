/*
 * Declares an empty interface with no members to implement.
 */
package com.google.analytics.a.b;

public interface a_2 {

}
