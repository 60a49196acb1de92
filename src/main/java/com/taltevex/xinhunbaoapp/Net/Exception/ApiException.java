/*
 * Unchecked exception pairing a wrapped cause with an integer code; the public message field
 * starts null.
 */
package com.taltevex.xinhunbaoapp.Net.Exception;

/**
 * 异常处理
 */

public class ApiException extends RuntimeException {

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int code;

    public String message;
}
