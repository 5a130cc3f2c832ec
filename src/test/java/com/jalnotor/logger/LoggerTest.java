/*
 * Tests PSTLogger's level mapping and text conversion, read back through LogCapture, and
 * EasyLogger's file-backed loggers, read back from files in a JUnit temp directory. Each file test
 * ends in writeAndRead, which closes and removes every handler before reading so the file is
 * flushed and released.
 */
package com.jalnotor.logger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnotor.LogCapture;
import com.jalnotor.exception.ErrorMessage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoggerTest {

	@Test
	void pstLoggerWritesEachLevelToItsJavaLoggingLevel() {
		try (LogCapture log = new LogCapture(LoggerTest.class.getName())) {
			PSTLogger logger = PSTLogger.getInstance(LoggerTest.class);
			logger.trace("t");
			logger.debug("d");
			logger.info("i");
			logger.warn("w");
			logger.error("e");
			logger.fatal("f");
			assertEquals("FINER t\nFINE d\nINFO i\nWARNING w\nSEVERE e\nSEVERE f", log.text());
		}
	}

	@Test
	void pstLoggerWritesErrorMessagesAndFramesAsText() {
		try (LogCapture log = new LogCapture("LoggerTestByName")) {
			PSTLogger logger = PSTLogger.getInstance("LoggerTestByName");
			logger.fatal(new ErrorMessage("no rate"));
			logger.fatal(new StackTraceElement[] {new StackTraceElement("A", "b", "A.java", 3)});
			assertEquals("SEVERE no rate\nSEVERE [A.b(A.java:3)]", log.text());
		}
	}

	@Test
	void pstLoggerSkipsLevelsBelowTheLoggersLevel() {
		try (LogCapture log = new LogCapture("LoggerTestLevel")) {
			// Raising the logger to INFO after LogCapture opened it to ALL makes isLoggable reject
			// FINE, so only the info line is captured.
			Logger.getLogger("LoggerTestLevel").setLevel(Level.INFO);
			PSTLogger logger = PSTLogger.getInstance("LoggerTestLevel");
			logger.debug("hidden");
			logger.info("shown");
			assertEquals("INFO shown", log.text());
		}
	}

	private static String writeAndRead(Logger logger, Path file) throws Exception {
		logger.info("easy line");
		// Closing flushes and releases the file; removing the handler keeps the named logger,
		// which lives on in the JVM, from holding it for later tests.
		for (Handler h : logger.getHandlers()) {
			h.close();
			logger.removeHandler(h);
		}
		return Files.readString(file);
	}

	@Test
	void easyLoggerWritesIntoTheDirectory(@TempDir Path dir) throws Exception {
		Logger logger = EasyLogger.getEasyLogger("easyInDir", dir.toString(), "in.log", 10000, 1);
		assertTrue(writeAndRead(logger, dir.resolve("in.log")).contains("easy line"));
	}

	@Test
	void easyLoggerWritesBesideWhenTheDirectoryIsMissing(@TempDir Path dir) throws Exception {
		String name = dir.resolve("beside.log").toString();
		// With the directory absent, the file name is used as given, here an absolute path beside
		// it, and the directory is not created.
		Logger logger = EasyLogger.getEasyLogger("easyBeside", dir.resolve("missing").toString(), name, 10000, 1);
		assertTrue(writeAndRead(logger, Path.of(name)).contains("easy line"));
		assertTrue(!new File(dir.toFile(), "missing").exists());
	}

	@Test
	void easyLoggerByFileNameSetsTheLevel(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("level.log");
		// Limit 0 with count 1 means one unbounded file; level WARNING drops writeAndRead's info
		// line but keeps the warning.
		Logger logger = EasyLogger.getEasyLogger("easyLevel", file.toString(), 0, 1, Level.WARNING);
		logger.warning("kept");
		assertEquals(Level.WARNING, logger.getLevel());
		String text = writeAndRead(logger, file);
		assertTrue(text.contains("kept") && !text.contains("easy line"), text);
	}

	@Test
	void easyLoggerByFileNameRotatesAtItsLimit(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("rotate.log");
		// With count 2 and no %g in the name, FileHandler appends .0 and .1; a file rotates once a
		// record pushes it past 200 bytes, so .1 is at least that size.
		Logger logger = EasyLogger.getEasyLogger("easyRotate", file.toString(), 200, 2, Level.INFO);
		for (int i = 0; i < 5; i++) {
			logger.info("line " + i);
		}
		writeAndRead(logger, dir.resolve("rotate.log.0"));
		assertTrue(Files.size(dir.resolve("rotate.log.1")) >= 200);
	}

	@Test
	void stackTraceTextHasTheExceptionThenOneFramePerLine() {
		Exception e = new Exception("bad");
		String[] lines = EasyLogger.getStackTrace(e).split("\n");
		assertEquals("java.lang.Exception: bad", lines[0]);
		assertEquals(e.getStackTrace().length + 1, lines.length);
		assertTrue(lines[1].startsWith("com.jalnotor.logger.LoggerTest.stackTrace"));
	}
}
