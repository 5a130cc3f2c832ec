/*
 * Abstract base whose subclasses turn one ClientMessage into another through command and accept a
 * ClientMessage in doAfterWork.
 */
package com.jalnotor.socket;

import com.jalnotor.bean.ClientMessage;

public abstract class SocketServerHandler {
	
	public abstract ClientMessage command(ClientMessage msg);
	
	public abstract void doAfterWork(ClientMessage msg);

}
