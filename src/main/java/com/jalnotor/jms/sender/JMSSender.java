/*
 * Sends one fixed text message to the queue that JMSQueue sets up, tagged with the type property
 * that receivers check before casting to TextMessage; a JMSException is printed and not rethrown.
 */
package com.jalnotor.jms.sender;

import com.jalnotor.jms.JMSConst;
import com.jalnotor.jms.JMSQueue;

import javax.jms.JMSException;
import javax.jms.Message;

public class JMSSender extends JMSQueue {

	public JMSSender(String jmsFactory, String queueName) {
		super(jmsFactory, queueName);
		// This is set after the JMSQueue constructor returns; JMSReceiver sets receiver mode on
		// the same field.
		que_mode = QUE_MODE_SENDER;
	}

	/*
	 * テストメッセージを送信します
	 */
	public void sendTestMsg() {
		try {
			System.out.println("JMS test start.");
			Message msg = this.session.createTextMessage("This is Message a test Message for you!!");
			// The receivers read and cast only messages whose type property is MSG_TYPE_STRING.
			msg.setIntProperty(JMSConst.KEY_JMS_MSG_TYPE, JMSConst.MSG_TYPE_STRING);	// テキストメッセージフラグ
			this.sender.send(msg);
			System.out.println("JMS test fin.");
		} catch (JMSException e) {
			e.printStackTrace();
		}
	}
}
