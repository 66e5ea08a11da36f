/*
 * Switches the calling context around a call into a script package's method. On entry, each script
 * service of the caller's vuser is pointed at that vuser, and the previous vuser is remembered for
 * each service that changes. The thread's context class loader is also switched to the package's
 * agent loader. On exit, both are restored. Each onMethodEnter must be followed by onMethodExit on
 * the same thread before the next enter, because the saved state is kept in single fields.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.oats.runitem.ScriptPackage;
import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;

public class CallableAsset {

	protected IteratingVUser m_vuser; // the caller's vuser object

	/**
	 * Maps each service changed by onMethodEnter to the vuser it held before. Services that were
	 * already on m_vuser are absent from this map.
	 */
	protected Map<IScriptService,IteratingVUser> m_fixedServices;
	
	boolean m_circular;

	ClassLoader m_callerCL;

	ScriptPackage m_package;
	
	public CallableAsset(IteratingVUser vuser, ScriptPackage scriptPackage) {

		this.m_vuser = vuser;

		m_package = scriptPackage;
		
		m_circular=false;
		
		m_fixedServices = new HashMap<IScriptService,IteratingVUser>();

	}

	public void setCircular(boolean b) {
		m_circular = b;
	}
	
	// called once when package's method is being invoked from caller
	protected void onMethodEnter() {

		ScriptServices services = m_vuser.scriptServices;

		Map<Class, IScriptService> serviceMap = services.getScriptServices();

		Collection<IScriptService> serviceCollection = serviceMap.values();

		for (IScriptService service : serviceCollection) {

			IteratingVUser oldVUser = service.getCurrentVUSer();

			// This is a reference comparison. Services already pointing at this vuser are not
			// recorded, so onMethodExit leaves them alone.
			if (oldVUser != m_vuser) {

				service.setCurrentVUser(m_vuser);

				m_fixedServices.put(service, oldVUser);
			}
		}

		// the caller's class loader is restored in onMethodExit
		Thread t = Thread.currentThread();
		
		// Saved so that onMethodExit can put the caller's loader back on this thread.
		m_callerCL = t.getContextClassLoader();

		t.setContextClassLoader(m_package.getAgentClassLoader());
	}

	// called once when package's method completes and before control returns to
	// caller
	protected void onMethodExit() {

		Set<IScriptService> fixedServices = m_fixedServices.keySet();

		for (IScriptService service : fixedServices) {

			service.setCurrentVUser(m_fixedServices.get(service));

		}

		// Clearing the map lets the next onMethodEnter start empty and stops stale vusers from
		// being restored again.
		m_fixedServices.clear();

		Thread t = Thread.currentThread();
		
		// This must run on the thread that called onMethodEnter; otherwise the wrong thread gets
		// the caller's loader.
		t.setContextClassLoader(m_callerCL);
	}

}
