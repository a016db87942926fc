/*
 * Numeric codes for failures that have no HTTP status of their own; ExceptionEngine assigns them,
 * and they run from 1000 to 1004.
 */
package com.talromex.newretail.exception;

/**
 * 约定异常
 */

public class ERROR {

    // 未知错误
    public static final int UNKNOWN = 1000;
    // 解析错误
    public static final int PARSE_ERROR = 1001;
    // 网络错误
    public static final int NETWORD_ERROR = 1002;
    // 协议出错
    public static final int HTTP_ERROR = 1003;
    public static final int HTTP_SOCKET_TIMEOUT_ERROR = 1004;
}
