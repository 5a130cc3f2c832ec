package com.jalnotor.common;

import com.jalnotor.logger.PSTLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads a name-value file. Every lookup reads the whole file again with no caching, so edits to
 * the file apply on the next call.
 */
public class SystemParam {

    private static PSTLogger log = PSTLogger.getInstance("PSTCommonLogCategory");
    
	/** This method reads name-value data from the given file and returns value data corresponding to input name.
	 * @param pathName path of the file to read
	 * @param keyName name to look up
	 * @return Value data corresponding to keyName.
	 * @exception IOException
	 */
	public static String getNameValue(String pathName, String keyName) throws IOException{
		// An empty file makes getTxtData return null, so this method returns null. Fewer than two
		// tokens throws IOException.
		Vector tokenedV = null, values = null;
		StringTokenizer token = null;
		
		String nameValue = null, name = null, val = null, nameAll = null;

		// Trim name.
		name = keyName;
		if(name != null){
			name = name.trim();
		}
		
		SystemParam sp = new SystemParam();

		// Get all data from txt file.
		nameAll = sp.getTxtData(pathName);

		if(nameAll == null){
			return null;
		}

		tokenedV = new Vector();
		values = new Vector();

		// Tokenize nameAll using delimiters: '<;>;%'
		token = new StringTokenizer(nameAll, "<;>;%"); // $NON-NLS-1$

		// Put all tokened data into vector.
		
		while(token.hasMoreTokens()){
			// Each of '<', ';', '>' and '%' is a separate delimiter. Runs of delimiters collapse,
			// so empty fields never become tokens.
			val = token.nextToken();			
			tokenedV.add(val);
		}
		
		if(tokenedV.size() < 1){
			// If any data is not found in 'dbFile', throw IOException.
			throw new IOException("This system can't get any data from 'dbFile'. ");
		}

		// Only tokens at odd positions are kept. For example, tokens [a, k, b, v, c] leave [k, v].
		for(int i = 1; i < tokenedV.size(); i = i + 2){
			val = (String) tokenedV.get(i);
			
			values.add(val);
		}

		if(values.size() < 1){
			// If any data is not found in 'dbFile', throw IOException.
			throw new IOException("This system can't get any data from 'dbFile'. ");
		}

		// Kept tokens are read as name, value pairs. A trailing name with no value is skipped.
		for(int j = 0; j + 1 < values.size(); j = j + 2){
			nameValue = (String) values.get(j);

			if(nameValue !=null){
				nameValue = nameValue.trim();

				// Names match ignoring case and surrounding spaces. The returned value is not
				// trimmed. The first match wins, and a null name never matches.
				if(nameValue.equalsIgnoreCase(name)){
					return (String) values.get(j + 1);
				}
			}
		}
		
		return null;
	}

	/**
	 * Parses exactly like the path overload, but the file location comes from system properties.
	 */
	public static String getNameValue(String name) throws IOException{
		Vector tokenedV = null, values = null;
		StringTokenizer token = null;
		
		String nameValue = null, val = null, nameAll = null;

		// Trim name.
		if(name != null){
			name = name.trim();
		}

		SystemParam sp = new SystemParam();

		// Get all data from txt file.
		nameAll = sp.getTxtData();

		if(nameAll == null){
			return null;
		}

		tokenedV = new Vector();
		values = new Vector();

		// Tokenize nameAll using delimiters: '<;>;%'
		token = new StringTokenizer(nameAll, "<;>;%"); // $NON-NLS-1$

		// Put all tokened data into vector.
		
		while(token.hasMoreTokens()){
			val = token.nextToken();			
			tokenedV.add(val);
		}
		
		if(tokenedV.size() < 1){
			// If any data is not found in 'dbFile', throw IOException.
			throw new IOException("This system can't get any data from 'dbFile'. ");
		}

		for(int i = 1; i < tokenedV.size(); i = i + 2){
			val = (String) tokenedV.get(i);
			
			values.add(val);
		}

		if(values.size() < 1){
			// If any data is not found in 'dbFile', throw IOException.
			throw new IOException("This system can't get any data from 'dbFile'. ");
		}

		for(int j = 0; j + 1 < values.size(); j = j + 2){
			nameValue = (String) values.get(j);

			if(nameValue !=null){
				nameValue = nameValue.trim();

				if(nameValue.equalsIgnoreCase(name)){
					return (String) values.get(j + 1);
				}
			}
		}
		
		return null;
	}

	/** Retrieves DB file and Returns DB data separated by '<;>;%' (String type)<br>
	 * 
	 * @return DB data separated by '<;>;%' (String type)
	 */
	public String getTxtData() throws IOException {

		String txtData = null;
		String path = null;

		String dbFile = System.getProperty("dbFile");

		// The path is the pstConfigPath directory joined to the dbFile name. A missing file raises
		// FileNotFoundException, which is an IOException.
		path = System.getProperty("pstConfigPath") + File.separator + dbFile;
        log.debug("dbFile path: " + path);
		File file = new File(path);

		BufferedReader br = new BufferedReader(new FileReader(file));
		String inputStr = "";

		// readLine drops line ends and lines are joined with nothing between them, so only
		// delimiters separate entries. The result is null only when the file has no lines.
		while((inputStr = br.readLine()) != null){
			txtData = (txtData == null) ? inputStr : txtData + inputStr;
		}
		br.close();

		return txtData;

	}

	/** Retrieves DB file and Returns DB data separated by '<;>;%' (String type)<br>
	 * 
	 * @return DB data separated by '<;>;%' (String type)
	 */
	public String getTxtData(String filename) throws IOException {

		String txtData = null;

		log.debug("path: " + filename);

		File file = new File(filename);

		// FileReader decodes with the platform default charset.
		BufferedReader br = new BufferedReader(new FileReader(file));
		String inputStr = "";

		while((inputStr = br.readLine()) != null){
			txtData = (txtData == null) ? inputStr : txtData + inputStr;
		}
		br.close();

		return txtData;

	}

}
