/*
 * A server thread that accepts line-protocol clients on port_num and runs a LetterCommonSock task
 * for each one on a cached pool. M_HAVE_ONE_CONNECTION selects the one-connection loop; any other
 * mode value runs the multi loop. The multi loop gives each socket its own clone of handler and
 * records it in cloneHandlers. The one-connection loop reuses handler and rejects sockets while
 * conFlg is true. An IOException ends the loop, shuts down the pool and server, and calls
 * dealServerThreadException.
 */
package com.jalnotor.socket;

import com.jalnotor.logger.PSTLogger;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/***************************************************
・サーバーのスレッド基幹クラス
*******************************************************/
public abstract class  LetterSocketServerThread extends  Thread{
    protected PSTLogger logger = PSTLogger.getInstance("PSTCommon");
    /**
     * １つだけクライアントからの接続を受けます
     *
     */
	public final static byte M_CONNECT_ONECE = 1;
    /**
     * 一つの接続を続けています
     */
	public final static byte M_HAVE_ONE_CONNECTION = 2;
    /**
     * 多数コネクションでメッセージの送受を行う
     */
	public final static byte M_HAVE_MULTI_CONNECTION = 3;
	protected int port_num ;
	protected LetterCommonSock handler;
	protected LinkedList<LetterCommonSock> cloneHandlers = new LinkedList<LetterCommonSock>();
	/**
	 * shutdownNow in closeSocketServer is not undone, and execute on a shut-down pool throws
	 * RejectedExecutionException, so an instance serves only until it is closed.
	 */
	private ExecutorService pool =Executors.newCachedThreadPool();
	private ServerSocket server = null;
	private byte mode = M_HAVE_MULTI_CONNECTION;
	private boolean conFlg = false;

	/**
	 * Multi mode: false with no clones or if any clone's mySock is null. One-connection mode: false
	 * once closeHandler has dropped the handler. Every mode finally requires conFlg.
	 */
	public synchronized boolean isKeepCon(){
		boolean flg = false;
		if (mode == M_HAVE_MULTI_CONNECTION){
			if (cloneHandlers.size() <= 0){
				return flg;
			}
			for(int i = 0; i< cloneHandlers.size(); i++){
				flg = cloneHandlers.get(i).isConnected();
				if (! flg) return flg;
			}
		}else if (mode == M_HAVE_ONE_CONNECTION){
			flg = handler != null && handler.isConnected();
			if (! flg) return flg;
		}
		flg = isConFlg();
		return flg ;
	}

	public boolean isConFlg() {
		return conFlg;
	}

	public void setConFlgDisconnect() {
		this.conFlg = false;
	}

	public void setConFlgconnect() {
		this.conFlg  = true;
	}

	public byte getMode() {
		return mode;
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}

	public  SocketTask getHandler() {
		return handler;
	}

	public void setHandler(LetterCommonSock handler) {
		this.handler = handler;
	}

	public int getPort_num() {
		return port_num;
	}

	public void setPort_num(int port_num) {
		this.port_num = port_num;
	}

	/**
	 * Example: when another thread calls closeSocketServer, the blocked accept throws
	 * SocketException. This path then calls closeSocketServer again, which is harmless because
	 * server is null, and then the subclass hook.
	 */
	public void run(){
		try {
			if (mode == M_HAVE_ONE_CONNECTION){
				onOneConnectionMode();
			}else{
				onMultiMode();
			}
		} catch (IOException e) {
			logger.fatal("closeSocketServer" + port_num);
			e.printStackTrace();
			closeSocketServer();
			dealServerThreadException(e);
		}
		logger.fatal("スレッド終了　" + port_num);
	}

	/**
	 * サーバーの全てのリソースを破棄します
	 */
	public synchronized void closeSocketServer() {
		logger.fatal(" Socket リソース破棄  start.");
		if (pool != null){
			logger.fatal(" リソース破棄1 pool " + pool);
			// Interrupts running client tasks, but a blocked socket read does not respond to
			// interrupts; closeHandler closing the sockets is what unblocks them.
			pool.shutdownNow();
			logger.fatal(" リソース破棄2 pool " + pool);
		}
		if (server != null){
			try {
				logger.fatal(" リソース破棄3 server " + server);
				// Closing the server makes a blocked accept throw SocketException, which ends the
				// accept loop.
				server.close();
				logger.fatal(" リソース破棄4 server " + server);
				server = null;
			} catch (IOException e1) {
				logger.fatal(" リソース破棄5 server " + server);
				server = null;
				logger.fatal(" リソース破棄6 server " + server);
			}
		}
		logger.fatal(" Socket リソース破棄  fin.");
	}

	/**
	 * Afterwards isKeepCon is false in both connection modes. conFlg stays set, so the
	 * one-connection loop keeps rejecting clients until setConFlgDisconnect.
	 */
	public synchronized void closeHandler(){
		logger.fatal(" closeHandler  start.");
		if (handler != null){
			handler.closeTaskCon();
			handler = null;
		}
		for(int i = 0; i < cloneHandlers.size(); i++){
			cloneHandlers.get(i).closeTaskCon();
		}
		cloneHandlers.clear();
		logger.fatal(" closeHandler  end.");
	}

	private  void onMultiMode()throws IOException{
		logger.info("これからサーバを起動します。onMultiMode() port : " + port_num);
		server = new ServerSocket(port_num);
		logger.info("サーバを起動しました。 onMultiMode() port : " + port_num);
		while (true) {
			Socket socket = server.accept();
			// A missing prototype or clone closes the accepted socket and ends the accept loop and the
			// thread.
			if(handler==null){
				System.out.println("クローンタスクが無い");
				socket.close();
				return ;
			}
			// Cloning gives each client its own streams and socket state instead of sharing the
			// prototype.
			LetterCommonSock cloneTask = handler.cloneSockTask();
			if(cloneTask==null){
				System.out.println("タスクのクローンが無い");
				socket.close();
				return ;
			}
			pool.execute(new LetterClientSoc(socket,cloneTask));
			// Takes the same lock as isKeepCon and closeHandler, so the list is not changed while
			// they iterate it.
			synchronized(this){
				cloneHandlers.add(cloneTask);
			}
			// Stays true after the first client; only setConFlgDisconnect clears it.
			setConFlgconnect();
		}
	}

	/**
	 * 一つ接続だけに許す
	 * @throws IOException
	 */
	private void onOneConnectionMode() throws IOException{
		logger.info("これからサーバを起動します。 onOneConnectionMode() port : " + port_num);
		server = new ServerSocket(port_num);
		logger.info("サーバを起動しました。 onOneConnectionMode() port : " + port_num);
		while (true){
			Socket socket = server.accept();
			// Example: a second client connecting while the first is active is closed at once and
			// the loop waits again.
			if (isConFlg()){
				logger.fatal("すでに接続済み. onOneConnectionMode() port : " + port_num);
				socket.close();
				socket = null;
				continue ;
			}
			// Every accepted socket in this mode is handled by the same handler instance, with no
			// clone.
			pool.execute(new LetterClientSoc(socket,handler));
			setConFlgconnect();
		}
	}

	public abstract  void dealServerThreadException(Exception e);
}
