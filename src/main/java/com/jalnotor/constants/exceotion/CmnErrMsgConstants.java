package com.jalnotor.constants.exceotion;

import com.jalnotor.exception.ErrorMessage;

/**
 * 共通部品のエラーメッセージ定数
 */
public class CmnErrMsgConstants {

    /** DB設定ファイルの読み込みエラー */
    public static final ErrorMessage DBACCESS_CONFIG_IOEXCEPTION = new ErrorMessage("DB設定ファイルの読み込みに失敗しました。");

    /** DBコネクションの取得エラー */
    public static final ErrorMessage DBACCESS_GET_CONNECTION_IOEXCEPTION = new ErrorMessage("DBコネクションの取得に失敗しました。");
}
