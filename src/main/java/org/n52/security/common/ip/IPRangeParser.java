package org.n52.security.common.ip;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Parses IPv4 and IPv6 address literals without looking up any host name.
 */
public class IPRangeParser {

	private static final String OCTET = "(25[0-5]|2[0-4]\\d|1?\\d?\\d)";

	public static InetAddress parseSingleAddress(final String ip) throws IPRangeParseException {
		if (ip != null && (ip.contains(":") || ip.matches("(" + OCTET + "\\.){3}" + OCTET))) {
			try {
				// in brackets, a text is an IPv6 literal or refused, never looked up
				return InetAddress.getByName(ip.contains(":") ? "[" + ip + "]" : ip);
			} catch (final UnknownHostException e) {
				throw new IPRangeParseException("Invalid IP: " + ip, e);
			}
		}
		throw new IPRangeParseException("Not an IP literal: " + ip, null);
	}
}
