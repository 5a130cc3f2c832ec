/*
 * Base socket task built on object streams: the message and error hooks do nothing, and
 * cloneSockTask returns null until a subclass overrides them. closeTaskCon closes the input
 * stream, then the output stream, then the socket. It nulls each field even when close throws, so
 * isConnected, which tests only mySock, reports false afterwards.
 */
package com.jalnotor.socket;

import com.jalnotor.logger.PSTLogger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

public class CommonSock  implements SocketTask,Cloneable {
    protected PSTLogger logger = PSTLogger.getInstance("PSTCommon");
	protected ObjectInputStream in;
	protected ObjectOutputStream ou;
	protected Socket mySock = null;

	/**
	 * Each step runs only when its field is non-null, so a second call just logs the start and end
	 * lines.
	 */
	public final void closeTaskCon(){
		logger.fatal("closeTaskCon start. mySock :" + mySock);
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
     		try {
				ou.close();
			} catch (IOException e) {
				ou = null;
			}
     		ou = null;
     		logger.fatal("closeTaskCon . ou :" + ou);
    	}
    	if (mySock != null){
    		try {
				mySock.close();
			} catch (IOException e) {
				mySock = null;
			}
     		mySock = null;
     		logger.fatal("closeTaskCon . mySock :" + mySock);
    	}
     	logger.fatal("closeTaskCon fin. mySock :" + mySock);
	}

	public void dealSockMsg(Socket sock) throws Exception{}

	public void dealTaskException(Exception e){}

	/**
	 * Reports only that mySock is non-null; it does not check whether the peer is still reachable.
	 */
	public final boolean isConnected(){
		if (mySock == null)return false;
		return true;
	}

	/**
	 * Returns null here, so a caller gets no task unless a subclass overrides this.
	 */
	public CommonSock cloneSockTask(){
		return null;
	}
}
