/*
 * Keeps one shared SendMailer and a server name in static fields and sends exception mail through
 * them. getInstance must succeed before sendExceptionMail does anything, since sending is skipped
 * while no mailer exists. Any failure is logged at fatal level and swallowed.
 */
package com.jalnotor.exception;

import com.jalnotor.logger.PSTLogger;
import com.jalnotor.mail.SendMailer;

/**
 * メール送信クラスをラップする、どのアプリから、どのようなメッセージが送信
 *
 */
public class PSTExceptionMail {

    private static SendMailer sendMailer;

    //ログ機能初期化
    private static PSTLogger logger = PSTLogger.getInstance(PSTExceptionMail.class);

    /** サーバ名 */
    private static String contextName = null;

    /**
     * サーバ名取得
     * @return
     */
    public static String getContextName() {
        return contextName;
    }

    /**
     * サーバ名設定
     * @param contextName
     */
    public static void setContextName(String contextName) {
        PSTExceptionMail.contextName = contextName;
    }

    /**
     * メール送信クラスを取得する
     * @param cxtName
     * @return
     */

    public static SendMailer getInstance(String cxtName) {
        try {
            // The mailer is created on the first call only, so cxtName on later calls is ignored.
            if (sendMailer == null) {
                sendMailer = SendMailer.getInstance(cxtName);
            }
        } catch (Exception e) {
            // On failure the field stays null and null is returned.
            logger.fatal(e.getMessage());
        }

        return sendMailer;
    }

    /* Exception発生時に、メールを送信する*/
    public static synchronized void sendExceptionMail(String subject, String msg) {
        try {
            if (sendMailer != null) {
                sendMailer.send(subject, msg);
            }
        } catch (Exception e) {
            logger.fatal(e.getMessage());
        }
    }
}
