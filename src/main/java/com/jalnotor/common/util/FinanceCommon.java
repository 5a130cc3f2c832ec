package com.jalnotor.common.util;

import java.math.BigDecimal;
import java.util.StringTokenizer;

public class FinanceCommon {
	/**
	 * <PRE>
	 * メソッド名     : changeSevenDecimal
	 * 説明　　 ： 数値を小数点以下7桁までにして、BigDecimal型の数字を返す。
	 * @param      number 数値
	 * @return     BigDecimal型にして、7桁までに成形された数値
	 * @Exception  なし
	 * </PRE>
	 */
	public static BigDecimal changeSevenDecimal(BigDecimal number) {
		// The scale is 7 minus the number of integer-part characters in the toString text.
		// "123.456789" has its point at 3, giving scale 4 and 123.4568. "12345" gets scale 2 and
		// becomes 12345.00. A minus sign counts as a character, so "-123.45" gets scale 3. An
		// integer part of 8 or more characters returns null.
		String num = number.toString();
		BigDecimal afterChange = null;
		int weishu = num.length();
		int weizhi = num.indexOf(".");

		if (weizhi == -1) {
			if (weishu < 8) {
				afterChange = number.setScale(7 - weishu, BigDecimal.ROUND_HALF_UP);
				return afterChange;
			} else {
				return null;
			}
		} else {
			if (weizhi < 8 && num.endsWith(".") == false && num.startsWith(".") == false) {
				afterChange = number.setScale(7 - weizhi, BigDecimal.ROUND_HALF_UP);
				return afterChange;
			} else {
				return null;
			}
		}
	}

	/**
	 * <PRE>
	 * メソッド名     : changeSevenStep
	 * 説明　　 ： 数値を小数点以下7桁までにして、String型の数字を返す。
	 * @param      num 数値
	 * @return     String型にして、7桁までに成形された数値
	 * @Exception  なし
	 * </PRE>
	 */
	public static String changeSevenStep(String num) {
		String afterChange = null;
		// Non-numeric text throws NumberFormatException before any length check. ".5" and "5."
		// parse but return null.
		BigDecimal number = new BigDecimal(num);
		int weishu = num.length();
		int weizhi = num.indexOf(".");

		if (weizhi == -1) {
			if (weishu < 8) {
				afterChange = number.setScale(7 - weishu, BigDecimal.ROUND_HALF_UP).toString();
				return afterChange;
			} else {
				return null;
			}
		} else {
			if (weizhi < 8 && num.endsWith(".") == false && num.startsWith(".") == false) {
				afterChange = number.setScale(7 - weizhi, BigDecimal.ROUND_HALF_UP).toString();
				return afterChange;
			} else {
				return null;
			}
		}
	}

	/**
	 * <PRE>
	 * メソッド名   : isZeroAmount
	 * 説明　　 ： BigDecimalの0チェックする。
	 * @param       BigDecimal
	 * @return       boolean
	 * @Exception   なし
	 * </PRE>
	 */
	public static boolean isZeroAmount(BigDecimal amt) {
		boolean flg = false;

		// compareTo ignores scale, so 0.00 counts as zero. A null argument throws.
		if (amt.compareTo(BigDecimal.ZERO) == 0) {
			flg = true;
		}
		return flg;
	}

	/**
	 * <PRE>
	 * メソッド名     : getNumAtSpecifiedFigureInDecimal
	 * 説明　　 ： 小数点指定位置
	 * @param      value 数値
	 * @return     取出し桁
	 * @Exception  なし
	 * </PRE>
	 */
	public static int getNumAtSpecifiedFigureInDecimal(BigDecimal value, int figure) {
		StringBuffer valueStr = new StringBuffer(value.toString());
		int end = valueStr.indexOf(".");

		if (end == -1) {
			return 0;
		} else {
			// After the delete, index 0 holds '.', so figure 1 is the first decimal digit: 12.345
			// with figure 2 gives 4. A figure past the last digit throws
			// StringIndexOutOfBoundsException. A value with no point gives 0 for any figure.
			valueStr = valueStr.delete(0, end);
		}

		char rtn = valueStr.charAt(figure);
		int rtnNum = Character.getNumericValue(rtn);

		return rtnNum;
	}

	/**
	 * <PRE>
	 * メソッド名     : isEven
	 * 説明　　 ： 偶数チェック。奇数の場合、falseを返す。
	 * @param      param 数値
	 * @return     true 偶数　　 false　奇数
	 * @Exception  なし
	 * </PRE>
	 */
	public static boolean isEven(int param) {
		boolean flg = false;
		// -3 % 2 is -1 in Java, so negative odd numbers also return false.
		if ((param % 2) == 0) {
			flg = true;
		}
		return flg;
	}

	/**
	 * <PRE>
	 * メソッド名   : calcCCY2Amount
	 * 説明　　 ： 通貨2金額計算。レートと通貨1金額を乗算する。
	 * @param       BigDecimal
	 * @return       BigDecimal
	 * @Exception   なし
	 * </PRE>
	 */
	public static BigDecimal calcCCY2Amount(BigDecimal rate, BigDecimal ccy1Amt) {
		BigDecimal ccy2Amt = rate.multiply(ccy1Amt);
		return ccy2Amt;
	}

