package com.jalnotor.bean.webif;

import com.jalnotor.bean.HttpMessage;
import com.jalnotor.memoryTable.memory.CPRateMemory;
import com.jalnotor.memoryTable.memory.CommonRateMemory;

import java.util.HashMap;
import java.util.Map;

/** The bean class that is sent to Client
 * <ul> 
 *      <li>Long rate data
 *      <li>Short rate data
 *      <li>Common rate data
 * </ul>  
 */
public class HttpMarketMsg extends HttpMessage {

	/**
	 * Changing this value stops messages serialized under the old value from being read back.
	 */
	private static final long serialVersionUID = -267654396354009474L;
	
	/**Long rate and Short rate
	 * <li> Stored according to the currency pair as the key
	 * <li> Currency product data is set
	 */
	private Map<String, HashMap<String, CPRateMemory>> msgObjOfCPRate;
	
	/** Common rate (except currency pairs)
	 * <li> Stored to Map according to the currency code as the key
	 * <li> Currency rate data is set
	 */
	private Map<String, CommonRateMemory> msgObjOfCommonRateMap;

	
	public Map<String, HashMap<String, CPRateMemory>> getMsgObjOfCPRate() {
		return msgObjOfCPRate;
	}

	/**
	 * Keeps the caller's map itself, not a copy, so later changes to that map show in this
	 * message.
	 */
	public void setMsgObjOfCPRate(Map<String, HashMap<String, CPRateMemory>> msgObjOfCPRate) {
		this.msgObjOfCPRate = msgObjOfCPRate;
	}
	
	/**
	 * Returns the stored map itself. It is null until a setter runs.
	 */
	public Map<String, CommonRateMemory> getMsgObjOfCommonRateMap() {
		return msgObjOfCommonRateMap;
	}

	public void setMsgObjOfCommonRateMap(Map<String, CommonRateMemory> msgObjOfCommonRateMap) {
		this.msgObjOfCommonRateMap = msgObjOfCommonRateMap;
	}
	
}
