/*
 * Bean of mail settings (host, port, login user and password, encoding, recipient, authentication,
 * STARTTLS and timeout) filled through its setters. Every value, including port, timeout and the
 * auth and STARTTLS switches, is kept as an unparsed string, so conversion and checking fall to
 * the code that reads them, and an unset value stays null.
 */
package com.jalnotor.mail;

/**
 * メール送信の設定情報（MailAppContext.xml の sendMailProperties）
 */
public class SendMailProperties {
	private String host;
	private String port;
	private String user;
	private String password;
	private String encoding;
	private String to;
	private String auth;
	private String starttls;
	private String timeout;

	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getEncoding() {
		return encoding;
	}
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
	public String getTo() {
		return to;
	}
	public void setTo(String to) {
		this.to = to;
	}
	public String getAuth() {
		return auth;
	}
	public void setAuth(String auth) {
		this.auth = auth;
	}
	public String getStarttls() {
		return starttls;
	}
	public void setStarttls(String starttls) {
		this.starttls = starttls;
	}
	public String getTimeout() {
		return timeout;
	}
	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}
}
