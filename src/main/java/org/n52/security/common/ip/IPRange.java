/*
 * Holds two addresses as inclusive bounds and tests membership by reading raw address bytes as
 * unsigned integers, so ordering is numeric, not textual.
 */
package org.n52.security.common.ip;

import java.math.BigInteger;
import java.net.InetAddress;

/**
 * A range of IP addresses, both ends included.
 */
public class IPRange {

	private final InetAddress m_from;

	private final InetAddress m_to;

	public IPRange(final InetAddress from, final InetAddress to) {
		m_from = from;
		m_to = to;
	}

	public boolean contains(final InetAddress address) {
		final byte[] bytes = address.getAddress();
		final byte[] from = m_from.getAddress();
		final BigInteger value = new BigInteger(1, bytes);
		// A byte-length mismatch, such as an IPv6 address against IPv4 bounds, fails before any
		// value comparison.
		return bytes.length == from.length
				&& value.compareTo(new BigInteger(1, from)) >= 0
				&& value.compareTo(new BigInteger(1, m_to.getAddress())) <= 0;
	}

	@Override
	public String toString() {
		return m_from.getHostAddress() + "-" + m_to.getHostAddress();
	}
}
