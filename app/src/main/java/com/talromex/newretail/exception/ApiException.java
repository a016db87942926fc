/*
 * Checked exception that carries a numeric code and a display message, which starts as the cause's
 * own message, so the cause must be non-null.
 */
package com.talromex.newretail.exception;

public class ApiException extends Exception {
   public String message;
   public int code;

    public int getCode() {
        return code;
    }

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.message=cause.getMessage();
        this.code = code;
    }

    public String getMsg() {
        return message;
    }

}
