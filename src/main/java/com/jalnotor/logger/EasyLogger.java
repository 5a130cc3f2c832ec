/*
 * Builds java.util.logging loggers that write through a rotating FileHandler with a
 * SimpleFormatter, and formats an exception and its stack frames into one string. Both factories
 * catch any failure, print it and return the logger reached so far, which is null only if
 * getLogger itself failed.
 */
package com.jalnotor.logger;

import java.io.File;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class EasyLogger {

	/**
	 * ファイル名から、ロガーを作成します。
	 * @param title
	 * @param fileName
	 * @param limit
	 * @param count
	 * @param outLevel
	 * @return
	 */
	public static Logger getEasyLogger(String title, String fileName, int limit, int count, Level outLevel) {
		Logger logger = null;
		try {
			// getLogger returns the same named logger on repeat calls, so each call with one title
			// adds another handler to it.
			logger = Logger.getLogger(title);
			FileHandler fh = new FileHandler(fileName, limit, count);
			fh.setFormatter(new SimpleFormatter());
			logger.addHandler(fh);
			logger.setLevel(outLevel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logger;
	}

	/**
	 * ロガーを作成します。
	 * @param title
	 * @param dir
	 * @param fileName
	 * @param limit
	 * @param count
	 * @return
	 */
	public static Logger getEasyLogger(String title, String dir, String fileName, int limit, int count) {
		Logger logger = null;
		try {
			logger = Logger.getLogger(title);
			File directory = null;
			try {
				directory = new File(dir);
			} catch (NullPointerException e) {
				// 握りっ潰し
			}
			StringBuffer sb = null;
			// The file goes under dir only when dir is an existing directory; for example, a
			// missing "logs" gives "app.log" rather than "logs/app.log".
			if(null != directory && directory.exists() && directory.isDirectory()) {
				sb = new StringBuffer(dir);
				sb.append(File.separator);
				sb.append(fileName);
			} else {
				sb = new StringBuffer(fileName);
			}
			FileHandler fh = new FileHandler(sb.toString(), limit, count);
			fh.setFormatter(new SimpleFormatter());
			logger.addHandler(fh);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logger;
	}

	public void log(Logger logger, Level level, String data) {
		logger.log(level, data);
	}

	public static String getStackTrace(Exception e) {
		StringBuffer str = new StringBuffer("");
		str.append(e);
		str.append("\n");
		StackTraceElement[] ste = e.getStackTrace();
		for(int i=0; i<ste.length; i++) {
			str.append(ste[i]);
			str.append("\n");
		}
		return str.toString();
	}
}
