/*
 * Marks a view that receives a loaded list of category beans as its result.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.goodsmodule.data.bean.CategoryBean;

import java.util.List;

public interface CategoryListView extends ResultView<List<CategoryBean>> {
}
