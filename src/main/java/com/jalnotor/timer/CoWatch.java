package com.jalnotor.timer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 작업을 일정 간격으로 반복 실행하는 Thread Class
 */
public abstract class CoWatch extends Thread {

	public final String OK = "0";
	public final String NG = "1";

	private ScheduledExecutorService scheduler = null;

	public ScheduledExecutorService getScheduler() {
		return scheduler;
	}

	private ScheduledFuture<String> future = null;

	/**
	 * 실행할 작업
	 */
	private Callable<String> task = null;
	
	/**
	 * 경과 Milli Second
	 */
	private long span = 1000L;
	
	public void init(Callable<String> newTask, long newSpan) {
		scheduler = Executors.newSingleThreadScheduledExecutor();
		task = newTask;
		span = newSpan;
	}

	private String startWatch() throws Exception {

		String rtn = startSchedule();

		return rtn;
	}

	/**
	 * run 처리
	 */
	public void run() {
		try {
			startWatch();
		} catch (Exception e) {
			clean();
			handleException(e);
		}
	}

	/**
	 * 일정관리
	 * 
	 * @return 마지막 작업 결과
	 * @throws ExecutionException
	 * @throws InterruptedException
	 */
	private String startSchedule() throws InterruptedException,
			ExecutionException {

		String rtn = OK;

		if (scheduler == null || task == null) {
			rtn = NG;
		}

		// Each pass schedules the next run span ms after the previous one finished. With span 1000
		// and a 200 ms task, starts are about 1200 ms apart. The loop ends only after the
		// scheduler is shut down.
		while (scheduler.isShutdown() == false) {
			future = scheduler.schedule(task, span, TimeUnit.MILLISECONDS);
			try {
				// Only the latest result is kept.
				rtn = future.get();
			} catch (InterruptedException e) {
				throw e;
			} catch (ExecutionException e) {
				throw e;
			}
		}

		return rtn;

	}

	/**
	 * 객체 초기화
	 */
	private void clean() {

		if (scheduler != null && scheduler.isShutdown() == false) {
			// shutdownNow hands back the runs it takes off the queue. Each is cancelled, so a get()
			// waiting on one wakes even before startSchedule has stored it in future.
			for (Runnable queued : scheduler.shutdownNow()) {
				((Future<?>) queued).cancel(true);
			}
		}

		// Cancelling future wakes a get() on a run that has already started. get() then throws
		// CancellationException, which run() hands to handleException.
		if (future != null) {
			future.cancel(true);
			future = null;
		}

		task = null;
		span = 1000L;

	}

	/**
	 * 감시 종료
	 */
	public void stopTheWatch() {
		clean();
	}

	protected abstract void handleException(Exception e);

}
