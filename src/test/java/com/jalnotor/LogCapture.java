/*
 * Test handler that attaches itself to a named java.util.logging logger and keeps each record in
 * memory as "LEVEL message". publish and await lock the same instance, so notifyAll in publish
 * wakes a waiting await to recount. close detaches it, so use it in try-with-resources.
 */
package com.jalnotor;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** Collects what a java.util.logging logger writes, at every level, for the tests to read. */
public class LogCapture extends Handler implements AutoCloseable {

	private final Logger logger;
	private final List<String> lines = new ArrayList<>();

	public LogCapture(String name) {
		logger = Logger.getLogger(name);
		// Logger and handler both open to ALL so FINE and FINER records are kept.
		logger.setLevel(Level.ALL);
		setLevel(Level.ALL);
		logger.addHandler(this);
	}

	@Override
	public synchronized void publish(LogRecord r) {
		lines.add(r.getLevel() + " " + r.getMessage());
		notifyAll();
	}

	public synchronized String text() {
		return String.join("\n", lines);
	}

	/** Waits until count lines contain part; false after ten seconds. */
	public synchronized boolean await(String part, int count) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (lines.stream().filter(l -> l.contains(part)).count() < count) {
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				return false;
			}
			// wait releases the lock so publish can run; the loop recounts after each wake, early
			// or not.
			wait(left);
		}
		return true;
	}

	@Override
	public void flush() {
	}

	@Override
	public void close() {
		logger.removeHandler(this);
	}
}
