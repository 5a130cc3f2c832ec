/*
 * Inserts a starting and an ending rate for each of two trade dates into ratehistory. It does so
 * on a connection with auto-commit off. It then checks that selectDailyRates returns only the one
 * row matching both date and type, and that all rows of a date carry the same updateuser. The
 * finally block rolls back before closing, so the four inserted rows are not kept and the test can
 * run again on the same database.
 */
package com.jalnotor.logic.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnotor.bean.tran.RateHistoryBean;
import com.jalnotor.common.db.DbSettings;
import com.jalnotor.common.db.SuperDB;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class RateHistoryTableTest {

	@Test
	void selectDailyRatesReturnsOnlyTheRowsOfTheDateAndType() throws Exception {
		Connection conn = DbSettings.myDB().getConnectionOffCommit();
		try {
			for (String date : new String[] {"19990104", "19990105"}) {
				for (int type : new int[] {RateHistoryBean.RATE_TYPE_STARTING_RATE, RateHistoryBean.RATE_TYPE_ENDING_RATE}) {
					RateHistoryBean bean = new RateHistoryBean();
					// Rows of type 0 get USDJPY and every other type EURJPY, so the pair in the
					// result shows which type was selected.
					bean.setCcyPair(type == 0 ? "USDJPY" : "EURJPY");
					bean.setRateType(type);
					bean.setTradeDate(date);
					// The bid is the day of month, a dot, the type and 1. For 19990105 the
					// assertion below expects 05.11 for the ending rate, which means type 1, and
					// the offer is then 05.12.
					bean.setBid(new BigDecimal(date.substring(6) + "." + type + "1"));
					bean.setOffer(new BigDecimal(date.substring(6) + "." + type + "2"));
					RateHistoryTable.insertDailyRate(conn, bean);
				}
			}
			ArrayList<RateHistoryBean> rates = RateHistoryTable.selectDailyRates(conn, "19990105", RateHistoryBean.RATE_TYPE_ENDING_RATE);
			assertEquals(1, rates.size());
			assertEquals("EURJPY", rates.get(0).getCcyPair());
			// BigDecimal.equals compares scale as well as value. 05.11 and 5.12 both have scale 2,
			// so the values read back must keep two decimals.
			assertEquals(new BigDecimal("05.11"), rates.get(0).getBid());
			assertEquals(new BigDecimal("5.12"), rates.get(0).getOffer());
			// Every row of the date was written with the same update user, so DISTINCT must give
			// exactly one row.
			PreparedStatement users = conn.prepareStatement("SELECT DISTINCT updateuser FROM ratehistory WHERE tradedate = ?");
			users.setString(1, "19990105");
			ResultSet rs = users.executeQuery();
			assertTrue(rs.next());
			assertEquals("jalnotor", rs.getString(1));
			assertFalse(rs.next());
		} finally {
			SuperDB.rollback(conn);
			SuperDB.closeConn(conn);
		}
	}
}
