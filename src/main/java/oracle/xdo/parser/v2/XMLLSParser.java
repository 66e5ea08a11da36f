/*
 * Implements the DOM Load and Save LSParser on top of a SAX-driven builder that reports back
 * through listener callbacks. parse copies the filter and the cdata, validation and whitespace
 * settings from the DOMConfiguration onto the builder, takes a one-slot resource and starts the
 * builder on the first source the LSInput supplies. The callbacks then take over:
 * domBuilderStarted sets busy, domBuilderError flags a failure, and domBuilderOver stores the
 * document, fires the load event and releases the resource. In synchronous mode parse polls until
 * that has happened; in asynchronous mode it returns null and the document arrives only through
 * the load event.
 */
package oracle.xdo.parser.v2;

import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.net.URL;

import oracle.xdo.async.DOMBuilderEvent;
import oracle.xdo.async.DOMBuilderListener;
import oracle.xdo.async.ResourceManager;
import oracle.xdo.async.SAXBuilder;

import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSParser;
import org.w3c.dom.ls.LSParserFilter;

/**
* An <code>LSParser</code> provides an API for parsing XML files into
* the DOM model.
*
*/

public class XMLLSParser implements LSParser, DOMBuilderListener, EventTarget, Serializable{

public XMLLSParser() {
	this(org.w3c.dom.ls.DOMImplementationLS.MODE_SYNCHRONOUS, null);
}

/**
 * schemaType is not stored. Registering this object as the builder's listener is what routes every
 * parse result back through the domBuilder methods.
 */
public XMLLSParser(short mode, String schemaType) {
	this.mode = mode;

	config=(DOMConfiguration)new XMLDOMConfiguration();
	parser = new SAXBuilder();
	parser.addDOMBuilderListener(this);
}

/**
* The <code>DOMConfiguration</code> object used when parsing an XML 
* document or loading a DTD subset.
*/
public DOMConfiguration getConfig(){
	return config;
}

public LSParserFilter getFilter(){
	return builderFilter;
}

public void setFilter(LSParserFilter filter) {
	builderFilter=filter;
}

/**
* The <code>true</code> if <code>LSParser</code> is used in the 
* asynchronous mode, <code>false</code> if in synchronous mode.
*/
public boolean getAsync(){
	return (mode == org.w3c.dom.ls.DOMImplementationLS.MODE_ASYNCHRONOUS);
}

/**
* By default, when the an <code>LSParser</code> instance is in 
* synchronous mode(using <code>LSParser.MODE_SYNCHRONOUS</code>), its
* state is <code>true</code> if method <code>parse</code> or 
* <code>parseURI</code> is still executing, <code>false</code> 
* otherwise. When an <code>LSParser</code> is used in the asynchronous 
* mode (using <code>LSParser.MODE_ASYNCHRONOUS</code>), its state is 
* <code>true</code> after method <code>parse</code> or 
* <code>parseURI</code> is called and until the method returns the 
* <code>Document</code> object.
*/
public boolean getBusy(){
	return busy;
}

public Document  parse(LSInput is) throws DOMException{
    this.inputSource = is;
	Reader characterStream = is.getCharacterStream();
	InputStream byteStream = is.getByteStream();
	String stringData = is.getStringData();
	String systemId = is.getSystemId();
	String publicId = is.getPublicId();
	String baseURI  = is.getBaseURI();

	// The error flag is reset for each call, so a failure in one parse does not null the next
	// result.
	parseErrorFlag=false;
	// One-slot manager: taken here and released in domBuilderOver; the synchronous wait below
	// watches it.
	rm = new ResourceManager(1);

   	rm.getResource();


	// A null filter is not passed on, so a filter handed to the builder by an earlier parse is not
	// cleared here.
	if(builderFilter!=null){
		parser.setBuilderFilter(builderFilter);
	}
	
	boolean b = ((Boolean)(config.getParameter(CDATA_SECTIONS))).booleanValue();
	parser.retainCDATASection(b);

	// Later settings win: validate gives auto validation, and validate-if-schema, if also true,
	// replaces it with schema validation; with both false the parse does not validate.
	parser.setValidationMode(XMLConstants.NONVALIDATING);
	
	if (((Boolean)(config.getParameter(VALIDATE))).booleanValue())
		parser.setValidationMode(XMLConstants.AUTO_VALIDATION);
	if (((Boolean)(config.getParameter(VALIDATE_IF_SCHEMA))).booleanValue())
		parser.setValidationMode(XMLConstants.SCHEMA_VALIDATION);
		
	b = ((Boolean)(config.getParameter(WHITESPACE_IN_ELEMENT_CONTENT))).booleanValue();
	parser.setPreserveWhitespace(b);

	try{
		if(baseURI!=null)
			parser.setBaseURL(new URL(baseURI));
		// Sources are tried in a fixed order: character stream, byte stream, string data, system
		// id, then public id; only the first non-null one is parsed.
		if(characterStream!=null)
			parser.parse(characterStream);
		else if(byteStream!=null)
			parser.parse(byteStream);
		else if(stringData!=null)
			parser.parse(new StringReader(stringData));
		else if(systemId!=null)
			parser.parse(systemId);
		else if(publicId!=null)
			parser.parse(publicId);
		else
			throw new XMLDOMException(DOMException.INVALID_STATE_ERR,"LSParser is in invalid state");
	} 
	catch(Exception e){
	 // Any exception from setting the base URL or starting the parse, including the invalid-state
	 // error for an input with no source, is reported as this one error.
	 throw new XMLDOMException(DOMException.INVALID_STATE_ERR, 
               "LSParser is busy or is in an invalid state");
	}
	if (mode == org.w3c.dom.ls.DOMImplementationLS.MODE_ASYNCHRONOUS)
		return null;
	// Waits while the resource is still held or the builder still reports busy; doc is null if
	// domBuilderError fired during the parse.
	while(rm.activeFound() || busy){
		rm.sleep(100);
	}
	return doc;
}

/**
 * The URI becomes the system id, which parse uses only when the input carries no stream or string
 * data.
 */
public Document parseURI(String uri) throws DOMException{
	XMLLSInput is = new XMLLSInput();
	is.setSystemId(uri);
	return parse(is);
}

// parseWithContext()
public Node parseWithContext(LSInput source,Node contextNode,short action) throws DOMException{
	// The source is parsed into its own document first; only its document element is adopted into
	// the context node's document, so content outside the root element is not carried over.
	Document doc = parse(source);
	if (doc == null) {
		// async mode or failed parse
	    return null;
	}

	// A Document context node has no owner document: it is its own.
	XMLDocument currentDoc=(XMLDocument)(contextNode.getNodeType()==Node.DOCUMENT_NODE ?
						contextNode : contextNode.getOwnerDocument());
	// The parent is read before any change and is required by the insert-after, insert-before and
	// replace actions.
	XMLNode contextParent=(XMLNode)contextNode.getParentNode();
	Node newNode=currentDoc.adoptNode(doc.getDocumentElement());
				
	if(action==ACTION_APPEND_AS_CHILDREN){
			
		short nodeType=contextNode.getNodeType();
		if(nodeType!=Node.ELEMENT_NODE && nodeType!=Node.DOCUMENT_FRAGMENT_NODE)
				throw new XMLDOMException(DOMException.HIERARCHY_REQUEST_ERR,
							"Context node needs to be an Element or DocumentFragment");
		contextNode.appendChild(newNode);
	}
	else if(action==ACTION_INSERT_AFTER){
			
		if(contextParent==null)
			throw new XMLDOMException(DOMException.NOT_FOUND_ERR,
                                                        "Context node's parent not found");
		short nodeType=contextParent.getNodeType();
		if(nodeType!=Node.ELEMENT_NODE && nodeType!=Node.DOCUMENT_FRAGMENT_NODE)
				throw new XMLDOMException(DOMException.HIERARCHY_REQUEST_ERR,
                                                        "Context node's parent needs to be an Element or DocumentFragment.");
		// With no next sibling, insertBefore receives null and the node is appended as the
		// parent's last child.
		contextParent.insertBefore(newNode,contextNode.getNextSibling());
	}
	else if(action==ACTION_INSERT_BEFORE){
			
		if(contextParent==null)
				throw new XMLDOMException(DOMException.NOT_FOUND_ERR,
                                                        "Context node's parent not found");
		short nodeType=contextParent.getNodeType();
		if(nodeType!=Node.ELEMENT_NODE && nodeType!=Node.DOCUMENT_FRAGMENT_NODE)
				throw new XMLDOMException(DOMException.HIERARCHY_REQUEST_ERR,
                                                        "Context node's parent needs to be an Element or DocumentFragment.");
		contextParent.insertBefore(newNode,contextNode);
	}
	else if(action==ACTION_REPLACE){
			
		if(contextParent==null)
				throw new XMLDOMException(DOMException.NOT_FOUND_ERR,
                                                        "Context node's parent not found");
		short nodeType=contextParent.getNodeType();
		if(nodeType!=Node.ELEMENT_NODE && nodeType!=Node.DOCUMENT_FRAGMENT_NODE)
				throw new XMLDOMException(DOMException.HIERARCHY_REQUEST_ERR,
                                                        "Context node's parent needs to be an Element or DocumentFragment.");
		contextParent.replaceChild(newNode,contextNode);
	}
	else if(action==ACTION_REPLACE_CHILDREN){
			
		short nodeType=contextNode.getNodeType();
		if(nodeType!=Node.ELEMENT_NODE && nodeType!=Node.DOCUMENT_NODE && nodeType!=Node.DOCUMENT_FRAGMENT_NODE)
				throw new XMLDOMException(DOMException.HIERARCHY_REQUEST_ERR,
                                                        "Context node needs to be an Element or DocumentFragment");
		// Removing the first child repeatedly empties the context node before the new node is
		// added; a Document context is accepted here, unlike for append.
		while(contextNode.getFirstChild()!=null){
			contextNode.removeChild(contextNode.getFirstChild());
		}
		contextNode.appendChild(newNode);
	}
	else{
			
		// An unknown action is detected only after the parse and adoption, so the adopted node is
		// left unattached.
		throw new XMLDOMException(DOMException.HIERARCHY_REQUEST_ERR,"Unknown action");
	}
	return newNode;
}

public void abort(){
    // Only an asynchronous parse still in progress is aborted; in any other state the call does
    // nothing.
    if(mode==org.w3c.dom.ls.DOMImplementationLS.MODE_ASYNCHRONOUS && busy==true){
	parser.abort();
    }
}

public synchronized void domBuilderStarted(DOMBuilderEvent e){
	busy=true;
}
	
public synchronized void domBuilderError(DOMBuilderEvent e){
	parseErrorFlag=true;
}

/**
 * Runs when the builder finishes; busy is cleared last, so the synchronous wait in parse returns
 * only after doc is set and the load event has been dispatched.
 */
public synchronized void domBuilderOver(DOMBuilderEvent e){
	//fire DOM parsing ended here !
	
	if(parseErrorFlag==true){
	    doc=null;
	}
	else{
	    // On success the load event carries the input and the new document to the registered load
	    // listener.
	    doc = ((SAXBuilder)e.getSource()).getDocument();
	    XMLLSLoadEvent event=new XMLLSLoadEvent();
	    event.setInputSource(inputSource);
	    event.setNewDocument(doc);
	    event.setTarget(this);
	    dispatchEvent(event);
	}		
	rm.releaseResource();
	busy=false;
}
	
/**
 * Holds one listener per event type: adding replaces the previous listener, other types are
 * ignored and useCapture has no effect.
 */
public synchronized void addEventListener(String type,EventListener listener,boolean useCapture){
	if(type.equals(LOAD_EVENT)){
			loadEventListener=listener;
	}
	else if(type.equals(PROGRESS_EVENT)){
			progressEventListener=listener;
	}
}

/**
 * The given listener is not compared: any removal clears the listener for that type.
 */
public synchronized void removeEventListener(String type,EventListener listener,boolean useCapture){
	if(type.equals(LOAD_EVENT)){
			loadEventListener=null;
	}
	else if(type.equals(PROGRESS_EVENT)){
			progressEventListener=null;
	}
}
	
/**
 * Delivers the event straight to the matching listener, with no capture or bubble phases, and
 * returns true whether or not a listener is registered.
 */
public boolean dispatchEvent(Event event) throws DOMException{
	String type=event.getType();
	if((type.equals(LOAD_EVENT))&&loadEventListener!=null){
		loadEventListener.handleEvent(event);
	}
	else if(type.equals(PROGRESS_EVENT)&&progressEventListener!=null){
		progressEventListener.handleEvent(event);
	}
	return true;
}
	
public static final String LOAD_EVENT="ls-load";
public static final String PROGRESS_EVENT="ls-progress";
	
private DOMConfiguration config=null;
private LSParserFilter builderFilter=null;

private boolean busy;

private EventListener loadEventListener=null;
private EventListener errorEventListener=null;
private EventListener progressEventListener=null;

private ResourceManager rm;

private XMLDocument doc=null;

private LSInput inputSource=null;

private boolean parseErrorFlag=false;

private SAXBuilder parser=null;

private short mode;
	
private String DTD="http://www.w3.org/TR/REC-xml";

private String SCHEMA="http://www.w3.org/2001/XMLSchema";

	
private static final String CDATA_SECTIONS = "cdata-sections";

private static final String VALIDATE = "validate";

private static final String VALIDATE_IF_SCHEMA = "validate-if-schema";

private static final String WHITESPACE_IN_ELEMENT_CONTENT = 
                                                "whitespace-in-element-content";

/**
 * Returns the same object as getConfig.
 */
public DOMConfiguration getDomConfig(){
	return getConfig();
}
}
