/*
 * Holds one rate record for a currency pair (its number, type, bid, offer and trade date), read
 * and written through plain accessors. A new record has type RATE_TYPE_OTHER_RATE, a bid and offer
 * of zero, and null strings.
 */
package com.jalnotor.bean.tran;

import java.math.BigDecimal;

public class RateHistoryBean {

	/**
	 * Codes 0 to 4 for rateType. The setter does not check the range, so any int can be stored,
	 * and a record whose type was never set reads as 4.
	 */
	public static final int RATE_TYPE_STARTING_RATE = 0;
	public static final int RATE_TYPE_ENDING_RATE = 1;
	public static final int RATE_TYPE_HIGHEST_RATE = 2;
	public static final int RATE_TYPE_LOWEST_RATE = 3;
	public static final int RATE_TYPE_OTHER_RATE = 4;
	/** Rate number
	 */
	private String rateNo = null;
	/** currency pair
	 */
	private String ccyPair = null;
	/** Rate type
	 */
	private int rateType = RATE_TYPE_OTHER_RATE;
	/** Bid rate
	 */
	private BigDecimal bid = BigDecimal.ZERO;
	/** Ask/Offer rate
	 */
	private BigDecimal offer = BigDecimal.ZERO;
	/** Trade date
	 */
	private String tradeDate = null;
	
	public String getRateNo() {
		return rateNo;
	}
	public void setRateNo(String rateNo) {
		this.rateNo = rateNo;
	}
	public String getCcyPair() {
		return ccyPair;
	}
	public void setCcyPair(String ccyPair) {
		this.ccyPair = ccyPair;
	}
	public int getRateType() {
		return rateType;
	}
	public void setRateType(int rateType) {
		this.rateType = rateType;
	}
	public String getTradeDate() {
		return tradeDate;
	}
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}
	public void setBid(BigDecimal bid) {
		this.bid = bid;
	}
	public BigDecimal getBid() {
		return bid;
	}
	public void setOffer(BigDecimal offer) {
		this.offer = offer;
	}
	public BigDecimal getOffer() {
		return offer;
	}
	
}