	/**
	 * <PRE>
	 * メソッド名   : changeNullToZero
	 * 説明　　 ： BigDecimalを0処理
	 * @param    BigDecimal num
	 * @return   対象BigDecimal or 0
	 * @Exception なし
	 * </PRE>
	 */
	public static BigDecimal changeNullToZero(BigDecimal num) {
		BigDecimal rtn = null;

		if (num == null) {
			rtn = BigDecimal.ZERO;
		} else {
			rtn = num;
		}

		return rtn;
	}

	/**
	 * <PRE>
	 * メソッド名 : changeNullToZeroStr
	 * 説明　　 ： String型numを0処理
	 * @param  String      num
	 * @return String 対象文字列or 0
	 * @Exception なし
	 * </PRE>
	 */
	public static String changeNullToZeroStr(String num) {
		String rtn = "0";
		if (num == null || num.equals("")) {
		} else {
			return num;
		}

		return rtn;
	}

	/**
	 * <PRE>
	 * メソッド名   : changeSevenStep
	 * 説明　　 ： 小数点以下７桁までだし、対象はゼロ判定用だから 水平方向に０のパターンが多い。
	 * 又はストックするデータも & BigDecimalをstringにするの時、 先頭の０を削除する
	 * 作成法：・数値NULLのチェックする
	 * ・ゼロの場合、固定のゼロを使う
	 * ・数値弊社丸めの小数点以下７桁にして、７桁の場合、水平方向に ０を追加する
	 * @param    num 数値
	 * @return   String型にして、小数点以下７桁
	 * @Exception なし
	 * </PRE>
	 */
	public static String changeSevenStep(BigDecimal num) {
		String zero = "0.0000000";
		String rtn = null;

		if (num == null) {
			num = BigDecimal.ZERO;
		}
		// ROUND_DOWN truncates toward zero. equals compares scale too, so only a scale-0 zero
		// takes the first branch. 0.00 and 0.00000001 both print as "0E-7" after setScale and are
		// replaced by zero.
		rtn = num.setScale(7, BigDecimal.ROUND_DOWN).toString();

		if (num.equals(BigDecimal.ZERO)) {
			// ・NUMがゼロの場合、固定のゼロを使う
			rtn = zero;
		} else {
			if (rtn.equals("0E-7")) {
				// ・BigDecimalをstringにするの時、 先頭の０を削除する
				// ストックデータ要求通り、小数点以下７桁とする
				rtn = zero;
			}
		}

		return rtn;
	}

	/**
	 * <PRE>
	 * メソッド名   : addComma
	 * 説明　　 ： 通貨を和文表記にして端数を分けた場合、千の位にカンマを追加する。
	 * @param    str 和文表記
	 * @return   カンマ付きの和文表記
	 * @Exception   なし
	 * </PRE>
	 */
	public static String addComma(String str) {
		if (str != null) {
			String newStr = "";
			int count = 1;
			String[] arrStr = new String[2];

			if (str.indexOf(".") != -1) {
				// Input must hold at most one '.', since a third token would overflow arrStr.
				// "1234." yields only one token, so the fraction becomes "00".
				StringTokenizer ff = new StringTokenizer(str, ".");
				int i = 0;
				while (ff.hasMoreTokens()) {
					arrStr[i] = ff.nextToken();
					str = arrStr[0];
					i++;
				}
				if (arrStr[1] == null) {
					arrStr[1] = "00";
				}
			}

			if (str != null) {
				if (String.valueOf(str.charAt(0)).equals("-")) {
					str = str.replaceAll("-", "");

					// Commas go before every third digit from the right, never before the first
					// digit. "1234567" gives "1,234,567" and "-1234.5" gives "-1,234.5". An empty
					// string throws at charAt(0).
					for (int i = str.length() - 1; i >= 0; i--) {
						if (count % 3 == 0 && 0 != i) {
							newStr = "," + str.charAt(i) + newStr;
						} else {
							newStr = str.charAt(i) + newStr;
						}
						count++;
					}
					newStr = "-" + newStr;
					if (arrStr[1] != null) {
						newStr = newStr + "." + arrStr[1];
					}
					return newStr;
				} else {
					for (int i = str.length() - 1; i >= 0; i--) {
						if (count % 3 == 0 && 0 != i) {
							newStr = "," + str.charAt(i) + newStr;
						} else {
							newStr = str.charAt(i) + newStr;
						}
						count++;
					}
					if (arrStr[1] != null) {
						newStr = newStr + "." + arrStr[1];
					}
					return newStr;
				}
			}
		}
		return null;
	}

	/**
	 * <PRE>
	 * メソッド名   : cleanUpStrComma
	 * 説明　　 ： 通貨文字列のカンマを消す。
	 * @param    str 数値
	 * @return   カンマを消した文字列
	 * @Exception   なし
	 * </PRE>
	 */
	public static String cleanUpStrComma(String str) {
		String newStr = null;
		if (str != null) {
			// A null argument returns null.
			newStr = str.replaceAll(",", "");
		}
		return newStr;
	}
}
