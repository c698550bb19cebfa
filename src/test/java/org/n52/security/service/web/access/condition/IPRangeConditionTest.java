/*
 * Drives IPRangeCondition with requests built from a direct IP and forwarded IPs, against one
 * inclusive range set before each test.
 */
package org.n52.security.service.web.access.condition;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.n52.security.common.ip.IPRangeParser.parseSingleAddress;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.n52.security.common.ip.IPRange;
import org.n52.security.service.web.WebContext;
import org.n52.security.service.web.WebSecurityProcessingContext;

/**
 * Tests {@link IPRangeCondition} on real requests.
 */
public class IPRangeConditionTest {

	private final IPRangeCondition m_condition = new IPRangeCondition();

	@Before
	public void allowRange() throws Exception {
		m_condition.setIpRanges(Arrays.asList(new IPRange(parseSingleAddress("10.0.0.5"), parseSingleAddress("10.0.0.200"))));
	}

	/**
	 * With no forwarded IPs given, the forwarded list is empty.
	 */
	private boolean satisfied(final String directIp, final String... forwardedIps) {
		return m_condition.isSatisfied(new WebSecurityProcessingContext(),
				new WebContext(directIp, Arrays.asList(forwardedIps)));
	}

	@Test
	public void passesWhenAllIpsAreInRange() {
		assertTrue(satisfied("10.0.0.7", "10.0.0.9"));
	}

	@Test
	public void rangeHoldsBothEndsAndNoMore() {
		assertTrue(satisfied("10.0.0.5", "10.0.0.200"));
		assertFalse(satisfied("10.0.0.4"));
		// An in-range direct IP does not make up for an out-of-range forwarded one.
		assertFalse(satisfied("10.0.0.7", "10.0.0.201"));
	}

	@Test
	public void failsOnUnparseableIpOrOtherFamily() {
		assertFalse(satisfied("unknown"));
		// An empty text is neither dotted IPv4 nor contains a colon, so parsing it fails.
		assertFalse(satisfied("10.0.0.7", ""));
		// This IPv6 literal is 16 bytes long against 4-byte bounds, so no range can hold it.
		assertFalse(satisfied("::a00:7"));
	}

	@Test
	public void failsWithoutRanges() {
		// With an empty list, no range can contain any address.
		m_condition.setIpRanges(Collections.<IPRange> emptyList());
		assertFalse(satisfied("10.0.0.7"));
	}
}
