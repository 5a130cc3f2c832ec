/*
 * Holds a named group of counterparty names plus a map from string keys to CommonRateMemory
 * objects, kept in insertion order.
 */
package com.jalnotor.memoryTable.memory;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CPGroupMemory {
	
	private String cpgName = null;
	private ArrayList<String> cpNames = new ArrayList<String>();
	private LinkedHashMap<String, CommonRateMemory> cmnRateMap = new LinkedHashMap<String, CommonRateMemory>();
	

	public void setCpNames(ArrayList<String> cpNames) {
		this.cpNames = cpNames;
	}
	public LinkedHashMap<String, CommonRateMemory> getCmnRateMap() {
		return cmnRateMap;
	}
	public void setCmnRateMap(
			LinkedHashMap<String, CommonRateMemory> cmnRateMap) {
		this.cmnRateMap = cmnRateMap;
	}
	/**
	 * Appends to cpNames, not cpgName; the getters hand out the live list and map, so any caller's
	 * edits change this group directly.
	 */
	public void addCpgName(String cpName)
	{
		this.cpNames.add(cpName);
	}
	public void setCpgName(String cpgName)
	{
		this.cpgName = cpgName;
	}
	public String getCpgName()
	{
		return cpgName;
	}
	public ArrayList<String> getCpNames()
	{
		return cpNames;
	}

}
