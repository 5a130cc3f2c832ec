/*
 * Wraps one accepted socket and its task for the server pool: run calls dealSockMsg and hands any
 * Exception it throws to dealTaskException, keeping it from escaping the worker thread.
 */
package com.jalnotor.socket;

import com.jalnotor.logger.PSTLogger;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * クライアントの接続後の処理クラス
 */
class LetterClientSoc implements Runnable {
    protected PSTLogger logger = PSTLogger.getInstance("PSTCommon");
	Socket socket = null;
	PrintWriter out = null;
	BufferedReader in = null;
	SocketTask handler;

	LetterClientSoc(Socket soc, SocketTask hand) {
		logger.info("クライアントから接続されました。" +soc);
		socket = soc;
		handler = hand;
	}

	@Override
	public void run() {
		try {
			handler.dealSockMsg(socket);
		}catch(Exception e){
			handler.dealTaskException(e);
		}
	}
}
