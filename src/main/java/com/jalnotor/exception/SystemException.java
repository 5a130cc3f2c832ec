/*
 * Unchecked exception carrying a message and the causing throwable.
 */
package com.jalnotor.exception;

public class SystemException extends RuntimeException {

    public SystemException(String errMsg, Throwable t) {

        super(errMsg, t);
    }
}
