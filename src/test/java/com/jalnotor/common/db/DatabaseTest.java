/*
 * Integration tests against the PostgreSQL database named in the shipped dbParam.txt, covering
 * ConnectionPool, MyDB and the static SuperDB helpers. Scratch rows go into a TEMP table, so they
 * vanish with the session. A missing settings file is expected to be reported through the
 * SystemExceptionHandler logger and to make getConnection throw.
 */
package com.jalnotor.common.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnotor.LogCapture;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

class DatabaseTest {

	/**
	 * Returns column 1 of the first row of a one-value query such as count(*), closing the result
	 * set and statement but leaving the connection open.
	 */
	private static int count(Connection conn, String sql) throws Exception {
		Statement stmt = SuperDB.getStatement(conn);
		ResultSet rs = SuperDB.select(conn, stmt, sql);
		rs.next();
		int n = rs.getInt(1);
		SuperDB.closeResultSet(rs);
		SuperDB.colseStatement(stmt);
		return n;
	}

	@Test
	void connectionPoolGivesWorkingConnections() throws Exception {
		ConnectionPool pool = new ConnectionPool();
		pool.initDBParamaters(DbSettings.file());
		for (int i = 0; i < 2; i++) {
			Connection conn = pool.getConnection();
			assertEquals(1, count(conn, "SELECT 1"));
			SuperDB.closeConn(conn);
		}
	}

	@Test
	void aMissingSettingsFileIsReportedAndGivesNoConnection() throws Exception {
		try (LogCapture log = new LogCapture("SystemExceptionHandler")) {
			ConnectionPool pool = new ConnectionPool();
			// The read fails, so the URL stays null; the log must carry the message, the null URL
			// and the FileNotFoundException.
			pool.initDBParamaters("/nonexistent/dbParam.txt");
			assertTrue(log.text().contains("DB設定ファイルの読み込みに失敗しました。 urlStr: null"), log.text());
			assertTrue(log.text().contains("java.io.FileNotFoundException"), log.text());
			assertThrows(Exception.class, pool::getConnection);
			assertTrue(log.text().contains("DBコネクションの取得に失敗しました。"), log.text());
		}
	}

	@Test
	void myDbConnectsWithAndWithoutAutoCommit() throws Exception {
		Connection auto = DbSettings.myDB().getConnection();
		assertTrue(auto.getAutoCommit());
		Connection conn = DbSettings.myDB().getConnectionOffCommit();
		assertFalse(conn.getAutoCommit());
		// IF NOT EXISTS because the temp table lives per session; committing it keeps the rollback
		// from undoing the table, so only the row is undone and the count is 0.
		SuperDB.insertData(conn, "CREATE TEMP TABLE IF NOT EXISTS scratch (id int PRIMARY KEY, name varchar(40))");
		SuperDB.commit(conn);
		SuperDB.insertData(conn, "INSERT INTO scratch VALUES (1, 'a')");
		SuperDB.rollback(conn);
		assertEquals(0, count(conn, "SELECT count(*) FROM scratch"));
		SuperDB.closeConn(conn);
		SuperDB.closeConn(auto);
		// An unloadable driver class is expected to surface as ClassNotFoundException.
		assertThrows(ClassNotFoundException.class, () -> new MyDB("no.Driver", "", "", "").getConnection());
	}

	@Test
	void superDbHelpersWorkTogether() throws Exception {
		Connection conn = DbSettings.myDB().getConnectionOffCommit();
		SuperDB.insertData(conn, "CREATE TEMP TABLE scratch (id int PRIMARY KEY, name varchar(40))");
		// editStringData must quote O'Neil so it round-trips, and it turns blank or "undefined"
		// into null, which string concatenation writes as the SQL keyword NULL.
		assertEquals(1, SuperDB.insertData(conn, "INSERT INTO scratch VALUES (1, " + SuperDB.editStringData("O'Neil") + ")"));
		assertNull(SuperDB.editStringData(" "));
		assertNull(SuperDB.editStringData("undefined"));
		assertEquals(1, SuperDB.insertData(conn, "INSERT INTO scratch VALUES (2, " + SuperDB.editStringData("") + ")"));
		PreparedStatement insert = SuperDB.getPreparedstmt(conn, "INSERT INTO scratch VALUES (?, ?)");
		insert.setInt(1, 3);
		insert.setString(2, "c");
		assertEquals(1, SuperDB.insert(conn, insert));
		SuperDB.colsePreparedStatement(insert);
		SuperDB.commit(conn);

		PreparedStatement update = SuperDB.getPreparedstmt(conn, "UPDATE scratch SET name = ? WHERE id = 3");
		update.setString(1, "cc");
		assertEquals(1, SuperDB.updateData(conn, update));
		SuperDB.colsePreparedStatement(update);
		// Ids become 10, 20 and 30; the row with the NULL name (20) is then deleted, leaving
		// O'Neil at 10 and cc at 30.
		assertEquals(3, SuperDB.updateData(conn, "UPDATE scratch SET id = id * 10"));
		assertEquals(1, SuperDB.deleteData(conn, "DELETE FROM scratch WHERE name IS NULL"));

		PreparedStatement select = SuperDB.getPreparedstmt(conn, "SELECT id, name FROM scratch ORDER BY id");
		ResultSet rs = SuperDB.select(conn, select);
		assertTrue(rs.next());
		assertEquals("O'Neil", rs.getString("name"));
		assertTrue(rs.next());
		assertEquals("cc", rs.getString("name"));
		assertEquals(30, rs.getInt("id"));
		assertFalse(rs.next());
		SuperDB.closeResultSet(rs);
		SuperDB.colsePreparedStatement(select);

		// Undoes the update and delete made after the commit, so all three committed rows are
		// back.
		SuperDB.rollback(conn);
		assertEquals(3, count(conn, "SELECT count(*) FROM scratch"));
		SuperDB.closeConn(conn);
		// Both helpers must accept null without throwing.
		SuperDB.closeConn(null);
		SuperDB.rollback(null);
	}
}
