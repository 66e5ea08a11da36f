/*
 * Wraps one binding operation of a port interface and records its SOAP action, operation name,
 * binding operation name and input and output names when constructed. createRequest builds the
 * SOAP message text through a WSDLSoapBuilder made from the owning interface, and returns null
 * instead of throwing.
 */
package oracle.oats.scripting.modules.webservice.openScriptParser.wsdl;

import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.OperationType;

import oracle.oats.scripting.modules.webservice.openScriptParser.utilities.WSDLUtils;

public class WSDLOperation {
	private BindingOperation m_bindingOperation;
	private WSDLPortInterface m_portIface;
	private String m_soapAction;
	private String m_name;
	private String m_bindingOperationName;
	private String m_inputName;
	private String m_outputName;

	public WSDLOperation(WSDLPortInterface portInterface,
			BindingOperation operation) {
		m_portIface = portInterface;
		m_bindingOperation = operation;
		initialize(m_bindingOperation);
	}

	/**
	 * m_name comes from the abstract operation and m_bindingOperationName from the binding. A
	 * missing input or output element leaves that name null.
	 */
	private void initialize(BindingOperation operation) {
		setSoapAction(WSDLUtils.getSoapAction(operation));
		setName(operation.getOperation().getName());
		setBindingOperationName(operation.getName());
		BindingInput bindingInput = operation.getBindingInput();
		BindingOutput bindingOutput = operation.getBindingOutput();
		setInputName((bindingInput != null) ? bindingInput.getName() : null);
		setOutputName((bindingOutput != null) ? bindingOutput.getName() : null);
	}

	public String getSoapAction() {
		return m_soapAction;
	}

	public void setSoapAction(String action) {
		m_soapAction = action;
	}

	public String getBindingOperationName() {
		return this.m_bindingOperationName;
	}

	public void setBindingOperationName(String operationName) {
		this.m_bindingOperationName = operationName;
	}

	public String getInputName() {
		return this.m_inputName;
	}

	public void setInputName(String name) {
		this.m_inputName = name;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getOutputName() {
		return m_outputName;
	}

	public void setOutputName(String name) {
		m_outputName = name;
	}

	public BindingOperation getBindingOperation() {
		return m_bindingOperation;
	}

	public WSDLPortInterface getInterface() {
		return m_portIface;
	}

	/**
	 * Returns null when the interface has no binding name, when the binding operation or its name
	 * is missing, or when building throws. WSDLBuilder.importWsdl then drops the operation.
	 */
	public String createRequest() {
		if (m_portIface.getBindingName() == null)
			return null;
		if (m_bindingOperation == null)
			return null;
		if (m_bindingOperation.getName() == null)
			return null;
		try {
			WSDLSoapBuilder builder = new WSDLSoapBuilder(m_portIface);
			OperationType type = m_bindingOperation.getOperation().getStyle();

			// One-way and request-response operations get a request message. Every other style,
			// including a null style, goes to buildSoapResponse.
			if (OperationType.ONE_WAY.equals(type)
					|| OperationType.REQUEST_RESPONSE.equals(type)) {
				return builder.buildSoapRequest(m_bindingOperation);
			} else
			{
				return builder.buildSoapResponse(m_bindingOperation);
			}

		} catch (Exception ex) {
			return null;
		}
	}
}
