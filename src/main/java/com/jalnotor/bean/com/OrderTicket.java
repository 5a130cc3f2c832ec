/*
 * Carries one order as a ClientMessage: who placed it, the currency pair and amounts, the rate,
 * order type and strategy, and, after processing, its status, error reason and contract ID. Every
 * field is set and read through plain accessors with no checks, and the int constants supply the
 * codes those fields hold. getContents turns most of the fields into one line of text. Unset int
 * fields read as 0, which matches STATUS_CONTRACTED, ORDER_TYPE_SL and CLIENT_STRATEGY_FAB, while
 * clientSlippage starts at zero and every other reference field starts null.
 */
package com.jalnotor.bean.com;

import com.jalnotor.bean.ClientMessage;

import java.math.BigDecimal;

public class OrderTicket extends ClientMessage {

	/**
	 * Fixed so serialized tickets stay compatible; changing it makes older serialized forms fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 9200137522216497723L;
	
	/**
	 * Code for productType; a new ticket holds 0 there until setProductType is called.
	 */
	public static final int P_TYPE_FXSPOT = 1;
	
	/**
	 * Codes for status. Because an int field starts at 0, a ticket whose status was never set
	 * reads as STATUS_CONTRACTED.
	 */
	public static final int STATUS_CONTRACTED = 0;
	public static final int STATUS_NG		  = 1;
	public static final int STATUS_REJECTED   = 2;
	
	/**
	 * Codes for errorReason. They are not contiguous (1 to 8, then 45, 46 and 51), so range checks
	 * cannot assume consecutive values.
	 */
	public static final int ERROR_REASON_NULL_DATA = 1;
	public static final int ERROR_REASON_ILLEGAL_LENGTH = 2;
	public static final int ERROR_REASON_NUMBER_TYPE = 3;
	public static final int ERROR_REASON_DATE_TYPE = 4;
	public static final int ERROR_REASON_ZERO_DATA = 5;
	public static final int ERROR_REASON_NO_LIQUIDIY = 6;
	public static final int ERROR_REASON_IMPROPER_AMOUNT = 7;
	public static final int ERROR_REASON_NOT_DONE_RATE = 8;
	public static final int ERROR_REASON_DISCONNECTION = 45;
	public static final int ERROR_REASON_TIMEOVER = 46;
	public static final int ERROR_REASON_QUEUE_FULL = 51;
	
	/**
	 * Held as a String, not a number, so it must be compared with equals.
	 */
	public static final String NG_ORDER_REF = "-1";
	
	/**
	 * Side codes held as the strings "2" and "1"; compare them with equals, not ==.
	 */
	public static final String BUY = "2";
	public static final String SELL = "1";
	
	/**
	 * Codes for orderType, as listed on that field; an unset orderType reads as 0, which is
	 * ORDER_TYPE_SL.
	 */
	public static final int ORDER_TYPE_SL = 0;
	public static final int ORDER_TYPE_TP = 1;
	public static final int ORDER_TYPE_LIB = 2;
	
	/**
	 * Codes for clientStrategy; an unset value reads as 0, which is FAB.
	 */
	public static final int CLIENT_STRATEGY_FAB = 0;
	public static final int CLIENT_STRATEGY_FOK = 1;
	
