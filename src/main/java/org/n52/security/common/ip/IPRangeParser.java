package org.n52.security.common.ip;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

/**
 * Parses IPv4 and IPv6 address literals without looking up any host name.
 */
public class IPRangeParser {

	private static final String OCTET = "(25[0-5]|2[0-4]\\d|1?\\d?\\d)";

	private static final Pattern IPV4 = Pattern.compile("(" + OCTET + "\\.){3}" + OCTET);

	public static InetAddress parseSingleAddress(final String ip) throws IPRangeParseException {
		if (ip != null && (ip.contains(":") || IPV4.matcher(ip).matches())) {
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
