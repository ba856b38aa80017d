/*
 * Stand-in for the support-library-era flexbox (com.google.android.flexbox.FlexDirection), which
 * no registry serves: the main axis of FlexboxLayoutManager. Only ROW (left to right) is laid out.
 */
package com.google.android.flexbox;

public @interface FlexDirection {

    /**
     * The library also defines ROW_REVERSE, COLUMN and COLUMN_REVERSE.
     */
    int ROW = 0;
}
