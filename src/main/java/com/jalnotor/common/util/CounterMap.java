/*
 * Keeps a counter for each reference as a decimal string, in insertion order; countUp and
 * removeCount are synchronized on the map instance.
 */
package com.jalnotor.common.util;

import java.util.LinkedHashMap;

public class CounterMap extends LinkedHashMap<Object, Object> {

  /** Serial UID */
  private static final long serialVersionUID = 5063651265494914110L;

  /** 初回カウント用 */
  private static String FIRST_COUNT = "1";

  /**
   * 個数をカウントアップします。<BR>
   * 
   * @param orderRef リファレンス番号
   */
  public synchronized void countUp(String orderRef) {

    // Counts are stored as strings, so a second countUp on a key turns "1" into "2"; a non-numeric
    // value put directly into the map would make parseInt throw.
    String count = (String) this.get(orderRef);

    // 初回は1を設定し、初回以外の場合はカウントアップを行う
    if (count == null) {
      count = FIRST_COUNT;
      this.put(orderRef, count);
    } else {
      int countInt = Integer.parseInt(count) + 1;

      // Mapへ設定する。
      this.put(orderRef, String.valueOf(countInt));
    }

  }

  /**
   * カウントを削除します。
   * 
   * @param orderRef
   */
  public synchronized void removeCount(String orderRef) {
    this.remove(orderRef);
  }
}
