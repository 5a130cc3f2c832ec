/*
 * Keeps one long-lived socket with object streams and sends ClientMessage objects over it, either
 * alone, with a short read back, or with a ClientMessage read back. connect must run first, since
 * every send method checks that both streams exist; closeCon tears them down and nulls them. All
 * three send methods share counter, which triggers a reset of the output stream every resetNum
 * writes. dealMsgBeanOnce is separate: it opens its own short-lived socket from the host, port and
 * sotimeout fields, which must be set through their setters.
 */
package com.jalnotor.socket;

import com.jalnotor.bean.ClientMessage;
import com.jalnotor.logger.PSTLogger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class SocketClient {

	/**
	 * Every instance shares the logger obtained under the "PSTCommon" name.
	 */
	protected PSTLogger logger = PSTLogger.getInstance("PSTCommon");

    /** リセットカウンター */
    private final long DEFAULT_RESET_NUM = 100 * 10;
    /** ポートナンバー */
    protected int port = 0;
    /** ソケットの読み込みタイムアウト（ミリ秒） */
    protected int sotimeout = 0;

    /**
     * Read by dealMsgBeanOnce and logged by closeCon; connect does not assign this field or port,
     * so they hold only what the setters stored.
     */
    protected String host = null;

    protected Socket socket = null;

    protected ObjectOutputStream out = null;

    protected ObjectInputStream in = null;

    /**
     * Messages written on the persistent stream since the last reset; a write that throws does not
     * advance it.
     */
    protected long counter = 0;

    protected long resetNum = DEFAULT_RESET_NUM;

    public long getResetNum() {
        return resetNum;
    }

    public void setResetNum(long resetNum) {
        this.resetNum = resetNum;
    }

    /**
     * The read timeout is in milliseconds, and 0 means reads wait forever. The output stream is
     * built before the input stream because ObjectInputStream's constructor blocks until it reads
     * the peer's stream header, and building input first on both ends could leave each side
     * waiting.
     */
    public void connect(String host, int port, int timeout)
            throws UnknownHostException, IOException {
        logger.info("connect starts: host: " + host + " port: " + port
                + " timeout: " + timeout);
        socket = new Socket(host, port);
        socket.setSoTimeout(timeout);
        out = new ObjectOutputStream(socket.getOutputStream());
        in = new ObjectInputStream(socket.getInputStream());
        logger.info("connect starts: end: " + host + " port: " + port
                + " timeout: " + timeout);
    }

    /**
     * Synchronized so two threads cannot close the same streams at once. Each of out, in and
     * socket is set to null whether or not its close throws, so isConnected returns false
     * afterwards.
     */
    public synchronized void closeCon() {

        logger.fatal("closeCon() start. host:" + this.host + " port:"
                + this.port);
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                out = null;
                e.printStackTrace();
                logger.fatal("closeCon() out " + port);
            }
            out = null;
        }

        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                in = null;
                e.printStackTrace();
            }
            in = null;
            logger.fatal("closeCon() in " + port);
        }

        if (socket != null) {
            try {
                socket.close();

            } catch (IOException e) {
                socket = null;
                e.printStackTrace();
            }
            socket = null;
            logger.fatal("closeCon() in " + port);
        }
        logger.fatal("closeCon() fin. host:" + this.host + " port:" + this.port);

    }

    /**
     * ボックスを送信する
     *
     * @param cm
     * @exception ClassNotFoundException
     * @exception IOException
     */
    public void sendMsgBeanOnly(ClientMessage cm)
            throws ClassNotFoundException, IOException {

        // Writes without reading a reply, and throws a bare IOException when either stream is
        // missing.
        logger.debug("sendMsgBeanOnly start." + counter);

        try {
            if (out != null && in != null) {

                // reset makes the stream forget the objects it has already written, so it stops
                // holding references to them and a reused object is sent again in full. Example
                // with resetNum 1000: after 1000 writes counter is 1000, so the next call resets,
                // sets counter to 0, writes, and leaves counter at 1.
                if (counter >= resetNum) {
                    out.reset();
                    counter = 0;
                }
                out.writeObject(cm);
                out.flush();
                // This clears only the local parameter; the caller's reference is unchanged.
                cm = null;
                counter++;
            }else{
                throw new IOException();
            }
        } catch (SocketTimeoutException e) {
            throw e;
        } catch (UnknownHostException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        }

        logger.debug("sendMsgBeanOnly fin.");

    }

    /**
     * ボックスを送信して、ショートポストする
     *
     * @param cm
     * @return
     * @exception ClassNotFoundException
     * @exception IOException
     */
    public short dealMsgBeanReturnShort(ClientMessage cm)
            throws ClassNotFoundException, IOException {

        // When either stream is missing nothing is written and 0 is returned without an error, so
        // a result of 0 can also mean there was no connection.
        logger.debug("dealMsgBeanReturnShort start." + counter);

        short rtn = 0;

        try {
            if (out != null && in != null) {

                if (counter >= resetNum) {
                    out.reset();
                    counter = 0;
                }
                out.writeObject(cm);
                out.flush();
                cm = null;
                // readShort blocks until two bytes arrive or the timeout set in connect passes,
                // which throws SocketTimeoutException. counter grows only after the reply is read.
                rtn = in.readShort();
                counter++;
            }
        } catch (SocketTimeoutException e) {
            throw e;
        } catch (UnknownHostException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        }

        logger.debug("dealMsgBeanReturnShort fin.");

        return rtn;
    }

    /**
     * ボックスを送信して、ボックスを帰ってくる
     *
     * @param cm
     * @return
     * @exception ClassNotFoundException
     * @exception IOException
     */
    public ClientMessage dealMsgBean(ClientMessage cm)
            throws ClassNotFoundException, IOException {

        // Returns the peer's reply, or null without writing when either stream is missing.
        logger.debug("dealMsgBean start." + counter);
        try {
            if (out != null && in != null) {
                if (counter >= resetNum) {
                    out.reset();
                    counter = 0;
                }
                out.writeObject(cm);
                out.flush();
                cm = null;

                // readObject can throw ClassNotFoundException, which passes to the caller, and the
                // cast throws ClassCastException if the peer sends another type.
                cm = (ClientMessage) in.readObject();
                counter++;
            }else{
                cm = null;
            }
        } catch (SocketTimeoutException e) {
            throw e;
        } catch (UnknownHostException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        }

        logger.debug("dealMsgBean fin.");
        return cm;

    }

    /**
     * Clientはコネクトして、レスポンスしてからすぐ切断する。
     *
     * @param cm
     * @return
     * @exception ClassNotFoundException
     * @exception IOException
     */
    public ClientMessage dealMsgBeanOnce(ClientMessage cm)
            throws ClassNotFoundException, IOException {

        // Uses its own socket and streams, so neither the persistent connection nor counter is
        // touched; counter is only logged.
        logger.debug("dealMsgBeanOnce start." + counter);
        try {

            // host and port come from the fields, so setHOST and setPORT must be called first.
            Socket socket = new Socket(host, port);
            socket.setSoTimeout(sotimeout);
            ObjectOutputStream oos = new ObjectOutputStream(
                    socket.getOutputStream());
            ObjectInputStream ois = new ObjectInputStream(
                    socket.getInputStream());

            oos.writeObject(cm);
            cm = (ClientMessage) ois.readObject();
            // Closing the streams before the socket releases them in the reverse order of their
            // creation.
            oos.close();
            ois.close();
            socket.close();

        } catch (SocketTimeoutException e) {
            throw e;
        } catch (UnknownHostException e) {
            throw e;
        } catch (ClassNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        }
        logger.debug("dealMsgBeanOnce fin.");
        return cm;
    }

    public int getPORT() {
        return this.port;
    }

    public void setPORT(int port) {
        this.port = port;
    }

    public int getSOTIMEOUT() {
        return this.sotimeout;
    }

    /**
     * Used only by dealMsgBeanOnce; connect takes its own timeout argument.
     */
    public void setSOTIMEOUT(int sotimeout) {
        this.sotimeout = sotimeout;
    }

    public String getHOST() {
        return this.host;
    }

    public void setHOST(String host) {
        this.host = host;
    }

    /**
     * Checks only that the three references are non-null and does not probe the socket, so a
     * connection the peer has dropped still counts as connected until closeCon runs. The first
     * missing reference is logged as an error.
     */
    public boolean isConnected() {

        if (socket == null) {
            logger.error("isConnected() socket " + socket);
            return false;
        }
        if (this.out == null) {
            logger.error("isConnected() out " + out);
            return false;
        }
        if (this.in == null) {
            logger.error("isConnected() in " + in);
            return false;
        }
        return true;
    }

}
