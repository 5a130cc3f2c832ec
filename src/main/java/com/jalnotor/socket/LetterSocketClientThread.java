/*
 * A client thread: run calls the command hook over and over while blocking stays true, then calls
 * doAfterWork once. Subclasses fill both hooks and set blocking to false to stop. sendMessage
 * writes under this object's lock.
 */
package com.jalnotor.socket;

/***************************************************
・サーバーと通信するクライアントのスレッド基幹クラス
*******************************************************/
public class LetterSocketClientThread  extends LetterSocketClient implements Runnable{
	/**
	 * ループするのフラグ
	 *
	 */
	protected boolean blocking = true;

	/**
	 * 発信・受信の待つのメソット
	 */
	public void run(){
		while(blocking) {
			command();
		}
		doAfterWork();
	}

	/**
	 * 次からするの事を書け
	 */
	protected void command(){}

	/**
	 * スレッド終わりのメソット
	 */
	protected void doAfterWork(){}

	/**
	 * メッセージを発信するメソット
	 * @param msg
	 * @return
	 */
	public synchronized boolean sendMessage(String msg) {
		boolean flg = false;
		logger.debug("sendMessage " + msg);
		if (out != null){
			// Adds no newline. Returns true whenever a writer exists, even if the write failed,
			// since PrintWriter does not throw.
			out.write(msg);out.flush();
			flg = true;
		}
		return flg;
	}
}
