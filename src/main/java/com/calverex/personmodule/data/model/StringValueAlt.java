/*
 * Wraps one private String, set only by the constructor.
 */
package com.calverex.personmodule.data.model;

public final class StringValueAlt {
	private String text;

	public StringValueAlt(String text) {
		this.text = text;
	}

	public final String getText() {
		return text;
	}
}
