/*
 * Groups what one imported binding yields: a name, the binding QName, the SOAP version, endpoint
 * URLs, the wrapped operations and the WSDLContext they share. The setters and addOperation fill
 * it, WSDLBuilder adds endpoints and sets the context, and each WSDLOperation created by
 * addOperation keeps a reference back to it.
 */
package oracle.oats.scripting.modules.webservice.openScriptParser.wsdl;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.BindingOperation;
import javax.xml.namespace.QName;

import oracle.oats.scripting.modules.webservice.openScriptParser.soapVersion.SoapVersion;

public class WSDLPortInterface {
	private String m_name;
	private QName m_bindingName;
	private SoapVersion m_version;

	private List<String> m_lstEndPoints = new ArrayList<String>();
	private List<WSDLOperation> m_lstOperations = new ArrayList<WSDLOperation>();

	private WSDLContext m_context;

	public WSDLPortInterface(String name) {
		setName(name);
	}

	public QName getBindingName() {
		return m_bindingName;
	}

	public void setBindingName(QName name) {
		m_bindingName = name;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	public SoapVersion getSoapVersion() {
		return m_version;
	}

	public void setSoapVersion(SoapVersion version) {
		m_version = version;
	}

	public void addEndpoint(String endPoint) {
		if (endPoint == null || endPoint.trim().length() == 0)
			return;
		endPoint = endPoint.trim();
		if (getEndpoints().contains(endPoint))
			return;
		m_lstEndPoints.add(endPoint);
	}

	/**
	 * Returns the live list. importWsdl uses its first entry as the request URL.
	 */
	public List<String> getEndpoints() {
		return m_lstEndPoints;
	}

	/**
	 * The wrapper reads the operation's details once, at the moment it is added.
	 */
	public void addOperation(BindingOperation operation) {
		WSDLOperation operationImpl = new WSDLOperation(this, operation);
		m_lstOperations.add(operationImpl);
	}

	public WSDLOperation getOperationAt(int index) {
		return m_lstOperations.get(index);
	}

	public int getOperationCount() {
		return m_lstOperations.size();
	}

	public List<WSDLOperation> getOperations() {
		return m_lstOperations;
	}

	public void setContext(WSDLContext context) {
		m_context = context;
	}

	public WSDLContext getContext() {
		return m_context;
	}
}
