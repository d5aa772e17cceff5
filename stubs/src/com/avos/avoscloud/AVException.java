/* Stand-in for LeanCloud's error type. */
package com.avos.avoscloud;

public class AVException extends Exception {
    public AVException(int code, String message) {
        super(message);
    }
}
