package com.jalnotor.common.db;

import com.jalnotor.common.SystemParam;

import java.nio.file.Path;

/** The shipped DB settings file, and a MyDB built from it, for the database tests. */
public class DbSettings {

	public static String file() throws Exception {
		return Path.of(DbSettings.class.getResource("/dbParam.txt").toURI()).toString();
	}

	public static MyDB myDB() throws Exception {
		return new MyDB("org.postgresql.Driver", SystemParam.getNameValue(file(), "url"),
				SystemParam.getNameValue(file(), "username"), SystemParam.getNameValue(file(), "password"));
	}
}
