/*
 * Generic reply wrapper read by ResultTransformer: getCode decides success, getMsg feeds the
 * error, getData is passed on; it has getters only.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Base;

/**
 * The envelope of every reply: code is ApiErrorCode.CODE_ONE when the server handled the request,
 * and data then holds the entity, which carries its own state and info.
 */
public class BaseHttpResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
