/*
 * Holds one WSDL URL and loads its definition and schema types on the first call of any loading
 * getter. loadDefinitions reads the WSDL with imported documents followed, compiles the schemas
 * through the same loader, and joins them with the XMLBeans built-in types. Later calls find
 * m_definition set and do nothing. The SOAP version is separate state that defaults to SOAP 1.1.
 */
package oracle.oats.scripting.modules.webservice.openScriptParser.wsdl;

import javax.wsdl.Definition;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import oracle.j2ee.ws.wsdl.WSDLLoader;
import oracle.oats.scripting.modules.webservice.openScriptParser.soapVersion.SoapVersion;
import oracle.oats.scripting.modules.webservice.openScriptParser.utilities.SchemaUtils;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlBeans;

public class WSDLContext {

	private String m_url;
	private Definition m_definition;

	private SchemaTypeSystem m_schemaTypes;
	private SchemaTypeLoader m_schemaTypeLoader;
	private SoapVersion m_currentVersion = SoapVersion.Soap11;
	private WSDLLoader m_loader;

	public WSDLContext(String url) {
		m_url = url;
	}

	public Definition getDefinition() throws Exception {
		// A new WSDLLoader is built on every call but is used only while nothing has been loaded
		// yet.
		loadDefinitions(new WSDLLoader(m_url));
		return m_definition;
	}

	private void loadDefinitions(WSDLLoader loader) throws Exception {
		// If readWSDL throws, m_definition stays null and the next getter retries. If schema
		// loading throws after the read succeeds, the definition stays set and later calls do not
		// retry the schemas.
		if (m_definition == null) {
			WSDLFactory factory = WSDLFactory.newInstance();
			WSDLReader wsdlReader = factory.newWSDLReader();
			wsdlReader.setFeature("javax.wsdl.verbose", true);
			wsdlReader.setFeature("javax.wsdl.importDocuments", true);
			m_definition = wsdlReader.readWSDL(loader);
			m_loader = loader;
			
			loadSchemaTypes(m_loader);
		}
	}
	
	public SchemaTypeLoader getSchemaTypeLoader() throws Exception{
		loadDefinitions(new WSDLLoader(m_url));
		return m_schemaTypeLoader;
	}
	public SchemaTypeSystem getSchemaTypeSystem() throws Exception {
		loadDefinitions(new WSDLLoader(m_url));
		return m_schemaTypes;
	}

    public boolean hasSchemaTypes() throws Exception
    {
        loadDefinitions(new WSDLLoader(m_url));
        
        if (m_schemaTypes != null)
        	return true;
        else
        	return false;
        
    }

	public SchemaType findType(QName typeName) throws Exception{
		loadDefinitions(new WSDLLoader(m_url));
		// Returns null when no type loader exists. Otherwise lookups cover both the WSDL's schemas
		// and the built-in XML Schema types.
		return m_schemaTypeLoader == null ? null : m_schemaTypeLoader.findType(typeName);
	}

	public String getUrl() {
		return m_url;
	}

	public SoapVersion getCurrentVersion() {
		return this.m_currentVersion;
	}

	public void setCurrentVersion(SoapVersion soapVersion) throws Exception {
		this.m_currentVersion = soapVersion;
	}

	private void loadSchemaTypes(WSDLLoader loader) throws Exception {
		// hereby gets all the schemas
		m_schemaTypes = SchemaUtils.loadSchemaTypes(loader.getBaseURI(),
				loader);
		// The union lets findType resolve built-in types such as xs:string as well as the types
		// the WSDL declares.
		m_schemaTypeLoader = XmlBeans.typeLoaderUnion(new SchemaTypeLoader[]{ m_schemaTypes,
				XmlBeans.getBuiltinTypeSystem()}); 
	}
}
