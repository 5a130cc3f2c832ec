/*
 * Declares one logging method per level, each taking any object.
 */
package com.jalnotor.logger;

/**
 * ロガーの最上位のインターフェースです。
 */
public interface CommonLogger {

	void trace(Object arg);
	void info(Object arg);
	void error(Object arg);
	void fatal(Object arg);
	void debug(Object arg);
	void warn(Object arg);
}
