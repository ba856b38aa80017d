/*
 * Wraps a list of PartsListBean; getList returns null until setList is called.
 */
package com.calverex.common.bean;

import java.util.List;

public class PartsBean {
    private List<PartsListBean> list;

    public List<PartsListBean> getList() {
        return list;
    }

    public void setList(List<PartsListBean> list) {
        this.list = list;
    }
}
