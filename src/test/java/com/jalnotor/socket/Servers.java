package com.jalnotor.socket;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnotor.LogCapture;

import java.net.InetAddress;
import java.net.ServerSocket;

/** Free loopback ports, and starting a server thread until it has said that it listens. */
class Servers {

	static int freePort() throws Exception {
		try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return probe.getLocalPort();
		}
	}

	static void start(Thread server, String modeMethod, int port) throws Exception {
		try (LogCapture log = new LogCapture("PSTCommon")) {
			server.start();
			assertTrue(log.await("サーバを起動しました。 " + modeMethod + "() port : " + port, 1));
		}
	}
}
