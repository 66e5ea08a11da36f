package oracle.oats.scripting.modules.formsFT.helper.crackers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.forms.engine.Message;
import oracle.forms.net.Connection;
import oracle.oats.scripting.modules.formsFT.helper.OracleFormHook;

/**
 * Stands between a Runform and its server connection: every message the client puts on the
 * connection is shown to the helper (OracleFormHook.onPutMessage) before it goes on to the real
 * connection. All other calls pass straight through.
 */
public class ConnectionProxy implements InvocationHandler {
	private final Connection serverConnection;

	public ConnectionProxy(Connection serverConnection) {
		this.serverConnection = serverConnection;
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if ("putMessage".equals(method.getName()) && args != null && args.length == 1 && args[0] instanceof Message)
			OracleFormHook.onPutMessage(serverConnection, (Message) args[0]);
		try {
			return method.invoke(serverConnection, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
