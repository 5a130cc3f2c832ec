/*
 * Holds one mutable, serializable snapshot of rate state for a currency pair and counterparty
 * group. It covers a bank price with per-side counterparty, quote ID and flag, and a transfer
 * price with shifts, fix bounds and a method code. It also holds made prices with their own
 * per-side details, skewing and unusual-value figures, and trade and value dates. Every getter and
 * setter reads or writes exactly one field with no checks or side effects, so no call order is
 * required and no value is derived from another inside the class. toDecimal parses a string
 * without touching any field, and getContents renders part of the state as one line of text.
 * Fields are plain and unsynchronized, so callers sharing one instance across threads must
 * coordinate access themselves.
 */
package com.jalnotor.memoryTable.memory;

import java.io.Serializable;
import java.math.BigDecimal;


/**
 * Default Java serialization writes every non-static, non-transient field, including the instance
 * constant ZERO, so adding, removing or renaming a field changes the serialized form while
 * serialVersionUID stays 1.
 */
public class CommonRateMemory implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Not static, so each object stores and serializes its own copy; in this class it is used only
	 * as the starting quote ID for both made-price sides.
	 */
	private final String ZERO = "0";
	
	/**
	 * Codes for transferMethod. A new instance starts at TRANSFER_TYPE_OUTSIDE (0), and
	 * setTransferMethod accepts any int without checking it against these two values.
	 */
	public static final int TRANSFER_TYPE_OUTSIDE = 0;
	public static final int TRANSFER_TYPE_FIX = 1;
	public static final String BEST_CP = "best";
	
	private String cpGroup=null;
	
	private String ccyPair=null;
	
	private String currency1Code=null;
	
	private String currency2Code=null;
	
	private String bankPriceTimestamp=null;
	
	/**
	 * BigDecimal fields start at BigDecimal.ZERO rather than null, so a freshly built object can
	 * be read and printed without null handling until a setter is passed null.
	 */
	private BigDecimal bankPriceBid=BigDecimal.ZERO;
	
	private BigDecimal bankPriceOffer=BigDecimal.ZERO;
	
	private BigDecimal bkSpread=BigDecimal.ZERO;
	
	private BigDecimal bankPriceMiddleRate=BigDecimal.ZERO;
	
	private BigDecimal oAmountUpper=BigDecimal.ZERO;
	
	private BigDecimal bAmountUpper=BigDecimal.ZERO;

	/**
	 * String fields start as null, and getContents prints an unset one as the literal text null
	 * through string concatenation.
	 */
	private String bankPBidCp=null;
	
	private String bankPBidQuateID=null;
	
	private String bankPOfferCp=null;
	
	private String bankPOfferQuateID=null;
	
	/**
	 * The bid and offer sides keep separate counterparty, quote ID and flag fields, so updating
	 * one side leaves the other side's values as they were.
	 */
	private boolean bankPBidFlg=false;
	
	private boolean bankPOfferFlg=false;

	private BigDecimal transferPriceBid=BigDecimal.ZERO;
	
	private BigDecimal transferPriceOffer=BigDecimal.ZERO;
	
	private BigDecimal transferBidShift=BigDecimal.ZERO;
	
	private BigDecimal transferOfferShift=BigDecimal.ZERO;
	
	private int transferMethod=TRANSFER_TYPE_OUTSIDE;
	
	/**
	 * Both start at zero, and neither setter checks that minFix does not exceed maxFix.
	 */
	private BigDecimal maxFix=BigDecimal.ZERO;
	private BigDecimal minFix=BigDecimal.ZERO;
	/**
	 * Defaults to 3, and setRound stores any int it is given unchanged.
	 */
	private int round=3;
	private BigDecimal transferMiddleRate=BigDecimal.ZERO;
	/**
	 * Defaults to 20000 and is stored unchanged by setFreshTimeSpan.
	 */
	private long freshTimeSpan = 20000;
	
	private BigDecimal volatility = BigDecimal.ZERO;
	/**
	 * Has no explicit initializer, so it starts at the int default 0.
	 */
	private int invalidTimes;
	
	private BigDecimal unusalValue = BigDecimal.ZERO;
	private BigDecimal unusualBid = BigDecimal.ZERO;
	private BigDecimal unusualOffer = BigDecimal.ZERO;
	
	private BigDecimal makeOffer = BigDecimal.ZERO;
	private BigDecimal makeOAmtUpper = BigDecimal.ZERO;
	/**
	 * Made-price quote IDs start as the string "0" taken from ZERO, unlike the bank-price quote
	 * IDs, which start as null.
	 */
	private String makeOfferQuateID = ZERO;
	private BigDecimal makeBid = BigDecimal.ZERO;
	private BigDecimal makeBAmtUpper = BigDecimal.ZERO;
	private String makeBidQuateID = ZERO;
	
	private String makeBidCp=null;
	private String makeOfferCp=null;

	private boolean makeOfferFlg=false;
	
	private boolean makeBidFlg=false;

    /**
     * Two independent pairs of skew values, one bid and one offer each, all starting at zero;
     * nothing in this class combines them with the bank or transfer prices.
     */
    private BigDecimal skewing1Bid=BigDecimal.ZERO;
    private BigDecimal skewing1Offer=BigDecimal.ZERO;
    private BigDecimal skewing2Bid=BigDecimal.ZERO;
    private BigDecimal skewing2Offer=BigDecimal.ZERO;
	
	private String tradeDate = null;
	private String valueDate = null;
	
	public BigDecimal getBAmountUpper() {
		return bAmountUpper;
	}
	
	/**
	 * Stores the caller's reference as is. Passing null replaces the zero default, and getContents
	 * then prints null for this field.
	 */
	public void setBAmountUpper(BigDecimal amountUpper) {
		bAmountUpper = amountUpper;
	}
	
	public String getBankPBidCp() {
		return bankPBidCp;
	}
	
	public void setBankPBidCp(String bankPBidCp) {
		this.bankPBidCp = bankPBidCp;
	}
	
	public boolean isBankPBidFlg() {
		return bankPBidFlg;
	}
	
	public void setBankPBidFlg(boolean bankPBidFlg) {
		this.bankPBidFlg = bankPBidFlg;
	}
	
	public String getBankPOfferCp() {
		return bankPOfferCp;
	}
	
	public void setBankPOfferCp(String bankPOfferCp) {
		this.bankPOfferCp = bankPOfferCp;
	}
	
	public boolean isBankPOfferFlg() {
		return bankPOfferFlg;
	}
	
	public void setBankPOfferFlg(boolean bankPOfferFlg) {
		this.bankPOfferFlg = bankPOfferFlg;
	}
	
	public BigDecimal getBankPriceBid() {
		return bankPriceBid;
	}

	public void setBankPriceBid(BigDecimal bankPriceBid) {
		this.bankPriceBid = bankPriceBid;
	}

	public BigDecimal getBankPriceMiddleRate() {
		return bankPriceMiddleRate;
	}

	public void setBankPriceMiddleRate(BigDecimal bankPriceMiddleRate) {
		this.bankPriceMiddleRate = bankPriceMiddleRate;
	}

	public BigDecimal getBankPriceOffer() {
		return bankPriceOffer;
	}

	public void setBankPriceOffer(BigDecimal bankPriceOffer) {
		this.bankPriceOffer = bankPriceOffer;
	}

	public String getCcyPair() {
		return ccyPair;
	}

	public void setCcyPair(String ccyPair) {
		this.ccyPair = ccyPair;
	}

	public String getCurrency1Code() {
		return currency1Code;
	}

	public void setCurrency1Code(String currency1Code) {
		this.currency1Code = currency1Code;
	}

	public String getCurrency2Code() {
		return currency2Code;
	}

	public void setCurrency2Code(String currency2Code) {
		this.currency2Code = currency2Code;
	}
	
	public BigDecimal getTransferMiddleRate() {
		return transferMiddleRate;
	}

	public void setTransferMiddleRate(BigDecimal transferMiddleRate) {
		this.transferMiddleRate = transferMiddleRate;
	}
	
	public BigDecimal getOAmountUpper() {
		return oAmountUpper;
	}

	public void setOAmountUpper(BigDecimal amountUpper) {
		oAmountUpper = amountUpper;
	}

	public int getRound() {
		return round;
	}

	public void setRound(int round) {
		this.round = round;
	}

	public BigDecimal getTransferBidShift() {
		return transferBidShift;
	}

	public void setTransferBidShift(BigDecimal transferBidShift) {
		this.transferBidShift = transferBidShift;
	}

	public BigDecimal getTransferOfferShift() {
		return transferOfferShift;
	}

	public void setTransferOfferShift(BigDecimal transferOfferShift) {
		this.transferOfferShift = transferOfferShift;
	}

	public BigDecimal getTransferPriceBid() {
		return transferPriceBid;
	}

	public void setTransferPriceBid(BigDecimal transferPriceBid) {
		this.transferPriceBid = transferPriceBid;
	}

	public BigDecimal getTransferPriceOffer() {
		return transferPriceOffer;
	}

	public void setTransferPriceOffer(BigDecimal transferPriceOffer) {
		this.transferPriceOffer = transferPriceOffer;
	}

	public long getFreshTimeSpan() {
		return freshTimeSpan;
	}

	public void setFreshTimeSpan(long freshTimeSpan) {
		this.freshTimeSpan = freshTimeSpan;
	}

	public int getInvalidTimes() {
		return invalidTimes;
	}

	public void setInvalidTimes(int invalidTimes) {
		this.invalidTimes = invalidTimes;
	}

	public BigDecimal getUnusalValue() {
		return unusalValue;
	}

	public void setUnusalValue(BigDecimal unusalValue) {
		this.unusalValue = unusalValue;
	}

	public BigDecimal getUnusualBid() {
		return unusualBid;
	}

	public void setUnusualBid(BigDecimal unusualBid) {
		this.unusualBid = unusualBid;
	}

	public BigDecimal getUnusualOffer() {
		return unusualOffer;
	}

	public void setUnusualOffer(BigDecimal unusualOffer) {
		this.unusualOffer = unusualOffer;
	}

	public BigDecimal getVolatility() {
		return volatility;
	}

	public void setVolatility(BigDecimal volatility) {
		this.volatility = volatility;
	}

	public String getBankPBidQuateID() {
		return bankPBidQuateID;
	}

	public void setBankPBidQuateID(String bankPBidQuateID) {
		this.bankPBidQuateID = bankPBidQuateID;
	}

	public String getBankPOfferQuateID() {
		return bankPOfferQuateID;
	}

	public void setBankPOfferQuateID(String bankPOfferQuateID) {
		this.bankPOfferQuateID = bankPOfferQuateID;
	}

	public String getBankPriceTimestamp() {
		return bankPriceTimestamp;
	}

	public void setBankPriceTimestamp(String bankPriceTimestamp) {
		this.bankPriceTimestamp = bankPriceTimestamp;
	}

	public int getTransferMethod() {
		return transferMethod;
	}

	public void setTransferMethod(int transferMethod) {
		this.transferMethod = transferMethod;
	}

	public BigDecimal getMaxFix() {
		return maxFix;
	}

	public void setMaxFix(BigDecimal maxFix) {
		this.maxFix = maxFix;
	}

	public BigDecimal getMinFix() {
		return minFix;
	}

	public void setMinFix(BigDecimal minFix) {
		this.minFix = minFix;
	}

	/**
	 * Parses with new BigDecimal(String), which keeps the written scale: "1.2300" gives scale 4,
	 * so it matches 1.23 by compareTo but not by equals. Null input throws NullPointerException
	 * and non-numeric text throws NumberFormatException. No field is read or written.
	 */
	public BigDecimal toDecimal(String value){
		BigDecimal rtn = new BigDecimal(value);	
		return rtn;
	}
	
	public BigDecimal getBkSpread() {
		return bkSpread;
	}

	public void setBkSpread(BigDecimal bkSpread) {
		this.bkSpread = bkSpread;
	}

	public BigDecimal getMakeOffer() {
		return makeOffer;
	}

	public void setMakeOffer(BigDecimal makeOffer) {
		this.makeOffer = makeOffer;
	}

	public BigDecimal getMakeOAmtUpper() {
		return makeOAmtUpper;
	}

	public void setMakeOAmtUpper(BigDecimal makeOAmtUpper) {
		this.makeOAmtUpper = makeOAmtUpper;
	}

	public String getMakeOfferQuateID() {
		return makeOfferQuateID;
	}

	public void setMakeOfferQuateID(String makeOfferQuateID) {
		this.makeOfferQuateID = makeOfferQuateID;
	}

	public BigDecimal getMakeBid() {
		return makeBid;
	}

	public void setMakeBid(BigDecimal makeBid) {
		this.makeBid = makeBid;
	}

	public BigDecimal getMakeBAmtUpper() {
		return makeBAmtUpper;
	}

	public void setMakeBAmtUpper(BigDecimal makeBAmtUpper) {
		this.makeBAmtUpper = makeBAmtUpper;
	}

	public String getMakeBidQuateID() {
		return makeBidQuateID;
	}

	public void setMakeBidQuateID(String makeBidQuateID) {
		this.makeBidQuateID = makeBidQuateID;
	}

	public String getMakeBidCp() {
		return makeBidCp;
	}

	public void setMakeBidCp(String makeBidCp) {
		this.makeBidCp = makeBidCp;
	}

	public String getMakeOfferCp() {
		return makeOfferCp;
	}

	public void setMakeOfferCp(String makeOfferCp) {
		this.makeOfferCp = makeOfferCp;
	}

	public boolean isMakeOfferFlg() {
		return makeOfferFlg;
	}

	public void setMakeOfferFlg(boolean makeOfferFlg) {
		this.makeOfferFlg = makeOfferFlg;
	}

	public boolean isMakeBidFlg() {
		return makeBidFlg;
	}

	public void setMakeBidFlg(boolean makeBidFlg) {
		this.makeBidFlg = makeBidFlg;
	}

	public BigDecimal getSkewing1Bid() {
		return skewing1Bid;
	}

	public void setSkewing1Bid(BigDecimal skewing1Bid) {
		this.skewing1Bid = skewing1Bid;
	}

	public BigDecimal getSkewing1Offer() {
		return skewing1Offer;
	}

	public void setSkewing1Offer(BigDecimal skewing1Offer) {
		this.skewing1Offer = skewing1Offer;
	}

	public BigDecimal getSkewing2Bid() {
		return skewing2Bid;
	}

	public void setSkewing2Bid(BigDecimal skewing2Bid) {
		this.skewing2Bid = skewing2Bid;
	}

	public BigDecimal getSkewing2Offer() {
		return skewing2Offer;
	}

	public void setSkewing2Offer(BigDecimal skewing2Offer) {
		this.skewing2Offer = skewing2Offer;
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
	
	public void setCpGroup(String cpGroup){
		this.cpGroup = cpGroup;
	}
	
	public String getCpGroup(){
		return this.cpGroup;
	}
	
	/**
	 * Builds one line of name : value entries covering group, pair, timestamp, bank price and
	 * spread, amount limits, bank-side counterparty, quote ID and flag details, transfer price and
	 * dates. Currency codes, shifts, method, fix bounds, made prices, skewing, volatility and
	 * unusual values are left out, so they never appear in this text.
	 */
	public String getContents() {
		StringBuffer sb = new StringBuffer();
		// Each entry begins with a space, so the result starts with one too; a new object gives "
		// cpGroup : null ccyPair : null ...".
		sb.append(" cpGroup : " + cpGroup);
		sb.append(" ccyPair : " + ccyPair);
		sb.append(" bankPriceTimestamp : " + bankPriceTimestamp);
		// BigDecimal values print through toString, so a default zero appears as 0 and a value set
		// with scale 4 keeps its trailing zeros, e.g. 1.2300.
		sb.append(" bankPriceBid : " + bankPriceBid);
		sb.append(" bankPriceOffer : " + bankPriceOffer);
		sb.append(" bkSpread : " + bkSpread);
		sb.append(" bankPriceMiddleRate : " + bankPriceMiddleRate);
		sb.append(" oAmountUpper : " + oAmountUpper);
		sb.append(" bAmountUpper : " + bAmountUpper);
		sb.append(" bankPBidCp : " + bankPBidCp);
		sb.append(" bankPOfferCp : " + bankPOfferCp);
		sb.append(" bankPBidQuateID : " + bankPBidQuateID);
		sb.append(" bankPOfferQuateID : " + bankPOfferQuateID);
		sb.append(" bankPBidFlg : " + bankPBidFlg);
		sb.append(" bankPOfferFlg : " + bankPOfferFlg);
		sb.append(" transferPriceBid : " + transferPriceBid);
		sb.append(" transferPriceOffer : " + transferPriceOffer);
		// Dates are kept as strings with no parsing, so they print exactly as they were set.
		sb.append(" tradeDate : " + tradeDate);
		sb.append(" valueDate : " + valueDate);
		return sb.toString();
	}
}
