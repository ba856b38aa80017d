/*
 * Adds nothing beyond a constructor that passes the context to the nested builder.
 */
package com.calverex.common.widget.popup;

import android.content.Context;

/**
 * {@link TipPopup.TipPopupBuilder} under the top-level name some callers import.
 */
public final class TipPopupBuilder extends TipPopup.TipPopupBuilder {

    public TipPopupBuilder(Context context) {
        super(context);
    }
}
