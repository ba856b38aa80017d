/*
 * Callback for item actions and page changes; the defaults forward onItemClick to onItemAction and
 * onItemSelected to onPageChanged.
 */
package com.calverex.common.base;

public interface OnItemActionListener {

    void onItemAction(Object data, int position);
    void onPageChanged(int position);

    default void onItemClick(int code, int position) {
        onItemAction(code, position);
    }

    default void onItemSelected(int position) {
        onPageChanged(position);
    }

}
