package com.taltevex.xinhunbaoapp.Model.Entity.Center.AccountSafe;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

/**
 * 修改登录密码结果（state 为 1 表示成功，info 为提示信息）
 */
public class UpdateLoginPassEntity extends StateEntity {
}
