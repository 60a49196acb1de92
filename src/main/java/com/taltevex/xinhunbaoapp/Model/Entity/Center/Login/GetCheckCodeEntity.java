package com.taltevex.xinhunbaoapp.Model.Entity.Center.Login;

/**
 * Has no fields, so an instance carries no data.
 */
public class GetCheckCodeEntity {
}
