/*
 * Serializable holder for one counterparty's quote on a currency pair, filled and read through
 * plain getters and setters. Rates and amounts are BigDecimal so quoted digits stay exact, while
 * the timestamp and the trade and value dates are kept as unparsed strings. It does not override
 * getContents, so logging a quote shows only its inherited message type.
 */
package com.jalnotor.bean.com;

import com.jalnotor.bean.ClientMessage;

import java.math.BigDecimal;

/** Quote of one currency pair from one cp
 */
public class CCYPair extends ClientMessage {

	/**
	 * Declared explicitly so the serialized form keeps this ID while the fields stay compatible; a
	 * mismatch when reading raises InvalidClassException.
	 */
	private static final long serialVersionUID = 2389746511920478331L;

	/** Currency 1 code
	 */
	private String ccy1;
	/** Currency 2 code
	 */
	private String ccy2;
	/** cp code
	 */
	private String cp;
	/** Bid rate
	 */
	private BigDecimal bid;
	/** Offer rate
	 */
	private BigDecimal offer;
	/** Bid amount
	 */
	private BigDecimal bAmount;
	/** Offer amount
	 */
	private BigDecimal oAmount;
	/** Bid quote ID
	 */
	private String bidID;
	/** Offer quote ID
	 */
	private String offerID;
	/** Time stamp
	 */
	private String timeStamp;
	/** Trade date
	 */
	private String tradeDate;
	/** Value date
	 */
	private String valueDate;

	public String getCcy1() {
		return ccy1;
	}

	public void setCcy1(String ccy1) {
		this.ccy1 = ccy1;
	}

	public String getCcy2() {
		return ccy2;
	}

	public void setCcy2(String ccy2) {
		this.ccy2 = ccy2;
	}

	public String getCp() {
		return cp;
	}

	public void setCp(String cp) {
		this.cp = cp;
	}

	public BigDecimal getBid() {
		return bid;
	}

	public void setBid(BigDecimal bid) {
		this.bid = bid;
	}

	public BigDecimal getOffer() {
		return offer;
	}

	public void setOffer(BigDecimal offer) {
		this.offer = offer;
	}

	/**
	 * With two leading capitals, JavaBeans introspection names this property BAmount rather than
	 * bAmount, which matters to any tool that binds by property name.
	 */
	public BigDecimal getBAmount() {
		return bAmount;
	}

	public void setBAmount(BigDecimal bAmount) {
		this.bAmount = bAmount;
	}

	/**
	 * The same naming rule makes this property OAmount.
	 */
	public BigDecimal getOAmount() {
		return oAmount;
	}

	public void setOAmount(BigDecimal oAmount) {
		this.oAmount = oAmount;
	}

	public String getBidID() {
		return bidID;
	}

	public void setBidID(String bidID) {
		this.bidID = bidID;
	}

	public String getOfferID() {
		return offerID;
	}

	public void setOfferID(String offerID) {
		this.offerID = offerID;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getValueDate() {
		return valueDate;
	}

	public void setValueDate(String valueDate) {
		this.valueDate = valueDate;
	}
}
