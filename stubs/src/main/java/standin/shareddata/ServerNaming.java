// Stand-in for the naming service (JNDI) of the load-test server, which is not in this
// repository: at the provider URL (tcp://host:port of standin.shareddata.SharedDataServer) it
// binds the server's connection factory and the shared data service's request queue under the
// names the shared data fetcher looks up, on ActiveMQ's own naming. Chosen with
// -Djava.naming.factory.initial=standin.shareddata.ServerNaming.
package standin.shareddata;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import oracle.oats.sharedData.SharedDataFetcher;

import org.apache.activemq.jndi.ActiveMQInitialContextFactory;

public class ServerNaming implements InitialContextFactory {

	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		Hashtable<Object, Object> env = new Hashtable<Object, Object>(environment);
		env.put("connectionFactoryNames", SharedDataFetcher.CONNECTION_FACTORY_JNDI_NAME);
		env.put("queue." + SharedDataFetcher.REQUEST_QUEUE_JNDI_NAME, SharedDataServer.REQUEST_QUEUE);
		// the values scripts share are any serializable objects
		env.put("trustAllPackages", "true");
		return new ActiveMQInitialContextFactory().getInitialContext(env);
	}
}
