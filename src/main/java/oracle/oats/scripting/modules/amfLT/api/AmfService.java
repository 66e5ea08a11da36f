/*
 * Script-facing AMF service, reached through the service field name given in its annotation, that
 * passes every public action on to an InternalAmfService. setCurrentVUser must run before any
 * other call, because it looks up the virtual user's HTTPService and, for the first user, builds
 * the internal service around it. Until then the internal service field is null and every
 * delegating method would fail on it. Encode options arrive as public HTTPService.EncodeOptions
 * and are converted to their internal form before being passed on.
 */
package oracle.oats.scripting.modules.amfLT.api;

import oracle.oats.scripting.modules.amfLT.api.internal.InternalAmfService;
import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.TextPresence;
import oracle.oats.scripting.modules.basic.api.annotations.APIElementType;
import oracle.oats.scripting.modules.basic.api.annotations.LocalizationBundle;
import oracle.oats.scripting.modules.basic.api.annotations.ServiceFieldName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.exceptions.MatchException;

@ServiceFieldName(name = "amf")
@LocalizationBundle(id = "oracle.oats.scripting.modules.amfLT.api")
public class AmfService implements IScriptService {
	/**
	 * Set only by setCurrentVUser; null until the first call.
	 */
	private IteratingVUser m_vu;
	private HTTPService m_http;
	/**
	 * Built once, for the first virtual user, and then reused when the service is switched to
	 * later users.
	 */
	private InternalAmfService m_internalService;

	/**
	 * Retrieves the reference to the current virtual user.
	 *
	 * @return Reference to the current {@linkplain IteratingVUser}
	 */
	@Override
	@Deprecated
	public IteratingVUser getCurrentVUSer() {
		return m_vu;
	}

	public void setCurrentVUser(IteratingVUser vu) {
		// Assigning the same user again is a no-op, so the HTTP lookup and its check are skipped.
		if (this.m_vu == vu) {
			return;
		}

		m_http = ((HTTPService) vu.scriptServices.get(HTTPService.class));
		// Throws before m_vu is assigned, so a user without an HTTP service leaves the previous
		// user in place.
		if (m_http == null) {
			throw new RuntimeException("No HTTP or WebHTTP Service available!");
		}

		// The internal service is created only for the first virtual user
		if (this.m_vu == null) {
			m_internalService = new InternalAmfService(this, m_http);
		}

		this.m_vu = vu;
	}

	@APIElementType(element = "oracle.oats.scripting.modules.amfLT.modelElements.step.VarElement")
	public void solve(String varName, String pattern, String errorMsg, boolean isOptional, AmfSource sourceType,
			Integer resultIndex, HTTPService.EncodeOptions encodeOption) throws Exception {
		// A null encode option is forwarded as null instead of calling toInternal on it.
		m_internalService.solve(varName, pattern, errorMsg, isOptional, sourceType, resultIndex,
				(encodeOption == null) ? null : encodeOption.toInternal());
	}

	@APIElementType(element = "oracle.oats.scripting.modules.amfLT.modelElements.step.XpathElement")
	public void solveXpath(String varName, String xpath, String lastValue,
			Integer resultIndex, HTTPService.EncodeOptions encodeOption) throws AbstractScriptException {
		m_internalService.solveXpath(varName, xpath, lastValue, resultIndex,
				(encodeOption == null) ? null : encodeOption.toInternal());
	}

	public void post(String description, String urlPath, String postMessage) throws AbstractScriptException {
		// Delegates to the four-argument form with a null recId.
		post(null, description, urlPath, postMessage);
	}

	public void post(Integer recId, String description, String urlPath, String postMessage)
			throws AbstractScriptException {
		m_internalService.post(recId, description, urlPath, postMessage);
	}

	@APIElementType(element = "oracle.oats.scripting.modules.amfLT.modelElements.step.TextMatchingElement")
	public void verifyText(String testName, String textToVerify, AmfSource sourceType,
			TextPresence textPresence, MatchOption matchOption) throws MatchException, AbstractScriptException {
		m_internalService.verifyText(testName, textToVerify, sourceType, textPresence, matchOption);
	}

	@APIElementType(element = "oracle.oats.scripting.modules.amfLT.modelElements.step.TextMatchingElement")
	public void assertText(String testName, String textToAssert, AmfSource sourceType,
			TextPresence textPresence, MatchOption matchOption) throws MatchException, AbstractScriptException {
		m_internalService.assertText(testName, textToAssert, sourceType, textPresence, matchOption);
	}

	/**
	 * Returns the shared internal service, which is null before the first setCurrentVUser call.
	 */
	public InternalAmfService getInteralService() {
		return m_internalService;
	}

}
