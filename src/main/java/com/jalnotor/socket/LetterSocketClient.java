/*
 * Abstract client for a line-based text protocol. connect opens a persistent socket with a read
 * timeout and wraps its streams in a PrintWriter and a BufferedReader. sendMsgBeanOnly only
 * writes; dealMsgBean and dealMsgBeanReturnShort write and then read one reply line.
 * dealMsgBeanOnce instead opens its own short-lived connection from the host, port and sotimeout
 * fields. connect must run before the persistent methods, and closeCon releases what it opened.
 */
package com.jalnotor.socket;

import com.jalnotor.logger.PSTLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/***************************************************
・サーバーと通信するクライアント基幹クラス
*******************************************************/
public abstract class  LetterSocketClient {
    protected PSTLogger logger = PSTLogger.getInstance("PSTCommon");
	protected int port=0;
	protected int sotimeout=0;
	protected String host=null;
	protected Socket socket=null;
	protected PrintWriter out=null;
	protected BufferedReader in=null;

	/**
	 * 接続
	 *
	 * @param host
	 * @param port
	 * @param timeout
	 * @throws UnknownHostException
	 * @throws IOException
	 */
	public  void connect(String host,int port,int timeout)throws UnknownHostException, IOException{
		// connect uses its parameters and neither reads nor writes the host, port and sotimeout
		// fields; dealMsgBeanOnce reads those fields instead.
		logger.info("LetterSocketClient connect starts: host: "+host+ " port: "+port+ " timeout: "+timeout);
		socket=new Socket(host,port);
		// Timeout is in milliseconds: a readLine waiting longer throws SocketTimeoutException, and
		// 0 waits with no limit.
		socket.setSoTimeout(timeout);
		// No autoflush, so each send calls flush itself. PrintWriter records write errors in
		// checkError instead of throwing them.
		out=new PrintWriter(socket.getOutputStream());
		// Decodes with the platform default charset, which must match the peer's encoding.
		in=new BufferedReader(new InputStreamReader(socket.getInputStream()));
		logger.trace("in " + in + " out "+out);
		logger.info("LetterSocketClient connect starts: end: "+host+ " port: "+port+ " timeout: "+timeout);
	}

	/**
	 * Closes writer, reader and socket in that order and nulls each, so isConnected returns false
	 * afterwards and a repeat call only logs.
	 */
	public synchronized void closeCon(){
		logger.fatal("LetterSocketClient closeCon() start. host:"+host+" port:"+port);
		if(out!=null){
			out.close();
			out = null;
		}
		if (in != null){
			try {
				in.close();
			} catch (IOException e) {
				in = null;
				e.printStackTrace();
			}
			in = null;
			logger.fatal("closeCon() in " + port);
		}
		if (socket != null){
			try {
				socket.close();
			} catch (IOException e) {
				socket = null;
				e.printStackTrace();
			}
			socket = null;
			logger.fatal("LetterSocketClient closeCon() in " + port);
		}
		logger.fatal("LetterSocketClient closeCon() fin. host:"+host+" port:"+port);
	}

	/**
	 * メッセージを発信するのみ
	 * @param msg
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	public void sendMsgBeanOnly(String msg )throws ClassNotFoundException, IOException{
		// Sends msg exactly as given, with no line terminator added. With no open streams it
		// throws an IOException with no message.
		logger.debug("LetterSocketClient sendMsgBeanOnly start.");
		try {
			if (out != null && in != null){
				out.write(msg);out.flush();msg = null;
			}else{
				throw new IOException();
			}
		} catch (SocketTimeoutException e) {
			throw  e;
		} catch (UnknownHostException e) {
			throw  e;
		} catch (IOException e) {
			throw  e;
		}
		logger.debug("LetterSocketClient sendMsgBeanOnly fin.");
	}

	/**
	 * メッセージをやり取りのメソッド
	 * @param msg
	 * @return
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	public String dealMsgBeanReturnShort(String msg )throws ClassNotFoundException, IOException{
		logger.debug("LetterSocketClient dealMsgBeanReturnShort start.");
		String rtn = null;
		try {
			if (out != null && in != null){
				// Returns null when the streams are missing, with no exception, and also when the
				// peer closes before sending a line, because readLine gives null at end of stream.
				out.write(msg);out.flush();msg = null;rtn = in.readLine();
			}
		} catch (SocketTimeoutException e) {
			throw  e;
		} catch (UnknownHostException e) {
			throw  e;
		} catch (IOException e) {
			throw  e;
		}
		logger.debug("LetterSocketClient dealMsgBeanReturnShort fin.");
		return rtn;
	}

	/**
	 * メッセージをやり取りのメソッド
	 * @param msg
	 * @return
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	public String dealMsgBean(String msg )throws ClassNotFoundException, IOException{
		logger.debug("LetterSocketClient dealMsgBean start.");
		try {
			if (out != null && in != null){
				out.write(msg);out.flush();//バッファーからの流れを出す
				// Blocks until the peer sends a newline, closes the connection, or the socket
				// timeout expires. A reply "OK\n" comes back as "OK".
				msg = null;msg = in.readLine();
			}else{
				msg = null;
			}
		} catch (SocketTimeoutException e) {
			throw  e;
		} catch (UnknownHostException e) {
			throw e;
		} catch (IOException e) {
			throw  e;
		}
		logger.debug("LetterSocketClient dealMsgBean fin.");
		return msg;
	}

	public int getPORT() {
		return port;
	}

	public void setPORT(int port) {
		this.port = port;
	}

	public int getSOTIMEOUT() {
		return sotimeout;
	}

	public void setSOTIMEOUT(int sotimeout) {
		this.sotimeout = sotimeout;
	}

	public String getHOST() {
		return host;
	}

	public void setHOST(String host) {
		this.host = host;
	}

	/**
	 * Checks only that the three fields are non-null and logs the first one that is null; it does
	 * not probe the connection.
	 */
	public boolean isConnected() {
		if(socket == null){
			logger.error("LetterSocketClient isConnected() socket " + socket);
			return false;
		}
		if(out == null){
			logger.error("LetterSocketClient isConnected() out " + out);
			return false;
		}
		if(in == null){
			logger.error("LetterSocketClient isConnected() in " + in);
			return false;
		}
		return true;
	}

	/******************************************************
	一回の接続だけ行う
	*******************************************************/
	public String dealMsgBeanOnce(String msg )throws ClassNotFoundException, IOException{
		logger.debug("LetterSocketClient dealMsgBeanOnce start.");
		try {
			Socket socket = new Socket(host, port);
			socket.setSoTimeout(sotimeout);
			PrintWriter oos = new PrintWriter(socket.getOutputStream());
			BufferedReader ois = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			oos.write(msg);oos.flush();msg = ois.readLine();
			oos.close();
			ois.close();
			socket.close();
		} catch (SocketTimeoutException e) {
			throw  e;
		} catch (UnknownHostException e) {
			throw e;
		} catch (IOException e) {
			throw  e;
		}
		logger.debug("LetterSocketClient dealMsgBeanOnce fin.");
		return msg;
	}

}
