/*
 * Integration tests that send through JMSSender and JMSPublisher to the embedded broker and
 * consume with JMSReceiver and JMSSubscriber on their own threads, watching the PSTCommon logger.
 * Only text messages sent by sendTestMsg are expected to be logged at FINE; the untyped and
 * object-typed ones are not. Closing the destination is expected to end the consumer thread.
 */
package com.jalnotor.jms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnotor.LogCapture;
import com.jalnotor.jms.receiver.JMSReceiver;
import com.jalnotor.jms.receiver.JMSSubscriber;
import com.jalnotor.jms.sender.JMSPublisher;
import com.jalnotor.jms.sender.JMSSender;

import javax.jms.Message;
import javax.naming.NamingException;

import org.junit.jupiter.api.Test;

/** Queue and topic through the embedded ActiveMQ broker that jndi.properties names. */
class JMSTest {

	private static final String TEXT = "This is Message a test Message for you!!";

	/** A sender that can also send a text message of another type. */
	static class TypedSender extends JMSSender {
		TypedSender() {
			super("QueueConnectionFactory", "testQueue");
		}

		void sendTyped(int type) throws Exception {
			// Uses the inherited session and sender, so call it only after connectToJMSServer.
			Message msg = session.createTextMessage("typed " + type);
			msg.setIntProperty(JMSConst.KEY_JMS_MSG_TYPE, type);
			sender.send(msg);
		}
	}

	@Test
	void receiverTakesTheQueuedTextMessagesUntilClosed() throws Exception {
		try (LogCapture log = new LogCapture("PSTCommon")) {
			JMSReceiver receiver = new JMSReceiver("QueueConnectionFactory", "testQueue");
			receiver.connectToJMSServer();
			Thread thread = new Thread(receiver);
			thread.start();
			TypedSender sender = new TypedSender();
			sender.connectToJMSServer();
			sender.sender.send(sender.session.createTextMessage("untyped"));
			sender.sendTestMsg();
			sender.sendTestMsg();
			sender.sendTyped(JMSConst.MSG_TYPE_OBJECT);
			// Delivery happens on the consumer thread, so each check waits up to ten seconds.
			assertTrue(log.await("FINE " + TEXT, 2));
			assertTrue(log.await("receiveMsg() FIN.", 3));
			// "typed" also matches "untyped", so this one check covers both the untyped and the
			// object-typed message.
			assertFalse(log.text().contains("typed"));
			sender.closeJMSQueue();
			receiver.closeJMSQueue();
			thread.join(10000);
			assertFalse(thread.isAlive());
		}
	}

	@Test
	void subscriberTakesThePublishedTextMessagesUntilClosed() throws Exception {
		try (LogCapture log = new LogCapture("PSTCommon")) {
			JMSSubscriber subscriber = new JMSSubscriber("TopicConnectionFactory", "testTopic");
			subscriber.connectToJMSServer();
			Thread thread = new Thread(subscriber);
			thread.start();
			JMSPublisher publisher = new JMSPublisher("TopicConnectionFactory", "testTopic");
			publisher.connectToJMSServer();
			publisher.publisher.publish(publisher.session.createTextMessage("untyped"));
			publisher.sendTestMsg();
			publisher.sendTestMsg();
			assertTrue(log.await("FINE " + TEXT, 2));
			publisher.closeJMSTopic();
			subscriber.closeJMSTopic();
			thread.join(10000);
			assertFalse(thread.isAlive());
			// split with limit -1 keeps trailing empty pieces, so pieces minus one counts matches
			// exactly: two, none from the untyped message.
			assertEquals(2, log.text().split("FINE " + TEXT, -1).length - 1);
		}
	}

	@Test
	void anUnknownFactoryNameIsANamingError() {
		// Unknown factory or destination names are expected to fail the JNDI lookup.
		assertThrows(NamingException.class, () -> new JMSSender("NoSuchFactory", "testQueue").connectToJMSServer());
		assertThrows(NamingException.class, () -> new JMSPublisher("TopicConnectionFactory", "noSuchTopic").connectToJMSServer());
	}
}
