/*
 * Base for script services that locate test objects for a virtual user supplied by the subclass.
 * The settings wrapper and the find service are created lazily on first use, from the vuser's
 * settings. Enumeration services are registered and looked up per vuser through EnumSrvcManager.
 * Searches use only the service last passed to setCurrentEnumSrvc. Each search re-reads the
 * smart-match flag and format, while the scorer name is copied once when the find service is
 * created.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.services;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.VUser;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.functionalTest.api.ISegmentTranslator;
import oracle.oats.scripting.modules.functionalTest.api.internal.serviceDefinition.IEnumSrvc;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.PathSegmentMatcher.MatchFormat;

/**
 * Abstract functional test script service. This service exposes
 * functionality to solution modules.
 */
public abstract class FuncTestSrvc implements IScriptService {

	/**
	 * Created by initializeSettings on first access; every accessor checks for null first.
	 */
	private FunctionalTestSettings m_settings;

	private FindTestObjectSrvc m_findTestObjectSrvc;

	/**
	 * May stay null; a search that reaches an ordinary segment then fails with
	 * InvalidPathException.
	 */
	private IEnumSrvc m_currentEnumSrvc;

	/**
	 * Initialize settings.
	 */
	private void initializeSettings() {
		// Reads the settings field of the vuser returned by getVUser, so the subclass must be able
		// to return it by the first settings access.
		m_settings = new FunctionalTestSettings(getVUser().settings);
	}

	/**
	 * Initialize the find test object service.
	 */
	private void initializeFindTestObjectSrvc() {
		// Only the scorer stays fixed after this, because every search passes the current flag and
		// format explicitly.
		m_findTestObjectSrvc = new FindTestObjectSrvc(m_currentEnumSrvc, isSmartMatch(), getMatchFormat(), getSmartScorer());
	}

	/**
	 * Set the current enumeration service
	 *
	 * @param currentEnumSrvc
	 *            the current enumeration service
	 */
	public void setCurrentEnumSrvc(IEnumSrvc currentEnumSrvc) {
		m_currentEnumSrvc = currentEnumSrvc;
		// Keeps an existing find service in step; if none exists yet, it picks up this value when
		// it is created.
		if (m_findTestObjectSrvc != null)
			m_findTestObjectSrvc.setEnumSrvc(m_currentEnumSrvc);
	}

	/**
	 * Get the instance of the enumeration service specified by the given
	 * namespace.
	 *
	 * @param namespace
	 *            the namespace of the enumeration service
	 * @return the specific enumeration service
	 */
	protected IEnumSrvc getEnumSrvcByNamespace(String namespace) {
		// Looks up the manager for the current vuser, creating one if needed, and returns null
		// when the namespace is unknown.
		return EnumSrvcManager.getEnumSrvcManagerByVUser(getVUser()).getEnumSrvcByNamespace(namespace);
	}

	/**
	 * Register an enumeration service.
	 *
	 * @param enumSrvc
	 *            the enumeration service to be registered
	 */
	protected void registerEnumSrvc(IEnumSrvc enumSrvc) {
		// If a service already holds this namespace for the vuser, this call has no effect.
		EnumSrvcManager.getEnumSrvcManagerByVUser(getVUser()).registerEnumSrvc(enumSrvc);
	}

	/**
	 * Get the TestObject matched by the path.
	 *
	 * @param path
	 *            path for searching
	 * @return an object matched by the path
	 * @throws AbstractScriptException
	 *             Exception searching for item.
	 */
	protected TestObject findTestObject(Path path) throws AbstractScriptException {
		return findTestObject(null, path, null);
	}

	/**
	 * Get the TestObject matched by the path.
	 *
	 * @param current
	 *            the current object
	 * @param path
	 *            path for searching
	 * @param trans
	 *            internal testObject path translator
	 * @return an object matched by the path
	 * @throws AbstractScriptException
	 *             Exception searching for item.
	 */
	protected TestObject findTestObject(TestObject current, Path path, ISegmentTranslator trans) throws AbstractScriptException {
		return findTestObject(current, path, isSmartMatch(), getMatchFormat(), trans);
	}

	/**
	 * Get the TestObject matched by the path.
	 *
	 * @param current
	 *            the current object
	 * @param path
	 *            path for searching
	 * @param smartMatch
	 *            is smart match
	 * @param matchFormat
	 *            the match format
	 * @param trans
	 *            internal testObject path translator
	 * @return an object matched by the path
	 * @throws AbstractScriptException
	 *             Exception searching for item.
	 */
	protected TestObject findTestObject(TestObject current, Path path, boolean smartMatch, MatchFormat matchFormat, ISegmentTranslator trans) throws AbstractScriptException {
		// The find service is built on first search from the current enumeration service and
		// settings.
		if (m_findTestObjectSrvc == null)
			initializeFindTestObjectSrvc();

		return m_findTestObjectSrvc.findTestObject(current, path, smartMatch, matchFormat, trans);
	}

	/**
	 * Get the match format.
	 *
	 * @return the settings of match format
	 */
	public MatchFormat getMatchFormat() {
		if (m_settings == null)
			initializeSettings();
		String matchFormat = m_settings.getMatchFormat();
		// valueOf needs an exact enum constant name; a setting string that names no constant
		// throws IllegalArgumentException.
		return MatchFormat.valueOf(matchFormat);
	}

	/**
	 * Is the search string matched by properties? Defaults to true unless set
	 * false by developer.
	 *
	 * @return true if it is smart matching.
	 */
	public boolean isSmartMatch() {
		if (m_settings == null)
			initializeSettings();
		return m_settings.isSmartMatch();
	}

	/**
	 * Set smart match at runtime.
	 *
	 * @param isSmartMatch
	 *            is smart match
	 */
	public void setSmartMatch(boolean isSmartMatch) {
		if (m_settings == null)
			initializeSettings();
		// Takes effect on the next findTestObject call, since the flag is re-read each time.
		m_settings.setSmartMatch(isSmartMatch);
	}

	/**
	 * Get smart scorer name.
	 *
	 * @return the smart scorer name
	 */
	private String getSmartScorer() {
		if (m_settings == null)
			initializeSettings();
		return m_settings.getSmartScorer();
	}

	/**
	 * Set smart scorer name at runtime.
	 *
	 * @param smartScorer
	 *            smart scorer name
	 */
	public void setSmartScorer(String smartScorer) {
		if (m_settings == null)
			initializeSettings();
		// Stored in settings only; a find service that already exists keeps the scorer it was
		// given.
		m_settings.setSmartScorer(smartScorer);
	}

	/**
	 * Get root script vuser.
	 * 
	 * @return script vuser
	 */
	private VUser getScriptVUser() {
		VUser vUser = getVUser();
		// Climbs parent links until a vuser has no parent, so nested vusers share the root's
		// identity.
		while (vUser.getParentUser() != null) {
			vUser = vUser.getParentUser();
		}

		return vUser;
	}

	/**
	 * Get the identifier of the script contain the function test solution.
	 * 
	 * @return the identifier of the script contain the function test solution
	 * 
	 */
	protected String getScriptId() {
		// Built as scriptId@user@vuserId, from the root vuser's script package, the user.name
		// system property and the root vuser's id.
		StringBuilder scriptId = new StringBuilder();
		scriptId.append(getScriptVUser().scriptPackage.getScriptId());
		scriptId.append("@");
		scriptId.append(System.getProperty("user.name"));
		scriptId.append("@");
		scriptId.append(getScriptVUser().getId());

		return scriptId.toString();
	}

	protected abstract IteratingVUser getVUser();
}
