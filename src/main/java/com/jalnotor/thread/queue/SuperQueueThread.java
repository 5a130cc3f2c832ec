package com.jalnotor.thread.queue;

import com.jalnotor.logger.PSTLogger;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class SuperQueueThread extends Thread {

	/**
	 * 큐 대기 타임아웃
	 */
	private long timeout = -1L;
	
	public long getTimeout() {
		return timeout;
	}
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
	
	/**
	 * 큐
	 */
	@SuppressWarnings("unchecked")
	protected LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue();
	
	/**
	 * 로거
	 */
	protected static PSTLogger logger = PSTLogger.getInstance("PSTCommon");
	
	@SuppressWarnings("unchecked")
	public LinkedBlockingQueue<Object> getSecondResQueue() {
		return queue;
	}
	
	/**
	 * 메시지를 큐에 추가한다.
	 *
	 * 추가에 성공하면 true, 실패하면 false 를 반환
	 */
	public boolean addQueue(Object msg) {
		boolean rtn = false;

		// The queue is created without a capacity bound, so offer returns false only once it holds
		// Integer.MAX_VALUE items. A null msg makes offer throw.
		rtn = queue.offer(msg);

		return rtn;
	}
	
	/***
	 * 2차 응답 잔류 메시지를 purge 한다.
	 */
	public void clearQueue() {

		logger.info("clearQueue() start");
		if (queue != null && queue.size() > 0) {
			Iterator<Object> it = queue.iterator();
			while (it.hasNext()) {
				logErr(it.next());
			}
			queue.clear();
			queue = new LinkedBlockingQueue();
		}
		logger.info("clearQueue() fin");
		this.interrupt();
	}
	
	private void logErr(Object result) {
		logger.fatal("resErr : " + result.toString());
	}
	
	public void run() {
		while (!isInterrupted()) {
			watchQueue();
		}
	}
	
	public void watchQueue() {
		
		Object rtn = null;
		
		// A timed poll is used only when timeout is positive and a unit is set. Otherwise take()
		// waits with no limit.
		if (timeout > 0 && timeUnit != null) {
			try {
				rtn = queue.poll(timeout, timeUnit);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
				return;
			}
		}else{
			System.out.println("watchQueue case 2");
			try {
				rtn = queue.take();
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
				return;
			}
		}
		
		// 간격이 설정된 경우에만 대기
		if (interval > 0) {
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
		}
		

		// rtn is null when the poll timed out, so dealObject must accept null. An interrupted wait
		// returns without calling it and leaves the interrupt set, which ends run.
		dealObject(rtn);
		
	}

	/**
	 * 고정 간격 
	 */
	private long interval = -1;
	
	protected abstract void dealObject(Object item);
	
	/**
	 * 타임 유닛
	 */
	private TimeUnit timeUnit = null;
	public void setTimeUnit(TimeUnit timeUnit) {
		this.timeUnit = timeUnit;
	}
	public TimeUnit getTimeUnit() {
		return timeUnit;
	}
	public void setInterval(long interval) {
		this.interval = interval;
	}
}
