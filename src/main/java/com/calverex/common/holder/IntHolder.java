package com.calverex.common.holder;

/** Holds a 32 bit integer. */
public final class IntHolder {

  private final int value;

  /**
   * The value is fixed at construction and this class exposes no way to read it.
   */
  public IntHolder(int value) {
    this.value = value;
  }
}
