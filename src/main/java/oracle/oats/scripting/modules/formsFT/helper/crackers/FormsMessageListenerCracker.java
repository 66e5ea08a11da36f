/*
 * Puts a logging layer between a Runform's dispatcher and its message listener: crack reads
 * mDispatcher.mMessageListener by reflection and, unless it is already a dynamic proxy, replaces
 * it with a java.lang.reflect.Proxy for the FormsMessageListener interface. The proxy's handler
 * turns each single-FormsMessage toServer or fromServer call into XML, wraps it in a timestamped
 * FormsMessageDebugDumping element, writes it at debug level and then forwards the call to the
 * original listener, all inside a privileged block.
 */
package oracle.oats.scripting.modules.formsFT.helper.crackers;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.forms.engine.Main;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.modules.formsFT.helper.util.FormsID;
import oracle.oats.scripting.modules.formsFT.helper.util.MessageUtil;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

import org.apache.log4j.Logger;

/**
 * The job of this class is to replace the mMessageListener object of the
 * Runform's dispatcher with a proxy that dumps the forms messages before
 * passing them on to the real listener.
 */
public class FormsMessageListenerCracker {

	private static final Logger m_logger = Logger
			.getLogger(FormsMessageListenerCracker.class);

	/**
	 * Create a proxy listener wrapping the real forms message listener
	 * 
	 * @param runform
	 * @param realFormsMessageListener
	 * @return
	 */
	public static Object getFormsMessageListenerHook(Runform runform,
			Object realFormsMessageListener) {
		// Stays null when the handler or the proxy cannot be built; the failure is printed and
		// logged rather than thrown.
		Object listener = null;
		try {
			Constructor proxyConstructor = FormMessageListenerProxy.class
					.getConstructor(Runform.class, Object.class);
			InvocationHandler proxy = (InvocationHandler) proxyConstructor
					.newInstance(runform, realFormsMessageListener);
			// The interface is loaded by name, so if that lookup failed the class array holds null
			// and newProxyInstance throws into the catch below.
			listener = Proxy
					.newProxyInstance(Main.class.getClassLoader(),
							new Class[] { FormMessageListenerProxy
									.getFormsMessageListenerClass() }, proxy);
		} catch (Exception e) {
			e.printStackTrace();
			m_logger.debug("newProxy", e);
		}
		return listener;
	}

	/**
	 * Returns true in every case; a null mDispatcher leaves the Runform untouched.
	 */
	public static boolean crack(Runform runform) {
		Object field_mDispatcher = ReflectionUtility.getFieldValue(runform,
				"mDispatcher");
		if (null != field_mDispatcher) {
			Object realListener = ReflectionUtility.getFieldValue(
					field_mDispatcher, "mMessageListener");
			// Any dynamic proxy is taken as already hooked, which keeps repeated calls from
			// nesting proxies; a null listener is still wrapped, and its proxy then forwards
			// nothing and returns null.
			if ((null == realListener)
					|| (!Proxy.isProxyClass(realListener.getClass()))) {
				ReflectionUtility.setFieldValue(field_mDispatcher,
						"mMessageListener",
						getFormsMessageListenerHook(runform,ReflectionUtility.getFieldValue(field_mDispatcher,"mMessageListener")));
			}
		}
		return true;
	}

	/**
	 * Check if logger level is enabled with debug
	 * 
	 * @return
	 */
	public static boolean isDebugEnabled() {
		return m_logger.isDebugEnabled();
	}

	/**
	 * Invocation handler for the forms message listener proxy
	 * 
	 */
	private static class FormMessageListenerProxy implements InvocationHandler {

		private Runform runform;
		/**
		 * real framework's FormMessageListener
		 */
		private Object realFormsMessageListener;

		/**
		 * Each is cached after the first successful lookup; a failed lookup leaves the field null,
		 * so the next call tries Class.forName again.
		 */
		private static Class class_FormsMessageListener = null;
		private static Class class_FormsMessage = null;

