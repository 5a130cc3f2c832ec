/*
 * Routes CommonLogger calls to a java.util.logging Logger looked up by name or by a class's full
 * name. Every level method funnels into the private log method, which returns early when the level
 * is disabled and otherwise turns an ErrorMessage into its text and an object array into its
 * elements before writing.
 */
package com.jalnotor.logger;

import com.jalnotor.exception.ErrorMessage;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * java.util.logging に出力するロガーです。
 * fatal と error は SEVERE、warn は WARNING、info は INFO、debug は FINE、trace は FINER です。
 */
public class PSTLogger implements CommonLogger {

	private final Logger logger;

	private PSTLogger(Logger logger) {
		this.logger = logger;
	}

	public static PSTLogger getInstance(String name) {
		return new PSTLogger(Logger.getLogger(name));
	}

	public static PSTLogger getInstance(Class<?> clazz) {
		return getInstance(clazz.getName());
	}

	public void trace(Object arg) {
		log(Level.FINER, arg);
	}

	public void debug(Object arg) {
		log(Level.FINE, arg);
	}

	public void info(Object arg) {
		log(Level.INFO, arg);
	}

	public void warn(Object arg) {
		log(Level.WARNING, arg);
	}

	public void error(Object arg) {
		log(Level.SEVERE, arg);
	}

	public void fatal(Object arg) {
		log(Level.SEVERE, arg);
	}

	/**
	 * ErrorMessage はその文言を、配列はその要素を出力します。
	 */
	private void log(Level level, Object arg) {
		// Checked first so a disabled level costs no text conversion.
		if (!logger.isLoggable(level)) {
			return;
		}
		if (arg instanceof ErrorMessage) {
			arg = ((ErrorMessage) arg).getMsg();
		} else if (arg instanceof Object[]) {
			// Arrays.toString prints the elements, e.g. [A.b(A.java:3)] for one frame, not the
			// array's identity; String.valueOf below writes null as "null".
			arg = Arrays.toString((Object[]) arg);
		}
		logger.log(level, String.valueOf(arg));
	}
}
