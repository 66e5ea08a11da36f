/*
 * Reacts to control messages from the remote controller for one script package. A start message
 * builds an agent from the package with the shared listener set and launches it. A stop message
 * sends abort and then finish through that same listener set. A repository response stores the
 * given path on the controller.
 */
package oracle.oats.jagent.scripting;

import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AggregateJavaAgentEventListener;
import oracle.oats.jagent.IJavaAgentEventListener2;
import oracle.oats.jagent.exception.FatalJavaAgentException;
import oracle.oats.jagent.scripting.messages.IEventMessage;
import oracle.oats.jagent.scripting.messages.events.RepositoryResponseEvent;
import oracle.oats.jagent.scripting.messages.events.StartScriptEvent;
import oracle.oats.jagent.scripting.messages.events.StopEvent;
import oracle.oats.jwgPro.JWGController;
import oracle.oats.jwgPro.RunOptions;
import oracle.oats.runitem.ScriptPackage;

import org.apache.log4j.Logger;

public class ControllerListener implements IControllerListener {

	/**
	 * The logger is named after EntryPoint, so these messages share the entry point's log category
	 * and level settings.
	 */
	private static Logger g_logger = Logger.getLogger(EntryPoint.class
			.getName());

	private final JWGController m_jwgController;
	private final ScriptPackage m_scriptPackage;
	/**
	 * The same aggregate is handed to the agent at creation and used here for abort and finish
	 * notices, so both reach the same listeners.
	 */
	private final AggregateJavaAgentEventListener m_scriptListeners;

	public ControllerListener(JWGController jwgController,
			ScriptPackage scriptPackage,
			AggregateJavaAgentEventListener scriptListeners) {
		m_jwgController = jwgController;
		m_scriptPackage = scriptPackage;
		m_scriptListeners = scriptListeners;
	}

	@Override
	public void onEvent(IEventMessage msg) {
		if (msg instanceof StartScriptEvent) {
			g_logger.info("Received StartScriptEvent");
			try {
				StartScriptEvent startScriptEvent = (StartScriptEvent) msg;
				// The run options come from the start message itself, so each start can run the
				// package with different settings.
				RunOptions runOptions = startScriptEvent.getRunOptions();

				g_logger.info("Running \""
						+ m_scriptPackage.getScriptInfo().getName() + "\" ..."); //$NON-NLS-1$ //$NON-NLS-2$
				AbstractJavaAgent ja = m_jwgController.createAgent(
						m_scriptPackage, m_scriptListeners, runOptions);
				// The hook gets the virtual user id of the agent just created and may return null,
				// in which case nothing is added; any listener it returns is attached before
				// startAgent is called.
				IJavaAgentEventListener2 additionalListeners = AdditionalOpenScriptListeners.getAdditionalOpenscriptListeners(ja.IJavaAgent_GetInfo().getVUserID());
				if(additionalListeners != null){
					ja.addEventListener(additionalListeners);
				}
				m_jwgController.startAgent(ja);
			} catch (Exception e) {
				// A fatal agent exception ends the run: the listeners get onAbort and then
				// onFinished with the current time, the same close-out a stop message produces.
				// Any other exception is only logged and printed, and no listener is told.
				if (e instanceof FatalJavaAgentException) {
					FatalJavaAgentException fe = (FatalJavaAgentException) e;
					g_logger.error("fatal agent exception. Terminating..", fe);
					System.err.println("fatal agent exception: \""
							+ fe.toString() + "\". Terminating...");

					try {
						m_scriptListeners.onAbort();
						m_scriptListeners.onFinished(System
								.currentTimeMillis());
					} catch (Exception ex) {
						g_logger.error(ex);
						System.err.println(ex.toString());
					}
				} else {
					g_logger.error(e);
					System.err.println(e.toString());
				}
			}
		} else if (msg instanceof StopEvent) {
			try {
				g_logger.warn("Stop event received. Stopping VUser...");
				m_scriptListeners.onAbort();
				m_scriptListeners.onFinished(System.currentTimeMillis());
			} catch (Exception e) {
				g_logger.error(e);
				System.err.println(e.toString());
			}
		} else if (msg instanceof RepositoryResponseEvent) {
			RepositoryResponseEvent repositoryResponseEvent = (RepositoryResponseEvent) msg;
			String path = repositoryResponseEvent.getPath();
			// Only ScriptingController takes a repository path, so the response is ignored for any
			// other controller type; a null path is stored as an empty string.
			if (m_jwgController instanceof ScriptingController) {
				ScriptingController scriptingController = (ScriptingController) m_jwgController;
				if (path != null) {
					scriptingController.setRepository_path(path);
				} else {
					scriptingController.setRepository_path("");
				}
			}
		}
	}
}
