// Stand-in for xUtils 2 (com.lidroid.xutils) HttpException: the failure handed to
// RequestCallBack.onFailure (connection errors and non-2xx replies).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
