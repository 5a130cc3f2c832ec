/*
 * SocketServerThread calls isConnected, closeTaskCon and cloneSockTask on its CommonSock tasks,
 * which are assignable to SocketTask.
 */
package com.jalnotor.socket;

import java.net.Socket;

/**
 * socketのタスクに乗っ取た共通クラス
 */
public interface SocketTask {
	
	/**ソケットで受け取ったメッセージを処理する*/
	public void dealSockMsg(Socket socket) throws Exception;
	
	public void closeTaskCon();
	
	public void dealTaskException(Exception e);
	
	/**
	 * タスクのコネクトを確認
	 */
	public boolean isConnected();
	
	/**
	 * タスクが実装されたクラスのクローンを返す*/
	public SocketTask cloneSockTask();
}
