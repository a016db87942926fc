package com.talromex.newretail.data.remote.bean;

import java.io.Serializable;

/**
 * The envelope of every response of the app's own server:
 * {"code":0,"message":"...","data":...,"timestamp":...}. A code of 0 is success; any other code
 * carries the server's message. timestamp is the server time in milliseconds.
 */
public class WrapperResponseEntity<T> implements Serializable {

    private Integer code;

    private String message;

    private T data;

    private Long timestamp;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
