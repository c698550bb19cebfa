/*
 * Decides whether a web request passes by checking that the requesting address and every forwarded
 * address parse and fall inside at least one configured IP range. isSatisfied delegates to
 * allIpsInRange, which gathers addresses via getIpsToCheck and tests each with isInRange against
 * getAllowedRanges. The ranges default to empty, so every request fails until setIpRanges supplies
 * some.
 */
package org.n52.security.service.web.access.condition;

import java.net.InetAddress;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.n52.security.common.ip.IPRange;
import org.n52.security.common.ip.IPRangeParseException;
import org.n52.security.common.ip.IPRangeParser;
import org.n52.security.service.web.WebContext;
import org.n52.security.service.web.WebSecurityProcessingContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Condition which checks if a given IP-Adress (request or forwarded) is within
 * a list of IP-Ranges.
 */
public class IPRangeCondition implements Condition {

	private static final Logger LOG = LoggerFactory.getLogger(IPRangeCondition.class);

	private Collection<IPRange> m_ipRanges = Collections.emptyList();

	@Override
	public boolean isSatisfied(final WebSecurityProcessingContext securityCtx, final WebContext webCtx) {
		return allIpsInRange(webCtx);
	}

	/**
	 * Returns false at the first address outside all ranges; later addresses are neither checked
	 * nor logged.
	 */
	protected boolean allIpsInRange(final WebContext webCtx) {
		final Set<String> ips = getIpsToCheck(webCtx);

		logAllowedRanges();

		for (final String ip : ips) {
			logIPToCheck(ip);
			if (!isInRange(ip)) {
				return false;
			}
		}

		return true;
	}

	private void logAllowedRanges() {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Allowed IPRanges are:");

			for (final IPRange range : getAllowedRanges()) {
				LOG.debug(range.toString());
			}
		}
	}

	private void logIPToCheck(final String ip) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Check whether ip '" + ip + "' is in range");
		}
	}

	/**
	 * The LinkedHashSet keeps the direct address first and drops duplicates, so an address also
	 * present in the forwarded list is checked once.
	 */
	protected Set<String> getIpsToCheck(final WebContext webCtx) {
		final String directIp = webCtx.getRequestorIP();
		final List<String> forwardedIps = webCtx.getForwardedIPs();
		final Set<String> ipsToCheck = new LinkedHashSet<String>();
		ipsToCheck.add(directIp);
		ipsToCheck.addAll(forwardedIps);
		return ipsToCheck;
	}

	/**
	 * Both the check and the debug logging read ranges through this method, so a subclass can
	 * override it to change the allowed set.
	 */
	protected Collection<IPRange> getAllowedRanges() {
		return getIpRanges();
	}

	private boolean isInRange(final String ip) {
		final InetAddress ipAddress;
		try {
			ipAddress = IPRangeParser.parseSingleAddress(ip);
		} catch (final IPRangeParseException e) {
			// An unparseable address counts as outside every range, which fails the whole
			// condition.
			LOG.debug("Can't parse IP <" + ip + ">, Msg: " + e, e);
			// addresses that cannot be parsed are not within any range
			return false;
		}

		// One containing range is enough.
		for (final IPRange range : getAllowedRanges()) {
			if (range.contains(ipAddress)) {
				return true;
			}
		}

		return false;
	}

	public Collection<IPRange> getIpRanges() {
		return m_ipRanges;
	}

	/**
	 * @param ipRanges
	 *            the allowed IP ranges to be set
	 */
	public void setIpRanges(final Collection<IPRange> ipRanges) {
		// Stores the collection reference as passed.
		m_ipRanges = ipRanges;
	}
}
