/*
 * Builds an XML DOM mirror of a Forms applet's AWT component tree, then uses it to produce an
 * XPath for one component or to find test components that match an XPath. All Forms runtime and
 * helper types (context, test components, handlers, OracleForms) are reached through
 * ReflectionUtility, with classes loaded from the supplied class loader. generatePageDoc makes a
 * root element from an OracleForms object, then traverse walks down from the applet frame. Each
 * component the context can instantiate becomes an element via convertToXML, with its test
 * component attached as user data. generateXPath passes the element marked for the target to the
 * XPathGenerator, while the lookup methods evaluate an expression and read test components back
 * from that user data.
 */
package oracle.oats.scripting.modules.formsFT.helper.util;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseSucc;
import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.XMLUtility;
import oracle.oats.scripting.modules.formsFT.common.api.internal.xpgen.XPathGenerator;
import oracle.oats.scripting.modules.formsFT.common.api.internal.xpgen.XPathNamespaceContext;
import oracle.oats.scripting.modules.formsFT.common.api.internal.xpgen.XPathRegexFunctionResolver;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FormsXPathProcessor {

	/**
	 * Prefix and URI are used both for element names in generated documents and for the namespace
	 * binding in newXPath, so the two must stay in step.
	 */
	public static final String NS_FORMS = "forms";

	public static final String NS_FORMS_URI = "http://atck.oracle.com";

	/**
	 * Prefix under which newXPath binds the regex-capable XPath functions.
	 */
	public static final String NS_XPATHFUNCTIONS = "xf";

	public static final String NS_XPATHFUNCTIONS_URI = "http://atck.oracle.com/xpathFunctions";

	/**
	 * User-data key holding each element's test component; getFormsObjects reads it back to turn
	 * matched nodes into objects.
	 */
	public static final String NAME_USERDATA_TESTCOMPONENT = "TestComponent";

	/**
	 * User-data key set on the Document itself, pointing at the element built for the target
	 * component.
	 */
	public static final String NAME_USERDATA_ACTIONSOURCENODE = "ActionSourceNode";

	public static final String DOMAIN_ORACLEFORMS = "OracleForms";

	
	private static final Logger m_logger = Logger.getLogger(FormsXPathProcessor.class);
	
	private static FormsXPathProcessor processor;

	private DocumentBuilder documentBuilder;

	/**
	 * Stays null when the rule file cannot be found, because the constructor only prints the
	 * exception; generateXPath then returns null.
	 */
	private XPathGenerator xpathGenerator;

	private XPathFactory xpathFactory = XPathFactory.newInstance();

	/**
	 * Loader for the Forms runtime and helper classes that this class only touches by reflection.
	 */
	private ClassLoader formsClassLoader;

	/**
	 * Forms FT Scripting API always run with Forms runtime classes, so a class loader
	 * is needed
	 * 
	 * @param formsClassLoader
	 */
	private FormsXPathProcessor(ClassLoader formsClassLoader) {
		try {
			this.formsClassLoader = formsClassLoader;
			DocumentBuilderFactory docF = DocumentBuilderFactory.newInstance();
			// Needed so elements created with createElementNS keep their namespace and the forms
			// prefix resolves in XPath queries.
			docF.setNamespaceAware(true);
			documentBuilder = docF.newDocumentBuilder();

			// get XPathGenerator for Forms rule
			String xGenCfgFile = System
					.getProperty("oracle.oats.scripting.modules.formsFT.common.xpgen.XPathGenerator.rule.forms");
			// The system property must name an existing file; if it is unset or the file is
			// missing, the exception is printed and xpathGenerator stays null.
			File xFile = new File(xGenCfgFile);
			if (!xFile.exists())
				throw new Exception("Can't locate rule: " + xFile);
			// The generator gets an XPath with the same namespace and regex function setup used
			// for lookups.
			xpathGenerator = XPathGenerator.newInstance(xFile, newXPath());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Parse and generate an XPath-searchable Document.
	 * 
	 * @return
	 */
	private Document generatePageDoc(Object context, Component target) {

		Document doc = documentBuilder.newDocument();
		Component root = getRunFormApplet(context);
		// The root element describes an OracleForms object built from the context's runform and
		// applet, not an AWT child component.
		Element forms = convertToXML(doc, newOracleForms(getRunForm(context), root));
		doc.appendChild(forms);

		// Traversal starts at the applet's frame, so everything under the frame nests under the
		// root element.
		traverse(context, getRunFormAppletFrame(context), doc, forms, target);

		return doc;
	}

	
	public String generatePageDocAsString(Object ctx, Component target)
	{
		Document doc = generatePageDoc(ctx, target);
		

		try
		{
		// A serialization failure is printed and yields null rather than an exception.
		return XMLUtility.serializeNode(doc);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * @param testComponent
	 * @return
	 */
	private Element convertToXML(Document doc, Object testComponent) {
		/*
		 * <forms:* all info in testComponent />
		 */
		Element e = doc.createElementNS(NS_FORMS_URI, NS_FORMS + ":"
				+ getTestComponentName(testComponent));
		e.setAttribute("testComponentClass", testComponent.getClass().getName());

		Component awtcomp = getComponent(testComponent);
		// Empty strings stand in when the test component has no AWT component or no handler.
		e.setAttribute("awtComponentClass", awtcomp == null ? "" : awtcomp
				.getClass().getName());

		Object messageHandler = getHandler(testComponent);
		e.setAttribute("handlerClass", messageHandler == null ? ""
				: messageHandler.getClass().getName());

		String[] propertyNames = getPropertyNames(testComponent);
		Object[] propertyValues = getAllPropertiesValueOnly(testComponent);
		// Names and values are indexed together, so both arrays must have the same length and
		// order.
		for (int i = 0; i < propertyNames.length; i++) {
			// A FormsFTCommResponseSucc value is replaced by the result of its getDefaultValue
			// before it is written as an attribute.
			if (propertyValues[i] != null && ReflectionUtility.isCanonicalName(propertyValues[i], FormsFTCommResponseSucc.class.getCanonicalName())) {
			    
				// FormsFTCommResponseSucc is a special case, get actual value
				propertyValues[i] = ReflectionUtility.executeMethod(propertyValues[i], "getDefaultValue");
			}
			// Null values become empty attributes; other values are written through
			// XMLUtility.escapeSingleQuote.
			e
					.setAttribute(
							propertyNames[i],
							propertyValues[i] == null ? "" : XMLUtility
									.escapeSingleQuote(propertyValues[i]
											.toString()));
		}

		e.setUserData(NAME_USERDATA_TESTCOMPONENT, testComponent, null);

		return e;
	}

	/**
	 * Traverse through the components under this component
	 * 
	 * @param context
	 * @param c
	 * @param doc
	 * @param parent
	 * @param target
	 */
	private void traverse(Object context, Component c, Document doc, Node parent, Component target) {
		// Because && binds tighter than ||, a hidden component is still traversed unless it is an
		// LWScrollbar; for example, a hidden panel is walked, but a hidden LWScrollbar and its
		// children are skipped.
		if (c.isVisible() && c.isShowing() || !shouldIgnoreHiddenOnes(c)) {

			// A null result adds no element, and this component's children attach to the current
			// parent, so they appear one level higher in the document.
			Object tcp = instanceComponent(context, c);

			/* add current */
			if (tcp != null && parent != null) {

				Element nod = null;

				nod = convertToXML(doc, tcp);
				nod.setUserData(NAME_USERDATA_TESTCOMPONENT, tcp, null);
				parent.appendChild(nod);

				// Later children of this component nest under its element.
				parent = nod;
				// When target is null, as in getAllDocuments, nothing matches and no action source
				// node is recorded.
				if (c.equals(target)) {
					doc.setUserData(NAME_USERDATA_ACTIONSOURCENODE, nod, null);
				}
			}

			if (c instanceof Container) {
				Container con = (Container) c;
				// The AWT tree lock is held while the children are read and the whole subtree is
				// walked.
				synchronized (con.getTreeLock()) {
					Component[] children = con.getComponents();
					for (int i = 0; i < children.length; i++) {
						traverse(context, children[i], doc, parent, target);
					}
				}
			}
		}
	}

	/**
	 * Whether a hidden component of this type is skipped.
	 * 
	 * @param c
	 * @return
	 */
	private boolean shouldIgnoreHiddenOnes(Component c) {
		if (ReflectionUtility.isInstanceOf(c,
				"oracle.ewt.lwAWT.LWScrollbar")) {
			return true;
		}
		return false;
	}

	/**
	 * For modal components, the xpath is fixed.
	 * 
	 * @param type
	 * @param xpath
	 * @return
	 */
	public boolean checkModalComponentXPath(String type, String xpath) {
		// Only the simple class name is compared, e.g. type "a.b.Window" gives "Window"; a null or
		// empty xpath is always accepted, and the comparison ignores case.
		int dotPos = type.lastIndexOf(".");
		String cn = type.substring(dotPos + 1);
		if (xpath == null || xpath.equals(""))
			return true;
		return xpath.equalsIgnoreCase(generateModalComponentXPath(cn));
	}

	public String generateModalComponentXPath(String cn) {
		// For example cn "Window" yields "//forms:Window".
		return "//" + NS_FORMS + ":" + cn;
	}

	/**
	 * Use the XPathGenerator to generate the XPath expression.
	 * 
	 * @param context
	 * @param testComponent
	 * @return
	 */
	public String generateXPath(Object context, Object testComponent) {
		if (context == null || testComponent == null) {
			// Logs which argument was missing before returning null.
			m_logger.warn(context == null ? "Context is null"
					: "TestComponent is null");

			return null;
		}

		/*
		 * modal components get a fixed xpath built from their name
		 */
		if (((Boolean) ReflectionUtility.executeStaticMethod(getContextConfigClass(),
				"isModalComponent", new Class[] {getTestComponentClass()},
				new Object[] {testComponent}))
				.booleanValue()) {

			// A modal component, as judged by ContextConfig.isModalComponent, gets a name-based
			// XPath without building any document.
			String cn = getTestComponentName(testComponent);

			return generateModalComponentXPath(cn);
		}

		// A non-empty XPath already stored on the test component is returned as is, skipping the
		// page document.
		if (generatedXPath(testComponent)!=null && !"".equals(generatedXPath(testComponent))) {
			return generatedXPath(testComponent);
		} else {

			// The component is passed as target so traverse marks its element as the action source
			// node.
			Document doc = generatePageDoc(context, getComponent(testComponent));

			try {
				// The document is serialized only for debug logging, and failures there are
				// ignored.
				if (m_logger.isDebugEnabled()) {
					m_logger.debug(XMLUtility.serializeNode(doc));
				}
			} catch (Exception e) {
			}

			// get the action source node and send it to XPathGenerator
			Element e = (Element) doc
					.getUserData(NAME_USERDATA_ACTIONSOURCENODE);
			// Null when the target got no element, e.g. because it was skipped in traversal or not
			// instantiated, or when no generator was loaded.
			if (e != null && xpathGenerator != null) {
				String res = xpathGenerator.generateXPath(DOMAIN_ORACLEFORMS,
						doc, e);

				return res;
			} else {
				return null;
			}
		}
	}

	/**
	 * Generate a page document for each of the contexts.
	 * 
	 * @param contexts
	 * @return
	 */
	private Document[] getAllDocuments(Map contexts) {
		if (contexts == null) {
			// An empty result makes getFormsObjects return null.
			return new Document[0];
		}

		Iterator it = contexts.values().iterator();
		// The set's iteration order is not defined, so which context's document is searched first
		// is not fixed.
		Set res = new HashSet();
		while (it.hasNext()) {
			Object c = it.next();
			res.add(generatePageDoc(c, null));
		}
		return (Document[]) res.toArray(new Document[res.size()]);
	}

	/**
	 * Gets all the TestComponent objects, handler is excluded.
	 * 
	 * @param xpath
	 * @return
	 */
	public Object[] getFormsObjects(XPathExpression xpath, Map contexts) {
		Document[] docs = getAllDocuments(contexts);
		Object[] result = null;
		// Documents are tried in turn and the first with at least one match is returned whole;
		// matches in later documents are not collected.
		for (int i = 0; i < docs.length; i++) {
			try {
				NodeList nodes = (NodeList) xpath.evaluate(docs[i],
						XPathConstants.NODESET);
				if (nodes != null && nodes.getLength() > 0) {
					result = new Object[nodes.getLength()];
					for (int j = 0; j < nodes.getLength(); j++) {
						// Nodes that did not come from convertToXML, such as attribute nodes,
						// carry no test component and give null entries.
						result[j] = nodes.item(j).getUserData(
								NAME_USERDATA_TESTCOMPONENT);
					}
				}

				if (result != null) {
					return result;
				}
			} catch (XPathExpressionException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Compile or evaluation errors are printed and give null; a success returns the Object[] from
	 * getFormsObjects.
	 */
	public Object getFormsObjectsRegExp(String xpathRegex, Map contexts) {
		XPath x = newXPath();
		try {
			XPathExpression xpath = x.compile(xpathRegex);
			return getFormsObjects(xpath, contexts);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	public Object getFormsObject(XPathExpression xpath, Map contexts) {
		Object[] result = getFormsObjects(xpath, contexts);
		// Takes the first entry of the first matching document's node list.
		if (result != null && result.length > 0)
			return result[0];
		return null;
	}

	public Object getFormsObjectRegExp(String xpathRegex, Map contexts) {
		XPath x = newXPath();
		try {
			XPathExpression xpath = x.compile(xpathRegex);
			return getFormsObject(xpath, contexts);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Get RegExp-enabled XPath
	 * 
	 * @return
	 */
	private XPath newXPath() {
		XPath xpath = xpathFactory.newXPath();
		// Binds both prefixes to the URIs that convertToXML uses when creating elements.
		xpath.setNamespaceContext(new XPathNamespaceContext(new String[] { NS_FORMS, NS_XPATHFUNCTIONS },
				new String[] { NS_FORMS_URI, NS_XPATHFUNCTIONS_URI }));
		// Supplies the functions bound under the xf prefix.
		xpath.setXPathFunctionResolver(new XPathRegexFunctionResolver());

		return xpath;
	}

	/**
	 * Reflection utils
	 */

	private Class getContextConfigClass() {
		try {
			// Each of these loaders returns null on failure, which then reaches the reflective
			// call that needed the class.
			return formsClassLoader
					.loadClass("oracle.oats.scripting.modules.formsFT.helper.Context$ContextConfig");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private Class getTestComponentClass() {
		try {
			return formsClassLoader
					.loadClass("oracle.oats.scripting.modules.formsFT.helper.test.TestComponent");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private Class getOracleFormsClass() {
		try {
			return formsClassLoader
					.loadClass("oracle.oats.scripting.modules.formsFT.helper.test.OracleForms");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private Class getMessageHandlerClass() {
		try {
			return formsClassLoader.loadClass("oracle.forms.engine.MessageHandler");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private Class getReplayerClass() {
		try {
			return formsClassLoader.loadClass(Replayer.class.getCanonicalName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private Object[] getAllPropertiesValueOnly(Object testComponent) {
		return (Object[]) ReflectionUtility.executeMethod(testComponent, 
				"getAllPropertiesValueOnly", new Class[] {}, new Object[] { });
	}

	private Object getProperty(Object testComponent, String propertyName, Object replayer) {
		// The Replayer class comes from the Forms loader so the parameter types match the method
		// as that loader sees it.
		return ReflectionUtility.executeMethod(testComponent, "getProperty", new Class[] {String.class, getReplayerClass()}, 
				new Object[] { propertyName, replayer });
	}

	private String[] getPropertyNames(Object testComponent) {
		return (String[]) ReflectionUtility.executeMethod(testComponent, "getPropertyNames");
	}

	private Object getHandler(Object testComponent) {
		return ReflectionUtility.executeMethod(testComponent, "getHandler");
	}

	private Component getComponent(Object testComponent) {
		return (Component) ReflectionUtility.executeMethod(testComponent, "getComponent");
	}

	private String getTestComponentName(Object testComponent) {
		return (String) ReflectionUtility.executeMethod(testComponent, "getTestComponentName");
	}
	
	private String generatedXPath(Object testComponent) {
		return (String) ReflectionUtility.executeMethod(testComponent, "getGeneratedXPath");
	}

	private Object newOracleForms(Object runform, Component root) {
		// The constructor signature takes MessageHandler and Component, and the runform is passed
		// as the MessageHandler.
		return ReflectionUtility.newInstance(getOracleFormsClass(),
				new Class[] {getMessageHandlerClass(), Component.class}, new Object[] {runform, root});
	}
	private Object getRunForm(Object context) {
		return ReflectionUtility.executeMethod(context, "getRunForm" );
	}
	
	private Component getRunFormApplet(Object context) {
		// Chains context to runform to applet; getRunFormAppletFrame adds one more step to the
		// frame.
		return (Component)ReflectionUtility.executeMethod(getRunForm(context), "getApplet" );
	}

	private Component getRunFormAppletFrame(Object context) {
		return (Component)ReflectionUtility.executeMethod(getRunFormApplet(context), "getFrame" );
	}

	private static Object instanceComponent(Object context, Component component) {
		// Returns null when the context makes no test component for this AWT component, and
		// traverse then adds no element.
		return ReflectionUtility.executeMethod(context, "instanceComponent",
				new Class[] { Component.class }, new Object[] { component });
	}
	
}
