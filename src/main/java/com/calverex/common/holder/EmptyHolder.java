/*
 * Final class with no fields or methods, so its instances carry no data.
 */
package com.calverex.common.holder;

public final class EmptyHolder {
}
