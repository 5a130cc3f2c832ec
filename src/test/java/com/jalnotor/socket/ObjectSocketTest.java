/*
 * Exercises the object-stream server SocketServerThread and SocketClient in their three server
 * modes. EchoSock is the handler, and RECEIVED records each object read together with the handler
 * instance that read it. Each test starts a Server on a free loopback port and waits for its
 * listening log line before connecting. stop closes handler and server socket and clears RECEIVED.
 * Further tests check an unconnected client, one-way sends, short replies and read timeouts. They
 * also check that stream resets let a changed object be sent again, and that the rate beans and
 * both HttpMarketMsg classes survive serialization.
 */
package com.jalnotor.socket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnotor.bean.com.CCYPair;
import com.jalnotor.bean.com.OrderTicket;
import com.jalnotor.bean.com.Subscription;
import com.jalnotor.bean.webif.HttpMarketMsg;
import com.jalnotor.bean.webif.MarketDatesBean;
import com.jalnotor.memoryTable.memory.CPRateMemory;
import com.jalnotor.memoryTable.memory.CommonRateMemory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ObjectSocketTest {

	/** Every object that a handler read, with the handler that read it. */
	static final LinkedBlockingQueue<Object[]> RECEIVED = new LinkedBlockingQueue<>();

	/**
	 * A caller's handler: answers a Subscription with a short (1 to subscribe), a CCYPair with an
	 * HttpMarketMsg holding the CPRateMemory copied from it, takes a MarketDatesBean without an
	 * answer and sends everything else back.
	 */
	static class EchoSock extends CommonSock {
		@Override
		public void dealSockMsg(Socket sock) throws Exception {
			mySock = sock;
			// The output stream is built before the input stream. The ObjectInputStream
			// constructor blocks until it reads the stream header from the other side, so if both
			// ends built their input first they would wait on each other.
			ou = new ObjectOutputStream(sock.getOutputStream());
			in = new ObjectInputStream(sock.getInputStream());
			// Loops until readObject throws, for example when the client closes and the stream
			// ends. The handler then leaves by that exception.
			while (true) {
				Object msg = in.readObject();
				// The handler stores itself with the message, so tests can tell whether two
				// connections were served by the same instance.
				RECEIVED.add(new Object[] {msg, this});
				if (msg instanceof Subscription) {
					// The answer is a raw short, 1 for subscribe and 0 for unsubscribe, which
					// dealMsgBeanReturnShort reads.
					ou.writeShort(((Subscription) msg).isSubscribe() ? 1 : 0);
				} else if (msg instanceof CCYPair) {
					HashMap<String, CPRateMemory> byCp = new HashMap<>();
					// The rate is keyed by the quote's counterparty under a fixed USDJPY key.
					// rateBeansCrossTheWire looks it up by those two keys.
					byCp.put(((CCYPair) msg).getCp(), new CPRateMemory().copyFromCCYPair((CCYPair) msg));
					HashMap<String, HashMap<String, CPRateMemory>> byPair = new HashMap<>();
					byPair.put("USDJPY", byCp);
					HttpMarketMsg answer = new HttpMarketMsg();
					answer.setMsgObjOfCPRate(byPair);
					ou.writeObject(answer);
				} else if (!(msg instanceof MarketDatesBean)) {
					ou.writeObject(msg);
				}
				// Flushes so that any answer leaves the buffer before the loop blocks in the next
				// read.
				ou.flush();
			}
		}

		@Override
		public CommonSock cloneSockTask() {
			return new EchoSock();
		}
	}

	static class Server extends SocketServerThread {
		final LinkedBlockingQueue<Exception> errors = new LinkedBlockingQueue<>();

		Server(int port, byte mode, CommonSock handler) {
			setPort_num(port);
			setMode(mode);
			setHandler(handler);
		}

		@Override
		public void dealServerThreadException(Exception e) {
			errors.add(e);
		}

		int clones() {
			// cloneHandlers holds the handler copies the server made, so its size counts the
			// connections given a clone; two clients give 2.
			return cloneHandlers.size();
		}
	}

	private Server server;

	private Server start(byte mode, CommonSock handler, String modeMethod) throws Exception {
		int port = Servers.freePort();
		server = new Server(port, mode, handler);
		Servers.start(server, modeMethod, port);
		return server;
	}

	private SocketClient client(int timeout) throws Exception {
		SocketClient client = new SocketClient() {};
		client.connect("127.0.0.1", server.getPort_num(), timeout);
		return client;
	}

	private static OrderTicket ticket(String ref) {
		OrderTicket t = new OrderTicket();
		t.setClientOdrerRef(ref);
		t.setCcy1Amount(new BigDecimal("1000000"));
		t.setRate(new BigDecimal("150.123"));
		return t;
	}

	@AfterEach
	void stop() throws Exception {
		server.closeHandler();
		server.closeSocketServer();
		server.join(5000);
		RECEIVED.clear();
	}

	@Test
	void multiModeServesEachClientWithItsOwnClone() throws Exception {
		start(SocketServerThread.M_HAVE_MULTI_CONNECTION, new EchoSock(), "onMultiMode");
		// Before any client connects, isKeepCon is false. It turns true once clients are served
		// and false again after closeHandler.
		assertFalse(server.isKeepCon());
		SocketClient first = client(5000);
		SocketClient second = client(5000);
		OrderTicket ticket = ticket("A");
		// The echoed ticket is a deserialized copy, so the two are compared by getContents rather
		// than by identity.
		assertEquals(ticket.getContents(), first.dealMsgBean(ticket).getContents());
		assertEquals("B", ((OrderTicket) second.dealMsgBean(ticket("B"))).getClientOdrerRef());
		// The two messages were recorded by different handler instances, one clone per connection.
		assertNotSame(RECEIVED.take()[1], RECEIVED.take()[1]);
		assertEquals(2, server.clones());
		assertTrue(server.isKeepCon());

		server.closeHandler();
		assertFalse(server.isKeepCon());
		server.closeSocketServer();
		server.join(5000);
		assertFalse(server.isAlive());
		assertTrue(server.errors.poll() instanceof SocketException);
		first.closeCon();
		second.closeCon();
	}

	@Test
	void aHandlerWithoutCloneEndsTheAcceptLoop() throws Exception {
		// With a bare CommonSock as handler, one accepted connection is enough to end the server
		// thread. Nothing reaches dealServerThreadException.
		start(SocketServerThread.M_HAVE_MULTI_CONNECTION, new CommonSock(), "onMultiMode");
		new Socket("127.0.0.1", server.getPort_num()).close();
		server.join(5000);
		assertFalse(server.isAlive());
		assertTrue(server.errors.isEmpty());
	}

	@Test
	void oneConnectionModeRefusesASecondClientUntilDisconnected() throws Exception {
		start(SocketServerThread.M_HAVE_ONE_CONNECTION, new EchoSock(), "onOneConnectionMode");
		SocketClient first = client(5000);
		assertEquals("A", ((OrderTicket) first.dealMsgBean(ticket("A"))).getClientOdrerRef());
		assertTrue(server.isKeepCon());
		// While the first client holds the connection, a second connect fails with an IOException.
		assertThrows(IOException.class, () -> client(5000));
		first.closeCon();
		// After setConFlgDisconnect the keep-connection flag is false, and a new client is
		// accepted and served.
		server.setConFlgDisconnect();
		assertFalse(server.isKeepCon());
		SocketClient third = client(5000);
		assertEquals("C", ((OrderTicket) third.dealMsgBean(ticket("C"))).getClientOdrerRef());
		third.closeCon();
		server.closeHandler();
		assertFalse(server.isKeepCon());
	}

	@Test
	void onceModeServesEachConnectionWithTheSameHandler() throws Exception {
		EchoSock handler = new EchoSock();
		// Once mode gives every connection the same handler instance rather than a clone, as both
		// RECEIVED entries show.
		start(SocketServerThread.M_CONNECT_ONECE, handler, "onOnceConnectionMode");
		SocketClient client = new SocketClient() {};
		client.setHOST("127.0.0.1");
		client.setPORT(server.getPort_num());
		client.setSOTIMEOUT(5000);
		// Each dealMsgBeanOnce connects, exchanges one object and disconnects, so the client is
		// not connected between or after the calls.
		assertEquals("A", ((OrderTicket) client.dealMsgBeanOnce(ticket("A"))).getClientOdrerRef());
		assertEquals("B", ((OrderTicket) client.dealMsgBeanOnce(ticket("B"))).getClientOdrerRef());
		assertSame(handler, RECEIVED.take()[1]);
		assertSame(handler, RECEIVED.take()[1]);
		assertFalse(client.isConnected());
	}

	@Test
	void clientSendsReadsShortsAndTimesOut() throws Exception {
		start(SocketServerThread.M_HAVE_MULTI_CONNECTION, new EchoSock(), "onMultiMode");
		SocketClient client = new SocketClient() {};
		assertFalse(client.isConnected());
		// While unconnected, a one-way send throws IOException but dealMsgBean returns null, and
		// the line-based client does the same.
		assertThrows(IOException.class, () -> client.sendMsgBeanOnly(new MarketDatesBean()));
		assertNull(client.dealMsgBean(ticket("A")));
		assertNull(new LetterSocketClient() {}.dealMsgBean("A\n"));
		// The short 300 ms read timeout makes the final exchange, which gets no answer, fail
		// quickly.
		client.connect("127.0.0.1", server.getPort_num(), 300);
		assertTrue(client.isConnected());

		MarketDatesBean dates = new MarketDatesBean();
		dates.setTradeDate("20141015");
		dates.setValueDates(new HashMap<>(Map.of("USDJPY", "20141017")));
		client.sendMsgBeanOnly(dates);
		// poll with a limit is used because a one-way send gives nothing to wait on.
		MarketDatesBean got = (MarketDatesBean) RECEIVED.poll(5, TimeUnit.SECONDS)[0];
		assertEquals("20141015", got.getTradeDate());
		assertEquals("20141017", got.getValueDates().get("USDJPY"));

		Subscription unsubscribe = new Subscription();
		unsubscribe.setSubscribe(false);
		// A new Subscription counts as a subscription, so the handler answers 1; the unsubscribe
		// below gets 0.
		assertEquals(1, client.dealMsgBeanReturnShort(new Subscription()));
		assertEquals(0, client.dealMsgBeanReturnShort(unsubscribe));
		// take gives the first subscription sent, whose default message type and subscribe flag
		// are checked after the round trip.
		Subscription sent = (Subscription) RECEIVED.take()[0];
		assertEquals(Subscription.MSG_TYPE_SUBSCRIPTION, sent.getMsgType());
		assertTrue(sent.isSubscribe());

		// The handler sends nothing back for a MarketDatesBean, so waiting for an answer hits the
		// 300 ms timeout.
		assertThrows(SocketTimeoutException.class, () -> client.dealMsgBean(new MarketDatesBean()));
		client.closeCon();
		assertFalse(client.isConnected());
	}

	@Test
	void dealMsgBeanResetsTheStreamAfterResetNumMessages() throws Exception {
		start(SocketServerThread.M_HAVE_MULTI_CONNECTION, new EchoSock(), "onMultiMode");
		SocketClient client = client(5000);
		// With resetNum 1 the output stream is reset after each message. Without a reset,
		// ObjectOutputStream would send a back-reference to the ticket already sent, and the
		// handler would read the first rate again.
		client.setResetNum(1);
		OrderTicket ticket = ticket("A");
		// The same ticket object is changed and sent with rates 7200, 7201 and 7202, and each read
		// must show the new rate.
		for (int rate = 7200; rate <= 7202; rate++) {
			ticket.setRate(new BigDecimal(rate));
			client.dealMsgBean(ticket);
			assertEquals(new BigDecimal(rate), ((OrderTicket) RECEIVED.take()[0]).getRate());
		}
		client.closeCon();
	}

	@Test
	void rateBeansCrossTheWire() throws Exception {
		start(SocketServerThread.M_HAVE_MULTI_CONNECTION, new EchoSock(), "onMultiMode");
		SocketClient client = client(5000);
		CCYPair quote = new CCYPair();
		quote.setCcy1("USD");
		quote.setCcy2("JPY");
		quote.setCp("BANKA");
		quote.setBid(new BigDecimal("150.10"));
		quote.setBAmount(new BigDecimal("1000000"));
		quote.setBidID("B1");
		// Only the bid side is set, so the copied rate keeps the default offer quote ID "0".
		HttpMarketMsg answer = (HttpMarketMsg) client.dealMsgBean(quote);
		CPRateMemory rate = answer.getMsgObjOfCPRate().get("USDJPY").get("BANKA");
		assertEquals("USDJPY", rate.getCcyPair());
		assertEquals(new BigDecimal("150.10"), rate.getBid());
		assertEquals("B1", rate.getBidQuateID());
		assertEquals("0", rate.getOfferQuateID());

		CommonRateMemory common = new CommonRateMemory();
		common.setCcyPair("EURJPY");
		common.setBankPriceBid(new BigDecimal("160.5"));
		HashMap<String, HashMap<String, CPRateMemory>> byPair = new HashMap<>();
		byPair.put("USDJPY", new HashMap<>(Map.of("BANKA", rate)));
		HashMap<String, CommonRateMemory> commons = new HashMap<>(Map.of("EURJPY", common));
		// getContents of both beans, joined, is taken before sending. It is the text each round
		// trip must give back.
		String expected = common.getContents() + rate.getContents();

		HttpMarketMsg webif = new HttpMarketMsg();
		webif.setMsgObjOfCPRate(byPair);
		webif.setMsgObjOfCommonRateMap(commons);
		HttpMarketMsg webifBack = (HttpMarketMsg) client.dealMsgBean(webif);
		assertEquals(expected, webifBack.getMsgObjOfCommonRateMap().get("EURJPY").getContents()
				+ webifBack.getMsgObjOfCPRate().get("USDJPY").get("BANKA").getContents());

		// The second HttpMarketMsg class, in package beans rather than bean, must carry the same
		// two maps across the wire.
		com.jalnotor.beans.webif.HttpMarketMsg beans = new com.jalnotor.beans.webif.HttpMarketMsg();
		beans.setMsgObjOfCPRate(byPair);
		beans.setMsgObjOfCommonRateMap(commons);
		com.jalnotor.beans.webif.HttpMarketMsg beansBack = (com.jalnotor.beans.webif.HttpMarketMsg) client.dealMsgBean(beans);
		assertEquals(expected, beansBack.getMsgObjOfCommonRateMap().get("EURJPY").getContents()
				+ beansBack.getMsgObjOfCPRate().get("USDJPY").get("BANKA").getContents());
		client.closeCon();
	}
}
