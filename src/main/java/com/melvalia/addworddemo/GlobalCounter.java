package com.melvalia.addworddemo;

/**
 * Holds a process-wide mutable counter, shared statically and starting at zero.
 */
public final class GlobalCounter {

    public static int count = 0;
}
