/*
 * Stand-in for JDK 8's JSSE provider class, which JDK 17 no longer has (see README).
 * It is named like the JSSE provider and hands every service on to the JSSE provider that the
 * running JDK has installed.
 */
package com.sun.net.ssl.internal.ssl;

import java.security.Security;
import java.util.Set;

public final class Provider extends java.security.Provider {

	private static final long serialVersionUID = 1L;

	private static final String JSSE = "SunJSSE";

	public Provider() {
		super(JSSE, System.getProperty("java.specification.version"), "JSSE provider of the running JDK");
	}

	@Override
	public Service getService(String type, String algorithm) {
		return Security.getProvider(JSSE).getService(type, algorithm);
	}

	@Override
	public Set<Service> getServices() {
		return Security.getProvider(JSSE).getServices();
	}
}
