package com.jalnotor.common.util;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Each method builds its own SimpleDateFormat because that class is not thread-safe, which keeps
 * these static helpers usable from concurrent callers. Unless a method sets a zone, formatting and
 * parsing use the JVM default time zone.
 */
public class DateCommon {

	public final static String TIMESTAMP_FORMAT_SLASH = "yyyy/MM/dd HH:mm:ss";

	public final static String TIMESTAMP_FORMAT_NO_SLASH = "yyyyMMdd HH:mm:ss";

	public final static String TIMESTAMP_FORMAT_HIGHPHONE = "yyyy-MM-dd HH:mm:ss";

	public final static String DATE_FORMAT_HIGHPHONE = "yyyy-MM-dd";

	/**
	 * Month codes are zero-based to match Calendar.MONTH, where January is 0 and December is 11.
	 * They are strings, so compare them with String.valueOf(cal.get(Calendar.MONTH)).
	 */
	public static final String MONTH_JANUARY = "0";

	public static final String MONTH_FEBRUARY = "1";

	public static final String MONTH_MARCH = "2";

	public static final String MONTH_APRIL = "3";

	public static final String MONTH_MAY = "4";

	public static final String MONTH_JUNE = "5";

	public static final String MONTH_JULY = "6";

	public static final String MONTH_AUGUST = "7";

	public static final String MONTH_SEPTEMBER = "8";

	public static final String MONTH_OCTOBER = "9";

	public static final String MONTH_NOVEMBER = "10";

	public static final String MONTH_DECEMBER = "11";

	/**
	 * Same pattern as TIMESTAMP_FORMAT_NO_SLASH.
	 */
	public static final String DEFAULT_DATE_TIME_PATTERN = "yyyyMMdd HH:mm:ss";

	/**
	 * <PRE>
	 * メソッド名   : getStrToday2
	 * 説明　　 ： 現在日付を"yyyy/MM/dd"形式で取得する。
	 * @param    なし
	 * @return   String 現在日付
	 * @Exception なし
	 * </PRE>
	 */
	public static String getStrToday2() {
		Calendar cal = Calendar.getInstance();
		Date date = cal.getTime();
		// ---日付文字列に変換
		SimpleDateFormat spldfmt = new SimpleDateFormat("yyyy/MM/dd");
		String today_str = spldfmt.format(date);
		return today_str;
	}

	/**
	 * <PRE>
	 * メソッド名   : getStrToday3
	 * 説明　　 ： 現在日付を"yyyy-MM-dd"形式で取得する。
	 * @param    なし
	 * @return   String 現在日付
	 * @Exception なし
	 * </PRE>
	 */
	public static String getStrToday3() {
		Calendar cal = Calendar.getInstance();
		Date date = cal.getTime();
		// ---日付文字列に変換
		SimpleDateFormat spldfmt = new SimpleDateFormat("yyyy-MM-dd");
		String today_str = spldfmt.format(date);
		return today_str;
	}

	/**
	 * <PRE>
	 * メソッド名   : getTodayDate
	 * 説明　　 ： 現在のDate型日時を取得する。
	 * @param    なし
	 * @return   Date 現在日時（Date型）
	 * @Exception なし
	 * </PRE>
	 */
	public Date getTodayDate() {
		// This is an instance method, so callers need a DateCommon object.
		Date today = null;
		Calendar cal = Calendar.getInstance();
		today = cal.getTime();

		return today;
	}

	/**
	 * <PRE>
	 * メソッド名   : getTimestampStr
	 * 説明　　 ： 現在日時を文字列で取得する。
	 * @param    なし
	 * @return   String 現在日時
	 * @Exception なし
	 * </PRE>
	 */
	public static String getTimestampStr() {
		Calendar cal = Calendar.getInstance();
		Date date1 = cal.getTime();
		// ---日付文字列に変換
		SimpleDateFormat spldfmt1 = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
		String nowtime = spldfmt1.format(date1);
		return nowtime;
	}

	/**
	 * <PRE>
	 * メソッド名   : getTimestampStr2
	 * 説明　　 ： 現在日時を文字列で取得する。
	 * @param    なし
	 * @return   String 現在日時
	 * @Exception なし
	 * </PRE>
	 */
	public static String getTimestampStr2() {
		Calendar cal = Calendar.getInstance();
		Date date1 = cal.getTime();
		// ---日付文字列に変換
		SimpleDateFormat spldfmt1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String nowtime = spldfmt1.format(date1);
		return nowtime;
	}

