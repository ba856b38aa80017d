/*
 * Parcelable creator that rebuilds SwitchButton.SavedState objects from a parcel and allocates
 * typed arrays of them during unmarshalling.
 */
package com.calverex.common.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new SwitchButton.SavedState(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SwitchButton.SavedState[size];
	}
}
