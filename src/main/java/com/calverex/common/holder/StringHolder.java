/*
 * Wraps one string given to the constructor and returns it from getValue; there is no setter.
 */
package com.calverex.common.holder;

/** Holds a string (immutable). */
public final class StringHolder {

  private String value;

  public StringHolder(String value) {
    this.value = value;
  }

  public final String getValue() {
    return this.value;
  }
}
