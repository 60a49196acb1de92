package com.taltevex.xinhunbaoapp.Model.Entity.Center.Login;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

/**
 * 发送 / 校验短信验证码的结果（state 为 1 表示成功，info 为提示信息）
 */
public class CheckCodeEntity extends StateEntity {
}