		/**
		 * Constructor that have the real listener object
		 * 
		 * @param runform
		 * @param realFormsMessageListener
		 */
		public FormMessageListenerProxy(Runform runform,
				Object realFormsMessageListener) {
			this.runform = runform;
			this.realFormsMessageListener = realFormsMessageListener;
		}

		@Override
		/** {@inheritDoc} */
		public Object invoke(final Object proxy, final Method method,
				final Object[] args) throws Throwable {
			// The real listener's exceptions and errors propagate unwrapped; other Throwables are
			// wrapped in an Exception.
			try {
			return AccessController
					.doPrivileged(new PrivilegedExceptionAction<Object>() {
						@Override
						public Object run() throws Exception {
							Object result = null;
							try {
								result = invokeForPrivilegedAction(proxy,
										method, args);
							} catch (Throwable e) {
								// method.invoke wraps whatever the real listener throws in an
								// InvocationTargetException, so the cause is taken out before it
								// is rethrown.
								if (e instanceof InvocationTargetException)
									e = ((InvocationTargetException) e).getTargetException();
								if (e instanceof Exception)
									throw (Exception) e;
								else if (e instanceof Error)
									throw (Error) e;
								else
									throw new Exception(e);
							}
							return result;
						}
					});
			} catch (PrivilegedActionException e) {
				// Checked exceptions thrown from run arrive wrapped in PrivilegedActionException;
				// getException hands back the one that run threw.
				throw e.getException();
			}
		}

		public Object invokeForPrivilegedAction(Object proxy, Method method,
				Object[] args) throws Throwable {
			Object result = null;

			String xml = "";
			// Only toServer and fromServer calls with exactly one FormsMessage argument are
			// dumped; every call, dumped or not, is still forwarded below.
			if (args != null && args.length == 1
					&& getFormsMessageClass().isInstance(args[0])
					&& (method.getName().equals("toServer") || method.getName()
							.equals("fromServer"))) {
				Byte msgType = (Byte) ReflectionUtility.executeMethod(args[0],
						"getMessageType");
				// A null type skips conversion, so an element holding only the category and time
				// is logged.
				if (msgType != null) {
					// Type 7 goes through TerminalMessage.convertToTerminal and the terminal form
					// of MessageUtil.getXML; every other type becomes a Message rendered with the
					// Runform and the Forms version.
					if (msgType == 7) { // terminal message
						TerminalMessage msg = (TerminalMessage) ReflectionUtility
								.executeStaticMethod(TerminalMessage.class,
										"convertToTerminal",
										new Class[] { getFormsMessageClass() }, args);
						xml = MessageUtil.getXML(msg);
					} else {
						Message msg = (Message) ReflectionUtility
								.executeStaticMethod(Message.class,
										"convertToMessage",
										new Class[] { getFormsMessageClass() }, args);

						xml = MessageUtil.getXML(runform, msg, FormsID.getFormsVersion());
					}
				}
				// Add category for message
				xml = "<FormsMessageDebugDumping" + " cat=\"" + method.getName() + "\"" + " time=\""
						+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(new Date()) + "\">\n" + xml
						+ "</FormsMessageDebugDumping>";

				m_logger.debug(xml);
			}

			/**
			 * pass the call on to the real listener
			 */
			if (realFormsMessageListener != null) {
				result = method.invoke(realFormsMessageListener, args);
			}
			return result;
		}

		private static Class getFormsMessageListenerClass() {
			if (class_FormsMessageListener == null) {
				try {
					class_FormsMessageListener = Class
							.forName("oracle.forms.engine.FormsMessageListener");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return class_FormsMessageListener;
		}

		private static Class getFormsMessageClass() {
			if (class_FormsMessage == null) {
				try {
					class_FormsMessage = Class
							.forName("oracle.forms.engine.FormsMessage");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return class_FormsMessage;
		}
	}

}
