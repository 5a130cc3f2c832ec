/*
 * Runs the mailers against a GreenMail SMTP server that is started once for the class and emptied
 * before each test. The tests run in a fixed order because PSTExceptionMail keeps static state:
 * the first test needs getInstance not yet called, and the later ones rely on it having been
 * called. Received messages are checked by subject, body, sender and recipient after waiting for
 * them to arrive. SystemExceptionHandler is driven both with a per-call mail flag and with its
 * class-wide flag. The class-wide flag is reset in a finally block so that later tests start with
 * it off.
 */
package com.jalnotor.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.jalnotor.bean.com.OrderTicket;
import com.jalnotor.exception.ErrorMessage;
import com.jalnotor.exception.PSTExceptionMail;
import com.jalnotor.exception.SystemExceptionHandler;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Mail through GreenMail on 127.0.0.1:3025, the port that MailTestContext.xml names. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MailTest {

	private static final String CONTEXT = "MailTestContext.xml";
	private static GreenMail greenMail;

	@BeforeAll
	static void startSmtp() {
		greenMail = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		greenMail.setUser("alert@localhost", "alert@localhost", "secret");
		greenMail.start();
	}

	@AfterAll
	static void stopSmtp() {
		greenMail.stop();
	}

	@BeforeEach
	void empty() throws Exception {
		// Without this, mail from earlier tests would be counted by received and by the length
		// checks.
		greenMail.purgeEmailFromAllMailboxes();
	}

	/**
	 * Waits up to five seconds for at least count messages and fails the test if they do not come.
	 * It then returns every message received so far, in arrival order.
	 */
	private static MimeMessage[] received(int count) {
		assertTrue(greenMail.waitForIncomingEmail(5000, count));
		return greenMail.getReceivedMessages();
	}

	@Test
	@Order(1)
	void exceptionMailSendsNothingBeforeGetInstance() {
		// No instance exists yet, so nothing is sent; this holds only because Order(1) runs before
		// any getInstance call in the class.
		PSTExceptionMail.sendExceptionMail("subject", "body");
		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	@Test
	@Order(2)
	void oneMailerSendsEveryMail() throws Exception {
		SendMailer mailer = SendMailer.getInstance(CONTEXT);
		mailer.send("レート停止", "USDJPY のレートが止まりました。");
		mailer.send("second", "again");
		MimeMessage[] mails = received(2);
		assertEquals("レート停止", mails[0].getSubject());
		assertEquals("USDJPY のレートが止まりました。", mails[0].getContent());
		assertEquals("alert@localhost", ((javax.mail.internet.InternetAddress) mails[0].getFrom()[0]).getAddress());
		// The recipient is not set here, so it comes from the context file that getInstance read.
		assertEquals("admin@localhost", mails[0].getAllRecipients()[0].toString());
		assertEquals("second", mails[1].getSubject());
	}

	@Test
	@Order(3)
	void settingsWithoutHostAreRefused() {
		// A context without a mail host must make getInstance throw rather than hand back a
		// mailer.
		assertThrows(Exception.class, () -> SendMailer.getInstance("MailNoHostContext.xml"));
	}

	@Test
	@Order(4)
	void exceptionMailSendsEveryExceptionAfterGetInstance() throws Exception {
		assertTrue(PSTExceptionMail.getInstance(CONTEXT) != null);
		PSTExceptionMail.sendExceptionMail("first", "one");
		PSTExceptionMail.sendExceptionMail("second", "two");
		MimeMessage[] mails = received(2);
		assertEquals("first", mails[0].getSubject());
		assertEquals("second", mails[1].getSubject());
	}

	@Test
	@Order(5)
	void dispatchMailsTheReportOnlyWhenAsked() throws Exception {
		PSTExceptionMail.getInstance(CONTEXT);
		PSTExceptionMail.setContextName("rateServer");
		// With the last argument false the report is not mailed. Only the second call produces a
		// message, so exactly one arrives.
		SystemExceptionHandler.dispatchException(new ErrorMessage("quiet"), new IllegalStateException("x"), false);
		SystemExceptionHandler.dispatchException(new ErrorMessage("feed lost"), new IllegalStateException("x"), true);
		MimeMessage[] mails = received(1);
		assertEquals(1, mails.length);
		// The subject is the context name set above, a colon and a space, then the text of the
		// ErrorMessage.
		assertEquals("rateServer: feed lost", mails[0].getSubject());
		assertTrue(((String) mails[0].getContent()).contains("原因： class java.lang.IllegalStateException"));
	}

	@Test
	@Order(6)
	void dispatchWithTicketMailsWhenTheClassFlagIsOn() throws Exception {
		PSTExceptionMail.getInstance(CONTEXT);
		OrderTicket ticket = new OrderTicket();
		ticket.setCustomerID("CUST1");
		// The class flag is still off at this point, so this dispatch sends nothing.
		SystemExceptionHandler.dispatchException(new ErrorMessage("off"), ticket, new RuntimeException());
		SystemExceptionHandler.setMailFlg(true);
		try {
			SystemExceptionHandler.dispatchException(new ErrorMessage("order lost"), ticket, new RuntimeException());
		} finally {
			// Resetting in finally keeps the static flag off for any later test, even if the
			// dispatch throws.
			SystemExceptionHandler.setMailFlg(false);
		}
		MimeMessage[] mails = received(1);
		assertEquals(1, mails.length);
		// Only the end of the subject is checked, because its prefix is the context name, which is
		// static state an earlier test may have set.
		assertTrue(mails[0].getSubject().endsWith(": order lost"));
		assertTrue(((String) mails[0].getContent()).contains("チケット: customerID: CUST1 "));
	}
}