	/**
	 * <PRE>
	 * メソッド名   : getTimestampStr3
	 * 説明　　 ： 現在日時を文字列で取得する。
	 * @param    なし
	 * @return   String 現在日時
	 * @Exception なし
	 * </PRE>
	 */
	public static String getTimestampStr3() {
		Calendar cal = Calendar.getInstance();
		Date date1 = cal.getTime();
		// ---日付文字列に変換
		SimpleDateFormat spldfmt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String nowtime = spldfmt1.format(date1);
		return nowtime;
	}

	/**
	 * <PRE>
	 * メソッド名   : getTimestampStrGMT3
	 * 説明　　 ： 現在日時をUTCで取得する。
	 * @param    なし
	 * @return   String 現在日時
	 * @Exception なし
	 * </PRE>
	 */
	public static String getTimestampStrGMT3() {
		Calendar cal = Calendar.getInstance();
		Date date1 = cal.getTime();
		// ---日付文字列に変換
		SimpleDateFormat spldfmt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Only this method and the New York ones set a zone. With a UTC+9 default, a local 09:30
		// prints here as 00:30.
		spldfmt1.setTimeZone(TimeZone.getTimeZone("UTC"));
		String nowtime = spldfmt1.format(date1);
		return nowtime;
	}

	/**
	 * <PRE>
	 * メソッド名   : getStrToday
	 * 説明　　 ： 現在日付を"yyMMdd"形式で取得する。
	 * @param    なし
	 * @return   String 現在日付
	 * @Exception なし
	 * </PRE>
	 */
	public static String getStrToday() {
		Calendar cal = Calendar.getInstance();
		Date date = cal.getTime();
		// 日付文字列に変換
		SimpleDateFormat spldfmt = new SimpleDateFormat("yyMMdd");
		String nowtime = spldfmt.format(date);
		return nowtime;
	}

	/**
	 * <PRE>
	 * メソッド名   : getStrTodayFull
	 * 説明　　 ： 現在日付を"yyyyMMdd"形式で取得する。
	 * @param    なし
	 * @return   String 現在日付
	 * @Exception なし
	 * </PRE>
	 */
	public static String getStrTodayFull() {
		Calendar cal = Calendar.getInstance();
		Date date = cal.getTime();
		// 日付文字列に変換
		SimpleDateFormat spldfmt = new SimpleDateFormat("yyyyMMdd");
		String nowtime = spldfmt.format(date);
		return nowtime;
	}

	/**
	 * <PRE>
	 * メソッド名   : getStrTodayFull2
	 * 説明　　 ： 現在日付を"yyyy/MM/dd"形式で取得する。
	 * @param    なし
	 * @return   String 現在日付
	 * @Exception なし
	 * </PRE>
	 */
	public static String getStrTodayFull2() {
		Calendar cal = Calendar.getInstance();
		Date date = cal.getTime();
		// 日付文字列に変換
		SimpleDateFormat spldfmt = new SimpleDateFormat("yyyy/MM/dd");
		String nowtime = spldfmt.format(date);
		return nowtime;
	}

	/**
	 * <PRE>
	 * メソッド名   : getTodayForSql
	 * 説明　　 ： 現在日付をSQLDate型で取得する。
	 * @param    なし
	 * @return   java.sql.Date　現在日付（java.sql.Date型）
	 * @Exception なし
	 * </PRE>
	 */
	public java.sql.Date getTodayForSql() {
		// This is an instance method, so callers need a DateCommon object.
		Calendar cal = Calendar.getInstance();
		Date today = cal.getTime();
		java.sql.Date todaySql = new java.sql.Date(today.getTime());

		return todaySql;
	}

	/**
	 * <PRE>
	 * メソッド名   : changeStrToSQLDate
	 * 説明　　 ： 文字列日付から、java.sql.Date型に変換する。
	 * @param   strDate 文字列日付、format フォーマット
	 * @return   java.sql.Date 日付
	 * @Exception ParseException
	 * </PRE>
	 */
	public static java.sql.Date changeStrToSQLDate(String strDate, String format) throws ParseException {
		java.sql.Date dateSql = null;
		// format must match strDate or ParseException is thrown. Parsing is lenient, so
		// out-of-range fields roll over: "2014-02-30" with "yyyy-MM-dd" gives March 2. Text after
		// the matched part is ignored.
		SimpleDateFormat df = new SimpleDateFormat(format);
		Date date = df.parse(strDate);
		long date_long = date.getTime();
		dateSql = new java.sql.Date(date_long);

		return dateSql;
	}

