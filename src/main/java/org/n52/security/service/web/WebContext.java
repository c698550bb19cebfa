package org.n52.security.service.web;

import java.util.List;

/**
 * A web request as conditions read it: its requestor IP and the IPs it was forwarded for.
 */
public class WebContext {

	private final String m_requestorIP;

	private final List<String> m_forwardedIPs;

	public WebContext(final String requestorIP, final List<String> forwardedIPs) {
		m_requestorIP = requestorIP;
		m_forwardedIPs = forwardedIPs;
	}

	public String getRequestorIP() {
		return m_requestorIP;
	}

	public List<String> getForwardedIPs() {
		return m_forwardedIPs;
	}
}
