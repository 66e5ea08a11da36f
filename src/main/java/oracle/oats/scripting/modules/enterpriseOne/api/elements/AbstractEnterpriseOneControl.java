/*
 * Base class for EnterpriseOne controls built on the custom DOM element support. It gives fixed
 * defaults for the element hooks and a set of protected helpers that each run a named browser-side
 * JavaScript function and return its result in a chosen type. Every helper forwards to the
 * matching inherited call and passes the EOneMessages singleton as the message source.
 */
package oracle.oats.scripting.modules.enterpriseOne.api.elements;

import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.enterpriseOne.api.internal.i18n.EOneMessages;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.api.elements.InternalCustomDOMElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

public abstract class AbstractEnterpriseOneControl extends InternalCustomDOMElement
{
    public AbstractEnterpriseOneControl() {
    }

    /**
     * Hands the browser helper service, DOM node, path and recorder id straight to the superclass,
     * which keeps all element state.
     */
    protected AbstractEnterpriseOneControl(IBrowserHelperService webDomService, DOMNode node, String path, Integer recId) {
        super(webDomService, node, path, recId);
    }

    @Override
    public void registerEvents() {
    }

    @Override
    public int getSrcTreeScope() {
    	// Always returns 0 here; a subclass needing another scope must override this.
    	return 0;
    }

    @Override
    public DOMAction createCustomAction(DOMAction baseAction) {
    	// Always returns null here; a subclass that needs a custom action must override this.
    	return null;
    }

    @Override
    public Map<String, String> getAttributes() throws Exception {
    	// Returns null rather than an empty map, so callers must check for null before reading
    	// attributes.
    	return null;
    }

    /**
     * The executeEOne helpers below differ only in the result type they ask for; the function name
     * and string parameters pass through unchanged.
     */
    protected int executeEOneJsFunctionReturnInt(String functionName, String... parameters) throws Exception {
    	return executeJsFunctionReturnInt(EOneMessages.getInstance(), functionName, parameters);
    }

    protected String executeEOneJsFunctionReturnString(String functionName, String... parameters) throws Exception {
    	return executeJsFunctionReturnString(EOneMessages.getInstance(), functionName, parameters);
    }

    protected Boolean executeEOneJsFunctionReturnBoolean(String functionName, String... parameters) throws Exception {
    	return executeJsFunctionReturnBoolean(EOneMessages.getInstance(), functionName, parameters);
    }

    protected List<NameValuePair> executeEOneJsFunctionReturnNameValuePairList(String functionName, String... parameters) throws Exception {
    	return executeJsFunctionReturnNameValuePairList(EOneMessages.getInstance(), functionName, parameters);
    }

    protected List<String> executeEOneJsFunctionReturnStringList(String functionName, String... parameters) throws Exception {
    	return executeJsFunctionReturnStringList(EOneMessages.getInstance(), functionName, parameters);
    }

    protected List<Integer> executeEOneJsFunctionReturnIntList(String functionName, String... parameters) throws Exception {
    	return executeJsFunctionReturnIntList(EOneMessages.getInstance(), functionName, parameters);
    }

    protected void executeEOneJsFunctionWithCheckingSucceed(String keyPrefix, String functionName, String... parameters) throws Exception {
    	// The result of the checking call is discarded, so only an exception thrown by that call
    	// reaches the caller.
    	execAndGetJSResultWithCheckingSucceed(EOneMessages.getInstance(), functionName, parameters);
    }

    protected DOMElement executeEOneJsFunctionReturnDOMElement(String functionName, String... parameters) throws Exception {
    	return executeJsFunctionReturnDOMElement(EOneMessages.getInstance(), functionName, parameters);
    }

	@Override
	protected String getBundleID() {
		// This id matches the one EnterpriseOneService declares in its LocalizationBundle
		// annotation.
		return "oracle.oats.scripting.modules.enterpriseOne.api";
	}
}
