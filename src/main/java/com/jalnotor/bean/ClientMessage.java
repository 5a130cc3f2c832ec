/*
 * Serializable base for socket messages that carries an integer message type and renders it as a
 * "msgType: N " log fragment through ContentsDeal.
 */
package com.jalnotor.bean;

import java.io.Serializable;

/**
 * クライアントとソケットでやり取りするメッセージの基底クラスです。
 */
public class ClientMessage implements Serializable, ContentsDeal {

	private static final long serialVersionUID = -3861794216523447127L;

	/** Message type
	 */
	private int msgType;

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getContents() {
		return "msgType: " + msgType + " ";
	}
}
