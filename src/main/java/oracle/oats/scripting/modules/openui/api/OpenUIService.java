/*
 * Exposes the openui script service. Its syncPage overloads fill in defaults and reach the full
 * form, which records a step result around a wait delegated to InternalOpenUIService.
 * setCurrentVUser must run first: it creates the internal service on the first call and passes
 * every later virtual user on to it. Each sync turns the window path into a document path and
 * waits. The step is then added to the user's results, or, on a script failure, recorded and
 * handed to the user's exception handling.
 */
package oracle.oats.scripting.modules.openui.api;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.annotations.AttachedDataService;
import oracle.oats.scripting.modules.basic.api.annotations.LocalizationBundle;
import oracle.oats.scripting.modules.basic.api.annotations.ServiceFieldName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.openui.api.internal.InternalOpenUIService;

/**
 * <b>Name:</b><BR>
 * OpenUIService <BR>
 * <BR>
 * <b>Description:</b><BR>
 * OpenUIService provides some utility methods that can be used for Web DOM, eg. sync Page
 * </p>
 * <b>Usage:</b><BR>
 * <br>
 * 
 * <pre>
 * public void run()
 * {
 * openui.syncPage(windowPath)
 * }
 * </pre>
 */
@ServiceFieldName(name = "openui")
@AttachedDataService(name = "openui")
@LocalizationBundle(id = "oracle.oats.scripting.modules.openui.api")
public class OpenUIService implements IScriptService {
	/**
	 * Record id stamped on each new step result; it is non-null only while syncPage(Integer,
	 * String) runs.
	 */
	private Integer m_recid = null;
	private IteratingVUser m_vu = null;
	private InternalOpenUIService m_internalService;
	/**
	 * the bundle id
	 */
	private static String BUNDLE_ID = "oracle.oats.scripting.modules.openui.api"; //$NON-NLS-1$

	/**
	 * Defaults used by the shorter syncPage overloads: check the mask overlay, no initial delay,
	 * 500 ms between checks, one match.
	 */
	private static final boolean DEFAULT_CHECK_MASKOVERLAY = true;
	private static final long DEFAULT_DELAY_BEFORE_SYNC = 0;
	private static final long DEFAULT_DURATION_MILLIS_BETWEEN_EACH_CHECK = 500;
	private static final int DEFAULT_MATCH_COUNT = 1;

	/**
	 * @deprecated
	 * @return the current vuser
	 */
	@Deprecated
	public IteratingVUser getCurrentVUSer() {
		return m_vu;
	}

	@Override
	public void setCurrentVUser(IteratingVUser vu) {
		// The internal service is built only when no user was set before, so it is created once
		// and then reused; calling syncPage before this leaves m_internalService null.
		if (m_vu == null) {
			m_internalService = new InternalOpenUIService(vu);
		}
		m_vu = vu;
		m_internalService.setCurrentVUser(vu);
	}

	/**
	 * Starts a step named for the action, timed from now and tied to m_recid, which is null unless
	 * the recid overload set it.
	 */
	private StepResult onStartAction(String stepName) {
		StepResult stepResult = new StepResult(stepName);
		stepResult.setBundleID(BUNDLE_ID);
		stepResult.setStartTime(System.currentTimeMillis());
		stepResult.setRecId(m_recid);
		return stepResult;
	}

	/**
	 * Closes a passed step by stamping its finish time, appending it to the user's step results
	 * and ending it; an AbstractScriptException from endStep is dropped, so the sync still returns
	 * normally.
	 */
	private void onEndAction(StepResult stepResult) {
		stepResult.setFinishTime(System.currentTimeMillis());
		m_vu.stepResult.addStep(stepResult);
		try {
			m_vu.endStep(stepResult);
		} catch (AbstractScriptException e) {
		}
	}

	/**
	 * Records the failed step the same way, then lets the user's handleException decide what
	 * happens, which may rethrow e.
	 */
	private void onActionFailed(StepResult stepResult, AbstractScriptException e) throws AbstractScriptException {
		stepResult.setFinishTime(System.currentTimeMillis());
		m_vu.stepResult.addStep(stepResult);
		m_vu.handleException(e);
	}

	/**
	 * This is to wait for the page after click, till the mask overlay is
	 * present and the siebui-busy state is gone
	 * 
	 * @param recid
	 * @param windowPath
	 * @throws Exception
	 */
	public void syncPage(Integer recid, String windowPath) throws Exception {
		try {
			// The recid is held only for this call; finally clears it even if the sync throws, so
			// later syncs are not stamped with it.
			m_recid = recid;
			// The web event timeout reported by the internal service becomes the whole time
			// budget.
			this.syncPage(windowPath, m_internalService.getWebEventTimeoutMillis());
		} finally {
			m_recid = null;
		}
	}

	/**
	 * @param windowPath
	 * @throws Exception
	 */
	public void syncPage(String windowPath) throws Exception {
		this.syncPage(windowPath, m_internalService.getWebEventTimeoutMillis());
	}

	/**
	 * @param windowPath
	 * @param timeoutMillis
	 * @throws Exception
	 */
	public void syncPage(String windowPath, long timeoutMillis) throws Exception {
		this.syncPage(windowPath, timeoutMillis, DEFAULT_DELAY_BEFORE_SYNC,
				DEFAULT_DURATION_MILLIS_BETWEEN_EACH_CHECK, DEFAULT_MATCH_COUNT);
	}

	/**
	 * @param windowPath
	 * @param timeoutMillis
	 * @param delayMillisBeforeSync
	 * @param durationMillisBetweenEachCheck
	 * @param matchCount
	 * @throws Exception
	 */
	public void syncPage(String windowPath, long timeoutMillis, long delayMillisBeforeSync,
			long durationMillisBetweenEachCheck, int matchCount) throws Exception {
		String documentPath = "";
		StepResult stepResult = onStartAction("Open UI Sync Page"); //$NON-NLS-1$
		try {
			// The path is transformed before the document segment is appended, so a transformed
			// path W becomes W/web:document[@index='0'].
			windowPath = m_internalService.tansform(windowPath);
			documentPath = windowPath + "/web:document[@index='0']"; //$NON-NLS-1$
			// The mask overlay check is always on here, so the wait first needs the maskoverlay
			// element, then the busy class to clear.
			syncFrame(documentPath, DEFAULT_CHECK_MASKOVERLAY, timeoutMillis,
					delayMillisBeforeSync, durationMillisBetweenEachCheck,
					matchCount);
			onEndAction(stepResult);
		} catch (AbstractScriptException e) {
			// Only AbstractScriptException is recorded here; any other Exception leaves without
			// the step being added.
			onActionFailed(stepResult, e);
		}
	}

	private void syncFrame(String documentPath, boolean checkMaskOverlay,
			long timeoutMillis, long durationMillisBeforeSync,
			long durationMillisBetweenEachCheck, int matchCount)
			throws Exception {
		m_internalService.internalSync(documentPath, checkMaskOverlay,
				timeoutMillis, durationMillisBeforeSync,
				durationMillisBetweenEachCheck, matchCount);
	}
}
