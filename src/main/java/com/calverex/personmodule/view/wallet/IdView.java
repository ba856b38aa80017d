/*
 * Result callback contract for IdBean payloads; it declares no extra methods.
 */
package com.calverex.personmodule.view.wallet;

import com.calverex.common.base.ResultView;
import com.calverex.common.bean.IdBean;

public interface IdView extends ResultView<IdBean> {

}
