package oracle.oats.ejb;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.oats.client.ISelfServiceClient;

import org.apache.log4j.Logger;

/** A receiver of self-service messages: it hands them its logger and naming context. */
public interface IMessageConsumer {
	Logger getLogger();

	ISelfServiceClient getSelfServiceClient();

	InitialContext getInitialContext() throws NamingException;
}
