/*
 * ClientMessage subtype for HTTP clients that adds no state of its own.
 */
package com.jalnotor.bean;

/**
 * HTTPクライアントに送るメッセージの基底クラスです。
 */
public class HttpMessage extends ClientMessage {

	private static final long serialVersionUID = 4428791636160335702L;
}
