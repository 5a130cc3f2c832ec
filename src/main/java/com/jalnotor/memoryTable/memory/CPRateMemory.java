/*
 * Holds one counterparty's latest two-sided rate for a currency pair: bid and offer prices, their
 * upper amounts, quote IDs and timestamps, plus status flags and dates. copyFromCCYPair fills it
 * from an incoming CCYPair, copyToCPRateMemory copies it into another instance while holding this
 * object's lock, and initCPRateMemory clears it for reuse. isEffectiveStatus reads the two upper
 * amounts, which setBidUnEffective and setOfferUnEffective zero to switch a side off.
 */
package com.jalnotor.memoryTable.memory;

import com.jalnotor.bean.com.CCYPair;

import java.io.Serializable;
import java.math.BigDecimal;

public class CPRateMemory implements Serializable {
	private static final long serialVersionUID = -524121307917020836L;
	/**
	 * Initial value of freshTimeSpan; initCPRateMemory does not reset that field back to it.
	 */
	private static final long DEFAULT_FRESH_TIMESPAN = 60000;

	/**
	 * Initial and reset value for both quote IDs, so a new or cleared record carries the ID string
	 * "0" rather than null.
	 */
	private final String ZERO = "0";
	
	private String ccyPair = null;
	private String currency1Code = null;
	private String currency2Code = null;
	private String cpCode = null;
	private BigDecimal offer = BigDecimal.ZERO;
	private BigDecimal oAmtUpper = BigDecimal.ZERO;
	private String offerQuateID = ZERO;
	private BigDecimal bid = BigDecimal.ZERO;
	private BigDecimal bAmtUpper = BigDecimal.ZERO;
	private String bidQuateID = ZERO;
	/**
	 * Starts true on construction, but initCPRateMemory sets it false, so a reset record differs
	 * from a new one here.
	 */
	private boolean onOff = true;
	private String cpTimeStampBid = null;
	private String cpTimeStampOffer = null;
	private String updateTime = null;
	private boolean indicatibleFlgBid = false;
	private boolean indicatibleFlgOffer = false;
	/**
	 * Changed only through setUneffectCounter and countdownUneffectCounter; initCPRateMemory puts
	 * it back to 0.
	 */
	private int uneffectCounter = 0;
	private long freshTimeSpan = DEFAULT_FRESH_TIMESPAN;
	private int heartbeatTimeSpan = 0;
	private boolean makerFlg = false;
	private String tradeDate = null;
	private String valueDate = null;

	//Getter Setter
	public boolean isOnOff() {
		return onOff;
	}
	public void setOnOff(boolean onOff) {
		this.onOff = onOff;
	}
	public BigDecimal getBAmtUpper() {
		return bAmtUpper;
	}
	public void setBAmtUpper(BigDecimal amtUpper) {
		bAmtUpper = amtUpper;
	}
	/**
	 * Zeroing the bid upper amount keeps the bid price but makes isEffectiveStatus return false.
	 */
	public void setBidUnEffective()
	{
		this.bAmtUpper = BigDecimal.ZERO;
	}
	public BigDecimal getBid() {
		return bid;
	}
	public void setBid(BigDecimal bid) {
		this.bid = bid;
	}
	public String getCcyPair() {
		return ccyPair;
	}
	public void setCcyPair(String ccyPair) {
		this.ccyPair = ccyPair;
	}

	public String getCpCode() {
		return cpCode;
	}
	public void setCpCode(String cpCode) {
		this.cpCode = cpCode;
	}
	public String getCpTimeStampBid() {
		return cpTimeStampBid;
	}
	public void setCpTimeStampBid(String cpTimeStampBid) {
		this.cpTimeStampBid = cpTimeStampBid;
	}

