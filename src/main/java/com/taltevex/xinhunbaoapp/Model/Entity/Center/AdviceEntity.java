package com.taltevex.xinhunbaoapp.Model.Entity.Center;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

/**
 * 提交意见反馈的结果（state 为 1 表示成功，info 为提示信息）
 */
public class AdviceEntity extends StateEntity {
}
