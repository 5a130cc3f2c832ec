/*
 * Static JDBC helpers for the ratehistory table: one inserts a daily rate taken from a bean, and
 * the other reads the rates for a trade date and rate type into beans. Both build SQL with
 * placeholders, log it, run it on the caller's connection and close what they opened in finally,
 * and SQLException reaches the caller. Neither method commits or closes the connection.
 */
package com.jalnotor.logic.table;

import com.jalnotor.bean.tran.RateHistoryBean;
import com.jalnotor.common.db.SuperDB;
import com.jalnotor.logger.PSTLogger;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * テーブル／ビューに対するクライアントです。メソッドはすべてSTATICです。
 *
 * スレッドセーフ
 */
public class RateHistoryTable {
	// LOGGER
	private static PSTLogger logger = PSTLogger.getInstance("RateHistoryTable");

// メソッド ****************************************************** 　挿入処理
	/**
	 * 日次レートを登録
	 *
	 * @param con
	 * @param bean
	 * @throws SQLException
	 */
	public static void insertDailyRate(Connection con, RateHistoryBean bean) throws SQLException {
		logger.debug("insertDailyRate start. ");

		StringBuffer sql = new StringBuffer("INSERT INTO ratehistory(");
		sql.append("ccypair, ratetype, bid, offer, tradedate, \"timestamp\", updateuser");
		sql.append(" ) VALUES (");
		sql.append("?");
		sql.append(", ");
		sql.append("?");
		sql.append(", ");
		sql.append("?");
		sql.append(", ");
		sql.append("?");
		sql.append(", ");
		sql.append("?");
		sql.append(", ");
		// The timestamp column is filled by the database's now() rather than a parameter, so only
		// six placeholders are bound below.
		sql.append("now()");
		sql.append(", ");
		sql.append("?");
		sql.append(")");

		logger.info("sql : " + sql);
		PreparedStatement pstmt = null;
		try {
			pstmt = con.prepareStatement(sql.toString());
			pstmt.setString(1, bean.getCcyPair());
			pstmt.setObject(2, bean.getRateType());
			pstmt.setObject(3, bean.getBid());
			pstmt.setObject(4, bean.getOffer());
			pstmt.setString(5, bean.getTradeDate());
			// updateuser is the user name from the connection's metadata, not a field of the bean.
			pstmt.setString(6, con.getMetaData().getUserName());
			pstmt.executeUpdate();
		} finally {
			SuperDB.colseStatement(pstmt);
		}
		logger.debug("insertDailyRate end. ");
	}

// メソッド ****************************************************** 　検索処理
	/**
	 * 日次レート
	 *
	 * @param con
	 * @param tradeDate
	 * @return
	 * @throws SQLException
	 */
	public static ArrayList<RateHistoryBean> selectDailyRates(Connection con, String tradeDate, int rateType) throws SQLException {
		logger.debug("selectDailyRates start. ");

		ArrayList<RateHistoryBean> rtn = new ArrayList<RateHistoryBean>();

		StringBuffer sql = new StringBuffer("");
		sql.append("SELECT * FROM ratehistory");
		sql.append(" WHERE tradeDate = ?");
		sql.append(" AND ratetype = ?");

		logger.info("sql : " + sql);

		ResultSet rs = null;
		Statement stmt = null;

		try {
			// The statement is kept in stmt so the finally block can close it; stmt stays null if
			// prepareStatement throws.
			PreparedStatement pstmt = con.prepareStatement(sql.toString());
			stmt = pstmt;
			pstmt.setString(1, tradeDate);
			pstmt.setInt(2, rateType);
			rs = pstmt.executeQuery();
			while(rs.next()) {
				// Only ccyPair, bid and offer are copied into each bean, so rateType and tradeDate
				// stay unset. An empty result gives an empty list, never null.
				RateHistoryBean bean = new RateHistoryBean();

				String ccyPair = rs.getString("ccyPair");
				BigDecimal bid = rs.getBigDecimal("bid");
				BigDecimal offer = rs.getBigDecimal("offer");

				bean.setCcyPair(ccyPair);
				bean.setBid(bid);
				bean.setOffer(offer);

				rtn.add(bean);
			}
		} finally {
			SuperDB.closeResultSet(rs);
			SuperDB.colseStatement(stmt);
		}

		logger.debug("selectDailyRates end. ");
		return rtn;
	}
}