	/** Product type
	 */
	private int productType;
	/** Customer ID
	 */
	private String customerID;
	/** Source system name
	 */
	private String sourceSystem;
	/** Client user name
	 */
	private String clientUser;
	/** Client order reference
	 */
	private String clientOdrerRef;
	/** Time stamp
	 */
	private String timeStamp;
	/** Currency 1 code
	 */
	private String ccy1;
	/** Currency 2 code
	 */
	private String ccy2;
	/** currency 1 amount
	 */
	private BigDecimal ccy1Amount;
	/** currency 2 amount
	 */
	private BigDecimal ccy2Amount;
	/** Order type
	 * <li> 0:Stop Loss
	 * <li> 1:Take Profit
	 * <li> 2:Limit
	 */
	private int orderType;
	/** Client strategy
	 * <li> 0:FAB
	 * <li> 1:FOK
	 */
	private int clientStrategy;
	/** rate
	 */
	private BigDecimal rate;
	/** trade
	 */
	private String trade;
	/** Trade date
	 */
	private String tradeDate;
	/** Value date
	 */
	private String valueDate;
	/** Client slippage
	 */
	private BigDecimal clientSlippage = BigDecimal.ZERO;
	/** status
	 */
	private int status;
	/** Error reason code
	 */
	private int errorReason;
	/** Contract ID
	 */
	private String contractID;
	
	
	/**
	 * Builds a log-style line of label: value pairs, each followed by a space, so the result ends
	 * with one. Null fields print as null and BigDecimals print by toString. productType and
	 * clientSlippage are left out, and sourceSystem is labelled clientSystem. For example, status
	 * 2 and errorReason 46 give "status: 2 errorReason: 46 ".
	 */
	public String getContents() {
		StringBuffer sb = new StringBuffer();
		sb.append("customerID: " + customerID + " ");
		sb.append("clientSystem: " + sourceSystem + " ");
		sb.append("clientOdrerRef: " + clientOdrerRef + " ");
		sb.append("trade: " + trade + " ");
		sb.append("currency1Code: " + ccy1 + " ");
		sb.append("currency2Code: " + ccy2 + " ");
		sb.append("rate: " + rate + " ");
		sb.append("currency1Amount: " + ccy1Amount + " ");
		sb.append("currency2Amount: " + ccy2Amount + " ");
		sb.append("status: " + status + " ");
		sb.append("errorReason: " + errorReason + " ");
		sb.append("orderType: " + orderType + " ");
		sb.append("clientStrategy: " + clientStrategy + " ");
		sb.append("tradeDate: " + tradeDate + " ");
		sb.append("valueDate: " + valueDate + " ");
		sb.append("timeStamp: " + timeStamp + " ");
		sb.append("clientUser: " + clientUser + " ");
		sb.append("contractID: " + contractID + " ");
		
		return sb.toString();
		
	}

	public String getClientUser() {
		return clientUser;
	}

	public void setClientUser(String clientUser) {
		this.clientUser = clientUser;
	}

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}
	
	
	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public String getSourceSystem() {
		return sourceSystem;
	}

	public void setSourceSystem(String sourceSystem) {
		this.sourceSystem = sourceSystem;
	}

	public String getClientOdrerRef() {
		return clientOdrerRef;
	}

	public void setClientOdrerRef(String clientOdrerRef) {
		this.clientOdrerRef = clientOdrerRef;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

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

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public int getClientStrategy() {
		return clientStrategy;
	}

	public void setClientStrategy(int clientStrategy) {
		this.clientStrategy = clientStrategy;
	}

	public String getTrade() {
		return trade;
	}

	public void setTrade(String trade) {
		this.trade = trade;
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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getErrorReason() {
		return errorReason;
	}

	public void setErrorReason(int errorReason) {
		this.errorReason = errorReason;
	}

	public void setContractID(String contractID) {
		this.contractID = contractID;
	}

	public String getContractID() {
		return contractID;
	}

	/**
	 * Stores the argument as given, so passing null replaces the zero default and
	 * getClientSlippage then returns null.
	 */
	public void setClientSlippage(BigDecimal clientSlippage) {
		this.clientSlippage = clientSlippage;
	}

	public BigDecimal getClientSlippage() {
		return clientSlippage;
	}

	public BigDecimal getCcy1Amount() {
		return ccy1Amount;
	}

	public void setCcy1Amount(BigDecimal ccy1Amount) {
		this.ccy1Amount = ccy1Amount;
	}

	public BigDecimal getCcy2Amount() {
		return ccy2Amount;
	}

	public void setCcy2Amount(BigDecimal ccy2Amount) {
		this.ccy2Amount = ccy2Amount;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}
	
	
}
