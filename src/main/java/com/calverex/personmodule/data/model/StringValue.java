/*
 * Wraps one String, exposed through a final getter.
 */
package com.calverex.personmodule.data.model;

public final class StringValue {
    /**
     * Package-private, so same-package code can change it after construction.
     */
    String text;

    public StringValue(String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}
