/*
 * Runnable demo of the socket classes: it picks a free loopback port, starts a multi-connection
 * SocketServerThread with an OrderSock handler, then connects a SocketClient that sends two
 * tickets and prints each reply. The handler loop reads a ticket, marks it contracted with
 * contract ID "C-" plus the client reference (REF1 gives C-REF1), and writes it back. The loop
 * ends only when readObject throws.
 */
package com.jalnotor.example;

import com.jalnotor.bean.com.OrderTicket;
import com.jalnotor.socket.CommonSock;
import com.jalnotor.socket.SocketClient;
import com.jalnotor.socket.SocketServerThread;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A caller's program: an order server that answers each OrderTicket with its status set, and a
 * client that sends two tickets to it.
 */
public class OrderTicketExample {

	/** Answers every ticket read on one connection. */
	static class OrderSock extends CommonSock {
		@Override
		public void dealSockMsg(Socket sock) throws Exception {
			mySock = sock;
			// ObjectInputStream's constructor blocks reading the peer's stream header, so the
			// order in which both ends build their streams matters.
			ou = new ObjectOutputStream(sock.getOutputStream());
			in = new ObjectInputStream(sock.getInputStream());
			while (true) {
				OrderTicket ticket = (OrderTicket) in.readObject();
				ticket.setStatus(OrderTicket.STATUS_CONTRACTED);
				ticket.setContractID("C-" + ticket.getClientOdrerRef());
				ou.writeObject(ticket);
				ou.flush();
			}
		}

		@Override
		public CommonSock cloneSockTask() {
			return new OrderSock();
		}
	}

	static class OrderServer extends SocketServerThread {
		@Override
		public void dealServerThreadException(Exception e) {
			System.out.println("server stopped: " + e);
		}
	}

	public static void main(String[] args) throws Exception {
		int port;
		// Port 0 lets the OS choose a free port; the probe is closed so the server can bind that
		// port.
		try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = probe.getLocalPort();
		}
		OrderServer server = new OrderServer();
		server.setPort_num(port);
		server.setMode(SocketServerThread.M_HAVE_MULTI_CONNECTION);
		server.setHandler(new OrderSock());
		server.start();

		SocketClient client = new SocketClient() {};
		// The server thread may not be listening yet, so refusals are retried every 50 ms, giving
		// up on the 101st attempt after about five seconds.
		for (int i = 0; ; i++) {
			try {
				client.connect("127.0.0.1", port, 5000);
				break;
			} catch (ConnectException e) {
				if (i == 100) {
					throw e;
				}
				Thread.sleep(50);
			}
		}
		for (int i = 1; i <= 2; i++) {
			OrderTicket ticket = new OrderTicket();
			ticket.setClientOdrerRef("REF" + i);
			ticket.setCcy1("USD");
			ticket.setCcy2("JPY");
			ticket.setTrade(OrderTicket.BUY);
			ticket.setCcy1Amount(new BigDecimal("10000"));
			ticket.setRate(new BigDecimal("150.125"));
			System.out.println(client.dealMsgBean(ticket).getContents());
		}
		// Client first, then the handler and server socket; join waits for the server thread to
		// end.
		client.closeCon();
		server.closeHandler();
		server.closeSocketServer();
		server.join();
	}
}
