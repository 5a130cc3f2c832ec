/*
 * Sends plain-text mail over SMTP using settings loaded from a Spring XML context on the
 * classpath. getInstance reads the sendMailProperties bean, fills JavaMail session properties with
 * defaults for auth and STARTTLS, and stores the context, settings, session and transport through
 * the setters. send relies on those fields: it builds a MIME message from the configured sender to
 * a single recipient, then connects the stored transport, sends and closes it. Both methods log
 * errors at fatal level and rethrow them.
 */
package com.jalnotor.mail;

import com.jalnotor.logger.PSTLogger;
import com.sun.net.ssl.internal.ssl.Provider;

import java.security.Security;
import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class SendMailer {
	//ロガー
	private static PSTLogger logger = PSTLogger.getInstance(SendMailer.class);
	//インスタンス
	private Session session;
	private Transport transport = null;
	//設定情報
	private String contextName = "MailAppContext.xml";
	private ApplicationContext context = null;
	private SendMailProperties sendMailProperties = null;
	private Properties prop = null;
	//メール設定定数
	private static final String KEY_HOST = "mail.smtp.host";
	private static final String KEY_PORT = "mail.smtp.port";
	private static final String KEY_AUTH = "mail.smtp.auth";
	private static final String KEY_STARTTLES = "mail.smtp.starttls.enable";
	private static final String KEY_SOC_FACTORY_CLASS = "mail.smtp.socketFactory.class";
	private static final String KEY_SOC_FACTORY_PORT = "mail.smtp.socketFactory.port";
	private static final String KEY_SOC_FACTORY_FALLBACK = "mail.smtp.socketFactory.fallback";
	private static final String KEY_CON_TIMEOUT = "mail.smtp.connectiontimeout";
	private static final String KEY_TIMEOUT = "mail.smtp.timeout";
	private static final String SMTP = "smtp";

	/**
	 * メールの送信
	 * @throws Exception
	 */
	public void send(String subject, String body) throws Exception{
		try {
			//設定情報
			String user = sendMailProperties.getUser();
			String password = sendMailProperties.getPassword();
			String encoding = sendMailProperties.getEncoding();
			String to = sendMailProperties.getTo();
			//メールインスタンス
			MimeMessage mimeMessage = new MimeMessage(session);
			//ヘッダー
			mimeMessage.setHeader("Content-Type","text/plain; charset="+encoding);
			//宛先関係
			mimeMessage.setFrom(new InternetAddress(user, user, encoding));
			// The to setting becomes the single TO recipient.
			mimeMessage.setRecipients(Message.RecipientType.TO,new Address[]{new InternetAddress(to)});
			//件名
			mimeMessage.setSubject(subject, encoding);
			//本文
			mimeMessage.setText(body, encoding);
			//日付
			mimeMessage.setSentDate(new Date());
			//接続
			transport.connect(sendMailProperties.getHost(), user, password);
			//メール送信
			transport.sendMessage(mimeMessage, mimeMessage.getAllRecipients());
		} catch (Exception e) {
			logger.fatal("send "+e);
			// The exception is rethrown after logging so the caller sees the failure, and the
			// finally block still closes the transport.
			throw e;
		} finally {
			// Closes the transport after each mail; the next send connects it again, so one instance
			// from getInstance sends every mail.
			if(transport!=null){
				transport.close();
			}
		}
	}

	/**
	 * インスタンスの取得
	 * @return SendMailer
	 * @throws Exception
	 */
	public static SendMailer getInstance(String contextName) throws Exception{
		SendMailer sendMail = null;
		try {
			//ロガー
			logger.info("getInstance");
			//送信用インスタンス
			sendMail = new SendMailer();
			//設定情報のロード
			ApplicationContext context = new ClassPathXmlApplicationContext(contextName);
			//設定情報
			SendMailProperties sendMailProperties = (SendMailProperties)context.getBean("sendMailProperties");
			// Host and port are required; a missing one raises a bare Exception, which the catch
			// below logs and rethrows.
			if(sendMailProperties.getHost()==null||sendMailProperties.getPort()==null){
				logger.error("sendMailProperties.getHost() == null || sendMailProperties.getPort() == null");
				throw new Exception();
			}
			//セッション関連の設定
			Properties prop = new Properties();
			prop.put(KEY_HOST,sendMailProperties.getHost());
			prop.put(KEY_PORT,sendMailProperties.getPort());
			// auth and starttls default to the string "true" when unset, and the default is
			// written back to the settings bean.
			if(sendMailProperties.getAuth()==null){
				sendMailProperties.setAuth("true");
			}
			prop.put(KEY_AUTH,sendMailProperties.getAuth());
			if(sendMailProperties.getStarttls()==null){
				sendMailProperties.setStarttls("true");
			}
			prop.put(KEY_STARTTLES,sendMailProperties.getStarttls());
			//TLSの場合は設定情報の追加
			if(sendMailProperties.getStarttls().equals("true")){
				prop.setProperty(KEY_SOC_FACTORY_FALLBACK, "true");
				prop.setProperty(KEY_SOC_FACTORY_CLASS,"javax.net.ssl.SSLSocketFactory");
				prop.setProperty(KEY_SOC_FACTORY_PORT, sendMailProperties.getPort());
				Security.addProvider(new Provider());
			}
			//タイムアウトの設定
			prop.setProperty(KEY_CON_TIMEOUT, sendMailProperties.getTimeout());
			prop.setProperty(KEY_TIMEOUT, sendMailProperties.getTimeout());

			//セッション情報等の設定
			sendMail.setContext(context);
			sendMail.setContextName(contextName);
			sendMail.setProp(prop);
			sendMail.setSendMailProperties(sendMailProperties);
			//セッションの取得
			Session session = Session.getInstance(prop);
			sendMail.setSession(session);
			//トランスポートの取得
			Transport transport = session.getTransport(SMTP);
			sendMail.setTransport(transport);
			//ロガー
			logger.info("host "+sendMailProperties.getHost());
			logger.info("port "+sendMailProperties.getPort());
			logger.info("user "+sendMailProperties.getUser());
			// The password itself is not logged; only a mask is written.
			logger.info("pass ****");
			logger.info("auth "+sendMailProperties.getAuth());
			logger.info("starttls "+sendMailProperties.getStarttls());
		} catch (Exception e) {
			logger.fatal("getInstance "+e);
			throw e;
		}
		return sendMail;
	}
	public void setContextName(String contextName) {
		this.contextName = contextName;
	}
	public String getContextName() {
		return contextName;
	}
	public void setContext(ApplicationContext context) {
		this.context = context;
	}
	public ApplicationContext getContext() {
		return context;
	}
	public void setProp(Properties prop) {
		this.prop = prop;
	}
	public Properties getProp() {
		return prop;
	}
	public SendMailProperties getSendMailProperties() {
		return sendMailProperties;
	}
	public void setSendMailProperties(SendMailProperties sendMailProperties) {
		this.sendMailProperties = sendMailProperties;
	}
	public Session getSession() {
		return session;
	}
	public void setSession(Session session) {
		this.session = session;
	}
	public Transport getTransport() {
		return transport;
	}
	public void setTransport(Transport transport) {
		this.transport = transport;
	}

}
