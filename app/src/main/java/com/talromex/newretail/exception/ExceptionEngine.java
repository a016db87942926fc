/*
 * Maps any throwable from a request to an ApiException that holds a code and a Chinese message for
 * display. The checks run in a fixed order: HTTP status errors, errors reported by the server,
 * parse errors, socket timeouts, refused connections, unknown hosts, and then everything else.
 */
package com.talromex.newretail.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 定义异常引擎
 */

public class ExceptionEngine {
    //对应HTTP的状态码
    private static final int BAD_GATEWAY = 502;
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int QUEST_FAST = 429;


    /**
     * Builds a new ApiException on each call. The code is the HTTP status for 401 and 429, the
     * server's own code for ServerException, and an ERROR constant in every other case. For
     * example, a 500 response falls to the default branch and gets code 1003 with the generic
     * network message.
     */
    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    ex = new ApiException(httpException,httpException.code());
                    ex.message = "未授权，请联系管理员";
                    break;
                case QUEST_FAST:
                    ex = new ApiException(httpException,httpException.code());
                    ex.message = "当前访问人数过多请稍后再试";
                    break;
                default:
                    // Any other status gets ERROR.HTTP_ERROR in place of the status, so getCode no
                    // longer tells a 404 from a 500.
                    ex = new ApiException(e, ERROR.HTTP_ERROR);
                    ex.message = "网络错误";  //均视为网络错误
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            ex = new ApiException(resultException,resultException.getCode());
            // The server's message is passed through as it is, while every other branch puts in a
            // fixed text.
            ex.message = resultException.getMessage();
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";            //均视为解析错误
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, ERROR.HTTP_SOCKET_TIMEOUT_ERROR);
            ex.message = "网络速度慢,请求超时";            //请求超时
            return ex;
        } else if(e instanceof ConnectException) {
            ex = new ApiException(e, ERROR.NETWORD_ERROR);
            ex.message = "连接失败";  //均视为网络错误
            return ex;
        }else if (e instanceof UnknownHostException){
            // Shares code 1002 with the branch above, so only the message tells the two apart.
            ex = new ApiException(e, ERROR.NETWORD_ERROR);
            ex.message = "网络连接失败";  //均视为网络错误
            return ex;
        }else {
            ex = new ApiException(e, ERROR.UNKNOWN);
            ex.message = "未知错误";          //未知错误
            return ex;
        }
    }
}
