/*
 * Builds a DBCP data source on first use from connection settings read out of a properties file,
 * and hands out pooled connections from it. initDBParamaters stores the file path and loads the
 * url, username, password and pool limits into fields. getConnection is serialized on the
 * instance: it rereads those settings, creates the data source only while ds is null, then borrows
 * a connection. Failures in either step go to SystemExceptionHandler with the settings appended,
 * and the password is shown only as asterisks.
 */
package com.jalnotor.common.db;

import com.jalnotor.common.SystemParam;
import com.jalnotor.constants.exceotion.CmnErrMsgConstants;
import com.jalnotor.exception.ErrorMessage;
import com.jalnotor.exception.SystemExceptionHandler;
import com.jalnotor.logger.PSTLogger;

import java.sql.Connection;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSourceFactory;

public class ConnectionPool {

  // ロガーの設定
  private static PSTLogger logger = PSTLogger.getInstance("ConnectionPool");

  /**
   * Path of the properties file. getConnection passes it back to initDBParamaters, so an earlier
   * initDBParamaters call must set it before the first connection is requested.
   */
  private String filePath = null;

  private String urlStr = null;

  private String usernameStr = null;

  private String passwordStr = null;

  /**
   * The pool limits stay as strings and go unchanged into the Properties given to
   * BasicDataSourceFactory, which parses them.
   */
  private String maxActiveStr = null;

  private String maxIdleStr = null;

  private String maxWaitStr = null;

  /**
   * Created once inside the synchronized getConnection and reused by every later call on this
   * instance.
   */
  private DataSource ds = null;


  /**
   * プロパティファイルよりDBParamterを取得します。
   * 
   * @param filePath プロパティファイルのパス
   * @throws Exception
   */
  public void initDBParamaters(String filePath) throws Exception {
    this.filePath = filePath;
    try {
      urlStr = SystemParam.getNameValue(filePath, "url");
      usernameStr = SystemParam.getNameValue(filePath, "username");
      passwordStr = SystemParam.getNameValue(filePath, "password");
      maxActiveStr = SystemParam.getNameValue(filePath, "maxActive");
      maxIdleStr = SystemParam.getNameValue(filePath, "maxIdle");
      maxWaitStr = SystemParam.getNameValue(filePath, "maxWait");
    } catch (Exception e) {
      // DB設定読み込みエラー
      ErrorMessage eMsg = CmnErrMsgConstants.DBACCESS_CONFIG_IOEXCEPTION;
      eMsg.concatErrorMsg(" urlStr: " + urlStr + "usernameStr: " + usernameStr + "passwordStr: "
          + "****" + "maxActiveStr: " + maxActiveStr + "maxIdleStr: " + maxIdleStr
          + "maxWaitStr: " + maxWaitStr);
      SystemExceptionHandler.dispatchException(eMsg, e, false);
    }
  }
  /**
   * コネクションを作成します。
   * 
   * @return Connection
   * @throws Exception
   */
  public synchronized Connection getConnection() throws Exception {

    logger.debug("getConnection is started. synchronized");
    logger.debug("#### urlStr=<" + urlStr + ">");
    logger.debug("#### usernameStr=<" + usernameStr + ">");
    logger.debug("#### passwordStr=<****>");
    logger.debug("#### maxActiveStr=<" + maxActiveStr + ">");
    logger.debug("#### maxIdleStr=<" + maxIdleStr + ">");
    logger.debug("#### maxWaitStr=<" + maxWaitStr + ">");

    Connection conn = null;
    try {

      // Only the first successful call builds the pool; because the method is synchronized, two
      // threads cannot create two data sources.
      if (ds == null) {
        // ①初期化パラメータを取得する。
        initDBParamaters(this.filePath);

        // ②JDBCデータソースを作成する。
        Properties prop = new Properties();
        // The driver is fixed to the PostgreSQL JDBC driver, whatever database the url names.
        prop.put("driverClassName", "org.postgresql.Driver");
        prop.put("url", urlStr);
        prop.put("username", usernameStr);
        prop.put("password", passwordStr);
        prop.put("maxActive", maxActiveStr);
        prop.put("maxIdle", maxIdleStr);
        prop.put("maxWait", maxWaitStr);

        logger.info(prop.get("url"));

        this.ds = BasicDataSourceFactory.createDataSource(prop);
      }
      // ③プールからコネクション取得
      conn = this.ds.getConnection();
      logger.debug("poolからconnを取得した。 synchronized");
    } catch (Exception ex) {
      // DBコネクション取得エラー
      ErrorMessage eMsg = CmnErrMsgConstants.DBACCESS_GET_CONNECTION_IOEXCEPTION;
      eMsg.concatErrorMsg(" urlStr: " + urlStr + "usernameStr: " + usernameStr + "passwordStr: "
          + "****" + "maxActiveStr: " + maxActiveStr + "maxIdleStr: " + maxIdleStr
          + "maxWaitStr: " + maxWaitStr);
      SystemExceptionHandler.dispatchException(eMsg, ex, false);
      // The caught exception goes only to the handler; callers receive a fresh Exception, which
      // tells them no connection was returned.
      throw new Exception();
    }
    logger.debug("getConnection is finished. synchronized");
    return conn;
  }

}
