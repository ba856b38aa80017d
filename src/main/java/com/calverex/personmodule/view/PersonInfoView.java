/*
 * Marker view type that binds ResultView to PersonInfoBean and declares nothing of its own.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.PersonInfoBean;

public interface PersonInfoView extends ResultView<PersonInfoBean> {
}
