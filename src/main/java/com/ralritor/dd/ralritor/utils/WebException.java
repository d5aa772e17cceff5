/*
 * A checked exception with a message and an optional cause, so every caller has to catch or
 * declare a failed request.
 */
package com.ralritor.dd.ralritor.utils;

/**
 * A request that failed: no answer, an error status or a reply that is not JSON. The screens show
 * its message.
 */
public class WebException extends Exception {

    public WebException(String message) {
        super(message);
    }

    public WebException(String message, Throwable cause) {
        super(message, cause);
    }
}
