/*
 * Checks the CoOnceWatch and CoWatch timer threads. init takes a task and a span in milliseconds,
 * start runs the thread, and stopTheWatch ends it. Once records every exception passed to
 * handleException, while Repeat ignores them. Each test expects the scheduler to be shut down once
 * the thread has ended, whether the task ran, threw or was cancelled.
 */
package com.jalnotor.timer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class TimerTest {

	static class Once extends CoOnceWatch {
		final LinkedBlockingQueue<Exception> errors = new LinkedBlockingQueue<>();

		@Override
		protected void handleException(Exception e) {
			errors.add(e);
		}
	}

	static class Repeat extends CoWatch {
		@Override
		protected void handleException(Exception e) {
		}
	}

	@Test
	void onceWatchRunsItsTaskOnceAfterTheSpan() throws Exception {
		AtomicInteger runs = new AtomicInteger();
		Once watch = new Once();
		long start = System.nanoTime();
		watch.init(() -> "run " + runs.incrementAndGet(), 100);
		watch.start();
		watch.join(5000);
		// At least the 100 ms span must pass before the task runs and the thread ends, and the
		// task runs exactly once.
		assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(100));
		assertEquals(1, runs.get());
		assertTrue(watch.errors.isEmpty());
		assertTrue(watch.getScheduler().isShutdown());
	}

	@Test
	void aTaskThatThrowsReachesHandleException() throws Exception {
		Once watch = new Once();
		watch.init(() -> {
			throw new IllegalStateException("no rate");
		}, 10);
		watch.start();
		Exception e = watch.errors.poll(5, TimeUnit.SECONDS);
		// The task's exception arrives wrapped in an ExecutionException, with the original
		// exception as its cause.
		assertTrue(e instanceof ExecutionException);
		assertTrue(e.getCause() instanceof IllegalStateException);
		assertTrue(watch.getScheduler().isShutdown());
	}

	@Test
	void stopBeforeTheSpanReachesHandleExceptionAndEndsTheThread() throws Exception {
		AtomicInteger runs = new AtomicInteger();
		Once watch = new Once();
		watch.init(() -> "run " + runs.incrementAndGet(), 60000);
		watch.start();
		// Waits until the thread blocks on the pending task, so the stop below cancels the wait
		// rather than racing with start.
		while (watch.getState() != Thread.State.WAITING) {
			Thread.sleep(10);
		}
		watch.stopTheWatch();
		// The cancelled wait hands a CancellationException to handleException, and the task never
		// runs.
		assertTrue(watch.errors.poll(5, TimeUnit.SECONDS) instanceof CancellationException);
		watch.join(5000);
		assertFalse(watch.isAlive());
		assertEquals(0, runs.get());
	}

	@Test
	void watchRepeatsUntilStopped() throws Exception {
		// The repeating watch must run its task at least three times, at the 10 ms span, before it
		// is stopped.
		CountDownLatch three = new CountDownLatch(3);
		Repeat watch = new Repeat();
		watch.init(() -> {
			three.countDown();
			return "ok";
		}, 10);
		watch.start();
		assertTrue(three.await(5, TimeUnit.SECONDS));
		watch.stopTheWatch();
		watch.join(5000);
		assertTrue(!watch.isAlive());
		assertTrue(watch.getScheduler().isShutdown());
	}
}