	public String getCpTimeStampOffer() {
		return cpTimeStampOffer;
	}
	public void setCpTimeStampOffer(String cpTimeStampOffer) {
		this.cpTimeStampOffer = cpTimeStampOffer;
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
	public boolean isIndicatibleFlgBid() {
		return indicatibleFlgBid;
	}
	public void setIndicatibleFlgBid(boolean indicatibleFlgBid) {
		this.indicatibleFlgBid = indicatibleFlgBid;
	}
	public BigDecimal getOAmtUpper() {
		return oAmtUpper;
	}
	public void setOAmtUpper(BigDecimal amtUpper) {
		oAmtUpper = amtUpper;
	}
	/**
	 * Same as setBidUnEffective for the offer side.
	 */
	public void setOfferUnEffective()
	{
		this.oAmtUpper = BigDecimal.ZERO;
	}
	
	
	public BigDecimal getOffer() {
		return offer;
	}
	public void setOffer(BigDecimal offer) {
		this.offer = offer;
	}
	public int getUneffectCounter() {
		return uneffectCounter;
	}
	public void setUneffectCounter(int uneffectCounter) {
		this.uneffectCounter = uneffectCounter;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getBidQuateID() {
		return bidQuateID;
	}
	public void setBidQuateID(String bidQuateID) {
		this.bidQuateID = bidQuateID;
	}
	public String getOfferQuateID() {
		return offerQuateID;
	}
	public void setOfferQuateID(String offerQuateID) {
		this.offerQuateID = offerQuateID;
	}	
	public long getFreshTimeSpan() {
		return freshTimeSpan;
	}
	public void setFreshTimeSpan(long freshTimeSpan) {
		this.freshTimeSpan = freshTimeSpan;
	}
	public int getHeartbeatTimeSpan() {
		return heartbeatTimeSpan;
	}
	public void setHeartbeatTimeSpan(int heartbeatTimeSpan) {
		this.heartbeatTimeSpan = heartbeatTimeSpan;
	}

	//Count Methods
	public void countdownUneffectCounter() {
		this.uneffectCounter--;
	}
	public boolean isMakerFlg() {
		return makerFlg;
	}
	public void setMakerFlg(boolean makerFlg) {
		this.makerFlg = makerFlg;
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

	/**
	 * Clears the record for reuse: prices and amounts to BigDecimal.ZERO, quote IDs to "0",
	 * strings to null, flags to false, counter to 0. freshTimeSpan and heartbeatTimeSpan keep
	 * their current values.
	 */
	public void initCPRateMemory()
	{
		setBAmtUpper(BigDecimal.ZERO);
		setBid(BigDecimal.ZERO);
		setBidQuateID(ZERO);
		setCcyPair(null);
		setCpCode(null);
		setCpTimeStampBid(null);
		setCpTimeStampOffer(null);
		setCurrency1Code(null);
		setCurrency2Code(null);
		setIndicatibleFlgBid(false);
		setIndicatibleFlgOffer(false);
		setMakerFlg(false);
		setOAmtUpper(BigDecimal.ZERO);
		setOffer(BigDecimal.ZERO);
		setOfferQuateID(ZERO);
		setOnOff(false);
		setTradeDate(null);
		setUneffectCounter(0);
		setUpdateTime(null);
		setValueDate(null);
	}
	/**
	 * Copies the fields into rtn and returns rtn itself, so a caller can reuse one target object.
	 * The lock is held on this source, so a concurrent copyFromCCYPair cannot interleave with the
	 * copy, but rtn is not locked. BigDecimal and String values are passed by reference; both
	 * types are immutable. freshTimeSpan and heartbeatTimeSpan are not copied.
	 */
	public synchronized CPRateMemory copyToCPRateMemory(CPRateMemory rtn)
	{
		rtn.setBAmtUpper(getBAmtUpper());
		rtn.setBid(getBid());
		rtn.setBidQuateID(getBidQuateID());
		rtn.setCcyPair(getCcyPair());
		rtn.setCpCode(getCpCode());
		rtn.setCpTimeStampBid(getCpTimeStampBid());
		rtn.setCpTimeStampOffer(getCpTimeStampOffer());
		rtn.setCurrency1Code(getCurrency1Code());
		rtn.setCurrency2Code(getCurrency2Code());
		rtn.setIndicatibleFlgBid(isIndicatibleFlgBid());
		rtn.setIndicatibleFlgOffer(isIndicatibleFlgOffer());
		rtn.setMakerFlg(isMakerFlg());
		rtn.setOAmtUpper(getOAmtUpper());
		rtn.setOffer(getOffer());
		rtn.setOfferQuateID(getOfferQuateID());
		rtn.setOnOff(isOnOff());
		rtn.setTradeDate(getTradeDate());
		rtn.setUneffectCounter(getUneffectCounter());
		rtn.setUpdateTime(getUpdateTime());
		rtn.setValueDate(getValueDate());
		return rtn;
	}

	/**
	 * Merges a CCYPair quote into this record and returns this. The pair code is ccy1 followed
	 * directly by ccy2, e.g. "EUR" and "USD" give "EURUSD"; currency1Code and currency2Code are
	 * not set here.
	 */
	public synchronized CPRateMemory copyFromCCYPair(CCYPair ccy)
	{

		String ccypair = new StringBuffer(ccy.getCcy1()).append(new StringBuffer(ccy.getCcy2())).toString();
		this.setCcyPair(ccypair);
		this.setCpCode(ccy.getCp());

		// Each side is updated only when its price is non-null, so a bid-only quote leaves the
		// previous offer, its amount, ID and timestamp untouched; when both are present they take
		// the same ccy.getTimeStamp() value.
		if(ccy.getBid() != null){
			this.setBid(ccy.getBid());
			this.setCpTimeStampBid(ccy.getTimeStamp());
			this.setBAmtUpper(ccy.getBAmount());
			this.setBidQuateID(ccy.getBidID());
		}

		if(ccy.getOffer() != null){
			this.setOffer(ccy.getOffer());
			this.setCpTimeStampOffer(ccy.getTimeStamp());
			this.setOAmtUpper(ccy.getOAmount());
			this.setOfferQuateID(ccy.getOfferID());
		}

		// Dates are overwritten on every call, even when the incoming quote carries only one side.
		this.setTradeDate(ccy.getTradeDate());
		this.setValueDate(ccy.getValueDate());

		return this;
	}
	
	/**
	 * Builds a dump with a header line, then all fields on one line separated by spaces; oAmtUpper
	 * is not included.
	 */
	public String getContents()
	{
		StringBuffer bf = new StringBuffer("CPRateMemory : \n");
		bf.append(" ccyPair : " + ccyPair);
		bf.append(" currency1Code : " + currency1Code);
		bf.append(" currency2Code : " + currency2Code);
		bf.append(" cpCode : " + cpCode);
		bf.append(" offer : " + offer);
		bf.append(" offerQuateID : " + offerQuateID);
		bf.append(" bid : " + bid);
		bf.append(" bAmtUpper : " + bAmtUpper);
		bf.append(" bidQuateID : " + bidQuateID);
		bf.append(" cpTimeStampBid : " + cpTimeStampBid);
		bf.append(" cpTimeStampOffer : " + cpTimeStampOffer);
		bf.append(" onOff : " + onOff);
		bf.append(" indicatibleFlgBid : " + indicatibleFlgBid);
		bf.append(" indicatibleFlgOffer : " + indicatibleFlgOffer);
		bf.append(" updateTime : " + updateTime);
		bf.append(" uneffectCounter : " + uneffectCounter);
		bf.append(" freshTimeSpan : " + freshTimeSpan);
		bf.append(" heartbeatTimeSpan : " + heartbeatTimeSpan);
		bf.append(" makerFlg : " + makerFlg);
		bf.append(" tradeDate : " + tradeDate);
		bf.append(" valueDate : " + valueDate);
		return bf.toString();
	}
	
	public void setIndicatibleFlgOffer(boolean indicatibleFlgOffer) {
		this.indicatibleFlgOffer = indicatibleFlgOffer;
	}

	public boolean isIndicatibleFlgOffer() {
		return indicatibleFlgOffer;
	}

	/**
	 * True only when both upper amounts are non-zero. compareTo ignores scale, so 0.00 counts as
	 * zero: bAmtUpper 0.00 with oAmtUpper 1000000 gives false, while 500000 and 1000000 give true.
	 * Negative amounts count as effective.
	 */
	public boolean isEffectiveStatus(){
		boolean flg = true;
		if(bAmtUpper.compareTo(BigDecimal.ZERO) == 0 
		|| oAmtUpper.compareTo(BigDecimal.ZERO) == 0
		) flg = false;
		return flg;
	}
}
