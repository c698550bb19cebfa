package org.n52.security.common.ip;

/**
 * Thrown when a text is not a valid IP address.
 */
public class IPRangeParseException extends Exception {

	public IPRangeParseException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
