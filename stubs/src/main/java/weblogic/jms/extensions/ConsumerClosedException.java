// Stand-in for the application server's JMS extension exception (weblogic.jms.extensions), which
// no package registry serves: the JMSException a provider reports when it closes a consumer.
package weblogic.jms.extensions;

import javax.jms.JMSException;

public class ConsumerClosedException extends JMSException {

	private static final long serialVersionUID = 1L;

	public ConsumerClosedException(String reason) {
		super(reason);
	}
}
