package com.jalnotor.thread.queue;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
		worker.watchQueue();
		assertEquals("null", worker.dealt.poll());
		worker.addQueue("x");
		worker.watchQueue();
		assertEquals("x", worker.dealt.poll());
	}

	@Test
	void clearQueueDropsWhatIsLeft() {
		Worker worker = new Worker();
		worker.addQueue("left");
		worker.clearQueue();
		assertNull(worker.getSecondResQueue());
		assertTrue(worker.dealt.isEmpty());
	}
}
