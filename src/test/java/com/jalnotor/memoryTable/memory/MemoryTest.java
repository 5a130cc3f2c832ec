/*
 * Checks the rate and position memory beans on their own, without any thread or socket. For
 * CPRateMemory it covers how a one-sided quote is merged into an existing rate and what a copy or
 * init keeps. It also covers when the rate stops counting as effective. For PositionDataMemory it
 * covers which fields each of its two resets clears. The quote helper builds one complete USDJPY
 * quote from BANKA, which each test then changes.
 */
package com.jalnotor.memoryTable.memory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnotor.bean.com.CCYPair;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class MemoryTest {

	/**
	 * Builds a complete quote. A null bid or offer leaves that side unset, which copyFromCCYPair
	 * treats as a missing side.
	 */
	private static CCYPair quote(String bid, String offer) {
		CCYPair q = new CCYPair();
		q.setCcy1("USD");
		q.setCcy2("JPY");
		q.setCp("BANKA");
		q.setBid(bid == null ? null : new BigDecimal(bid));
		q.setOffer(offer == null ? null : new BigDecimal(offer));
		q.setBAmount(new BigDecimal("1000000"));
		q.setOAmount(new BigDecimal("2000000"));
		q.setBidID("B1");
		q.setOfferID("O1");
		q.setTimeStamp("20141015 10:00:00");
		q.setTradeDate("20141015");
		return q;
	}

	@Test
	void copyFromCcyPairKeepsTheSideThatIsMissing() {
		CPRateMemory rate = new CPRateMemory();
		rate.copyFromCCYPair(quote("150.10", "150.12"));
		assertTrue(rate.isEffectiveStatus());
		CCYPair bidOnly = quote("150.20", null);
		bidOnly.setBidID("B2");
		bidOnly.setTradeDate(null);
		// The bid side is replaced and the offer side from the first quote is kept. The trade date
		// is taken as given, even when null. The same object is returned, so the call can be
		// chained.
		assertSame(rate, rate.copyFromCCYPair(bidOnly));
		assertEquals("USDJPY", rate.getCcyPair());
		assertEquals("BANKA", rate.getCpCode());
		assertEquals(new BigDecimal("150.20"), rate.getBid());
		assertEquals("B2", rate.getBidQuateID());
		assertEquals(new BigDecimal("150.12"), rate.getOffer());
		assertEquals("O1", rate.getOfferQuateID());
		assertEquals(new BigDecimal("2000000"), rate.getOAmtUpper());
		assertNull(rate.getTradeDate());
	}

	@Test
	void copyToInitAndEffectiveStatus() {
		CPRateMemory rate = new CPRateMemory();
		rate.copyFromCCYPair(quote("150.10", "150.12"));
		rate.setFreshTimeSpan(5);
		CPRateMemory copy = rate.copyToCPRateMemory(new CPRateMemory());
		// The copy equals the source except for freshTimeSpan, which copyToCPRateMemory does not
		// carry over. The fresh target therefore keeps 60000 while the source has 5.
		assertEquals(rate.getContents().replace("freshTimeSpan : 5", "freshTimeSpan : 60000"), copy.getContents());

		rate.setOfferUnEffective();
		assertFalse(rate.isEffectiveStatus());
		// A zero upper bound on the bid amount makes the rate not effective, just as a disabled
		// offer side does.
		copy.setBAmtUpper(new BigDecimal("0.00"));
		assertFalse(copy.isEffectiveStatus());

		// initCPRateMemory resets the quote fields to null, "0" or zero and switches the rate off.
		// It keeps freshTimeSpan, which is still 5 below.
		rate.initCPRateMemory();
		assertNull(rate.getCcyPair());
		assertEquals("0", rate.getBidQuateID());
		assertEquals(BigDecimal.ZERO, rate.getOffer());
		assertFalse(rate.isOnOff());
		assertEquals(5, rate.getFreshTimeSpan());
	}

	@Test
	void positionResetsKeepWhatTheyShould() {
		PositionDataMemory p = new PositionDataMemory();
		BigDecimal ten = BigDecimal.TEN;
		p.setCcyPair("USDJPY");
		p.setAvgCurrency1Rate3(ten);
		p.setCurrency1Amt(ten);
		p.setCurrency1NetAmt(ten);
		p.setRealizedPL(ten);
		p.setExeAmt(ten);
		p.setFormerPrice(ten);
		// resetRealized clears the net amount, the realized P/L and the former price. The average
		// rate, amount and executed amount stay at ten.
		p.resetRealized();
		assertEquals(BigDecimal.ZERO, p.getCurrency1NetAmt());
		assertEquals(BigDecimal.ZERO, p.getRealizedPL());
		assertEquals(BigDecimal.ZERO, p.getFormerPrice());
		assertEquals(ten, p.getAvgCurrency1Rate3());
		assertEquals(ten, p.getCurrency1Amt());
		assertEquals(ten, p.getExeAmt());
		// resetMemory also clears the fields that resetRealized kept. It keeps the currency pair
		// and sets trade to "-1".
		p.resetMemory();
		assertEquals(BigDecimal.ZERO, p.getAvgCurrency1Rate3());
		assertEquals(BigDecimal.ZERO, p.getCurrency1Amt());
		assertEquals(BigDecimal.ZERO, p.getExeAmt());
		assertEquals("USDJPY", p.getCcyPair());
		assertEquals("-1", p.getTrade());
	}
}
