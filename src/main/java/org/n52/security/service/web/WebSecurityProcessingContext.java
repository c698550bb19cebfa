package org.n52.security.service.web;

/**
 * The security state of a web request, handed to each condition.
 */
public class WebSecurityProcessingContext {
}
