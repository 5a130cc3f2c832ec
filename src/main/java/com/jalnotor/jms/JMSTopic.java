/*
 * Base class that opens and closes a publish/subscribe JMS connection for one topic, finding the
 * factory and the topic by JNDI name. A subclass sets topic_mode before calling
 * connectToJMSServer, which creates a publisher or a subscriber and then starts the connection.
 * Unlike the queue class, the topic is looked up before the connection is created, so a bad topic
 * name fails before any connection opens. closeJMSTopic releases the objects in reverse order and
 * clears the names.
 */
package com.jalnotor.jms;

import com.jalnotor.logger.PSTLogger;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * <br>トピックのトランザクションをハンドルするクラス
 *
 */
public abstract class JMSTopic {

        protected PSTLogger log = PSTLogger.getInstance("PSTCommon");

        // トピック　送信 モード
        public static final byte TOPIC_MODE_PUBLISHER  = 0x00;
        // トピック　受信 モード
        public static final byte TOPIC_MODE_SUBSCRIBER = 0x01;

        // JMS トピックファクトリー名
        protected String jmsTopicFactory = null;
        // トピック名
        protected String topicName              = null;

        // JMSサーバーへの関連
        protected TopicConnection connection     = null;
        protected TopicSession session           = null;
        protected Topic topic                    = null;
        protected TopicPublisher publisher       = null;
        protected TopicSubscriber subscriber     = null;
        /**
         * If never set, this stays 0, which equals TOPIC_MODE_PUBLISHER, so a publisher is the
         * default.
         */
        protected byte topic_mode;

        public JMSTopic(String jmsTopicFactory, String topicName) {
            this.jmsTopicFactory = jmsTopicFactory;
            this.topicName = topicName;
        }

        /**
         * JMSServer接続処理
         * @throws NamingException,JMSException
         */
        public void connectToJMSServer () throws NamingException, JMSException {

            // step 01 Create InitialContext
            InitialContext ctx = new InitialContext();

            // step 02 Lookup and create a TopicsConnectionFactory
            TopicConnectionFactory factory =
                (TopicConnectionFactory) ctx.lookup (jmsTopicFactory);

            // step 03 Lookup the Topic
            topic = (Topic) ctx.lookup(topicName);

            // step 04 Create Connection
            connection = factory.createTopicConnection ();

            // The session created next is non-transacted with automatic acknowledgement.
            log.info ("InitialContext. for " + topicName + " jmsTopicFactory " + jmsTopicFactory);

            // step 05 Create Session
            session = connection.createTopicSession (false, Session.AUTO_ACKNOWLEDGE);

            // Any mode other than 0 gives a subscriber. createSubscriber makes a non-durable one,
            // so messages published while it is inactive are not kept for it.
            if ( topic_mode == TOPIC_MODE_PUBLISHER ) {
                // step 06 Create a TopicPublisher
                publisher = session.createPublisher (topic);
            } else {
                // step 07 Create a TopicSubscriber
                subscriber = session.createSubscriber (topic);
            }

            // step 08 Start listening
            connection.start ();
        }

        /**
         * JMSTopicを閉じる
         * @throws JMSException
         */
        public void closeJMSTopic () throws JMSException {

        	log.error("closeJMSTopic() start : " + topicName);
            // The publisher and subscriber close before the session, and the session before the
            // connection. Each field is nulled so a repeated call skips it.
            if (publisher != null) {
                publisher.close ();
                publisher = null;
            }
            if (subscriber != null) {
                subscriber.close ();
                subscriber = null;
            }
            if (session != null) {
                session.close ();
                session = null;
            }
            if (connection != null) {
                connection.close ();
                connection = null;
            }

            // Once the names are cleared, this instance needs them set again before it can
            // reconnect.
            jmsTopicFactory = null;
            topicName = null;
            topic = null;

            log.error("closeJMSTopic() fin : ");

        }

}
