/*
 * Single-method contract for objects that render their own state as text for log output.
 */
package com.jalnotor.bean;

/**
 * ログに出力する内容を文字列で返すインターフェースです。
 */
public interface ContentsDeal {

	String getContents();
}
