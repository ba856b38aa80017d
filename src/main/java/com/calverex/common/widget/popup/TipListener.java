package com.calverex.common.widget.popup;

/**
 * {@link TipPopup.TipListener} under the top-level name some callers import.
 */
public interface TipListener extends TipPopup.TipListener {
}
