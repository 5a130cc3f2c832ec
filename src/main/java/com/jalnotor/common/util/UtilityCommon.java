package com.jalnotor.common.util;

import com.jalnotor.logger.PSTLogger;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.HashMap;

public class UtilityCommon {
	private static PSTLogger logger = PSTLogger.getInstance(CsvWriter.class);

	/**
	 * <PRE>
	 * メソッド名     : cngBlankToNull
	 * 説明　　 ： 空の場合、Null返し、そう以外の場合、文字列返す。
	 * @param      str オブジェクト
	 * @return     空の場合、Nullして、空以外の場合、文字列返す
	 * @Exception  なし
	 * </PRE>
	 */
	public static String cngBlankToNull(Object str) {
		// str must be a String or null; any other type throws ClassCastException at the cast.
		if ("".equals(str)) {
			return null;
		}
		return (String) str;
	}

	/**
	 * <PRE>
	 * メソッド名   : checkNullObjToSpace
	 * 説明　　 ： オブジェクトチッククする。
	 * @param    Object str
	 * @return   オブジェクトがnullの場合、""を返す。そうでない場合、もと文字列返す。
	 * @Exception なし
	 * </PRE>
	 */
	public static String checkNullObjToSpace(Object str) {

		if (str == null) {
			return "";

		}
		return (String) str;
	}

	/**
	 * <PRE>
	 * メソッド名   : checkIsNullToSpace
	 * 説明　　 ： 文字列チッククする。
	 * @param    String str
	 * @return   文字列がnullの場合、""を返す。そうでない場合、もと文字列返す。
	 * @Exception なし
	 * </PRE>
	 */
	public static String checkIsNullToSpace(String str) {
		if (str == null) {
			return "";
		}
		return str;
	}

	/**
	 * <PRE>
	 * メソッド名   : checkIsNull
	 * 説明　　 ： 文字列チッククする。
	 * @param    String str
	 * @return   文字列が空（undefined,null含め）の場合、nullにして、そう以外の場合、trimした文字列返す。
	 * @Exception なし
	 * </PRE>
	 */
	public static String checkIsNull(String str) {
		if (str != null) {
			// Whitespace-only text and the exact strings "undefined" and "null" become null. Other
			// values are returned trimmed.
			if ((!str.trim().equals("")) && (!str.equals("undefined")) && (!str.equals("null"))) {
				str = str.trim();
			} else {
				str = null;
			}
		}

		return str;
	}

	/**
	 * <PRE>
	 * メソッド名   : dataToNullCheck
	 * 説明 ： 空文字列と「undefined」をnullに変換
	 * @param        String
	 * @return       String
	 * @Exception なし
	 * </PRE>
	 */
	public static String dataToNullCheck(String str) {
		if (str == null) {
			return null;
		} else if ((str == "") || str.toString().trim().equals("") || str.equals("undefined")) {
			return null;
		} else {
			return str;
		}
	}

	/**
	 * <PRE>
	 * メソッド名     : nullTOZero
	 * 説明　　 ： 文字列NullそうでないかチェックNULLの場合、0を変換する。
	 * @param     文字NULL0
	 * @return 0
	 * @Exception なし
	 * </PRE>
	 */
	public static String nullTOZero(String str) {
		if (str == null) {
			str = "0";
		}
		return str;
	}

	/**
	 * <PRE>
	 * メソッド名     : nullTOZeroDecimal
	 * 説明　　 ： BigDecimalがNULLの場合、０に変換する。
	 * @param     BigDecimal val
	 * @return BigDecimal
	 * @Exception なし
	 * </PRE>
	 */
	public static BigDecimal nullTOZeroDecimal(BigDecimal val) {
		if (val == null) {
			val = BigDecimal.ZERO;
		}
		return val;
	}

	/**
	 * <PRE>
	 * メソッド名   : checkIsNull
	 * 説明　　 ： オブジェクトチッククする。
	 * @param　　　　 Object str
	 * @return   オブジェクトが空（undefined含め）の場合、nullにして、そうでない場合、もとオブジェクトを返す。
	 * @Exception なし
	 * </PRE>
	 */
	public static String checkIsNull(Object str) {

		if (str != null) {
			// Values that pass are cast, not trimmed. A non-String object throws
			// ClassCastException.
			if ((str != "") && (!str.toString().trim().equals("")) && (!str.equals("undefined"))) {
				return (String) str;
			} else {
				return null;
			}
		}

		return null;
	}

	/**
	 * <PRE>
	 * メソッド名   : isKeyExistInHashMap
	 * 説明　　 ： (String)mapにあるKeyが存在しました場合、flg = trueにして、ないの場合、falseを返す。
	 * @param      map マップ、key キー
	 * @return     true 存在する　　 false 存在しない
	 * @Exception  なし
	 * </PRE>
	 */
	public static boolean isKeyExistInHashMap(HashMap map, String key) {
		boolean flg = false;
		// A key mapped to null counts as absent, the same as a missing key.
		Object obj = map.get(key);

		if (obj != null) {
			flg = true;
		}
		return flg;
	}

	/**
	 * <PRE>
	 * メソッド名   : createRandomReference
	 * 説明　　 ： 引数header + (システム時間 + ランダムのint値)を連結して、参昭を生成する。
	 * @param    header ヘンダー
	 * @return   参昭文字型
	 * @Exception なし
	 * </PRE>
	 */
	public static String createRandomReference(String head) {
		// random is added to the millisecond count, not appended: millis 1000 plus random 250
		// gives the suffix "1250". A null head gives the prefix "null" through string
		// concatenation.
		int random = (int) (Math.random() * 1000); // ランダムのint値
		StringBuffer reference = new StringBuffer(head + String.valueOf(System.currentTimeMillis() + random));

		return reference.toString();
	}

