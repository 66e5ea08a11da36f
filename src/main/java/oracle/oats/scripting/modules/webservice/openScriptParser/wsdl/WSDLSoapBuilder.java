package oracle.oats.scripting.modules.webservice.openScriptParser.wsdl;

import java.util.List;

import javax.wsdl.BindingOperation;
import javax.wsdl.Message;
import javax.wsdl.Part;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap12.SOAP12Binding;
import javax.wsdl.extensions.soap12.SOAP12Body;
import javax.wsdl.Binding;
import javax.xml.namespace.QName;

import oracle.oats.scripting.modules.webservice.openScriptParser.soapVersion.SoapVersion;
import oracle.oats.scripting.modules.webservice.openScriptParser.utilities.WSDLUtils;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.impl.xsd2inst.SampleXmlUtil;

/**
 * Builds a sample SOAP message for an operation of a port interface: an envelope of the
 * interface's SOAP version whose body holds sample content ("?" for each value) for the parts
 * of the operation's input (request) or output (response) message. Document style puts the
 * parts' elements in the body; RPC style wraps the parts in an element named after the operation.
 */
public class WSDLSoapBuilder {

	private final WSDLPortInterface m_portIface;

	public WSDLSoapBuilder(WSDLPortInterface portIface) {
		m_portIface = portIface;
	}

	public String buildSoapRequest(BindingOperation operation) throws Exception {
		return build(operation, operation.getOperation().getInput() == null ? null : operation.getOperation().getInput().getMessage(),
				operation.getBindingInput() == null ? null : operation.getBindingInput().getExtensibilityElements(), "");
	}

	public String buildSoapResponse(BindingOperation operation) throws Exception {
		return build(operation, operation.getOperation().getOutput() == null ? null : operation.getOperation().getOutput().getMessage(),
				operation.getBindingOutput() == null ? null : operation.getBindingOutput().getExtensibilityElements(), "Response");
	}

	private String build(BindingOperation operation, Message message, List<?> bodyExtensions, String rpcSuffix) throws Exception {
		SoapVersion version = m_portIface.getSoapVersion();
		StringBuilder sb = new StringBuilder();
		sb.append("<soapenv:Envelope xmlns:soapenv=\"").append(version.getEnvelopeNamespace()).append("\">\n");
		sb.append("   <soapenv:Header/>\n   <soapenv:Body>\n");
		String namespace = bodyNamespace(bodyExtensions);
		boolean rpc = isRpc(operation);
		if (rpc)
			sb.append("      <ns:").append(operation.getName()).append(rpcSuffix).append(" xmlns:ns=\"")
					.append(namespace == null ? "" : namespace).append("\">\n");
		if (message != null) {
			for (Object p : message.getOrderedParts(null)) {
				Part part = (Part) p;
				sb.append(samplePart(part, rpc)).append('\n');
			}
		}
		if (rpc)
			sb.append("      </ns:").append(operation.getName()).append(rpcSuffix).append(">\n");
		sb.append("   </soapenv:Body>\n</soapenv:Envelope>");
		return sb.toString();
	}

	private String samplePart(Part part, boolean rpc) throws Exception {
		WSDLContext context = m_portIface.getContext();
		SchemaTypeLoader loader = context == null ? null : context.getSchemaTypeLoader();
		if (part.getElementName() != null) {
			SchemaType document = loader == null ? null : loader.findDocumentType(part.getElementName());
			if (document != null)
				return SampleXmlUtil.createSampleForType(document);
			QName name = part.getElementName();
			return "<ns1:" + name.getLocalPart() + " xmlns:ns1=\"" + name.getNamespaceURI() + "\">?</ns1:" + name.getLocalPart() + ">";
		}
		String content = "?";
		if (part.getTypeName() != null && loader != null) {
			SchemaType type = loader.findType(part.getTypeName());
			if (type != null && !type.isSimpleType())
				content = SampleXmlUtil.createSampleForType(type).replaceAll("^<xml-fragment[^>]*>|</xml-fragment>$", "");
		}
		return "<" + part.getName() + ">" + content + "</" + part.getName() + ">";
	}

	private boolean isRpc(BindingOperation operation) {
		Binding binding = m_portIface.getContext() == null ? null : findBinding();
		String style = null;
		if (binding != null) {
			SOAPBinding soap11 = WSDLUtils.getExtensiblityElement(binding.getExtensibilityElements(), SOAPBinding.class);
			SOAP12Binding soap12 = WSDLUtils.getExtensiblityElement(binding.getExtensibilityElements(), SOAP12Binding.class);
			style = soap11 != null ? soap11.getStyle() : soap12 != null ? soap12.getStyle() : null;
		}
		return "rpc".equals(style);
	}

	private Binding findBinding() {
		try {
			return m_portIface.getContext().getDefinition().getBinding(m_portIface.getBindingName());
		} catch (Exception e) {
			return null;
		}
	}

	private static String bodyNamespace(List<?> extensions) {
		SOAPBody soap11 = WSDLUtils.getExtensiblityElement(extensions, SOAPBody.class);
		if (soap11 != null)
			return soap11.getNamespaceURI();
		SOAP12Body soap12 = WSDLUtils.getExtensiblityElement(extensions, SOAP12Body.class);
		return soap12 == null ? null : soap12.getNamespaceURI();
	}
}
