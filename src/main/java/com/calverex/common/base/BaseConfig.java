/*
 * Final class with no members, so it holds no settings and cannot be subclassed.
 */
package com.calverex.common.base;

public final class BaseConfig {
}
