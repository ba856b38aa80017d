/*
 * Marker view type that binds ResultView to SubsidyBean and declares nothing of its own.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.SubsidyBean;

public interface SubsidyView extends ResultView<SubsidyBean>{
}
