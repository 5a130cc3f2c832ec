/*
 * Routes exceptions to a handler registered for their exact class, or else to a default instance.
 * The handler logs the error text, the exception class and the stack frames at fatal level, and
 * may mail the same report through PSTExceptionMail. One dispatch variant takes the mail decision
 * as an argument. The variant with a ContentsDeal reads the static mailFlg instead and adds the
 * object's contents to the report. The two static loggingException methods only log.
 */
package com.jalnotor.exception;

import com.jalnotor.bean.ContentsDeal;
import com.jalnotor.logger.PSTLogger;

import java.util.HashMap;

/*
 * システムなどの例外処理を処理するクラス
 *
 *
 * 各例外クラス例を処理するSystemExceptionHandlerを指定して登録する
 * 各メソッド内部に
 *   SystemExceptionHandler.setMailFlg(true); もしくはfalse
 * を設定して、メールを発送するか否か
 * を指定する、各サービス・クラスに未対応です
 *
 */

@SuppressWarnings({"unused","rawtypes"})
public class SystemExceptionHandler {

    private static PSTLogger logger = PSTLogger.getInstance("SystemExceptionHandler");

    private static SystemExceptionHandler defaultHandler = new SystemExceptionHandler();
    // Keys are exception classes matched by exact class, so a handler registered for a superclass
    // is not used for its subclasses. Values must be SystemExceptionHandler instances, or the cast
    // in dispatch fails.
    private static HashMap handlerList = new HashMap();

    private static final String BR = System.getProperty("line.separator");

    //例外発生時に、メールを送信するか否かのフラグ
    private static boolean mailFlg = false;

    public static boolean isMailFlg() {
        return mailFlg;    }


    // The static flag is read only by the handleException variant with a ContentsDeal; the other
    // variant is driven by its own parameter.
    public static void setMailFlg(boolean mailFlg) {
        SystemExceptionHandler.mailFlg = mailFlg;
    }

    public static void dispatchException(ErrorMessage errMsg, Exception ex , boolean mailFlg) throws SystemException {
        logger.info("dispatchException is started.");
        // ex must be non-null, because getClass is called on it before any handling.
        SystemExceptionHandler handler = (SystemExceptionHandler) handlerList.get(ex.getClass());
        if (handler != null) {
            handler.handleException(errMsg, ex, mailFlg);                 //注意！！！ handlerList にSystemExceptionHandlerの実装を登録したら
        } else {
            defaultHandler.handleException(errMsg, ex, mailFlg);
        }
        logger.info("dispatchException is finished.");
    }

    public static void dispatchException(ErrorMessage errMsg, ContentsDeal object, Exception ex)
        throws SystemException {
        logger.info("dispatchException is started.");
        SystemExceptionHandler handler = (SystemExceptionHandler) handlerList.get(ex.getClass());

        if (handler != null) {
            handler.handleException(errMsg, object, ex);                 //注意！！！ handlerList にSystemExceptionHandlerの実装を登録したら
        } else {
            defaultHandler.handleException(errMsg, object, ex);
        }

        logger.info("dispatchException is finished.");
    }

