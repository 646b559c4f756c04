// Stand-in for xUtils 2 (com.lidroid.xutils) HttpException: the failure handed to
// RequestCallBack.onFailure (connection errors and non-2xx replies).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message, Throwable cause) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    /** The HTTP status of the reply, or 0 when no reply came. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
