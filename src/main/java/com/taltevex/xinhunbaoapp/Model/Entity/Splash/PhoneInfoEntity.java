package com.taltevex.xinhunbaoapp.Model.Entity.Splash;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

/**
 * 上传手机信息的结果（state 为 1 表示成功，info 为提示信息）
 */
public class PhoneInfoEntity extends StateEntity {
}
