/*
 * Writes a text file with fields separated by a comma and a space: first a header line from the
 * given column names, then one line per row map, with values looked up by those names.
 * getCSVHeader splits a comma-separated list into column names. Fields are written without quoting
 * or escaping.
 */
package com.jalnotor.common.util;

import com.jalnotor.logger.PSTLogger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class CsvWriter {

  private static PSTLogger logger = PSTLogger.getInstance(CsvWriter.class);
  /**
   * CsvFile作成処理
   * 
   * @param fileName
   * @param header
   * @param data
   * @throws IOException
   * @throws ParseException
   * 
   */
  public static File writeToCSVData(String fileName, ArrayList<String> header,
      ArrayList<HashMap<String, String>> data) throws IOException, ParseException {
    logger.debug("writeIntoCsv is start !");
    File csvFile = new File(fileName);
    BufferedWriter bw = null;
    // ファイルを書き込み対象としてBufferedWriterを作成
    bw = new BufferedWriter(new FileWriter(csvFile));
    // メインデータの書き込みを行う

    // ヘッダの書き込み
    for (int i = 0; i < header.size(); i++) {
      String csvHead = "";
      if (i < header.size() - 1) {
        csvHead += header.get(i) + ", ";
      } else {
        csvHead += header.get(i);
      }
      bw.write(csvHead);
    }
    bw.newLine();
    if (data != null) {
      for (int i = 0; i < data.size(); i++) {
        String dataStr = "";
        HashMap<String, String> row = data.get(i);
        for (int j = 0; j < header.size(); j++) {
          // A missing value is written back into the caller's row as an empty string, so the input
          // map is changed. Values are trimmed: header [id, name] with row {id=" 7 "} gives "7, ".
          if (row.get(header.get(j)) == null) {
            row.put(header.get(j), "");
          }
          dataStr += row.get(header.get(j)).toString().trim() + (j < header.size() - 1 ? ", " : "");
        }
        bw.write(dataStr);
        bw.newLine();
      }
    }
    bw.close();
    logger.debug("writeIntoCsv is end !");
    return csvFile;
  }

  public static ArrayList<String> getCSVHeader(String text) {
    ArrayList<String> header = new ArrayList<>();
    // StringTokenizer skips empty tokens and does not trim, so "a, b,,c" gives "a", " b" and "c".
    StringTokenizer st = new StringTokenizer(text, ",");
    while (st.hasMoreTokens()) {
      header.add(st.nextToken());
    }
    return header;
  }
}