	/**
	 * <PRE>
	 * メソッド名   : getTimeStr
	 * 説明　　 ：時間を"HH:mm:ss"形式で取得する。
	 * @param    なし
	 * @return   String 現在時間
	 * @Exception なし
	 * </PRE>
	 */
	public static String getTimeStr() {
		Calendar cal = Calendar.getInstance();
		Date date = cal.getTime();
		// 日付文字列に変換
		SimpleDateFormat spldfmt = new SimpleDateFormat("HH:mm:ss");
		String nowtime = spldfmt.format(date);
		return nowtime;
	}

	/**
	 * <PRE>
	 * メソッド名   : getTimeLong
	 * 説明　　 ： 現在時間をLong形式で取得する。
	 * @param    なし
	 * @return   long 現在時間
	 * @Exception なし
	 * </PRE>
	 */
	public static long getTimeLong() {
		// Milliseconds since the epoch, which do not depend on the time zone.
		Date day = new Date();
		long time = day.getTime();
		return time;
	}

	/**
	 * <PRE>
	 * メソッド名   : getTimeLong(String strDate)
	 * 説明　　 ： strDateをLong型に変換する。
	 * @param    strDate 変換前日付
	 * @return   long       変換後Long形式日付
	 * @Exception ParseException
	 * </PRE>
	 */
	public static long getTimeLong(String strDate) throws ParseException {
		// Parsed in the JVM default zone, so the same text yields different values on servers in
		// different zones.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = df.parse(strDate);
		long time = date.getTime();
		return time;
	}

	/**
	 * <PRE>
	 * メソッド名   : getTimeLong2(String strDate)
	 * 説明　　 ： strDateをLong型に変換する。
	 * @param    strDate 変換前日付
	 * @return   long       変換後Long形式日付
	 * @Exception ParseException
	 * </PRE>
	 */
	public static long getTimeLong2(String strDate) throws ParseException {
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = df.parse(strDate);
		long time = date.getTime();
		return time;
	}

	/**
	 * <PRE>
	 * メソッド名   : getNewYorkDate
	 * 説明　　 ： NewYorkの時間取得
	 * @param    なし
	 * @return   String NewYorkの現在日時
	 * @Exception なし
	 * </PRE>
	 */
	public static String getNewYorkDate() {
		// タイムゾーン指定
		TimeZone newYorkTime = TimeZone.getTimeZone("America/New_York");
		// 現在のニューヨーク時間を取得
		Date today = Calendar.getInstance(newYorkTime, Locale.US).getTime();

		// The zone given to Calendar.getInstance does not change getTime(); the instant is the
		// same as new Date(). Only df.setTimeZone below shifts the printed wall clock to New York.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// タイムゾーンをNY時間に
		df.setTimeZone(newYorkTime);

		return df.format(today);
	}

