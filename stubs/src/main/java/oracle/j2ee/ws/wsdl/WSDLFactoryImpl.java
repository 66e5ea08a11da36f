// Stand-in for the application server's web-services library (not on Maven Central): its WSDL
// factory, which the WSDL API (WSDLFactory.newInstance) finds through
// META-INF/services/javax.wsdl.factory.WSDLFactory. It is wsdl4j's, with the SOAP 1.2 binding and
// header elements read into this library's own classes (extensions.soap.SOAP12BindingImpl and
// SOAP12HeaderImpl).
package oracle.j2ee.ws.wsdl;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOutput;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.mime.MIMEPart;

import com.ibm.wsdl.extensions.soap12.SOAP12Constants;

import oracle.j2ee.ws.wsdl.extensions.soap.SOAP12BindingImpl;
import oracle.j2ee.ws.wsdl.extensions.soap.SOAP12HeaderImpl;

public class WSDLFactoryImpl extends com.ibm.wsdl.factory.WSDLFactoryImpl {

	@Override
	public ExtensionRegistry newPopulatedExtensionRegistry() {
		ExtensionRegistry registry = super.newPopulatedExtensionRegistry();
		registry.mapExtensionTypes(Binding.class, SOAP12Constants.Q_ELEM_SOAP_BINDING, SOAP12BindingImpl.class);
		for (Class<?> parent : new Class<?>[] { BindingInput.class, BindingOutput.class, MIMEPart.class })
			registry.mapExtensionTypes(parent, SOAP12Constants.Q_ELEM_SOAP_HEADER, SOAP12HeaderImpl.class);
		return registry;
	}
}
