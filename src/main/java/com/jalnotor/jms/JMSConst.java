/*
 * Shared JMS constants: a message-property key naming the message type, and two numeric type
 * codes.
 */
package com.jalnotor.jms;

public interface JMSConst {

	/** Map型、Objectメッセージの場合のメッセージ属性情報に含めるメッセージタイプ */
	String KEY_JMS_MSG_TYPE = "type";

	/** メッセージタイプ文字列型 */
	int MSG_TYPE_STRING = 2;

	/** メッセージタイプオブジェクト型 */
	int MSG_TYPE_OBJECT = 3;

}
