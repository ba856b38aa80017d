/*
 * Stand-in for the support-library-era flexbox (com.google.android.flexbox.FlexWrap), which no
 * registry serves: whether FlexboxLayoutManager keeps all items in one row or starts new rows.
 */
package com.google.android.flexbox;

public @interface FlexWrap {

    /** All items in one row. */
    int NOWRAP = 0;

    /** An item that does not fit starts a new row below. */
    int WRAP = 1;
}
