/*
 * Holds one mutable, serializable customer quote for a currency pair. It stores two bid and offer
 * levels, per-side amounts and trading flags, dates, slippage, a timestamp, a quote reference and
 * separate customer bid and offer figures. Each getter and setter reads or writes one field
 * without checks, and getContents renders part of the state as text; nothing is computed from
 * other fields.
 */
package com.jalnotor.memoryTable.memory;

import java.io.Serializable;
import java.math.BigDecimal;

public class CustomerRateMemory  implements Serializable{

    private static final long serialVersionUID = -2134427049155266258L;
	/**
	 * Shared default for every BigDecimal field. Its scale is 6, so an untouched field is not
	 * equal to BigDecimal.ZERO by equals, yet compareTo(BigDecimal.ZERO) returns 0. Sharing one
	 * instance is harmless because BigDecimal is immutable.
	 */
	private final static BigDecimal ZERO = new BigDecimal( "0.000000" );
	/**
	 * Values for tradingFlgB and tradingFlgO, both of which start at TS_NON (0). The setters take
	 * any byte, so values outside 0 to 2 are stored as given.
	 */
	public final static byte TS_LIQUID = 2;
	public final static byte TS_LOW = 1;
	public final static byte TS_NON = 0;
	
	private String customer	= null;	
	private String ccy1	= null;
	private String ccy2	= null;
	
	private BigDecimal bid1	= ZERO;
	private BigDecimal offer1	= ZERO;
	private BigDecimal ccy1AmtB	= ZERO;
	private BigDecimal ccy1AmtO	= ZERO;
	private BigDecimal bid2	= ZERO;
	private BigDecimal offer2	= ZERO;
	private byte tradingFlgB	= TS_NON;
	private byte tradingFlgO	= TS_NON;
	private String tradeDate	= null;
	private String valueDate	= null;
	private BigDecimal bankSlippage	= ZERO;
	private String timeStamp	= null;
	private String quoteRef	= null;
	private BigDecimal cdCustomerBid	= ZERO;
	private BigDecimal cdCustomerOffer	= ZERO;
	
    public String getCcy1() {
    	return ccy1;
    }
    
	
    public String getCustomer() {
    	return customer;
    }
    
    public void setCustomer(String customer) {
    	this.customer = customer;
    }
		
    public byte getTradingFlgB() {
    	return tradingFlgB;
    }
	
    public void setTradingFlgB(byte tradingFlgB) {
    	this.tradingFlgB = tradingFlgB;
    }

    public byte getTradingFlgO() {
    	return tradingFlgO;
    }
	
    public void setTradingFlgO(byte tradingFlgO) {
    	this.tradingFlgO = tradingFlgO;
    }
	
    public BigDecimal getBid1() {
    	return bid1;
    }
	
    public void setBid1(BigDecimal bid1) {
    	this.bid1 = bid1;
    }
	
    public BigDecimal getOffer1() {
    	return offer1;
    }
	
    public void setOffer1(BigDecimal offer1) {
    	this.offer1 = offer1;
    }
	
    public BigDecimal getCcy1AmtB() {
    	return ccy1AmtB;
    }
	
    public void setCcy1AmtB(BigDecimal ccy1AmtB) {
    	this.ccy1AmtB = ccy1AmtB;
    }
	
    public BigDecimal getCcy1AmtO() {
    	return ccy1AmtO;
    }
	
    public void setCcy1AmtO(BigDecimal ccy1AmtO) {
    	this.ccy1AmtO = ccy1AmtO;
    }
	
    public BigDecimal getBid2() {
    	return bid2;
    }
	
    public void setBid2(BigDecimal bid2) {
    	this.bid2 = bid2;
    }
	
    public BigDecimal getOffer2() {
    	return offer2;
    }
	
    public void setOffer2(BigDecimal offer2) {
    	this.offer2 = offer2;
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
	
    public BigDecimal getBankSlippage() {
    	return bankSlippage;
    }
	
    public void setBankSlippage(BigDecimal bankSlippage) {
    	this.bankSlippage = bankSlippage;
    }
	
    public String getTimeStamp() {
    	return timeStamp;
    }
	
    public void setTimeStamp(String timeStamp) {
    	this.timeStamp = timeStamp;
    }

    public String getQuoteRef() {
    	return quoteRef;
    }
	
    public void setQuoteRef(String quoteRef) {
    	this.quoteRef = quoteRef;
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

	public void setCdCustomerBid(BigDecimal cdCustomerBid){
		this.cdCustomerBid = cdCustomerBid;
	}
	
	public BigDecimal getCdCustomerBid(){
		return this.cdCustomerBid;
	}
	
	public void setCdCustomerOffer(BigDecimal cdCustomerOffer){
		this.cdCustomerOffer = cdCustomerOffer;
	}
	
	public BigDecimal getCdCustomerOffer(){
		return this.cdCustomerOffer;
	}

    /**
     * Starts with a fixed label and reads every value through its getter. Customer, bankSlippage,
     * quoteRef and the two cd customer prices are not included.
     */
    public String getContents(){
    	StringBuffer sb = new StringBuffer("CustomerRateMemory : ");
    	// Concatenates ccy1 and ccy2 with no separator, so USD and JPY give USDJPY, and two unset
    	// codes give nullnull.
    	sb.append( " ccyPair : " + getCcy1() + getCcy2() );
    	// Bid and offer values print through BigDecimal.toString, so an unset one shows as
    	// 0.000000.
    	sb.append( " bid1 : " + getBid1() );
    	sb.append( " bid2 : " + getBid2() );
    	sb.append( " offer1 : " + getOffer1() );
    	sb.append( " offer2 : " + getOffer2() );
    	sb.append( " ccy1AmtB : " + getCcy1AmtB() );
    	sb.append( " Ccy1AmtO : " + getCcy1AmtO() );
    	// Flags print as their numeric byte, e.g. 0 for TS_NON or 2 for TS_LIQUID.
    	sb.append( " TradingFlgB : " + getTradingFlgB() );
    	sb.append( " TradingFlgO : " + getTradingFlgO() );
    	sb.append( " TradeDate : " + getTradeDate() );
    	sb.append( " ValueDate : " + getValueDate() );
    	sb.append( " TimeStamp : " + getTimeStamp() );
    	return sb.toString();
    }
}
