package com.jalnotor.timer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 작업을 지연 후 1회 실행하는 Thread Class
 */
public abstract class CoOnceWatch extends Thread {

	public final String OK = "0";
	public final String NG = "1";

	/**
	 * 1회성 thread 정보
	 */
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

	/**
	 * 초기화 정보
	 * 
	 * @param newTask
	 * @param newSpan
	 */
	public void init(Callable<String> newTask, long newSpan) {
		scheduler = Executors.newSingleThreadScheduledExecutor();
		task = newTask;
		span = newSpan;
	}

	/**
	 * 감시 시작
	 */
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
			// The executor is shut down and the fields are reset before the subclass is told.
			// Because task is then null, init must be called again before another run.
			clean();
			handleException(e);
		}
	}

	/**
	 * 일정관리
	 * 
	 * @return 작업 결과
	 * @throws ExecutionException
	 * @throws InterruptedException
	 */
	private String startSchedule() throws InterruptedException,
			ExecutionException {

		String rtn = OK;

		if (scheduler == null || task == null) {
			rtn = NG;
		}
		// The task runs once, span ms after this call. For example, with span 1000 the result
		// arrives after about one second plus the task's own time.
		future = scheduler.schedule(task, span, TimeUnit.MILLISECONDS);

		try {
			// get() blocks this thread until the task ends. A failure thrown by the task arrives
			// wrapped in ExecutionException.
			rtn = future.get();
		} catch (InterruptedException e) {
			throw e;
		} catch (ExecutionException e) {
			throw e;
		}
		scheduler.shutdown();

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
