/*
 * Pins the exact output of the DateCommon, FinanceCommon, UtilityCommon, CsvWriter and CounterMap
 * helpers for fixed inputs, so each expected string documents a format. The formats covered are
 * hyphenated or compact yyyyMMdd dates, eight-character rate strings, comma grouping, null for
 * blank or "undefined" text, and ", "-separated CSV.
 */
package com.jalnotor.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Timestamp;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilTest {

	@Test
	void dateCommonParsesDatesWithAndWithoutHyphens() throws Exception {
		// Hyphenated and compact input both come out as yyyy-MM-dd with the time dropped; a slash
		// date gives null from the transform but is read by getTimeLong2.
		assertEquals("2014-10-15", DateCommon.getStrDateSpecificFormat("2014-10-15"));
		assertEquals("2014-10-15", DateCommon.getStrDateSpecificFormat("20141015 10:00:00"));
		assertEquals(DateCommon.transformStringToDateTime("20141015 10:20:30", null),
				DateCommon.transformStringToDateTime("2014-10-15 10:20:30", ""));
		assertNull(DateCommon.transformStringToDateTime("2014/10/15", null));
		assertEquals(DateCommon.getTimeLong("2014-10-15 10:20:30"), DateCommon.getTimeLong2("2014/10/15 10:20:30"));
		assertEquals(Timestamp.valueOf("2014-10-15 10:20:30"), DateCommon.convToTimestamp("20141015 10:20:30",
				DateCommon.TIMESTAMP_FORMAT_NO_SLASH, DateCommon.TIMESTAMP_FORMAT_HIGHPHONE));
	}

	@Test
	void dateCommonMovesAcrossMonthsAndCountsDays() throws Exception {
		// One day back from 1 March 2014 is 28 February, 2014 not being a leap year.
		assertEquals("2014-02-28", DateCommon.getSpecificDateStr("20140301", -1, "yyyyMMdd", "yyyy-MM-dd"));
		assertEquals("2015-01-01", DateCommon.convToSpecificFormatStringDate(DateCommon.getNextDate("2014-12-31"), "yyyy-MM-dd"));
		// 26 February against 1 March gives -3, so the result is the first date minus the second.
		assertEquals(-3, DateCommon.differenceDays(DateCommon.getSpecificDate("2014-03-01", -3), DateCommon.getSpecificDate("2014-03-01", 0)));
		assertNull(DateCommon.convToSpecificFormatStringDate(null, "yyyy"));
	}

	@Test
	void dateCommonGivesNewYorkTimeOnTheTwentyFourHourClock() {
		int hour = ZonedDateTime.now(ZoneId.of("America/New_York")).getHour();
		// Characters 11 and 12 hold the hour; matching ZonedDateTime's 0-23 hour shows a 24-hour
		// clock, and the yesterday value keeps the same hour.
		assertEquals(hour, Integer.parseInt(DateCommon.getNewYorkDate().substring(11, 13)));
		assertEquals(hour, Integer.parseInt(DateCommon.getNewYorkDateYesterday().substring(11, 13)));
	}

	@Test
	void financeCommonRoundsToSevenFigures() {
		// Each result is eight characters counting sign and point: 123.456789 rounds to 123.4568,
		// 12 pads to 12.00000 and -1.5 to -1.50000; eight integer digits, or no digit before the
		// point as in .5, give null.
		assertEquals("123.4568", FinanceCommon.changeSevenStep("123.456789"));
		assertEquals("-1.50000", FinanceCommon.changeSevenStep("-1.5"));
		assertEquals("12.00000", FinanceCommon.changeSevenStep("12"));
		assertNull(FinanceCommon.changeSevenStep("12345678"));
		assertNull(FinanceCommon.changeSevenStep(".5"));
		assertEquals(new BigDecimal("-123.450"), FinanceCommon.changeSevenDecimal(new BigDecimal("-123.45")));
		assertEquals(new BigDecimal("0.500000"), FinanceCommon.changeSevenDecimal(new BigDecimal("0.5")));
		assertNull(FinanceCommon.changeSevenDecimal(new BigDecimal("123456789")));
	}

	@Test
	void financeCommonCutsToSevenDecimalsAndWritesZeroWithSeven() {
		// This overload truncates to seven decimals (-1.23456789 gives -1.2345678, not
		// -1.2345679), and both null and 0.00000001 print 0.0000000.
		assertEquals("-1.2345678", FinanceCommon.changeSevenStep(new BigDecimal("-1.23456789")));
		assertEquals("0.0000000", FinanceCommon.changeSevenStep((BigDecimal) null));
		assertEquals("0.0000000", FinanceCommon.changeSevenStep(new BigDecimal("0.00000001")));
	}

	@Test
	void financeCommonAddsCommas() {
		// Only the integer part is grouped, and a bare trailing point gets two zero decimals
		// (1234. gives 1,234.00).
		assertEquals("-1,234,567.5", FinanceCommon.addComma("-1234567.5"));
		assertEquals("1,234.00", FinanceCommon.addComma("1234."));
		assertEquals("123", FinanceCommon.addComma("123"));
		assertNull(FinanceCommon.addComma(null));
		assertEquals("1234567.5", FinanceCommon.cleanUpStrComma("1,234,567.5"));
	}

	@Test
	void utilityCommonTurnsBlankAndUndefinedIntoNull() {
		// The String overload trims and maps blank, "undefined" and "null" to null; the Object
		// overload nulls a blank value but returns other values untrimmed.
		assertNull(UtilityCommon.checkIsNull("  "));
		assertNull(UtilityCommon.checkIsNull("undefined"));
		assertNull(UtilityCommon.checkIsNull("null"));
		assertEquals("USD", UtilityCommon.checkIsNull(" USD "));
		assertNull(UtilityCommon.checkIsNull((Object) " "));
		assertEquals(" USD ", UtilityCommon.checkIsNull((Object) " USD "));
		assertNull(UtilityCommon.dataToNullCheck("undefined"));
		assertNull(UtilityCommon.cngBlankToNull(new String()));
		assertEquals("", UtilityCommon.checkIsNullToSpace(null));
		assertEquals("0", UtilityCommon.nullTOZero(null));
		assertEquals("07", UtilityCommon.getTwoLettersFromNum(7));
		assertEquals("ab  ", UtilityCommon.padding("ab", 4));
	}

	@Test
	void utilityCommonReferencesHaveTheAskedLength() {
		// 22 characters are BANK (4) plus 13 digits plus four "a" fillers plus the suffix 1; the
		// one-argument form gives the prefix plus 13 digits.
		String ref = UtilityCommon.createRandomReference("BANK", "1", 'a', 22);
		assertEquals(22, ref.length());
		assertTrue(ref.matches("BANK\\d{13}aaaa1"), ref);
		assertTrue(UtilityCommon.createRandomReference("ORD").matches("ORD\\d{13}"));
	}

	@Test
	void csvWriterWritesEmptyCellsForMissingValues(@TempDir Path dir) throws Exception {
		// The empty name between the two commas is dropped.
		ArrayList<String> header = CsvWriter.getCSVHeader("ccy,,bid,offer");
		assertEquals(List.of("ccy", "bid", "offer"), header);
		HashMap<String, String> row = new HashMap<>();
		row.put("ccy", " USDJPY ");
		row.put("offer", "150.2");
		ArrayList<HashMap<String, String>> data = new ArrayList<>();
		data.add(row);
		File file = CsvWriter.writeToCSVData(dir.resolve("rates.csv").toString(), header, data);
		// Cells are joined by ", " and trimmed; the missing bid is written empty and also put into
		// the row map as "", and a null list rewrites the file with the header alone.
		assertEquals(List.of("ccy, bid, offer", "USDJPY, , 150.2"), Files.readAllLines(file.toPath()));
		assertEquals("", row.get("bid"));
		CsvWriter.writeToCSVData(file.getPath(), header, null);
		assertEquals(List.of("ccy, bid, offer"), Files.readAllLines(file.toPath()));
	}

	@Test
	void counterMapCountsUpAndRemoves() {
		CounterMap counts = new CounterMap();
		counts.countUp("REF1");
		counts.countUp("REF1");
		counts.countUp("REF2");
		// Counts come back as strings, and removing a key restarts it at 1.
		assertEquals("2", counts.get("REF1"));
		assertEquals("1", counts.get("REF2"));
		counts.removeCount("REF1");
		counts.countUp("REF1");
		assertEquals("1", counts.get("REF1"));
	}
}
