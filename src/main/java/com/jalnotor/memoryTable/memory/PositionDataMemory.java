/*
 * A serializable, mutable record of one portfolio position's identifiers and BigDecimal amounts,
 * read and written through plain getters and setters. Every BigDecimal field starts at zero, every
 * String field starts at null except trade, which starts at "-1". The two synchronized reset
 * methods zero a set of amounts and leave every String field as it is. resetRealized clears net
 * amounts, former-position values and both P/L figures, and keeps the average rate and the gross,
 * executed and effect amounts. resetMemory zeroes all thirteen BigDecimal fields. The lock is held
 * only by these two methods; the getters and setters take none.
 */
package com.jalnotor.memoryTable.memory;

import java.io.Serializable;
import java.math.BigDecimal;

public class PositionDataMemory implements Serializable{
	/**
	 * A fixed UID keeps streams written by a compatible earlier form of this class readable;
	 * changing it makes old serialized objects fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -5301242165666073844L;
	public static final boolean CANT_COVER = false;
	public static final boolean CAN_COVER = true;
    protected String portfolioID = null;
    protected String nyDate =  null;
    protected String ccyPair =  null;
    protected String currency1Code = null;
    protected String currency3Code = null;
    protected String currency3OfPortfolio = null;
    /**
     * Starts as the string "-1" rather than null, so getTrade returns non-null until a caller sets
     * null.
     */
    protected String trade = "-1";
    /**
     * Zero defaults let arithmetic run on a fresh object, but no setter rejects null, so any field
     * can still be set to null.
     */
    protected BigDecimal avgCurrency1Rate3 = BigDecimal.ZERO;
    protected BigDecimal currency1Amt = BigDecimal.ZERO;
    protected BigDecimal currency1NetAmt = BigDecimal.ZERO;
    protected BigDecimal currency3NetAmt = BigDecimal.ZERO;
	protected BigDecimal realPLToday = BigDecimal.ZERO;
	protected BigDecimal ccy3UnrealiedPL = BigDecimal.ZERO;
	protected BigDecimal currency3Amt = BigDecimal.ZERO;
	protected BigDecimal exeAmt = BigDecimal.ZERO;
	protected BigDecimal effectAmt = BigDecimal.ZERO;
	
	protected BigDecimal formerPosition = BigDecimal.ZERO;
	protected BigDecimal formerPrice =  BigDecimal.ZERO;
	protected BigDecimal formerNetAmount = BigDecimal.ZERO;
	protected BigDecimal realizedPL = BigDecimal.ZERO;

	public BigDecimal getAvgCurrency1Rate3() {
		return avgCurrency1Rate3;
	}

	public void setAvgCurrency1Rate3(BigDecimal avgCurrency1Rate3) {
		this.avgCurrency1Rate3 = avgCurrency1Rate3;
	}

	public BigDecimal getCurrency1Amt() {
		return currency1Amt;
	}
	
	public void setCurrency1Amt(BigDecimal currency1Amt) {
		this.currency1Amt = currency1Amt;
	}

	public String getCurrency1Code() {
		return currency1Code;
	}

	public void setCurrency1Code(String currency1Code) {
		this.currency1Code = currency1Code;
	}

	public BigDecimal getCurrency1NetAmt() {
		return currency1NetAmt;
	}

	public void setCurrency1NetAmt(BigDecimal currency1NetAmt) {
		this.currency1NetAmt = currency1NetAmt;
	}

	public BigDecimal getCurrency3Amt() {
		return currency3Amt;
	}

	public void setCurrency3Amt(BigDecimal currency3Amt) {
		this.currency3Amt = currency3Amt;
	}
	
	public String getCurrency3Code() {
		return currency3Code;
	}

	public void setCurrency3Code(String currency3Code) {
		this.currency3Code = currency3Code;
	}

	public String getCurrency3OfPortfolio() {
		return currency3OfPortfolio;
	}

	public void setCurrency3OfPortfolio(String currency3OfPortfolio) {
		this.currency3OfPortfolio = currency3OfPortfolio;
	}

	public String getPortfolioID() {
		return portfolioID;
	}

	public void setPortfolioID(String portfolioID) {
		this.portfolioID = portfolioID;
	}

	public BigDecimal getRealPLToday() {
		return realPLToday;
	}

