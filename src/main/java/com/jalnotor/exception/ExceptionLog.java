/*
 * Writes an exception's details at fatal level through the shared logger: a location message, the
 * exception, its message and the full stack trace captured as text. The first variant also logs
 * the contents of a related object.
 */
package com.jalnotor.exception;

import com.jalnotor.bean.ContentsDeal;
import com.jalnotor.logger.PSTLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionLog {
    //ログ機能
    private static PSTLogger logger = PSTLogger.getInstance(ExceptionLog.class);

    /**
     * エラー情報をログに出力する
     * @param errMsg
     * @param object
     * @param e
     */
    public static void loggingException(ErrorMessage errMsg, ContentsDeal object, Exception e) {

        // Only this variant also prints the trace to standard error before logging it.
        e.printStackTrace();
        //stackTrace印字用
        StringWriter sw = null;
        PrintWriter pw = null;
        sw = new StringWriter();
        pw = new PrintWriter(sw);
        // Renders the full trace, including causes, into a string so it can go into one log entry.
        e.printStackTrace(pw);
        String trace = sw.toString();
        //ログ出力
        logger.fatal("エラー箇所: " + errMsg.getMsg());
        logger.fatal("エラー名: " + e);
        logger.fatal("原因： " + e.getMessage());
        // object must be non-null, because getContents is called on it unconditionally.
        logger.fatal("チケット等オブジェクト: " + object.getContents());
        logger.fatal("trace: " + trace);
    }

    /**
     * エラー情報をログに出力する
     * @param errMsg
     * @param e
     */
    public static void loggingException(ErrorMessage errMsg, Exception e) {

        //stackTrace印字用
        StringWriter sw = null;
        PrintWriter pw = null;
        sw = new StringWriter();
        pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        String trace = sw.toString();
        //ログ出力
        logger.fatal("エラー箇所: " + errMsg.getMsg());
        logger.fatal("エラー名: " + e);
        logger.fatal("原因： " + e.getMessage());
        logger.fatal("trace: " + trace);
    }

}
