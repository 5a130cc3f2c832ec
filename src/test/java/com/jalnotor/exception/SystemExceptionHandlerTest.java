/*
 * Captures the SystemExceptionHandler and ExceptionLog loggers and checks the text each dispatch
 * or logging call writes. The report is expected to carry the ErrorMessage text, or the
 * exception's own message when none is given, then the cause's class, a ticket's contents when one
 * is passed, and frames from this test class.
 */
package com.jalnotor.exception;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnotor.LogCapture;
import com.jalnotor.bean.com.OrderTicket;

import org.junit.jupiter.api.Test;

class SystemExceptionHandlerTest {

	private static OrderTicket ticket() {
		OrderTicket t = new OrderTicket();
		t.setCustomerID("CUST1");
		t.setClientOdrerRef("REF9");
		return t;
	}

	@Test
	void dispatchLogsTheReportWithoutMail() {
		try (LogCapture log = new LogCapture("SystemExceptionHandler")) {
			SystemExceptionHandler.dispatchException(new ErrorMessage("DB down"), new IllegalStateException("boom"), false);
			String text = log.text();
			// With the flag false no "sending error report" line may appear; the message line pads
			// the text with spaces, as in "  DB down  ".
			assertTrue(text.contains("SEVERE   DB down  "), text);
			assertTrue(text.contains("原因： class java.lang.IllegalStateException"), text);
			assertTrue(text.contains("SEVERE com.jalnotor.exception.SystemExceptionHandlerTest"), text);
			assertTrue(text.contains("dispatchException is finished."), text);
			assertFalse(text.contains("sending error report"), text);
		}
	}

	@Test
	void dispatchWithoutErrorMessageUsesTheExceptionText() {
		try (LogCapture log = new LogCapture("SystemExceptionHandler")) {
			SystemExceptionHandler.dispatchException(null, new IllegalStateException("boom"), false);
			assertTrue(log.text().contains("SEVERE   boom  "), log.text());
		}
	}

	@Test
	void dispatchWithTicketWritesOneReportHoldingTheTicket() {
		try (LogCapture log = new LogCapture("SystemExceptionHandler")) {
			// The ticket's getContents text and the caller's frames must both appear after the
			// message and the cause.
			SystemExceptionHandler.dispatchException(new ErrorMessage("order failed"), ticket(), new RuntimeException("x"));
			String text = log.text();
			assertTrue(text.contains("  order failed  原因： class java.lang.RuntimeException"), text);
			assertTrue(text.contains("チケット: customerID: CUST1 "), text);
			assertTrue(text.contains("clientOdrerRef: REF9 "), text);
			assertTrue(text.contains("詳細情報: com.jalnotor.exception.SystemExceptionHandlerTest"), text);
		}
	}

	@Test
	void loggingExceptionWritesMessageCauseAndFramesOfExceptionsAndErrors() {
		try (LogCapture log = new LogCapture("SystemExceptionHandler")) {
			SystemExceptionHandler.loggingException(new ErrorMessage("rate feed"), new Exception("lost"));
			// Errors are accepted as well as Exceptions; each writes the message, then "原因：" with
			// the throwable's message as the next record.
			SystemExceptionHandler.loggingException(new ErrorMessage("memory"), new OutOfMemoryError("full"), true);
			String text = log.text();
			assertTrue(text.contains("SEVERE rate feed\nSEVERE 原因： lost"), text);
			assertTrue(text.contains("SEVERE memory\nSEVERE 原因： full"), text);
			assertTrue(text.contains("SEVERE com.jalnotor.exception.SystemExceptionHandlerTest.loggingException"), text);
		}
	}

	@Test
	void exceptionLogWritesTheTicketAndTheTrace() {
		try (LogCapture log = new LogCapture(ExceptionLog.class.getName())) {
			// ExceptionLog logs under its own class name, one record per part: location,
			// exception, cause, then the ticket or, for the call without one, the trace.
			ExceptionLog.loggingException(new ErrorMessage("send"), ticket(), new IllegalArgumentException("bad"));
			ExceptionLog.loggingException(new ErrorMessage("plain"), new IllegalArgumentException("worse"));
			String text = log.text();
			assertTrue(text.contains("SEVERE エラー箇所: send\nSEVERE エラー名: java.lang.IllegalArgumentException: bad\nSEVERE 原因： bad"), text);
			assertTrue(text.contains("SEVERE チケット等オブジェクト: customerID: CUST1 "), text);
			assertTrue(text.contains("SEVERE エラー箇所: plain\nSEVERE エラー名: java.lang.IllegalArgumentException: worse\nSEVERE 原因： worse\nSEVERE trace: java.lang.IllegalArgumentException: worse"), text);
		}
	}
}