    protected void handleException(ErrorMessage errMsg, Exception ex, boolean mailFlg) throws SystemException {
        logger.fatal("handleException is started.");

        ex.printStackTrace();

        String errorInfo;
        // Without an ErrorMessage the exception's own message is used; if that is null it appears
        // as "null" in the log and the subject.
        if (errMsg == null) {
            errorInfo = getErrorMessage(ex);
        } else {
            errorInfo = errMsg.getMsg();
        }

        // In this variant the mail body has no line breaks, so the header and every frame run
        // together, while the log gets one entry per frame.
        StringBuffer sBuffer = new StringBuffer();
        logger.fatal("  " + errorInfo + "  ");
        logger.fatal("原因： " + ex.getClass().toString());
        sBuffer.append("  " + errorInfo + "  ");
        sBuffer.append("原因： " + ex.getClass().toString());
        logger.fatal("詳細情報: ");
        sBuffer.append("詳細情報: ");

        StackTraceElement[] st = ex.getStackTrace();

        for (int i = 0; i < st.length; i++) {
            logger.fatal(st[i]);
            sBuffer.append(st[i]);
        }

        // Mail goes out only when the caller passes true; the static flag is not consulted here.
        if (mailFlg) {
            logger.info("sending error report to mailbox ...");
            try {
                logger.debug("handleException mail start");
                // The subject is the server name, then the error text. If no mailer was ever
                // created, nothing is sent, and mail failures are caught inside sendExceptionMail
                // rather than here.
                PSTExceptionMail.sendExceptionMail(PSTExceptionMail.getContextName() + ": " + errorInfo, sBuffer.toString());
                logger.debug("handleException mail stop");
                // Logs the ErrorMessage object itself through its string form, then logs the
                // frames a second time.
                logger.fatal(errMsg);
                logger.fatal("原因： " + ex.getMessage());
                for (int i = 0; i < st.length; i++) {
                    logger.fatal(st[i]);
                }
            } catch (Exception e) {
                logger.info("send mail Failure!");
                logger.fatal(e.getStackTrace());
                logger.fatal(errMsg);
                logger.fatal("原因： " + ex.getMessage());
            }
        }
    }

    protected void handleException(ErrorMessage errMsg, ContentsDeal object, Exception ex)
        throws SystemException {
        logger.fatal("handleException is started.");

        // for logging the exception
        ex.printStackTrace();

        String errorInfo;

        if (errMsg == null) {
            errorInfo = getErrorMessage(ex);
        } else {
            errorInfo = errMsg.getMsg();
        }

        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("  " + errorInfo + "  ");
        sBuffer.append("原因： " + ex.getClass().toString());
        // object must be non-null, and its contents are placed between line separators.
        sBuffer.append(BR + "チケット: " + object.getContents() + BR);
        sBuffer.append("詳細情報: ");

        StackTraceElement[] st = ex.getStackTrace();

        for (int i = 0; i < st.length; i++) {
            // Each frame ends with a line separator, so this report is logged as one multi-line
            // fatal entry.
            sBuffer.append(st[i] + BR);
        }

        logger.fatal(sBuffer.toString());

        try {
            logger.info("sending error report to mailbox ...");
            // Here the static flag decides; the info line above is logged even when no mail is
            // sent.
            if (mailFlg) {
                PSTExceptionMail.sendExceptionMail(PSTExceptionMail.getContextName() + ": " + errorInfo, sBuffer.toString());
            }
        } catch (Exception e) {
            logger.info("send mail Failure!");
            logger.fatal(e.getStackTrace());
            logger.fatal(errMsg);
            logger.fatal("原因： " + ex.getMessage());
        }
    }

    private String getErrorMessage(Exception ex) {
        return ex.getMessage();
    }

    // Logs the ErrorMessage object, the exception message and each stack frame at fatal level,
    // with no mail and no handler lookup.
    public static void loggingException(ErrorMessage errMsg, Exception ex) {
        logger.fatal("handleException is started.");
        ex.printStackTrace();
        logger.fatal(errMsg);
        logger.fatal("原因： " + ex.getMessage());
        StackTraceElement[] st = ex.getStackTrace();
        for (int i = 0; i < st.length; i++) {
            logger.fatal(st[i]);
        }
    }

    // Does the same logging as the method above, but for an Error.
    public static void loggingException(ErrorMessage errMsg, Error ex,boolean check) {
        logger.fatal("handleException is started.");
        ex.printStackTrace();
        logger.fatal(errMsg);
        logger.fatal("原因： " + ex.getMessage());
        StackTraceElement[] st = ex.getStackTrace();
        for (int i = 0; i < st.length; i++) {
            logger.fatal(st[i]);
        }
    }

}
