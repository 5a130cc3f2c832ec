/*
 * Opens plain JDBC connections through DriverManager, with no pooling, using a driver class name,
 * URL, user and password fixed at construction. Each call loads the driver and opens a new
 * connection, which the caller must close, for example with SuperDB.closeConn.
 */
package com.jalnotor.common.db;

import com.jalnotor.logger.PSTLogger;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class MyDB extends SuperDB {

  private static PSTLogger log = PSTLogger.getInstance("PSTCommonLogCategory");

  /** JDBCドライバクラス名 */
  private final String driverName;


  /** 接続先データベース */
  private final String dbName;

  /** データベースのユーザ名 */
  private final String userID;

  /** データベースのパスワード */
  private final String pass;

  // コンストラクタ

  /**
   * @param driverName
   * @param dbName
   * @param userID
   * @param pass
   */
  public MyDB(String driverName, String dbName, String userID, String pass) {

    this.driverName = driverName;
    this.dbName = dbName;
    this.userID = userID;
    this.pass = pass;
  }

  /**
   * コネクション取得(自動コミットOFF)
   * 
   * @return コネクション
   * @throws ClassNotFoundException
   * @throws SQLException
   */
  public Connection getConnectionOffCommit() throws ClassNotFoundException, SQLException {
    log.trace("getConnectionOffCommit is started.");
    Connection conn = null;
    // Loading the driver class on every call registers drivers that do not register themselves
    // before DriverManager looks one up.
    Class.forName(driverName);
    conn = DriverManager.getConnection(dbName, userID, pass);
    // With auto-commit off, changes stay pending until the caller uses SuperDB.commit or
    // SuperDB.rollback on this connection.
    conn.setAutoCommit(false);
    log.trace("getConnectionOffCommit is finished.");

    return conn;
  }

  /**
   * コネクション取得
   * 
   * @return コネクション
   * @throws ClassNotFoundException
   * @throws SQLException
   */
  public Connection getConnection() throws ClassNotFoundException, SQLException {
    log.trace("getConnection is started.");
    Connection con = null;
    Class.forName(driverName);
    con = DriverManager.getConnection(dbName, userID, pass);
    log.trace("getConnection is finished.");

    return con;
  }



}
