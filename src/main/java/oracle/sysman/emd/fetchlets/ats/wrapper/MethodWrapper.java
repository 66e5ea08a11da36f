package oracle.sysman.emd.fetchlets.ats.wrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/**
 * The fetchlet's security wrapper, loaded from its own jar (archives/atsWrapper.jar): calls a
 * method that takes a String array (the beacon's runTransaction) with the wrapper's own
 * permissions rather than those of the fetchlet's callers.
 */
public class MethodWrapper {

	public static Object invoke(final Method method, final Object target, final String[] args)
			throws IllegalAccessException, InvocationTargetException {
		try {
			return AccessController.doPrivileged(new PrivilegedExceptionAction<Object>() {
				public Object run() throws Exception {
					return method.invoke(target, (Object) args);
				}
			});
		} catch (PrivilegedActionException e) {
			if (e.getException() instanceof IllegalAccessException)
				throw (IllegalAccessException) e.getException();
			throw (InvocationTargetException) e.getException();
		}
	}
}
