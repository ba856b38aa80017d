/*
 * Declares the callback a view invokes when it sees a double tap.
 */
package com.melvalia.addworddemo;

import android.view.View;

public interface DoubleClickListener {

    void onDoubleClick(View v);
}
