/*
 * Exercises the line-based socket server and clients on a free loopback port. LineSock reads
 * lines, records each in LINES and echoes those not starting with "!". The Server subclass
 * collects the exceptions of its accept thread, and Ticker drives the client thread's command
 * loop. start returns only once the server has logged that it listens, so clients never connect
 * too early. stop closes handler and server socket, waits for the thread and clears LINES, so each
 * test starts empty.
 */
package com.jalnotor.socket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LetterSocketTest {

	/**
	 * Static so that every handler copy writes to the one queue the test reads.
	 */
	static final LinkedBlockingQueue<String> LINES = new LinkedBlockingQueue<>();

	/** A caller's handler: answers each line with "echo:" and the line, but takes lines starting with ! silently. */
	static class LineSock extends LetterCommonSock {
		@Override
		public void dealSockMsg(Socket sock) throws Exception {
			mySock = sock;
			in = new BufferedReader(new InputStreamReader(sock.getInputStream()));
			ou = new PrintWriter(sock.getOutputStream());
			String line;
			// Reads until the client closes the connection, when readLine returns null and the
			// handler returns.
			while ((line = in.readLine()) != null) {
				LINES.add(line);
				// Lines starting with "!" get no answer, so a client that only sends them must not
				// wait for one.
				if (!line.startsWith("!")) {
					ou.println("echo:" + line);
					ou.flush();
				}
			}
		}

		@Override
		public LetterCommonSock cloneSockTask() {
			// Returns a new handler so that connections never share the same streams.
			return new LineSock();
		}
	}

	static class Server extends LetterSocketServerThread {
		final LinkedBlockingQueue<Exception> errors = new LinkedBlockingQueue<>();

		@Override
		public void dealServerThreadException(Exception e) {
			errors.add(e);
		}
	}

	/** Sends three ticks from its run loop, then stops. */
	static class Ticker extends LetterSocketClientThread {
		final CountDownLatch done = new CountDownLatch(1);
		int sent;
		boolean allSent = true;

		@Override
		protected void command() {
			// The &= keeps allSent true only if every send succeeded. ++sent numbers the ticks 1,
			// 2 and 3, and the "!" prefix keeps the handler from answering.
			allSent &= sendMessage("!tick" + ++sent + "\n");
			// blocking stays true after ticks 1 and 2 and turns false after tick 3. The test
			// expects that to end the run loop and reach doAfterWork.
			blocking = sent < 3;
		}

		@Override
		protected void doAfterWork() {
			done.countDown();
		}
	}

	private Server server;

	/**
	 * Takes a free port first, because Servers.start waits for a log line that names the same port
	 * and mode method.
	 */
	private void start(byte mode, String modeMethod) throws Exception {
		server = new Server();
		server.setPort_num(Servers.freePort());
		server.setMode(mode);
		server.setHandler(new LineSock());
		Servers.start(server, modeMethod, server.getPort_num());
	}

	private <C extends LetterSocketClient> C connect(C client) throws Exception {
		client.connect("127.0.0.1", server.getPort_num(), 5000);
		return client;
	}

	@AfterEach
	void stop() throws Exception {
		server.closeHandler();
		server.closeSocketServer();
		server.join(5000);
		LINES.clear();
	}

	@Test
	void multiModeAnswersEveryClient() throws Exception {
		start(LetterSocketServerThread.M_HAVE_MULTI_CONNECTION, "onMultiMode");
		LetterSocketClient first = connect(new LetterSocketClient() {});
		LetterSocketClient second = connect(new LetterSocketClient() {});
		assertEquals("echo:USDJPY", first.dealMsgBean("USDJPY\n"));
		assertEquals("echo:EURJPY", second.dealMsgBeanReturnShort("EURJPY\n"));
		first.sendMsgBeanOnly("!note\n");
		assertEquals("echo:again", first.dealMsgBean("again\n"));
		// The silent "!note" line still reaches the handler. It is recorded in order with the
		// echoed lines from both connections.
		assertEquals("[USDJPY, EURJPY, !note, again]", LINES.toString());
		assertTrue(server.isKeepCon());

		LetterSocketClient once = new LetterSocketClient() {};
		// Without a host and port the client cannot connect, so the send fails with an
		// IOException.
		assertThrows(IOException.class, () -> once.sendMsgBeanOnly("x\n"));
		once.setHOST("127.0.0.1");
		once.setPORT(server.getPort_num());
		once.setSOTIMEOUT(5000);
		// dealMsgBeanOnce connects with the host, port and timeout set above, exchanges one line
		// and then closes, so the client is disconnected afterwards.
		assertEquals("echo:once", once.dealMsgBeanOnce("once\n"));
		assertFalse(once.isConnected());

		server.closeHandler();
		server.closeSocketServer();
		server.join(5000);
		assertFalse(server.isAlive());
		// Closing the server socket while it waits in accept raises a SocketException. The thread
		// hands it to dealServerThreadException and ends.
		assertTrue(server.errors.poll() instanceof SocketException);
		first.closeCon();
		second.closeCon();
		assertFalse(first.isConnected());
	}

	@Test
	void oneConnectionModeClosesASecondClient() throws Exception {
		start(LetterSocketServerThread.M_HAVE_ONE_CONNECTION, "onOneConnectionMode");
		LetterSocketClient first = connect(new LetterSocketClient() {});
		assertEquals("echo:first", first.dealMsgBean("first\n"));
		assertTrue(server.isKeepCon());
		// In one-connection mode the second client gets connected but is given no answer, so its
		// exchange returns null.
		assertNull(connect(new LetterSocketClient() {}).dealMsgBean("second\n"));
		first.closeCon();
		server.closeHandler();
		assertFalse(server.isKeepCon());
	}

	@Test
	void clientThreadSendsUntilBlockingEndsThenFinishes() throws Exception {
		start(LetterSocketServerThread.M_HAVE_MULTI_CONNECTION, "onMultiMode");
		Ticker ticker = connect(new Ticker());
		new Thread(ticker).start();
		assertTrue(ticker.done.await(5, TimeUnit.SECONDS));
		assertTrue(ticker.allSent);
		for (int i = 1; i <= 3; i++) {
			assertEquals("!tick" + i, LINES.poll(5, TimeUnit.SECONDS));
		}
		ticker.closeCon();
	}
}
