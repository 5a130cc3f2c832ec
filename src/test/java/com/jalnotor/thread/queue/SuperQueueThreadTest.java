/*
 * Checks SuperQueueThread through a Worker whose dealObject puts each item on a queue that the
 * test reads. A null item is recorded as the string "null". Started workers are daemons, so a
 * worker that never ends cannot keep the JVM running. The timeout test calls watchQueue directly
 * on the test thread without starting a worker.
 */
package com.jalnotor.thread.queue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class SuperQueueThreadTest {

	/** Hands every item that dealObject gets on to the test. */
	static class Worker extends SuperQueueThread {
		final LinkedBlockingQueue<Object> dealt = new LinkedBlockingQueue<>();

		@Override
		protected void dealObject(Object item) {
			// LinkedBlockingQueue rejects null, so a null item is recorded as the string "null".
			dealt.add(item == null ? "null" : item);
		}
	}

	@Test
	void queuedItemsReachDealObjectInOrder() throws Exception {
		Worker worker = new Worker();
		worker.setDaemon(true);
		worker.setInterval(1);
		worker.start();
		assertTrue(worker.addQueue("first"));
		assertTrue(worker.addQueue("second"));
		assertEquals("first", worker.dealt.poll(5, TimeUnit.SECONDS));
		assertEquals("second", worker.dealt.poll(5, TimeUnit.SECONDS));
	}

	@Test
	void aTimedOutWaitHandsNull() {
		Worker worker = new Worker();
		worker.setTimeout(20);
		worker.setTimeUnit(TimeUnit.MILLISECONDS);
		// The wait times out after 20 ms and hands null to dealObject. A queued item is handed
		// over at once.
		worker.watchQueue();
		assertEquals("null", worker.dealt.poll());
		worker.addQueue("x");
		worker.watchQueue();
		assertEquals("x", worker.dealt.poll());
	}

	@Test
	void clearQueueDropsWhatIsLeftAndStopsTheWorker() throws Exception {
		Worker idle = new Worker();
		idle.addQueue("left");
		// On a worker that was never started, clearQueue empties the queue. A later addQueue still
		// succeeds, but nothing is dealt since no thread runs.
		idle.clearQueue();
		assertTrue(idle.getSecondResQueue().isEmpty());
		assertTrue(idle.addQueue("later"));
		assertTrue(idle.dealt.isEmpty());

		Worker worker = new Worker();
		worker.setDaemon(true);
		worker.start();
		worker.addQueue("first");
		assertEquals("first", worker.dealt.poll(5, TimeUnit.SECONDS));
		// On a running worker, clearQueue also ends its thread, and nothing more reaches
		// dealObject.
		worker.clearQueue();
		worker.join(5000);
		assertFalse(worker.isAlive());
		assertNull(worker.dealt.poll());
	}
}
