/*
 * Pairs an int code with an optional extra object, both set at construction and read through
 * getters; the one-argument constructor leaves extra null.
 */
package com.calverex.common.holder;

/**
 * Holds a code and extra arbitrary object.
 */
public final class TaggedValue {

  public TaggedValue(int code) {
    this.code = code;
    this.extra = null;
  }

  public TaggedValue(int code, Object extra) {
    this.code = code;
    this.extra = extra;
  }

  private int code;

  private Object extra;

  public final int getCode() {
    return this.code;
  }

  public final Object getExtra() {
    return this.extra;
  }
}
