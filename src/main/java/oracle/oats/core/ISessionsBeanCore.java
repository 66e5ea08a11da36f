package oracle.oats.core;

import java.util.List;

/** The sessions bean's handling of client applications: it creates and destroys them per client. */
public interface ISessionsBeanCore {
	List createApplication(String clientId, IApplicationFactory.ApplicationTypes type) throws Exception;

	void destroyApplication(String clientId, IApplicationFactory.ApplicationTypes type) throws Exception;
}