	/**
	 * <PRE>
	 * メソッド名   : transformStringToDateTime
	 * 説明　　 ： 日付文字列を指定フォーマットで日時に変換します。
	 * @param    date:日付文字列、formatPattern:フォーマット（未指定の場合"yyyyMMdd HH:mm:ss"）
	 * @return   日時（変換失敗の場合null）
	 * @Exception なし
	 * </PRE>
	 */
	public static Date transformStringToDateTime(String date, String formatPattern) {
		SimpleDateFormat sdf = new SimpleDateFormat();
		// date must be non-null with at least five characters. Shorter input throws
		// StringIndexOutOfBoundsException before the try block, so it is never turned into null.
		// When the fifth character is '-', every hyphen is removed, so "2014-10-15 10:00:00"
		// becomes "20141015 10:00:00" and matches the default pattern. A pattern containing '-'
		// will then not match such input.
		if (date.substring(4, 5).equals("-")) {
			date = date.replaceAll("-", "");
		}
		try {
			if (formatPattern == null || formatPattern.equals("")) {
				formatPattern = TIMESTAMP_FORMAT_NO_SLASH;
			}
			sdf.applyPattern(formatPattern);
			// Any parse failure is printed and null is returned, so callers must check for null.
			return sdf.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * <PRE>
	 * メソッド名   : transformStringToTimestamp
	 * 説明　　 ： 日付文字列に指定日数を加算した日時を取得します。
	 * @param    date:日付文字列、specific:加算日数、originalFormatPattern:日付文字列のフォーマット、formatPattern:未使用
	 * @return   日時
	 * @Exception ParseException
	 * </PRE>
	 */
	public static Date transformStringToTimestamp(String date, int specific, String originalFormatPattern,
			String formatPattern) throws ParseException {
		Date specificDate = null;
		Calendar cal = Calendar.getInstance();
		// formatPattern is never read, and the result is a Date, not formatted text.
		SimpleDateFormat format = new SimpleDateFormat(originalFormatPattern);

		specificDate = format.parse(date);

		cal.setTime(specificDate);
		cal.add(Calendar.DATE, specific);
		specificDate = cal.getTime();

		return specificDate;
	}

	/**
	 * <PRE>
	 * メソッド名   : getNewYorkDateYesterday
	 * 説明　　 ： NewYorkの前日時間取得
	 * @param    なし
	 * @return   String NewYorkの前日日時
	 * @Exception なし
	 * </PRE>
	 */
	public static String getNewYorkDateYesterday() {
		// タイムゾーン指定
		TimeZone newYorkTime = TimeZone.getTimeZone("America/New_York");
		// 現在のニューヨーク時間の前日を取得
		// 今日の日付取得
		Calendar calendar = Calendar.getInstance(newYorkTime, Locale.US);
		// Calendar.DATE moves one calendar day in New York and keeps the wall-clock time. Across a
		// daylight-saving change the elapsed time is therefore 23 or 25 hours.
		calendar.add(java.util.Calendar.DATE, -1);
		Date today = calendar.getTime();

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// タイムゾーンをNY時間に
		df.setTimeZone(newYorkTime);

		return df.format(today);
	}

	/**
	 * <PRE>
	 * メソッド名   : getNextDate
	 * 説明　　 ： 次の日時をを取得する。
	 * @param    today 日付（"yyyy-MM-dd"形式）
	 * @return   Date 翌日日付
	 * @Exception ParseException
	 * </PRE>
	 */
	public static Date getNextDate(String today) throws ParseException {
		Date date = null;
		// add rolls over months and years: "2014-12-31" gives 2015-01-01 at 00:00 local time.
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		date = format.parse(today);

		cal.setTime(date);
		cal.add(Calendar.DATE, 1);
		date = cal.getTime();

		return date;
	}

	/**
	 * <PRE>
	 * メソッド名   : getSpecificDate
	 * 説明　　 ： 特定の日付を取得する。
	 * @param    originDate 基準日付（"yyyy-MM-dd"形式）、specific 加算日数
	 * @return   Date 指定日付
	 * @Exception ParseException
	 * </PRE>
	 */
	public static Date getSpecificDate(String originDate, int specific) throws ParseException {
		Date specificDate = null;
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		specificDate = format.parse(originDate);

		cal.setTime(specificDate);
		// specific may be negative: "2014-03-01" with -1 gives 2014-02-28.
		cal.add(Calendar.DATE, specific);
		specificDate = cal.getTime();

		return specificDate;
	}

	/**
	 * <PRE>
	 * メソッド名   : getSpecificDateStr
	 * 説明　　 ： 特定の日付を取得する。
	 * @param    originDate 基準日付、specific 加算日数、originFormat 基準日付のフォーマット、specificFormat 出力フォーマット
	 * @return   String 指定日付
	 * @Exception ParseException
	 * </PRE>
	 */
	public static String getSpecificDateStr(String originDate, int specific, String originFormat, String specificFormat)
			throws ParseException {
		Date specificDate = null;
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat(originFormat);

		specificDate = format.parse(originDate);

		cal.setTime(specificDate);
		cal.add(Calendar.DATE, specific);
		specificDate = cal.getTime();

		SimpleDateFormat spldfmt = new SimpleDateFormat(specificFormat);
		String specificDateStr = spldfmt.format(specificDate);

		return specificDateStr;
	}

	/**
	 * <PRE>
	 * メソッド名   : getSpecificTimeStr
	 * 説明　　 ： 特定の日付を取得する。
	 * @param    originDate 基準日付、specific 加算値、originFormat 基準日付のフォーマット、specificFormat 出力フォーマット、field 加算するCalendarフィールド
	 * @return   String 指定日付
	 * @Exception ParseException
	 * </PRE>
	 */
	public static String getSpecificTimeStr(String originDate, int specific, String originFormat, String specificFormat,
			int field) throws ParseException {
		Date specificDate = null;
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat(originFormat);

		specificDate = format.parse(originDate);

		cal.setTime(specificDate);
		// field is a Calendar field constant such as Calendar.HOUR or Calendar.MONTH. Adding 1
		// with Calendar.MONTH to "2014-01-31" gives 2014-02-28, because add clamps the day to the
		// month's length.
		cal.add(field, specific);
		specificDate = cal.getTime();

		SimpleDateFormat spldfmt = new SimpleDateFormat(specificFormat);
		String specificDateStr = spldfmt.format(specificDate);

		return specificDateStr;
	}

	/**
	 * <PRE>
	 * メソッド名   : getNewYorkTimesamp
	 * 説明　　 ： NewYorkの時間(今日）取得
	 * @param    なし
	 * @return   Date NewYorkの現在日時
	 * @Exception ParseException
	 * </PRE>
	 */
	public static Date getNewYorkTimesamp() throws ParseException {
		// タイムゾーン指定
		TimeZone newYorkTime = TimeZone.getTimeZone("America/New_York");
		// 現在のニューヨーク時間を取得
		Date today = Calendar.getInstance(newYorkTime, Locale.US).getTime();

		DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		// タイムゾーンをNY時間に
		df.setTimeZone(newYorkTime);

		// Formatting and parsing in the same zone gives back the same instant, cut to whole
		// seconds. The result's getTime() is the current time less its milliseconds.
		String nyDate = df.format(today);

		df.setTimeZone(newYorkTime);
		Date rtn = df.parse(nyDate);

		return rtn;
	}

	/**
	 * <PRE>
	 * メソッド名   : getNewYorkSQLTimestamp
	 * 説明　　 ： NewYorkの時間(今日）をSQLのTimestamp型で取得
	 * @param    なし
	 * @return   Timestamp NewYorkの現在日時
	 * @Exception なし
	 * </PRE>
	 */
	public static Timestamp getNewYorkSQLTimestamp() {
		Timestamp nyDateTime = null;
		// タイムゾーン指定
		TimeZone newYorkTime = TimeZone.getTimeZone("America/New_York");
		// 現在のニューヨーク時間を取得
		Date today = Calendar.getInstance(newYorkTime, Locale.US).getTime();

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// タイムゾーンをNY時間に
		df.setTimeZone(newYorkTime);

		String nyDateStr = df.format(today);
		// Timestamp.valueOf reads the text in the JVM default zone, so the result holds New York
		// wall-clock fields rather than the current instant unless the default zone is New York.
		// For example, with a UTC default and 10:00 in New York, the Timestamp's instant is 10:00
		// UTC.
		nyDateTime = Timestamp.valueOf(nyDateStr);

		return nyDateTime;
	}

	/**
	 * <PRE>
	 * メソッド名   : getStrYestoday
	 * 説明　　 ： intS日前の日付を"yyyy-MM-dd"形式で取得する。
	 * @param    intS 遡る日数
	 * @return   String 指定日前の日付
	 * @Exception なし
	 * </PRE>
	 */
	public static String getStrYestoday(int intS) {
		Calendar cal = Calendar.getInstance();

		// A DATE below 1 is normalized by the lenient calendar into the previous month. On March 3
		// with intS 5, DATE becomes -2, which gives February 26 in a non-leap year. A negative
		// intS moves forward.
		cal.set(Calendar.DATE, (cal.get(Calendar.DATE) - intS));
		Date date = cal.getTime();
		// ---日付文字列に変換
		SimpleDateFormat spldfmt = new SimpleDateFormat("yyyy-MM-dd");
		String nowtime = spldfmt.format(date);
		return nowtime;
	}

	/**
	 * <PRE>
	 * メソッド名   : getStrDateSpecificFormat
	 * 説明　　 ： ある書式で書かれた日付を"yyyy-MM-dd"形式に成形する。
	 * @param    String
	 * @return   String
	 * @Exception なし
	 * </PRE>
	 */
	public static String getStrDateSpecificFormat(String date) {
		String rtnDate = "";
		// At least eight characters are needed once hyphens are removed. "2014-10-15" and
		// "20141015" both give "2014-10-15". Only the first eight characters are used, so any time
		// part is dropped.
		if (date.substring(4, 5).equals("-")) {
			date = date.replaceAll("-", "");
		}
		rtnDate = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
		return rtnDate;
	}

	/**
	 * <PRE>
	 * メソッド名   : convToTimestamp
	 * 説明　　 ： 文字列からタイムスタンプ型
	 * @param    timeStr 日時文字列、nowFormat 日時文字列のフォーマット、format 変換用フォーマット
	 * @return   Timestamp
	 * @Exception ParseException
	 * </PRE>
	 */
	public static Timestamp convToTimestamp(String timeStr, String nowFormat, String format) throws ParseException {
		Timestamp timestamp = null;
		DateFormat dfNow = new SimpleDateFormat(nowFormat);
		Date nowTime = dfNow.parse(timeStr);

		DateFormat df = new SimpleDateFormat(format);
		String rtn = df.format(nowTime);

		// format must yield text that Timestamp.valueOf accepts, "yyyy-MM-dd HH:mm:ss" with an
		// optional fraction. Anything else throws IllegalArgumentException, not ParseException.
		timestamp = Timestamp.valueOf(rtn);
		return timestamp;
	}

	/**
	 * <PRE>
	 * メソッド名   : convToSpecificFormatStringDate
	 * 説明　　 ： 特定のフォーマットを記述された文字列日時に変換する。
	 * @param    Date, String
	 * @return   String
	 * @Exception なし
	 * </PRE>
	 */
	public static String convToSpecificFormatStringDate(Date date, String format) {

		// A null date or format returns null instead of throwing.
		if (date == null) {
			return null;
		}

		if (format == null) {
			return null;
		}

		SimpleDateFormat dft = new SimpleDateFormat(format);

		return dft.format(date);
	}

	/**
	 * <PRE>
	 * メソッド名   : showAvailableTimeZone
	 * 説明　　 ： 使用可能なタイムゾーンの一覧を出力する。
	 * @param    なし
	 * @return   なし
	 * @Exception なし
	 * </PRE>
	 */
	public static void showAvailableTimeZone() {
		// 参照できるタイムゾーンのIDをすべて取得
		String[] timeZoneIDs = TimeZone.getAvailableIDs();

		for (int i = 0; i < timeZoneIDs.length; i++) {
			TimeZone tz = TimeZone.getTimeZone(timeZoneIDs[i]);

			System.out.println("ID：" + tz.getID() + " 名前：" + tz.getDisplayName());
		}
	}

	/**
	 * <PRE>
	 * メソッド名   : getSpecificFormatTimestampStr
	 * 説明　　 ： 現在時間を教示したフォーマットで取得
	 * @param     特定のフォーマット
	 * @return   String
	 * @Exception ParseException
	 * </PRE>
	 */
	public static String getSpecificFormatTimestampStr(String specificFormat) throws ParseException {
		Calendar cal = Calendar.getInstance();
		Date date1 = cal.getTime();
		// ---日付文字列に変換
		SimpleDateFormat spldfmt1 = new SimpleDateFormat(specificFormat);
		String nowTime = spldfmt1.format(date1);
		return nowTime;
	}

	/**
	 * <PRE>
	 * メソッド名   : differenceDays
	 * 説明　　 ： 日付date1とdate2の差分を計算する。
	 * @param     比べの日付１と２
	 * @return   差分日数
	 * @Exception なし
	 * </PRE>
	 */
	public static int differenceDays(Date date1, Date date2) {
		long datetime1 = date1.getTime();
		long datetime2 = date2.getTime();
		// 86,400,000 fits in an int, so nothing overflows before widening to long. The result
		// counts whole 24-hour blocks, truncated toward zero: 36 hours gives 1 and minus 36 hours
		// gives -1. It is positive when date1 is later. A span crossing a daylight-saving change
		// can hold one hour more or less than the calendar days suggest.
		long one_date_time = 1000 * 60 * 60 * 24;
		long diffDays = (datetime1 - datetime2) / one_date_time;

		return (int) diffDays;
	}
}
