package com.jalnotor.jms.receiver;

import com.jalnotor.jms.JMSConst;
import com.jalnotor.jms.JMSQueue;
import com.jalnotor.logger.PSTLogger;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

/**
 * JMS ユーザーからメッセージ受信をキューを使用して行います。
 * このクラスはスレッドクラスなので、コンストラクタを呼び出した後にstartメソッドを呼び出すか、あるいは、スレッドプールに
 * インスタッシュを登録して下さい。
 *
 * このクラスは業務ロジックの処理を目的とはしていません。ユーティリティクラスです。従って、ロジックを各業務処理上に持って
 * いく場合にはこのクラスのコンストラクタで他のクラスのメソッドへの参照を渡す必要があります。
 *
 * スレッドセーフではありません。
 */
public class JMSReceiver extends JMSQueue implements Runnable {

	// 変数
	protected PSTLogger log = PSTLogger.getInstance("PSTCommon");

	// コンストラクタ
	public JMSReceiver(String jmsFactory, String queueName) {
		super(jmsFactory, queueName);
		// que_mode becomes QUE_MODE_RECEIVER only after the JMSQueue constructor has returned.
		// JMSSender sets QUE_MODE_SENDER on the same field.
		que_mode = QUE_MODE_RECEIVER;
	}

	// 外部メソッド
	public void run() {
		this.goReceive();
	}

	// 内部メソッド
	private void goReceive() {
		log.debug("JMSReceiver goReceive start.");
		try {
			// Loops until a JMSException escapes receiveMsg. Then onException runs, doFinally runs
			// once in finally, and the thread ends.
			while(true) {
				// メッセージを受信
				receiveMsg();
			}
		} catch (JMSException e) {
			// 例外処理
			onException(e);
		} finally {
			doFinally();
			log.debug("JMSReceiver goReceive end.");
		}
	}

	/**
	 * 最後に行う処理をオーバライドにより、追加で処理を行う事が出来ます。
	 */
	protected void doFinally() {
		;
	}

	/**
	 * メッセージの受信処理です。原則このメソッドの変更は行わないで下さい。
	 * 直接自分のロジックを埋め込む事を推奨します。
	 * @throws JMSException
	 */
	protected void receiveMsg() throws JMSException {
		// メッセージ受信
		Message originMsg = this.receiver.receive();
		// 変なメッセージもあり得るのでインスタンスがTextMessageの時だけ処理を行う
		if(null != originMsg && originMsg.propertyExists(JMSConst.KEY_JMS_MSG_TYPE)
				&& originMsg.getIntProperty(JMSConst.KEY_JMS_MSG_TYPE) == JMSConst.MSG_TYPE_STRING)  {
			// The cast relies on senders putting MSG_TYPE_STRING only on TextMessages, as JMSSender
			// and JMSPublisher do.
			TextMessage msg = (TextMessage)originMsg;
			// メッセージを取り出す
			log.debug(msg.getText());
		}
		log.debug("receiveMsg() FIN.");
	}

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
