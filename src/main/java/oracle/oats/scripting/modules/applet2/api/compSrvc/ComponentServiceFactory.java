/*
 * Hands out one component service per service class. DefaultComponentService is built directly and
 * any other class through its public no-argument constructor, then the factory's message handler
 * and VUser are wired in. The cache is static, so all factories share it: a cached service is
 * reused only when its VUser is this factory's, otherwise it is rebuilt and replaces the entry.
 */
package oracle.oats.scripting.modules.applet2.api.compSrvc;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.oats.scripting.modules.applet2.common.api.communication.SocketMessageHandler;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;

import org.apache.log4j.Logger;

/**
 * A factory that creates and caches component services for a VUser. <br/>
 *
 */
public class ComponentServiceFactory {
	/**
	 * Class logger.
	 */
	private static Logger logger = Logger.getLogger(ComponentServiceFactory.class.getName());

	/**
	 * Cached constructor argument types for creating a component service.
	 */
	private static Class[] CONSTRUCTOR_ARGUMENTS_TYPES = new Class[0];
	
	/**
	 * Map of different ComponentService type and its instance, which are created for {@code m_vUser} instance.<br/>
	 * Key: {@link Class}; value: {@link AbstractComponentService}.
	 */
	private static Map<Class, AbstractComponentService> m_compServMap = new HashMap<Class, AbstractComponentService>();
	
	/**
	 * Handler given to services created from now on; refreshSocketMessageHandler replaces it and
	 * pushes it to cached services.
	 */
	private SocketMessageHandler m_messageHandler = null;
	
	/**
	 * A VUser that uses this factory.
	 */
	private IteratingVUser m_vUser;
	
	
	/**
	 * Constructor.
	 */
	public ComponentServiceFactory (IteratingVUser vUser) {
		m_vUser = vUser;
	}

	/**
	 * Renews {@link SocketMessageHandler}. Can be deemed as "initialize". Should be called before re-using this ComponentServiceFactory in a second start of VUser run.
	 * @param messageHandler
	 */
	@SuppressWarnings("rawtypes")
	public synchronized void refreshSocketMessageHandler(SocketMessageHandler messageHandler) {
		m_messageHandler = messageHandler;
		// The map is static, so only services cached for this factory's VUser are rewired.
		synchronized (ComponentServiceFactory.class) {
		if (m_compServMap != null) {
			Set<Class> keys = m_compServMap.keySet();
			for (Class servClass : keys) {
				if (m_compServMap.get(servClass).getVUser() == m_vUser) {
					m_compServMap.get(servClass).setSocketMessageHandler(m_messageHandler);
				}
			}
		}
		}
	}

	@SuppressWarnings("rawtypes")
	public synchronized AbstractComponentService getInstance(Class<?> serviceClass) {
		synchronized (ComponentServiceFactory.class) {
		// The comparison is by reference, so a service built for another VUser is not reused.
		if (m_compServMap.containsKey(serviceClass) && m_compServMap.get(serviceClass).getVUser() == m_vUser) {
			return m_compServMap.get(serviceClass);
		}
		if (serviceClass == DefaultComponentService.class) {
			AbstractComponentService compService = new DefaultComponentService(m_messageHandler, m_vUser);
			m_compServMap.put(serviceClass, compService);
			return compService;
		}
		try {
			// An empty parameter type array selects the public no-argument constructor. If it is
			// missing or construction fails, the failure is logged and null is returned.
			Constructor constructor = serviceClass.getConstructor(CONSTRUCTOR_ARGUMENTS_TYPES);
			AbstractComponentService compService = (AbstractComponentService) constructor.newInstance();
			
			compService.setSocketMessageHandler(m_messageHandler);
			compService.setVUser(m_vUser);
			
			m_compServMap.put(serviceClass, compService);
			return compService;
		} catch (Exception e) {
			// Callers get null, not an exception.
			logger.error("Fails to create Component Service.", e);
			return null;
		}
		}
	}
}
