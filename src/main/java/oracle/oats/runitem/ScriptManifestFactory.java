/*
 * Reads a script manifest from XML by acting as its own SAX content handler, and writes one back
 * as a DOM document. Each parse resets the shared manifest field. The root element creates a new
 * manifest and later elements fill it through setters, so the result is null when no root element
 * is seen. The jar and zip readers first move the archive stream to a script.mf entry, then parse
 * the stream itself. Writing emits one element per set field, and the reader maps those same tags
 * back to the same setters.
 */
package oracle.oats.runitem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import oracle.oats.xml.XMLSerializer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class ScriptManifestFactory extends DefaultHandler {
	private static final String TAG_SCRIPT_MANIFEST = "scriptManifest";
	private static final String TAG_ENCRYPTED_RANDOM_STRING = "encryptedRandomString";
	private static final String TAG_SCRIPT_CLASS = "scriptClass";
	private static final String TAG_SCRIPT_CALLBACK_CLASS = "scriptCallbackClass";
	private static final String TAG_SCRIPT_SYSTEM_JARS = "systemJars";
	private static final String TAG_SCRIPT_EXECUTOR_CLASS = "scriptExecutorClass";
	private static final String TAG_PACKAGE_READER_CLASS = "packageReaderClass";
	private static final String TAG_JAVA_AGENT_EVENT_LISTENERS = "javaAgentEventListeners";
	private static final String TAG_JAVA_AGENT_EVENT_LISTENER = "javaAgentEventListener";
	private static final String TAG_CUSTOM_TRANSFORM_FUNCTION = "customTransformFunction";

	private static final String DEFAULT_PARSER = "org.apache.xerces.parsers.SAXParser";

	private ScriptManifest m_scriptManifest;
	/**
	 * Set only between the start and end of the listeners wrapper element, so listener elements
	 * count only when nested inside it.
	 */
	private boolean m_readingJavaAgentEventListeners;
	private XMLSerializer m_xmlHandler = new XMLSerializer();

	private final static int ELEM_SCRIPT_MANIFEST = 1;
	private final static int ELEM_SCRIPT_CLASS = 2;
	private final static int ELEM_SCRIPT_CALLBACK_CLASS = 3;
	private final static int ELEM_SYSTEM_JARS = 4;
	private final static int ELEM_SCRIPT_EXECUTOR_CLASS = 5;
	private final static int ELEM_PACKAGE_READER_CLASS = 6;
	private final static int ELEM_JAVA_AGENT_EVENT_LISTENERS = 7;
	private final static int ELEM_JAVA_AGENT_EVENT_LISTENER = 8;
	private final static int ELEM_CUSTOM_TRANSFORM_FUNCTION = 9;
	private final static int ELEM_ENCRYPTED_RANDOM_STRING = 10;

	/**
	 * Keys are lower-cased tag names, so tag matching ignores case: "ScriptClass" maps the same as
	 * "scriptClass".
	 */
	private static Map<String, Integer> s_elemTable = new HashMap<String, Integer>();
	static {
		s_elemTable.put(TAG_SCRIPT_MANIFEST.toLowerCase(), new Integer(ELEM_SCRIPT_MANIFEST));
		s_elemTable.put(TAG_SCRIPT_CLASS.toLowerCase(), new Integer(ELEM_SCRIPT_CLASS));
		s_elemTable.put(TAG_SCRIPT_CALLBACK_CLASS.toLowerCase(), new Integer(ELEM_SCRIPT_CALLBACK_CLASS));
		s_elemTable.put(TAG_SCRIPT_SYSTEM_JARS.toLowerCase(), new Integer(ELEM_SYSTEM_JARS));
		s_elemTable.put(TAG_SCRIPT_EXECUTOR_CLASS.toLowerCase(), new Integer(ELEM_SCRIPT_EXECUTOR_CLASS));
		s_elemTable.put(TAG_PACKAGE_READER_CLASS.toLowerCase(), new Integer(ELEM_PACKAGE_READER_CLASS));
		s_elemTable.put(TAG_JAVA_AGENT_EVENT_LISTENERS.toLowerCase(), new Integer(ELEM_JAVA_AGENT_EVENT_LISTENERS));
		s_elemTable.put(TAG_JAVA_AGENT_EVENT_LISTENER.toLowerCase(), new Integer(ELEM_JAVA_AGENT_EVENT_LISTENER));
		s_elemTable.put(TAG_CUSTOM_TRANSFORM_FUNCTION.toLowerCase(), new Integer(ELEM_CUSTOM_TRANSFORM_FUNCTION));
		s_elemTable.put(TAG_ENCRYPTED_RANDOM_STRING.toLowerCase(), new Integer(ELEM_ENCRYPTED_RANDOM_STRING));
	}

	/**
	 * Asks for the Xerces SAX parser by class name; if the parser cannot be loaded,
	 * createXMLReader throws a SAXException.
	 */
	private static XMLReader createXmlReader() throws SAXException {
		XMLReader reader = XMLReaderFactory.createXMLReader(DEFAULT_PARSER);

		if (reader == null) {
			throw new SAXException("Could not object parser: " + DEFAULT_PARSER); //$NON-NLS-1$
		}

		// do not resolve external entities or DTDs
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

		return reader;
	}

	/**
	 * Unknown tags map to 0, which matches no ELEM_ constant, so both SAX callbacks skip them
	 * through their default branch.
	 */
	private static int transElemStrToInt(String elemName) {
		Integer val = s_elemTable.get(elemName.toLowerCase());
		if (val != null) {
			return val.intValue();
		}
		return 0;
	}

	/**
	 * Parses through the shared m_scriptManifest field, so one instance must not run two parses at
	 * once. The field is cleared first so a manifest from an earlier parse is never returned.
	 */
	public ScriptManifest createScriptManifest(InputStream stream) throws SAXException, IOException {
		XMLReader xmlReader = createXmlReader();
		xmlReader.setContentHandler(this);

		m_scriptManifest = null;

		xmlReader.parse(new InputSource(stream));

		return m_scriptManifest;
	}

	/**
	 * Builds the whole document before opening the output file, so a failure while building leaves
	 * the file unwritten.
	 */
	public void storeScriptManifest(String filePath, ScriptManifest mf) throws Exception {
		Document doc = getDocumentFor(filePath, mf);
		m_xmlHandler.storeDocument(doc, new FileOutputStream(new File(filePath)));
	}

	private Document getDocumentFor(String filePath, ScriptManifest scriptManifest) throws Exception {
		File file = new File(filePath);
		// Creates the file if it is missing. A relative path, such as a bare file name, is
		// resolved against the working directory to find its parent.
		file.createNewFile();
		File baseFile = file.getAbsoluteFile().getParentFile();
		// Because the path was made absolute first, this throw is reached only for a path with no
		// parent, such as a filesystem root.
		if (baseFile == null)
			throw new FileNotFoundException("base file");

		String baseFilePath = baseFile.getAbsolutePath();
		Document doc = createDocument(scriptManifest, baseFilePath);
		return doc;
	}

	/**
	 * Null fields produce no element, and the reader then keeps the field's default. Listeners go
	 * inside a wrapper element, but custom transform functions sit directly under the root. The
	 * listener and custom function elements carry their name in a "className" attribute; every
	 * other element uses "value".
	 */
	private Document createDocument(ScriptManifest scriptManifest, String baseFile) throws Exception {
		Document doc = m_xmlHandler.createNewDocument();
		Element root = doc.createElement(TAG_SCRIPT_MANIFEST);
		doc.appendChild(root);

		Element subEl = null;
		Element javaAgentEventListenersElem = null;
		if (scriptManifest.getScriptClassName() != null) {
			subEl = doc.createElement(TAG_SCRIPT_CLASS);
			subEl.setAttribute("value", scriptManifest.getScriptClassName());
			root.appendChild(subEl);
		}

		if (scriptManifest.getExecuterName() != null) {
			subEl = doc.createElement(TAG_SCRIPT_EXECUTOR_CLASS);
			subEl.setAttribute("value", scriptManifest.getExecuterName());
			root.appendChild(subEl);
		}

		if (scriptManifest.getPackageReader() != null) {
			subEl = doc.createElement(TAG_PACKAGE_READER_CLASS);
			subEl.setAttribute("value", scriptManifest.getPackageReader());
			root.appendChild(subEl);
		}

		// A callback name equal to the default, ignoring case, is left out. Reading the file back
		// then yields the default "scriptCallback", so the value survives a round trip.
		if ((scriptManifest.getScriptCallbackClassName() != null)
				&& !(ScriptManifest.DEFAULT_SCRIPT_CALLBACK_CLASS.equalsIgnoreCase(scriptManifest
						.getScriptCallbackClassName()))) {
			subEl = doc.createElement(TAG_SCRIPT_CALLBACK_CLASS);
			subEl.setAttribute("value", scriptManifest.getScriptCallbackClassName());
			root.appendChild(subEl);
		}

		if (scriptManifest.getSystemJars() != null) {
			subEl = doc.createElement(TAG_SCRIPT_SYSTEM_JARS);
			subEl.setAttribute("value", scriptManifest.getSystemJars());
			root.appendChild(subEl);
		}

		// The wrapper is written whenever the array exists, even if it is empty, which matches how
		// the reader requires listeners to sit inside it.
		if (scriptManifest.getJavaAgentEventListeners() != null) {
			javaAgentEventListenersElem = doc.createElement(TAG_JAVA_AGENT_EVENT_LISTENERS);
			root.appendChild(javaAgentEventListenersElem);

			for (String listener : scriptManifest.getJavaAgentEventListeners()) {
				subEl = doc.createElement(TAG_JAVA_AGENT_EVENT_LISTENER);
				subEl.setAttribute("className", listener);
				javaAgentEventListenersElem.appendChild(subEl);
			}
		}

		if (scriptManifest.getCustomTransformFunctionClasses().size() > 0) {
			for (String custonFunction : scriptManifest.getCustomTransformFunctionClasses()) {
				subEl = doc.createElement(TAG_CUSTOM_TRANSFORM_FUNCTION);
				subEl.setAttribute("className", custonFunction);
				root.appendChild(subEl);
			}
		}

		if (scriptManifest.getEncryptedRandomStr() != null) {
			subEl = doc.createElement(TAG_ENCRYPTED_RANDOM_STRING);
			subEl.setAttribute("value", scriptManifest.getEncryptedRandomStr());
			root.appendChild(subEl);
		}

		return doc;
	}

	/**
	 * The entry name must equal script.mf exactly apart from case, so an entry such as
	 * "dir/script.mf" is skipped. When no entry matches, null is returned.
	 */
	public ScriptManifest createScriptManifest(JarInputStream jarInputStream) throws IOException, SAXException {
		JarEntry entry = null;
		while ((entry = jarInputStream.getNextJarEntry()) != null) {
			if (!entry.isDirectory() && entry.getName().equalsIgnoreCase(ScriptManifest.MANIFEST_FILE_NAME)) {
				// Once positioned on the entry, reading the jar stream yields only that entry's
				// bytes, so the parser sees just the manifest.
				return createScriptManifest((InputStream) jarInputStream);
			}
		}

		return null;
	}

	/**
	 * Same scan as the jar variant, but for a plain zip stream.
	 */
	public ScriptManifest createScriptManifest(ZipInputStream zipInputStream) throws IOException, SAXException {
		ZipEntry entry = null;
		while ((entry = zipInputStream.getNextEntry()) != null) {
			if (!entry.isDirectory() && entry.getName().equalsIgnoreCase(ScriptManifest.MANIFEST_FILE_NAME)) {
				return createScriptManifest((InputStream) zipInputStream);
			}
		}

		return null;
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		int elemId = transElemStrToInt(qName);
		switch (elemId) {
		case ELEM_JAVA_AGENT_EVENT_LISTENERS:
			m_readingJavaAgentEventListeners = false;
			break;
		default:
			break;
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
			throws SAXException {
		// Every child tag is ignored until the root has created a manifest, because of the null
		// checks below. A missing attribute makes getValue return null, which then overwrites the
		// field's default.
		int elemId = transElemStrToInt(qName);
		switch (elemId) {
		case ELEM_SCRIPT_MANIFEST:
			// A second root element replaces the manifest, discarding everything read so far.
			m_scriptManifest = new ScriptManifest();
			break;
		case ELEM_SCRIPT_CLASS:
			if (m_scriptManifest != null) {
				m_scriptManifest.setScriptClassName(attrs.getValue("value"));
			}
			break;
		case ELEM_SCRIPT_CALLBACK_CLASS:
			if (m_scriptManifest != null) {
				m_scriptManifest.setScriptCallbackClassName(attrs.getValue("value"));
			}
			break;
		case ELEM_SYSTEM_JARS:
			if (m_scriptManifest != null) {
				m_scriptManifest.setSystemJars(attrs.getValue("value"));
			}
			break;
		case ELEM_SCRIPT_EXECUTOR_CLASS:
			if (m_scriptManifest != null) {
				m_scriptManifest.setExecuterName(attrs.getValue("value"));
			}
			break;
		case ELEM_PACKAGE_READER_CLASS:
			if (m_scriptManifest != null) {
				m_scriptManifest.setPackageReader(attrs.getValue("value"));
			}
			break;
		case ELEM_JAVA_AGENT_EVENT_LISTENERS:
			m_readingJavaAgentEventListeners = true;
			break;
		case ELEM_JAVA_AGENT_EVENT_LISTENER:
			// Both conditions are needed: a listener outside its wrapper, or before the root, adds
			// nothing.
			if (m_scriptManifest != null && m_readingJavaAgentEventListeners) {
				m_scriptManifest.addJavaAgentEventListener(attrs.getValue("className"));
			}
			break;
		case ELEM_CUSTOM_TRANSFORM_FUNCTION:
			if (m_scriptManifest != null) {
				m_scriptManifest.addCustomTransformFunctionClass(attrs.getValue("className"));
			}
			break;
		case ELEM_ENCRYPTED_RANDOM_STRING:
			if (m_scriptManifest != null) {
				m_scriptManifest.setEncryptedRandomStr(attrs.getValue("value"));
			}
			break;
		default:
			break;
		}
	}
}
