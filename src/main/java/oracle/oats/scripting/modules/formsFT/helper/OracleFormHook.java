/*
 * Static hooks that forward Oracle Forms runtime events to the shared Engine in the
 * package-visible engine field. onPutMessage forwards only once OracleFormCracker reports cracked;
 * it refreshes the engine first and times the call with Debugger. The other hooks forward
 * unconditionally. Three of the four catch exceptions, so the forms code calling them carries on.
 */
package oracle.oats.scripting.modules.formsFT.helper;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.net.Connection;
import oracle.oats.scripting.modules.formsFT.helper.util.Debugger;

import org.apache.log4j.Logger;

public class OracleFormHook {
	private static Logger s_logger = Logger.getLogger("OracleFormHook");
	static Engine engine = null;

	public static Engine getEngine() {
		s_logger.debug("OracleFormHook getEngine 1");
		return engine;
	}

	/**
	 * Synchronized so that concurrent messages reach the engine one at a time, each after
	 * refreshMain.
	 */
	public static synchronized void onPutMessage(Connection con, Message mess) {
		try {

			if (OracleFormCracker.isCracked()) {
				getEngine().refreshMain();
				Debugger.start("engine.onPutMessage");
				engine.onPutMessage(con, mess);
				Debugger.stop("engine.onPutMessage", 1d);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void beforeProcessTerminalMessage(Runform runform,
			TerminalMessage mess) {
		try {
			engine.beforeProcessTerminalMessage(runform, mess);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the engine's replacement when it is non-null. On null or an exception it returns the
	 * original handler, so the runform always has a handler to add.
	 */
	public static Object beforeAddingMessageHandler(Runform runform,
			Object messageHandleToBeAdded) {
		try {
			Object v = engine.beforeAddingMessageHandler(runform,
					messageHandleToBeAdded);
			if (v != null) {
				return v;
			} else {
				s_logger.error("beforeAddingMessageHandler return null: "
						+ "messageHandleToBeAdded:" + messageHandleToBeAdded
						+ " v:" + v);
			}
		} catch (Exception ex) {
			s_logger.debug("beforeAddingMessageHandler", ex);
		}
		return messageHandleToBeAdded;

	}

	/**
	 * Unlike the other hooks, this one lets exceptions from the engine reach the caller.
	 */
	public static void onDestoryRunform(Runform runform) {
		engine.onDestoryRunform(runform);
	}

}
