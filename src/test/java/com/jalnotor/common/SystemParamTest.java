/*
 * Checks SystemParam's name lookup in a name/value settings file, given either by path or by the
 * directory and file name in the pstConfigPath and dbFile system properties. Names are expected to
 * match regardless of case and surrounding spaces, and an unknown name or an empty file gives
 * null. A file without delimited pairs, or a missing file, is expected to throw IOException.
 */
package com.jalnotor.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jalnotor.common.db.DbSettings;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SystemParamTest {

	@Test
	void readsNamesFromThePathIgnoringCase() throws Exception {
		String file = DbSettings.file();
		assertEquals("jdbc:postgresql://localhost:5432/jalnotor", SystemParam.getNameValue(file, "url"));
		assertEquals("10", SystemParam.getNameValue(file, " MAXACTIVE "));
		assertNull(SystemParam.getNameValue(file, "driver"));
	}

	@Test
	void readsNamesFromTheConfigPathAndDbFileProperties() throws Exception {
		Path file = Path.of(DbSettings.file());
		// System properties are JVM-wide, so the finally block clears them to keep them from
		// leaking into other tests.
		System.setProperty("pstConfigPath", file.getParent().toString());
		System.setProperty("dbFile", file.getFileName().toString());
		try {
			assertEquals("jalnotor", SystemParam.getNameValue("username"));
			assertNull(SystemParam.getNameValue("driver"));
		} finally {
			System.clearProperty("pstConfigPath");
			System.clearProperty("dbFile");
		}
	}

	@Test
	void anEmptyFileGivesNullAndAFileWithoutPairsThrows(@TempDir Path dir) throws Exception {
		Path empty = Files.createFile(dir.resolve("empty.txt"));
		assertNull(SystemParam.getNameValue(empty.toString(), "url"));
		Path plain = Files.writeString(dir.resolve("plain.txt"), "url jdbc\n");
		assertThrows(IOException.class, () -> SystemParam.getNameValue(plain.toString(), "url"));
		assertThrows(IOException.class, () -> SystemParam.getNameValue(dir.resolve("none.txt").toString(), "url"));
	}

	@Test
	void aFileThatBeginsWithADelimiterKeepsItsPairs(@TempDir Path dir) throws Exception {
		// The line opens with the "<" delimiter, yet the pair must still read as url to jdbc
		// through both lookup paths.
		Path file = Files.writeString(dir.resolve("led.txt"), "<name><url><value><jdbc>\n");
		assertEquals("jdbc", SystemParam.getNameValue(file.toString(), "url"));
		System.setProperty("pstConfigPath", dir.toString());
		System.setProperty("dbFile", "led.txt");
		try {
			assertEquals("jdbc", SystemParam.getNameValue("url"));
		} finally {
			System.clearProperty("pstConfigPath");
			System.clearProperty("dbFile");
		}
	}
}
