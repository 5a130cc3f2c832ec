package com.jalnotor.socket;

import com.jalnotor.logger.PSTLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

public class LetterCommonSock  implements SocketTask,Cloneable {
    protected PSTLogger logger = PSTLogger.getInstance("PSTCommon");
	protected BufferedReader in;
	protected PrintWriter ou;
	protected Socket mySock = null;

	/**
	 * Socket first, then reader and writer, each nulled afterwards: closing the socket ends a
	 * readLine that holds the reader's lock, which BufferedReader.close would otherwise wait for.
	 * PrintWriter.close throws no IOException, so it needs no try.
	 */
	public final void closeTaskCon(){
		logger.fatal("closeTaskCon start. mySock :" + mySock);
    	if (mySock != null){
    		try {
				mySock.close();
			} catch (IOException e) {
				mySock = null;
			}
    		mySock = null;
     		logger.fatal("closeTaskCon . mySock :" + mySock);
    	}
    	if (in != null){
     		try {
				in.close();
			} catch (IOException e) {
				in = null;
			}
     		in = null;
     		logger.fatal("closeTaskCon . in :" + in);
    	}
     	if (ou != null){
     		ou.close();
     		ou = null;
     		logger.fatal("closeTaskCon . ou :" + ou);
    	}
     	logger.fatal("closeTaskCon fin. mySock :" + mySock);
	}

	public void dealSockMsg(Socket sock) throws Exception{}

	public void dealTaskException(Exception e){}

	public final boolean isConnected(){
		if (mySock == null)return false;
		return true;
	}

	/**
	 * Returning null makes LetterSocketServerThread's multi mode stop accepting, so a subclass
	 * must return a fresh instance for each connection.
	 */
	public LetterCommonSock cloneSockTask(){
		return null;
	}
}
