/*
 * Reply entity adding one read-only string, xhdlink, to state and info.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Dai;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

/**
 * 贷款页面 h5 链接（state 为 1 表示成功，info 为提示信息）
 */
public class DaiFragmentEntity extends StateEntity {

    private String xhdlink;

    public String getXhdlink() {
        return xhdlink;
    }
}
