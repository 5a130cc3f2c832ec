/*
 * Holds one error text that callers can extend by appending; a null text concatenates as "null".
 */
package com.jalnotor.exception;

public class ErrorMessage {

	private String msg = null;

    public ErrorMessage(String msg) {

        this.msg = msg;
    }

    public void concatErrorMsg(String tail) {

        this.msg = this.msg + tail;
    }

    public String getMsg() {

        return this.msg;
    }
}
