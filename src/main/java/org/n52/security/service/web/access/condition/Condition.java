package org.n52.security.service.web.access.condition;

import org.n52.security.service.web.WebContext;
import org.n52.security.service.web.WebSecurityProcessingContext;

/**
 * A condition that a web request must satisfy to pass.
 */
public interface Condition {

	boolean isSatisfied(WebSecurityProcessingContext securityCtx, WebContext webCtx);
}
