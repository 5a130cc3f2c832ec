package com.jalnotor.bean.webif;

import com.jalnotor.bean.ClientMessage;

import java.util.HashMap;

/**
 * Delivery data bean to HTTP Client<br>
 */
public class MarketDatesBean extends ClientMessage {

	/**
	 * Both fields start null. getValueDates returns the stored map itself, so changes by the
	 * caller alter this bean.
	 */
	private static final long serialVersionUID = 6920637342843352922L;
	
	/** Transaction date of all currency pairs (YYYYMMDD) <br>
	 */
	private String tradeDate = null;
	/** Value dates of all currency pairs (YYYYMMDD) <br>
	 */
	private HashMap<String, String> valueDates = null;
	
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setValueDates(HashMap<String, String> valueDates) {
		this.valueDates = valueDates;
	}

	public HashMap<String, String> getValueDates() {
		return valueDates;
	}

}