	/**
	 * Stores the argument in realPLToday; the parameter name differs from the field.
	 */
	public void setRealPLToday(BigDecimal totalRealPLAmount) {
		this.realPLToday = totalRealPLAmount;
	}

	public String getTrade() {
		return trade;
	}

	public void setTrade(String trade) {
		this.trade = trade;
	}

	public BigDecimal getEffectAmt() {
		return effectAmt;
	}

	public void setEffectAmt(BigDecimal effectAmt) {
		this.effectAmt = effectAmt;
	}

	public BigDecimal getExeAmt() {
		return exeAmt;
	}

	public void setExeAmt(BigDecimal exeAmt) {
		this.exeAmt = exeAmt;
	}

	public BigDecimal getCurrency3NetAmt() {
		return currency3NetAmt;
	}

	public void setCurrency3NetAmt(BigDecimal currency3NetAmt) {
		this.currency3NetAmt = currency3NetAmt;
	}

	public BigDecimal getCcy3UnrealiedPL() {
		return ccy3UnrealiedPL;
	}

	public void setCcy3UnrealiedPL(BigDecimal ccy3UnrealiedPL) {
		this.ccy3UnrealiedPL = ccy3UnrealiedPL;
	}

	public BigDecimal getFormerNetAmount() {
		return formerNetAmount;
	}

	/**
	 * The argument becomes formerNetAmount despite the parameter's name.
	 */
	public void setFormerNetAmount(BigDecimal formerAmount) {
		this.formerNetAmount = formerAmount;
	}

	public BigDecimal getFormerPosition() {
		return formerPosition;
	}

	public void setFormerPosition(BigDecimal formerPosition) {
		this.formerPosition = formerPosition;
	}

	public BigDecimal getFormerPrice() {
		return formerPrice;
	}

	public void setFormerPrice(BigDecimal formerPrice) {
		this.formerPrice = formerPrice;
	}

	public String getNyDate() {
		return nyDate;
	}

	public void setNyDate(String nyDate) {
		this.nyDate = nyDate;
	}

	public BigDecimal getRealizedPL() {
		return realizedPL;
	}

	/**
	 * Stores the argument in realizedPL.
	 */
	public void setRealizedPL(BigDecimal totalRealizedPL) {
		this.realizedPL = totalRealizedPL;
	}

	public String getCcyPair() {
		return ccyPair;
	}

	public void setCcyPair(String ccyPair) {
		this.ccyPair = ccyPair;
	}

	/**
	 * Zeroes eight fields: both net amounts, the three former-position values, unrealized P/L,
	 * realized P/L and today's P/L. avgCurrency1Rate3, currency1Amt, currency3Amt, exeAmt and
	 * effectAmt keep their values, so a position can be restarted for P/L without losing its size
	 * and rate.
	 */
	public synchronized void resetRealized(){
		this.setCurrency1NetAmt(BigDecimal.ZERO);
		this.setCurrency3NetAmt(BigDecimal.ZERO);
		this.setFormerNetAmount(BigDecimal.ZERO);
		this.setFormerPosition(BigDecimal.ZERO);
		this.setFormerPrice(BigDecimal.ZERO);
		this.setCcy3UnrealiedPL(BigDecimal.ZERO);
		this.setRealizedPL(BigDecimal.ZERO);
		this.setRealPLToday(BigDecimal.ZERO);
	}

	/**
	 * Zeroes all thirteen amount fields, a superset of resetRealized, so calling both in either
	 * order gives the same result. The identifiers and trade are not touched.
	 */
	public synchronized void resetMemory(){
		this.setAvgCurrency1Rate3(BigDecimal.ZERO);
		this.setCurrency1Amt(BigDecimal.ZERO);
		this.setCurrency1NetAmt(BigDecimal.ZERO);
		this.setCurrency3NetAmt(BigDecimal.ZERO);
		this.setCurrency3Amt(BigDecimal.ZERO);
		this.setRealPLToday(BigDecimal.ZERO);
		this.setCcy3UnrealiedPL(BigDecimal.ZERO);
		
		this.setExeAmt(BigDecimal.ZERO);
		this.setEffectAmt(BigDecimal.ZERO);
		
		this.setFormerNetAmount(BigDecimal.ZERO);
		this.setFormerPosition(BigDecimal.ZERO);
		this.setFormerPrice(BigDecimal.ZERO);
		this.setRealizedPL(BigDecimal.ZERO);
    }
}
