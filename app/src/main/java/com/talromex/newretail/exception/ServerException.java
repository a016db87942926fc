package com.talromex.newretail.exception;

/**
 * A response of the server whose code is not the success code. ExceptionEngine turns it into an
 * ApiException that keeps this code and message.
 */
public class ServerException extends RuntimeException {
    private int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