	/**
	 * <PRE>
	 * メソッド名   : parseDecimal
	 * 説明　　 ： String型だからBigDecimal型に変換する。
	 * @param    String param
	 * @return   BigDecimal型数値
	 * @Exception なし
	 * </PRE>
	 */
	public static BigDecimal parseDecimal(String param) {
		// null throws NullPointerException and non-numeric text throws NumberFormatException.
		BigDecimal rtn = new BigDecimal(param);

		return rtn;
	}

	/**
	 * <PRE>
	 * メソッド名   : getTwoLettersFromNum
	 * 説明　　 ： 引数numから２ケタ文字列を生成する。
	 * 　例：　引数：その１　→　戻り：　"01"
	 * 引数：その１２　→　戻り：　"12"
	 * 引数：その０→　戻り　"00"
	 * @param    int num
	 * @return   num:10未満の場合0埋めの2桁文字列、それ以外はそのまま文字列に変換。
	 * @Exception なし
	 * </PRE>
	 */
	public static String getTwoLettersFromNum(int num) {
		StringBuffer rtn = new StringBuffer();

		// 7 gives "07", 12 gives "12" and 123 gives "123"; the two-digit form holds only for 0 to
		// 99.
		if (num < 10) {
			rtn.append("0");
			rtn.append(num);
		} else {
			rtn.append(num);
		}
		return rtn.toString();
	}

	/**
	 * <PRE>
	 * メソッド名     : changeEncoding
	 * 説明　　 ： ISO-8859-1として読み込まれた文字列をShift_JISとして再解釈する。
	 * @param      String
	 * @return     String
	 * @Exception 　UnsupportedEncodingException
	 * </PRE>
	 */
	public static String changeEncoding(String inputHtml) throws UnsupportedEncodingException {
		// Undoes an ISO-8859-1 decode. Encoding as 8859_1 gives back one byte per character up to
		// 0xFF, and those bytes are then read as Shift_JIS. Characters above 0xFF cannot be mapped
		// and become '?'.
		String newHtml = new String(inputHtml.getBytes("8859_1"), "Shift_JIS");

		return newHtml;
	}

	/**
	 * <PRE>
	 * メソッド名   : cngNullObjToBlank
	 * 説明　　 ： オブジェクトをtrimした文字列にする。
	 * @param       Object str
	 * @return       文字列　nullの場合、""を返す
	 * @Exception なし
	 * </PRE>
	 */
	public static String cngNullObjToBlank(Object str) {
		if (str == null) {
			str = "";
		} else {
			// A non-String object throws ClassCastException.
			str = ((String) str).trim();
		}
		return (String) str;
	}

	/**
	 * <PRE>
	 * メソッド名    : createRandomReference
	 * 説明　　 ： 業務コード(head) + システム時間 + 空き部分(vary) + 会社コード(tail)
	 * からmaxLength取れる参照を生成する。
	 * 例：空き部分はa : "BANK201410150000aaaaa1" ,空き部分はbbbbb　→
	 * "BANK201410150000bbbbb1"
	 * @param    String head、String tail、char vary、int maxLength
	 * @return   String
	 * @Exception なし
	 * </PRE>
	 */
	public static String createRandomReference(String head, String tail, char vary, int maxLength) {

		long headLengh = 0;
		long tailLengh = 0;
		long diffLengh = 0;
		StringBuffer reference = new StringBuffer("");

		if (head != null) {
			reference.append(head);
		}

		reference.append(String.valueOf(System.currentTimeMillis()));

		headLengh = reference.length();

		if (tail != null) {
			tailLengh = tail.length();
		}
		// head plus the millisecond count plus tail is padded with vary up to maxLength. "BANK"
		// plus 13 digits is 17 characters; with tail "1" and maxLength 22, 4 vary characters are
		// added. If the parts already reach maxLength, nothing is added and nothing is cut, so the
		// result can exceed maxLength.
		diffLengh = maxLength - headLengh - tailLengh;

		for (int i = 0; i < diffLengh; i++) {
			reference.append(vary);
		}

		if (tail != null) {
			reference.append(tail);
		}

		logger.debug("reference : " + reference + "reference.length() : " + reference.length());

		return reference.toString();
	}

	/**
	 * <PRE>
	 * メソッド名   : padding
	 * 説明　　 ： 入力データの後ろに空白を追加する。追加される空白の長さはvalueの長さとmaxLengthの差になる。
	 * @param    入力データvalue、長さ：maxLength
	 * @return   文字型
	 * @Exception なし
	 * </PRE>
	 */
	public static String padding(String value, long maxLength) {
		long diffLengh = 0;
		long length = 0;

		if (value != null) {
			length = value.length();
		}
		// A value longer than maxLength is returned unchanged. A null value gives maxLength
		// spaces, and a maxLength of zero or less adds nothing.
		diffLengh = maxLength - length;

		StringBuffer rtn = new StringBuffer("");

		if (value != null) {
			rtn.append(value);
		}
		for (int i = 0; i < diffLengh; i++) {
			rtn.append(" ");
		}

		logger.debug("rtn " + rtn.toString() + ": length " + rtn.length());

		return rtn.toString();
	}

}
