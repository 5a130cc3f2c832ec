/*
 * Static JDBC helpers that create statements, run SQL, commit or roll back, and close resources,
 * each logging its start and end. The write methods that take SQL text create and close their own
 * Statement. The methods that take a Statement or PreparedStatement only execute it and leave
 * closing to the caller, as the statement factories do. editStringData turns a value into a quoted
 * SQL literal for building those SQL strings.
 */
package com.jalnotor.common.db;

import com.jalnotor.logger.PSTLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SuperDB {

  private static PSTLogger log = PSTLogger.getInstance("PSTDB");

  /**
   * ロールバック処理を行う。
   * 
   * @throws SQLException
   */
  public static void rollback(Connection conn) throws SQLException {
    log.info("rollback is started.");
    // With a null connection this only logs; JDBC rejects a rollback on a connection that is in
    // auto-commit mode.
    if (conn != null) {
      conn.rollback();
    }
    log.info("rollback is finished.");
  }

  /**
   * PrepareStatementを取得する。
   * 
   * @return pstmt
   * @throws SQLException
   */
  public static PreparedStatement getPreparedstmt(Connection conn, String sql)
      throws SQLException {
    PreparedStatement pstmt = null;

    // The returned statement belongs to the caller, who must close it, for example with
    // colsePreparedStatement.
    pstmt = conn.prepareStatement(sql);

    return pstmt;
  }

  /**
   * Statementを取得する。
   * 
   * @return stmt
   * @throws SQLException
   */
  public static Statement getStatement(Connection conn) throws SQLException {
    log.trace("getStatement is started.");
    Statement stmt = null;

    // This statement is also owned by the caller and should be closed with colseStatement.
    stmt = conn.createStatement();
    log.trace("getStatement is finished.");
    return stmt;
  }

  /**
   * Statementを閉じる。
   * 
   * @param stmt
   * @throws SQLException
   */
  public static void colseStatement(Statement stmt) throws SQLException {
    log.trace("colseStatement is started.");
    // These close helpers accept null, so they can run unconditionally in finally blocks even when
    // the resource was never created.
    if (stmt != null) {
      stmt.close();
    }
    log.trace("colseStatement is finished.");
  }

  /**
   * PrepareStatementを閉じる。
   * 
   * @param pstmt
   * @throws SQLException
   */
  public static void colsePreparedStatement(PreparedStatement pstmt) throws SQLException {
    log.trace("colsePreparedStatement is started.");
    if (pstmt != null) {
      pstmt.close();
    }
    log.trace("colsePreparedStatement is finished.");
  }

  /**
   * ResultSetを閉じる。
   * 
   * @param rs
   * @throws SQLException
   */
  public static void closeResultSet(ResultSet rs) throws SQLException {
    log.trace("closeResultSet is started.");
    if (rs != null) {
      rs.close();
    }
    log.trace("closeResultSet is finished.");
  }

  /**
   * データを登録
   * 
   * @param conn
   * @param sql
   * @return 更新件数
   * @throws SQLException
   */
  public static int insertData(Connection conn, String sql) throws SQLException {
    log.trace("insertData is started.");
    int rtn = 0;
    Statement stmt = null;
    try {

      // 2.SQL文の登録する
      stmt = conn.createStatement();
      log.info(sql);
      rtn = stmt.executeUpdate(sql);
    } finally {
      // Closing in finally releases the statement whether executeUpdate succeeds or throws; any
      // exception still propagates.
      colseStatement(stmt);
    }
    log.trace("insertData is finished.");
    return rtn;
  }

  /**
   * データ登録
   * 
   * @param conn
   * @param pstmt
   * @return 更新件数
   * @throws SQLException
   */
  public static int insert(Connection conn, PreparedStatement pstmt) throws SQLException {
    log.trace("insert is started." + System.currentTimeMillis());

    int rtn = 0;

    // Only executes the statement; the caller keeps pstmt open and must close it afterwards.
    rtn = pstmt.executeUpdate();

    log.trace("insert is finished." + System.currentTimeMillis());
    return rtn;
  }

  /**
   * データ参照
   * 
   * @param conn
   * @param stmt
   * @param sql
   * @return 検索結果
   * @throws SQLException
   */
  public static ResultSet select(Connection conn, Statement stmt, String sql) throws SQLException {

    ResultSet rs = null;
    log.trace("select is started." + System.currentTimeMillis());

    log.info(sql);
    // The ResultSet stays tied to stmt, and closing stmt closes it too, so the caller must read
    // all rows before closing the statement.
    rs = stmt.executeQuery(sql);

    log.trace("select is finished." + System.currentTimeMillis());

    return rs;
  }

  /**
   * データ参照
   * 
   * @param conn
   * @param pstmt
   * @return 検索結果
   * @throws SQLException
   */
  public static ResultSet select(Connection conn, PreparedStatement pstmt) throws SQLException {

    log.trace("select is started." + System.currentTimeMillis());

    ResultSet rs = null;

    rs = pstmt.executeQuery();

    log.trace("select is finished." + System.currentTimeMillis());
    return rs;
  }

  /**
   * データ更新
   * 
   * @param conn
   * @param pstmt
   * @return 更新件数
   * @throws SQLException
   */
  public static int updateData(Connection conn, PreparedStatement pstmt) throws SQLException {
    log.trace("update is started." + System.currentTimeMillis());
    int rtn = 0;
    rtn = pstmt.executeUpdate();
    log.trace("update is finished." + System.currentTimeMillis());

    return rtn;
  }

  /**
   * データを更新する。
   * 
   * @param conn
   * @param sql
   * @return 更新件数
   * @throws SQLException
   */
  public static int updateData(Connection conn, String sql) throws SQLException {
    log.trace("updateData is started.");
    int rtn = 0;
    Statement stmt = null;
    try {

      // 2.SQL文を登録する
      stmt = conn.createStatement();
      log.info(sql);
      rtn = stmt.executeUpdate(sql);
    } finally {
      colseStatement(stmt);
    }
    log.trace("updateData is finished.");
    return rtn;

  }

  /**
   * データ削除
   * 
   * @param conn
   * @param sql
   * @return 削除件数
   * @throws SQLException
   */
  public static int deleteData(Connection conn, String sql) throws SQLException {
    log.trace("deleteData is started.");
    int rtn = 0;
    Statement stmt = null;
    try {

      // 2.SQL文の登録する
      stmt = conn.createStatement();
      log.info(sql);
      rtn = stmt.executeUpdate(sql);
      // This end log sits inside the try, so it runs only when the delete succeeds.
      log.trace("deleteData is finished.");
    } finally {
      colseStatement(stmt);
    }

    return rtn;
  }

  /**
   * DBのコミットを行う。
   * 
   * @throws SQLException
   */
  public static void commit(Connection conn) throws SQLException {
    log.info("commit is started.");
    // Unlike rollback, there is no null check here, so a null connection throws
    // NullPointerException.
    conn.commit();
    log.info("commit is finished.");
  }

  /**
   * コネクションを閉じる
   * 
   * @throws SQLException
   */
  public static void closeConn(Connection conn) throws SQLException {
    log.trace("closeConnection is started.");

    // A null connection is logged as an error rather than thrown, so callers can close
    // unconditionally.
    if (conn != null) {
      conn.close();
    } else {
      log.error("Connecton is NULL!");
    }
    log.trace("closeConnection is finished.");
  }


  /**
   * SQL文の文字列設定します。
   * 
   * @param str (Object型)
   * @return 引用符で囲んだ文字列。空または"undefined"の場合はnull
   */
  public static Object editStringData(Object str) {
    log.trace("editStringData is started.");
    if (str != null) {
      // Null, an empty or whitespace-only string, and the literal "undefined" all yield null; for
      // example, "   " returns null.
      if (str == "" || str.toString().trim().equals("") || str.equals("undefined")) {
        log.info("editStringData is finished.");
        return null;
      } else {
        log.debug("editStringData is finished.");
        // 値中の引用符はエスケープする
        return "'" + str.toString().replace("'", "''") + "'";
      }
    }
    log.trace("editStringData is finished.");
    return null;
  }

}
