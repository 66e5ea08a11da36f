package oracle.oats.scripting.modules.webservice.axisLauncher;

/**
 * One operation of a web service, ready to be added to a script: the endpoint, the operation, its
 * SOAP action, a sample request body and the HTTP headers to send it with.
 */
public class LauncherResult {

	private String m_url;
	private String m_methodName;
	private String m_soapAction;
	private String m_requestSoap;
	private String m_requestHeader;

	public String getUrl() {
		return m_url;
	}

	public void setUrl(String url) {
		m_url = url;
	}

	public String getMethodName() {
		return m_methodName;
	}

	public void setMethodName(String methodName) {
		m_methodName = methodName;
	}

	public String getSoapAction() {
		return m_soapAction;
	}

	public void setSoapAction(String soapAction) {
		m_soapAction = soapAction;
	}

	public String getRequestSoap() {
		return m_requestSoap;
	}

	public void setRequestSoap(String requestSoap) {
		m_requestSoap = requestSoap;
	}

	/** The request's HTTP headers, one "Name: value" a line. */
	public String getRequestHeader() {
		return m_requestHeader;
	}

	public void setRequestHeader(String requestHeader) {
		m_requestHeader = requestHeader;
	}
}
