/*
 * Connects a virtual user's HTTP service to Hyperion-specific handling and hands out named text
 * encoders to scripts. On the first setCurrentVUser call it adds a HyperionDownloadResourceParser
 * to the HTTP service and registers this object as a response validator. Each encoder getter
 * fetches a shared encoder by name from HyperionEncodeDelegate, and the annotations bind that name
 * to a script expression. validate scans text or x-json bodies for a server error payload and
 * attaches a HyperionLoadException. setCurrentVUser must run before any responses arrive, because
 * that call is what installs the validator.
 */
package oracle.oats.scripting.modules.hyperionLT.api;

import org.apache.oro.text.regex.Pattern;

import java.util.List;

import oracle.oats.regexp.PatternSolver;
import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.CustomEncode;
import oracle.oats.scripting.modules.basic.api.annotations.CustomEncodeMapper;
import oracle.oats.scripting.modules.basic.api.annotations.ServiceFieldName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.IValidator;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.internal.IEncoder;
import oracle.oats.scripting.modules.hyperionLT.api.exception.HyperionLoadException;
import oracle.oats.scripting.modules.hyperionLT.api.internal.HyperionDownloadResourceParser;
import oracle.oats.scripting.modules.hyperionLT.api.internal.HyperionEncodeDelegate;

@ServiceFieldName(name = "hyperion")
@CustomEncode(moduleId = "oracle.oats.scripting.modules.hyperionLT", mappingName = "hyperion", delegate = "hyperionDelegate")
public class HyperionLoadService implements IScriptService, IValidator {
	protected static final String MODULE_ID = "oracle.oats.scripting.modules.hyperionLT";
	protected static final String MODULE_NAME = "hyperion";
	private HTTPService m_http;
	/**
	 * A null value means the service is not yet wired up. setCurrentVUser uses it as a first-call
	 * flag so the parser and validator are registered only once.
	 */
	private IteratingVUser m_vu = null;
	// matches server error payloads of the form {error:true,message:'...'}
	private static final Pattern PATTERN_ERROR = PatternSolver.getPerlPattern("\\{error\\:true,message\\:\'(.+?)\'\\}", 9);

	@Deprecated
	public IteratingVUser getCurrentVUSer() {
		return this.m_vu;
	}

	public void setCurrentVUser(IteratingVUser vu) {
		// Registration happens only on the first call. Later calls just replace the stored user
		// and keep the parser and validator on the first user's HTTP service, so they are never
		// added twice.
		if (this.m_vu == null) {
			this.m_http = (HTTPService) vu.scriptServices.get(HTTPService.class);
			this.m_http.getInternalService().addDownloadResourceParser(new HyperionDownloadResourceParser());

			this.m_http = (HTTPService) vu.scriptServices.get(HTTPService.class);
			this.m_http.addValidator(this);
		}
		this.m_vu = vu;
	}

	@CustomEncodeMapper(value = "getStarEncoder", codeExpression = "hyperion.getStarEncoder()", delegate = "hyperionDelegate")
	public IEncoder getStarEncoder() {
		// Returns the shared encoder stored under REPLACE_STAR, which turns each newline into '*'.
		// The delegate returns null for an unknown name.
		return HyperionEncodeDelegate.getDelegate().delegateEncoder(HyperionEncodeDelegate.REPLACE_STAR);
	}

	@CustomEncodeMapper(value = "getAtSignEncoder", codeExpression = "hyperion.getAtSignEncoder()", delegate = "hyperionDelegate")
	public IEncoder getAtSignEncoder() {
		return HyperionEncodeDelegate.getDelegate().delegateEncoder(HyperionEncodeDelegate.REPLACE_ATSIGN);
	}

	@CustomEncodeMapper(value = "getCRLFSEncoder", codeExpression = "hyperion.getCRLFSEncoder()", delegate = "hyperionDelegate")
	public IEncoder getCRLFSEncoder() {
		return HyperionEncodeDelegate.getDelegate().delegateEncoder(HyperionEncodeDelegate.REPLACE_CRLFS);
	}

	@CustomEncodeMapper(value = "getBNToLFEncoder", codeExpression = "hyperion.getBNToLFEncoder()", delegate = "hyperionDelegate")
	public IEncoder getBNToLFEncoder() {
		return HyperionEncodeDelegate.getDelegate().delegateEncoder(HyperionEncodeDelegate.REPLACE_BN_LF);
	}

	@CustomEncodeMapper(value = "getBNToCRLFEncoder", codeExpression = "hyperion.getBNToCRLFEncoder()", delegate = "hyperionDelegate")
	public IEncoder getBNToCRLFEncoder() {
		return HyperionEncodeDelegate.getDelegate().delegateEncoder(HyperionEncodeDelegate.REPLACE_BN_CRLF);
	}

	/**
	 * Responses that already carry an exception are left alone, so an earlier failure is never
	 * replaced by a payload error.
	 */
	public void validate(Response response) throws AbstractScriptException {
		if (response.getException() != null) {
			return;
		}
		// The body is read from the response of the last request in the chain, but the
		// content-type check below uses the response passed in.
		Response lastResponse = response.getRequest().getLastRequest().getResponse();
		String content = lastResponse.getContents();
		if (content != null && content.length() > 0 && response.getContentType() != null) {
			// Matches types such as "text/html" or "application/x-json"; other bodies are never
			// scanned.
			if (response.getContentType().indexOf("text") >= 0 || response.getContentType().indexOf("x-json") >= 0) {
				@SuppressWarnings("unchecked")
				List<String> result = PatternSolver.solveIt(PATTERN_ERROR, content);
				// The first match returned by solveIt becomes the exception message. A body with
				// no error payload leaves the response untouched.
				if (result != null && result.size() > 0) {
					HyperionLoadException validateException = HyperionLoadException
							.createServerResponseErrorException(result.get(0));
					response.setException(validateException);
				}
			}

		}
	}
}
