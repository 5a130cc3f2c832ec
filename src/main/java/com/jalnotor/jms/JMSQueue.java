/*
 * Base class that opens and closes a point-to-point JMS connection for one queue, finding the
 * factory and the queue by JNDI name. A subclass sets que_mode before calling connectToJMSServer,
 * which creates either a sender or a receiver and then starts the connection. closeJMSQueue
 * releases everything and clears the names.
 */
package com.jalnotor.jms;

import com.jalnotor.logger.PSTLogger;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * <br>キューのトランザクションをハンドルするクラス
 *
 */
public abstract class JMSQueue {

    protected PSTLogger log = PSTLogger.getInstance("PSTCommon");

    // キュー　送信モード
    public static final byte QUE_MODE_SENDER = 0x00;
    // キュー　受信モード
    public static final byte QUE_MODE_RECEIVER = 0x01;

    // JMS キューファクトリー名
    protected String jmsQueueFactory = null;
    // キュー名
    protected String queueName = null;
    // JMSサーバーへの関連
    protected QueueConnection connection     = null;
    protected QueueSession session           = null;
    protected Queue queue                    = null;
    protected QueueSender sender             = null;
    protected QueueReceiver receiver         = null;
    /**
     * If never set, this stays 0, which equals QUE_MODE_SENDER, so a sender is created by default.
     */
    protected byte que_mode;

    public JMSQueue(String jmsFactory, String queueName) {
        this.jmsQueueFactory = jmsFactory;
        this.queueName = queueName;
    }

    /**
     * JMSServer接続処理
     * @throws NamingException,JMSException
     */
    public void connectToJMSServer () throws NamingException, JMSException {
        // step 01 Create InitialContext
        InitialContext ctx = new InitialContext();

        // step 02 Lookup and create a QueueConnectionFactory
        QueueConnectionFactory factory =
                (QueueConnectionFactory) ctx.lookup (jmsQueueFactory);

        // step 03 Create a QueueConnection
        connection = factory.createQueueConnection ();

        // The session created next is non-transacted with automatic acknowledgement, so each send
        // or receive takes effect on its own and received messages need no explicit acknowledge.
        log.info ("InitialContext. for " + queueName + " jmsQueueFactory " + jmsQueueFactory);

        // step 04 Create a Session that is NON-TRANSACTED
        session = connection.createQueueSession (false,Session.AUTO_ACKNOWLEDGE);
        // step 05 Lookup the Queue
        queue = (Queue) ctx.lookup (queueName);

        // Any mode other than 0 yields a receiver, and only one of sender or receiver is created
        // per connect. The start that follows is what lets a receiver get messages.
        if ( que_mode == QUE_MODE_SENDER ) {
            // step 06 Create a QueueSender
            sender = session.createSender (queue);
        } else {
            // step 07 Create a QueueReceiver
            receiver = session.createReceiver (queue);
        }

        // step 08 Start listening
        connection.start ();
    }

    /**
     * JMSQueueを閉じる
     * @throws JMSException
     */
    public void closeJMSQueue () throws JMSException {
        // Logs the queue name before the fields are cleared below.
        log.error("closeJMSQueue() start: " + queueName);

        // Consumers and producers are closed before their session, and the session before the
        // connection. Each field is nulled so a repeated close skips it.
        if (receiver != null) {
            receiver.close ();
            receiver = null;
        }
        if (sender != null) {
            sender.close ();
            sender = null;
        }
        if (session != null) {
            session.close ();
            session = null;
        }
        if (connection != null) {
        	connection.close ();
        	connection = null;
        }

        // Once the names are cleared, connecting again on this instance needs them set anew.
        jmsQueueFactory = null;
        queueName = null;
        queue = null;

        log.error("closeJMSQueue() fin: ");
    }

}
