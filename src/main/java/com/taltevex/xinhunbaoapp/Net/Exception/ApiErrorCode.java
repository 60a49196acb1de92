/*
 * Groups integer error codes as constants that are implicitly public, static and final.
 */
package com.taltevex.xinhunbaoapp.Net.Exception;

/**
 * 错误类型
 */

public interface ApiErrorCode {

    int CODE_ONE = 1;

    int CODE_1000 = 1000;

    int CODE_1001 = 1001;

    int CODE_1002 = 1002;

    int CODE_1004 = 1004;

    int CODE_1003 = 1003;



}
