package com.jalnotor.jms.receiver;

import com.jalnotor.jms.JMSConst;
import com.jalnotor.jms.JMSTopic;
import com.jalnotor.logger.PSTLogger;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

/**
 * JMS ユーザーからメッセージ受信をトピックを使用して行います。
 * このクラスはスレッドクラスなので、コンストラクタを呼び出した後にstartメソッドを呼び出すか、あるいはスレッドプールに
 * インスタッシュを登録して下さい。
 *
 * このクラスは業務ロジックの処理を目的とはしていません。ユーティリティクラスです。従って、ロジックを各業務処理上に持って
 * いく場合にはこのクラスのコンストラクタで他のクラスのメソッドへの参照を渡す必要があります。
 * 但し、メッセージの受信を行う処理はオーバライドする事でデータの発行を行う事が出来ます。
 *
 * スレッドセーフではありません。
 */
public class JMSSubscriber extends JMSTopic implements Runnable {

	// 変数
	protected PSTLogger log = PSTLogger.getInstance("PSTCommon");

	// コンストラクタ
	public JMSSubscriber(String jmsFactory, String queueName) {
		super(jmsFactory, queueName);
		// topic_mode becomes TOPIC_MODE_SUBSCRIBER only after the JMSTopic constructor has
		// returned. JMSPublisher sets TOPIC_MODE_PUBLISHER on the same field.
		topic_mode = TOPIC_MODE_SUBSCRIBER;
	}

	// 外部メソッド
	public void run() {
		this.goSubscribe();
	}

	// 内部メソッド
	private void goSubscribe() {
		log.debug("JMSReceiver goSubscribe start.");
		try {
			// Loops until a JMSException escapes subscribeMsg. Then onException runs, doFinally
			// runs once in finally, and the thread ends without resubscribing.
			while(true) {
				// 自分自身でデータの発行を行う為にメッセージを受信します。
				// データの発行はオーバライドして行う事となります
				this.subscribeMsg();
			}
		} catch (JMSException e) {
			// 例外処理
			onException(e);
		} finally {
			doFinally();
			log.debug("JMSReceiver goSubscribe end.");
		}
	}

	/**
	 * データの発行を行い、メッセージをデータを抽出する処理です。原則このメソッドの変更は行わないで下さい。
	 * 直接自分のロジックを埋め込む事を推奨します。
	 * @throws JMSException
	 */
	protected void subscribeMsg() throws JMSException {
		// メッセージ受信
		Message originMsg = subscriber.receive();
		// 変なメッセージもあり得るのでインスタンスがTextMessageの時だけ処理を行う
		if(null != originMsg && originMsg.propertyExists(JMSConst.KEY_JMS_MSG_TYPE)
				&& originMsg.getIntProperty(JMSConst.KEY_JMS_MSG_TYPE) == JMSConst.MSG_TYPE_STRING)  {
			// The cast relies on publishers putting MSG_TYPE_STRING only on TextMessages, as
			// JMSPublisher does.
			TextMessage msg = (TextMessage)originMsg;
			// メッセージを取り出す
			log.debug(msg.getText());
		}
		log.debug("receiveMsg() FIN.");
	}

	/**
	 * 最後に行う処理をオーバライドにより、追加で処理を行う事が出来ます。
	 */
	protected void doFinally() {}

	/**
	 * 例外ハンドラです。ログファイルへの出力をこのメソッド上で行い、後Exceptionを終了させる
	 * ように実装して下さい。
	 * @param e
	 */
	protected void onException(Exception e) {
		log.fatal("JMSReceiver end.");
		log.fatal(e.getMessage());
	}
}
