package com.jalnotor.bean.com;

import com.jalnotor.bean.ClientMessage;

/** Subscription information Bean
 */
public class Subscription extends ClientMessage {

	private static final long serialVersionUID = -6763661111978660621L;
	
	public static final int MSG_TYPE_SUBSCRIPTION = 4222;
	
	/** Currency pair ccy1ccy2
	 */
	private String ccyPair = null;
	
	/** subscribe or unsubscribe
	 * <li> Subscribe: <b>true</b>
	 * <li> Unsubscribe: <b>false</b>
	 */
	private boolean isSubscribe = true;
	
	public void setCcyPair(String ccyPair) {
		this.ccyPair = ccyPair;
	}

	public String getCcyPair() {
		return ccyPair;
	}

	public void setSubscribe(boolean isSubscribe) {
		this.isSubscribe = isSubscribe;
	}

	public boolean isSubscribe() {
		return isSubscribe;
	}

	/**
	 * Every instance carries message type 4222 from construction. Since isSubscribe starts true,
	 * it is a subscribe request unless setSubscribe(false) is called.
	 */
	public Subscription(){
		/*
		 * Set message type number
		 */
		this.setMsgType(MSG_TYPE_SUBSCRIPTION);
		
	}
}
