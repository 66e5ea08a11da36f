/*
 * Base for monitoring exceptions, which passes the name oracle.oats.i18n.HardwareEstimation to the
 * superclass unless a caller supplies its own rb value.
 */
package oracle.oats.common.estimation.monitoring.exceptions;

import oracle.oats.exception.AbstractInternationalizedException;

public class AbstractMonitoringException extends AbstractInternationalizedException {
	private static final long serialVersionUID = 1L;

    public  AbstractMonitoringException() {
        super("oracle.oats.i18n.HardwareEstimation");
    }
    
    public AbstractMonitoringException(Throwable cause) {
        super("oracle.oats.i18n.HardwareEstimation",  cause);
    }
    
    /**
     * The key names the message, for example COLLECTING_CPU_INFO_FAILED, and parts carry the
     * values passed along with it, such as an object or MBean name.
     */
    public AbstractMonitoringException(String key, Object[] parts, Throwable cause) {
        super("oracle.oats.i18n.HardwareEstimation",  key, parts, cause);
    }

    public AbstractMonitoringException(String rb,  String key, Object[] parts, Throwable cause) {
        super(rb,  key, parts, cause);
    }
}
