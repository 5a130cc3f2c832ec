/*
 * A thread that opens a ServerSocket on port_num and accepts connections in a loop, passing each
 * socket with a CommonSock task to a ClientSoc that runs on a cached thread pool. mode chooses the
 * rule: multi mode clones handler for each connection and records the clone, one-connection mode
 * turns away new sockets while conFlg is set, and once mode gives every socket to the same
 * handler. An IOException from the loop closes the pool and server and then goes to the subclass's
 * dealServerThreadException. isKeepCon, closeHandler and the clone list share this object's
 * monitor.
 */
package com.jalnotor.socket;

import com.jalnotor.logger.PSTLogger;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class SocketServerThread extends Thread{

	protected PSTLogger logger = PSTLogger.getInstance("PSTCommon");
	
	/**
	 * run treats any mode other than 1 and 2 as multi mode, which is also the default.
	 */
	public static final byte M_CONNECT_ONECE = 1;
	public static final byte M_HAVE_ONE_CONNECTION = 2;
	public static final byte M_HAVE_MULTI_CONNECTION = 3;
	protected int port_num;
	/**
	 * Used directly in one-connection and once modes, and as the source of clones in multi mode;
	 * getHandler returns it as a SocketTask.
	 */
	protected CommonSock handler;
	/**
	 * Guarded by this object's monitor; entries are added for each multi-mode connection and
	 * removed only by closeHandler.
	 */
	protected LinkedList<CommonSock>cloneHandlers = new LinkedList<CommonSock>();
	private ExecutorService pool = Executors.newCachedThreadPool();
	private ServerSocket server = null;
	private byte mode = M_HAVE_MULTI_CONNECTION;
	/**コネクションが存在するか*/
	private boolean conFlg = false;
	
	/**
	 * 通信中か
	 * @return
	 */
	public synchronized boolean isKeepCon() {
		
		// Multi mode gives false when there are no clones or any clone reports disconnected, for
		// example at i = 1 when the second of two clones is down. One-connection mode gives false
		// when handler is null or disconnected. Once mode skips both checks, and any mode that
		// passes its checks returns conFlg.
		boolean flg = false;
		if(mode == M_HAVE_MULTI_CONNECTION){
			
			if(cloneHandlers.size() <= 0){
				return flg;
			}
			for(int i = 0; i < this.cloneHandlers.size(); i++){
				flg = this.cloneHandlers.get(i).isConnected();
				if(!flg){
					return flg;
				}
			}
		}else if(mode == M_HAVE_ONE_CONNECTION){
			flg = this.handler != null && this.handler.isConnected();
			if(!flg){
				return flg;
			}
		}
		flg = isConFlg();
		return flg;
	}
	
	/**
	 * 接続しているか
	 * @return
	 */
	public boolean isConFlg(){
		return this.conFlg;
	}
	
	/**
	 * 接続していないフラグにする
	 */
	public void setConFlgDisconnect(){
		this.conFlg = false;
	}
	
	/**
	 * 接続しているフラグにする
	 */
	public void setConFlgconnect(){
		this.conFlg = true;
	}

	public byte getMode() {
		return mode;
	}


	public void setMode(byte mode) {
		this.mode = mode;
	}


	public SocketTask getHandler() {
		return handler;
	}


	public void setHandler(CommonSock handler) {
		this.handler = handler;
	}


	public int getPort_num() {
		return port_num;
	}


	public void setPort_num(int port_num) {
		this.port_num = port_num;
	}


	@Override
	public void run() {
		
		try {
			
			if(mode == M_HAVE_ONE_CONNECTION){
				this.onOneConnectionMode();
			}else if(mode == M_CONNECT_ONECE){
				this.onOnceConnectionMode();
			}else{
				this.onMultiMode();
			}
			
		} catch (IOException e) {
			
			logger.fatal("closeSocketServer" + this.port_num);
			e.printStackTrace();
			// The server is released before the subclass is told, so dealServerThreadException
			// runs after the pool and socket are shut.
			this.closeSocketServer();
			dealServerThreadException(e);
		}
		logger.fatal("スレッド終了　" + this.port_num);
	}
	
	public abstract void dealServerThreadException(Exception e);
	
	public synchronized void closeSocketServer(){
		
		logger.fatal(" Socket リソース破棄  start.");
		
		if(this.pool != null){
			logger.fatal(" リソース破棄1 pool " + this.pool );
			
			// shutdownNow interrupts running ClientSoc tasks and refuses new ones. The pool is not
			// replaced afterwards.
			this.pool.shutdownNow();
			logger.fatal(" リソース破棄2 pool " + this.pool);
		}
		
		if(this.server != null){
			try {
				logger.fatal(" リソース破棄3 server " + this.server);
				// Closing the server makes a blocked accept throw SocketException, an IOException,
				// which ends the accept loop through run's catch.
				this.server.close();
				logger.fatal(" リソース破棄4 server " + this.server);
				this.server = null;
			} catch (IOException e1) {
				logger.fatal(" リソース破棄5 server " + this.server);
				this.server = null;
				logger.fatal(" リソース破棄6 server " + this.server);
			}
		}
		
		logger.fatal(" Socket リソース破棄  fin.");
	}
	
	/**
	 * ハンドラとクローンしたタスクの接続を閉じる
	 */
	public synchronized void closeHandler(){
		
		logger.fatal(" closeHandler  start.");
		
		if(this.handler != null){
			// handler becomes null here, so a later multi-mode accept closes its socket and leaves
			// the loop.
			this.handler.closeTaskCon();
			this.handler = null;
		}
		
		for(int i = 0; i < this.cloneHandlers.size(); i++){
			this.cloneHandlers.get(i).closeTaskCon();
		}
		this.cloneHandlers.clear();
		
		logger.fatal(" closeHandler  end.");
	}
	
	/**
	 * 接続ごとにタスクをクローンして処理するモード
	 * @throws IOException
	 */
	private void onMultiMode() throws IOException{
		
		logger.info("これからサーバを起動します。onMultiMode() port : " + this.port_num);
		server  = new ServerSocket(port_num);
		Socket socket = null;
		logger.info("サーバを起動しました。 onMultiMode() port : " + this.port_num);
		while(true){
			socket = server.accept();
			// With no handler to clone, the new socket is closed and the loop ends, which ends the
			// thread.
			if(this.handler == null){
				System.out.println("クローンタスクが無い");
				socket.close();
				break;
			}
			CommonSock cloneTask = this.handler.cloneSockTask();
			if(cloneTask == null){
				System.out.println("タスクのクローンが無い");
				socket.close();
				break;
			}
			// The task starts before its clone is recorded, so isKeepCon may briefly not yet see
			// it.
			pool.execute(new ClientSoc(socket, cloneTask));//コネクションを確立したら
			synchronized(this){
				this.cloneHandlers.add(cloneTask);
			}
			this.setConFlgconnect();
		}
	}
	
	/**
	 *  1:1接続である
	 * @throws IOException
	 * 
	 */
	private void onOneConnectionMode() throws IOException {
		
		logger.info("これからサーバを起動します。 onOneConnectionMode() port : " + this.port_num);
		server  = new ServerSocket(port_num);
		Socket socket = null;
		logger.info("サーバを起動しました。 onOneConnectionMode() port : " + this.port_num);
		while(true){
			
			socket = server.accept();
			// While conFlg is set, each new socket is closed at once and accept resumes; the next
			// client is served only after setConFlgDisconnect clears the flag.
			if(this.isConFlg()){
				logger.fatal("すでに接続済み. onOneConnectionMode() port : " + this.port_num);
				socket.close();
				socket = null;
				continue;
			}
			pool.execute(new ClientSoc(socket, handler));//コネクションを確立したら
			this.setConFlgconnect();
		}
	}
	
	
	/**
	 * 1処理だけするモード
	 * @throws IOException
	 * 
	 */
	private void onOnceConnectionMode() throws IOException{
		
		logger.info("これからサーバを起動します。 onOnceConnectionMode() port : " + this.port_num);
		server  = new ServerSocket(port_num);
		Socket socket = null;
		logger.info("サーバを起動しました。 onOnceConnectionMode() port : " + this.port_num);
		while(true){
			socket = server.accept();
			// Once mode leaves conFlg untouched and sets no limit, so several sockets can run
			// concurrently against the one shared handler.
			pool.execute(new ClientSoc(socket, handler));//コネクションを確立したら
		}
	}
	
}
