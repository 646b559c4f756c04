// Stand-in for the Umeng social SDK (com.umeng.socialize) SocializeException: the error handed to
// UMAuthListener.onError (the stand-in itself never fails).
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    public SocializeException(String message) {
        super(message);
    }
}
