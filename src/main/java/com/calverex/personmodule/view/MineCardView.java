/*
 * Result view that delivers CardBean and declares no extra callbacks.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.CardBean;

public interface MineCardView extends ResultView<CardBean> {
}
