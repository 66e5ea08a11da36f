/*
 * Builds a DOM through a wrapped DocumentBuilder while collecting elements that carry XML Events
 * attributes, then attaches DOM event listeners once the document is complete. Every SAX callback
 * is forwarded to the builder; startElement also records "id" attributes and sorts the new element
 * onto a listener, observer or handler stack, and endElement moves it to the matching list when it
 * closes. endDocument resolves those lists against the finished document, and registerListener
 * adds each provided listener to its observer element. startDocument must run first, since it sets
 * the document used by id lookups.
 */
package oracle.xdo.parser.v2;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.events.EventListener;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.LocatorImpl;

/**
 * XMLEventParser wraps a DocumentBuilder and registers the XML Events
 * listeners, observers and handlers once the whole document is built.
 */
class XMLEventParser implements XMLConstants, ContentHandler {

  /**
   * Local names matched against attributes in the XML Events namespace; ID is instead compared
   * with attribute names whatever their namespace.
   */
  public final String LISTENER = "listener";
  public final String EVENT = "event";
  public final String OBSERVER = "observer";
  public final String TARGET = "target";
  public final String HANDLER = "handler";
  public final String PHASE = "phase";
  public final String PROPAGATE = "propagate";
  public final String DEFAULTACTION = "defaultAction";
  public final String ID = "id";

  /**
   * Namespace that the event, observer and handler attributes, and the listener element, must be
   * in to be recognised.
   */
  public final String XML_EVENT_NS_URI = "http://www.w3.org/2001/xml-events";


  /**
   * builder the content events are delegated to
   */
  DocumentBuilder docBuilder;

  /**
   * Taken from the builder at construction and passed to createSAXAttrList in startElement.
   */
  SAXAttrList saxAttrList;
  /**
   * Single reused locator; each getDebugLocator call overwrites the values returned by the
   * previous one.
   */
  LocatorImpl debugLocator;
  XMLDocument doc;
  XMLError err;

  /**
   * Passed as the first argument of every err.error call in this class and its inner class.
   */
  int errorId = 3;
  EventListenerProvider listenerProvider;

  /**
   * Elements whose end tag has been seen, in closing order; they are only resolved and registered
   * at endDocument, when all ids are known.
   */
  Vector listeners;
  Vector observers;
  Vector handlers;


  /**
   * Each stack starts at index 1: the counter is pre-incremented before storing, so slot 0 stays
   * null and the counter is 0 when the stack is empty.
   */
  int listenerStackSize = 4;
  int currentListener = 0;
  XMLNSNode[] listenerStack;

  int observerStackSize = 4;
  int currentObserver = 0;
  XMLNSNode[] observerStack;

  int handlerStackSize = 4;
  int currentHandler = 0;
  XMLNSNode[] handlerStack;


  /**
   * Shares the builder's attribute list and error sink, so errors raised here are reported through
   * the builder's XMLError.
   */
  public XMLEventParser(DocumentBuilder docBuilder, EventListenerProvider listenerProvider) {
    this.docBuilder = docBuilder;
    this.saxAttrList = docBuilder.saxAttrList;
    this.err = docBuilder.err;
    this.listenerProvider = listenerProvider;
    reset();
  }

  /**
   * Clears all three lists and stacks back to capacity 4; doc stays null until startDocument
   * copies it from the builder.
   */
  void reset() {
    debugLocator = new LocatorImpl();
    doc = null;

    listeners = new Vector();
    listenerStackSize = 4;
    currentListener = 0;
    listenerStack = new XMLNSNode[listenerStackSize];

    observers = new Vector();
    observerStackSize = 4;
    currentObserver = 0;
    observerStack = new XMLNSNode[observerStackSize];

    handlers = new Vector();
    handlerStackSize = 4;
    currentHandler = 0;
    handlerStack = new XMLNSNode[handlerStackSize];
  }

  /**
   * Copies the node's column, line and system id into the shared locator rather than allocating a
   * new one.
   */
  Locator getDebugLocator(XMLNode n) {
    debugLocator.setColumnNumber(n.getColumnNumber());
    debugLocator.setLineNumber(n.getLineNumber());
    debugLocator.setSystemId(n.getSystemId());
    return debugLocator;
  }

  /**
   * Builds the attribute view first because it reads event, target, phase, propagate and
   * defaultAction from the listener element and resolves the target id; the provider then chooses
   * a listener from it.
   */
  public void registerListener(XMLElement observerElement,
                               XMLElement handlerElement, String handlerURI,
                               XMLElement listenerElement) {
    XMLEventListenerAttributesImpl listenerAttributes =
        new XMLEventListenerAttributesImpl(observerElement, handlerElement,
                                           handlerURI, listenerElement);

    EventListener listener = listenerProvider.getListener(listenerAttributes);
    if (listener == null) {
      // With no handler element, the raw handler URI names the missing listener in the error.
      String eventListenerName =
          handlerElement == null ? handlerURI : handlerElement.getExpandedName();
      err.error(errorId, 1,
            "no Event listener registered for " + eventListenerName);
    }


    // XXX DOM2 EVENTS WE NEED ->PHASE_BUBBLING AND CANCEL FOR DEFAULT
    observerElement.addEventListener(listenerAttributes.getEventType(),
                                     listener,
                                     listenerAttributes.getPhase() == 1);
  }

  /**
   * Pushes the builder's current parent, which startElement calls this for right after the builder
   * handles the start tag.
   */
  public void startListenerElement(String namespaceURI, String localName,
                                   String qName)
  {
    XMLElement node = (XMLElement)docBuilder.currentParent;
    // Room remains while the counter is below size minus one; e.g. with size 4, slots 1 to 3 fill
    // first, and the fourth push doubles the array to 8, copies all 4 slots and stores at index 4.
    if (currentListener < listenerStackSize - 1) {
      listenerStack[++currentListener] = (XMLNSNode)node;
    } else {
      XMLNSNode[] tmp = listenerStack;
      listenerStack = new XMLNSNode[listenerStackSize * 2];
      System.arraycopy(tmp, 0, listenerStack, 0, listenerStackSize);
      listenerStackSize <<= 1;
      listenerStack[++currentListener] = (XMLNSNode)node;
    }
  }

  public void endListenerElement(String namespaceURI, String localName,
                                   String qName) {
    // Pops the top element; endElement only calls this after checking that the closing element is
    // that top entry.
    XMLElement listener = (XMLElement)listenerStack[currentListener--];
    listeners.add(listener);

  }
  /**
   * process all listeners now we have constructed the whole doc
   */
  public void processListeners() {
    Enumeration e = listeners.elements();
    while (e.hasMoreElements()) {
      XMLElement handlerElement = null;
      XMLElement listenerElement = (XMLElement)e.nextElement();
      String observerURI =
          listenerElement.getAttributeNS(XML_EVENT_NS_URI, OBSERVER);
      XMLElement observerElement;
      if (observerURI != null && !observerURI.equals("")) {
        observerElement = (XMLElement)doc.getElementById(observerURI);
        if (observerElement == null) {
          err.error(errorId, 1,
              "no observer with id " + observerURI);
          // A listener with an unknown observer id is reported and not registered.
          continue;
        }
      } else {
        observerElement = listenerElement;
      }
      // XXX handler should be a QName XXX
      String handlerURI =
          listenerElement.getAttributeNS(XML_EVENT_NS_URI, HANDLER);
      if (handlerURI != null && !handlerURI.equals("")) {
        // XXX we should use full uri XXX
        if (handlerURI.charAt(0) == '#') {
          String id = handlerURI.substring(1);
          handlerElement = (XMLElement)doc.getElementById(id);
          if (handlerElement == null) {
            err.error(errorId, 1,
                "no handler at uri " + handlerURI);
          }
        }
      } else {
        // A missing handler attribute is reported but the listener is still registered, with a
        // null handler element.
        err.error(errorId, 1,
            "no handler uri");
      }
      registerListener(observerElement, handlerElement, handlerURI,
                       listenerElement);
    }
  }

  public void startObserverElement(String namespaceURI, String localName,
                                   String qName)
  {
    XMLElement node = (XMLElement)docBuilder.currentParent;
    if (currentObserver < observerStackSize - 1) {
      observerStack[++currentObserver] = (XMLNSNode)node;
    } else {
      XMLNSNode[] tmp = observerStack;
      observerStack = new XMLNSNode[observerStackSize * 2];
      System.arraycopy(tmp, 0, observerStack, 0, observerStackSize);
      observerStackSize <<= 1;
      observerStack[++currentObserver] = (XMLNSNode)node;
    }
  }

  public void endObserverElement(String namespaceURI, String localName,
                                   String qName) {
    XMLElement observer = (XMLElement)observerStack[currentObserver--];
    observers.add(observer);
  }

  /**
   * process all observers now we have constructed the whole doc
   */
  public void processObservers() {
    Enumeration e = observers.elements();
    while (e.hasMoreElements()) {
      XMLElement observerElement = (XMLElement)e.nextElement();
      XMLElement handlerElement = null;
      // XXX handler should be a QName XXX
      String handlerURI =
          observerElement.getAttributeNS(XML_EVENT_NS_URI, HANDLER);
      if (handlerURI != null && !handlerURI.equals("")) {
        // XXX we should use full uri XXX
        if (handlerURI.charAt(0) == '#') {
          String id = handlerURI.substring(1);
          handlerElement = (XMLElement)doc.getElementById(id);
        }
      } else {
        err.error(errorId, 1,
            "no handler uri");
      }
      if (handlerElement == null) {
        err.error(errorId, 1,
            "no handler at uri " + handlerURI);
        continue;
      }
      registerListener(observerElement, handlerElement, handlerURI,
                       observerElement);
    }
  }

  public void startHandlerElement(String namespaceURI, String localName,
                                  String qName)
  {
    XMLElement node = (XMLElement)docBuilder.currentParent;
    if (currentHandler < handlerStackSize - 1) {
      handlerStack[++currentHandler] = (XMLNSNode)node;
    } else {
      XMLNSNode[] tmp = handlerStack;
      handlerStack = new XMLNSNode[handlerStackSize * 2];
      System.arraycopy(tmp, 0, handlerStack, 0, handlerStackSize);
      handlerStackSize <<= 1;
      handlerStack[++currentHandler] = (XMLNSNode)node;
    }
  }

  public void endHandlerElement(String namespaceURI, String localName,
                                String qName)
  {
    XMLElement handler = (XMLElement)handlerStack[currentHandler--];
    handlers.add(handler);
  }
  /**
   * process all handlers now we have constructed the whole doc
   */
  public void processHandlers() {
    Enumeration e = handlers.elements();
    while (e.hasMoreElements()) {
      XMLElement observerElement = null;
      XMLElement handlerElement = (XMLElement)e.nextElement();
      String observerURI =
          handlerElement.getAttributeNS(XML_EVENT_NS_URI, OBSERVER);
      if (observerURI != null && !observerURI.equals("")) {
        observerElement = (XMLElement)doc.getElementById(observerURI);
      } else {
        // use parent
        observerElement = (XMLElement)handlerElement.getParentNode();
      }
      if (observerElement == null) {
        // Reached either for an unknown observer id or when the handler has no parent element to
        // fall back to.
        err.error(errorId, 1,
            "no observer with id " + observerURI);
        continue;
      }

      registerListener(observerElement, handlerElement, null,
                       handlerElement);
    }
  }

  public void startElement(oracle.xdo.util.NSName name, SAXAttrList attributes)
      throws SAXException {
    startElement(name.getNamespace(), name.getLocalName(), name.getQualifiedName(), attributes);
  }

  public void startElement(String namespaceURI, String localName,
                           String qName, Attributes attributes) throws SAXException {
    // The builder must handle the start tag first so that currentParent below is the element just
    // created.
    this.docBuilder.startElement(namespaceURI, localName, qName, attributes);
    XMLElement node = (XMLElement)docBuilder.currentParent;
    String eventName = null;
    String observerURI = null;
    String handlerURI = null;
    // Converts the incoming attributes into the parallel name, namespace and values arrays scanned
    // below.
    SAXAttrList attrList = XMLContentHandler.createSAXAttrList(attributes, saxAttrList);

    for (int i = 0, n = attrList.count; i < n; i++) {
      // Any attribute named "id" is indexed on the document, so later getElementById lookups in
      // the process methods can find this element.
      if (attrList.name[i].equals(ID)) {
        doc.addID(attrList.values[i], node);
        continue;
      }
      if (!attrList.namespace[i].equals(XML_EVENT_NS_URI))
        continue;

      if (attrList.name[i].equals(EVENT)) {
        eventName = attrList.values[i];
      } else if (attrList.name[i].equals(OBSERVER)) {
        observerURI = attrList.values[i];
      } else if (attrList.name[i].equals(HANDLER)) {
        handlerURI = attrList.values[i];
      }
    }

    // Classification: an events-namespace listener element, or any element with event, handler and
    // observer, is a listener; event and handler alone make an observer; event without handler
    // makes a handler. Elements without an event attribute are only built.
    if (localName.equals("listener") &&
        namespaceURI.equals(XML_EVENT_NS_URI)) {
      startListenerElement(namespaceURI, localName, qName);
    } else if (eventName != null) {
      if (handlerURI != null) {
        // its an inline event listener
        if (observerURI != null) {
          startListenerElement(namespaceURI, localName, qName);
        } else {
          startObserverElement(namespaceURI, localName, qName);
        }

      } else {
        // its a handler
        startHandlerElement(namespaceURI, localName, qName);
      }
    }
  }

  public void endElement(oracle.xdo.util.NSName name) throws SAXException {
    endElement(name.getNamespace(), name.getLocalName(), name.getQualifiedName());
  }
  public void endElement(String namespaceURI, String localName,
                         String qName) throws SAXException {
    // Captured before delegating, since the builder's endElement may move currentParent away from
    // the element being closed.
    XMLElement node = (XMLElement)docBuilder.currentParent;
    this.docBuilder.endElement(namespaceURI, localName, qName);
    // Compared with each stack top; an empty stack's top is the null slot 0, so it matches no
    // element. At most one branch runs per end tag.
    if (node == handlerStack[currentHandler]) {
      endHandlerElement(namespaceURI, localName, qName);

    } else if (node == observerStack[currentObserver]) {
      endObserverElement(namespaceURI, localName, qName);

    } else if (node == listenerStack[currentListener]) {
      endListenerElement(namespaceURI, localName, qName);

    }

  }

  // NON INTERESTING EVENTS FROM INTERFACE
  public void setDocumentLocator(Locator locator) {
    docBuilder.setDocumentLocator(locator);
  }

  /**
   * Must precede element events: doc is read here from the builder and used by startElement's
   * addID.
   */
  public void startDocument() throws SAXException {
    this.docBuilder.startDocument();
    doc = docBuilder.doc;
  }

  public void endDocument() throws SAXException {
    // The builder finishes the document before any id is resolved, so references to elements later
    // in the document still resolve.
    this.docBuilder.endDocument();
    processListeners();
    processObservers();
    processHandlers();
  }

  public void characters(char[] ch, int start, int length) throws SAXException {
    this.docBuilder.characters(ch, start, length);
  }

  public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
    this.docBuilder.ignorableWhitespace(ch, start, length);
  }

  public void processingInstruction(String target, String data) throws SAXException {
    this.docBuilder.processingInstruction(target, data);
  }

  public void startPrefixMapping(String prefix, String uri) throws SAXException {
    this.docBuilder.startPrefixMapping(prefix, uri);
  }

  public void endPrefixMapping(String prefix) throws SAXException {
    this.docBuilder.endPrefixMapping(prefix);
  }

  public void skippedEntity(String name) throws SAXException {
    this.docBuilder.skippedEntity(name);
  }

  /**
   * the XML Events attributes of one listener registration
   */
  final class XMLEventListenerAttributesImpl
      implements XMLEventListenerAttributes {


    final String CAPTURE = "capture";
    final String DEFAULT = "default";
    final String STOP = "stop";
    final String CONTINUE = "continue";
    final String PERFORM = "perform";
    final String CANCEL = "cancel";

    String eventType;
    /**
     * Each of these three fields defaults to 2 and becomes 1 only for the exact values "capture",
     * "stop" and "cancel"; any other value keeps 2.
     */
    short phase = 2;
    short defaultAction = 2;
    short propagate = 2;

    Element targetElement;
    Element observerElement;
    Element handlerElement;
    String handlerURI;

    XMLEventListenerAttributesImpl(XMLElement observerElement,
                                   XMLElement handlerElement, String handlerURI,
                                   XMLElement listenerElement) {
      // A missing or empty event attribute is reported, but construction continues and the type is
      // kept as read.
      this.eventType = listenerElement.getAttributeNS(XML_EVENT_NS_URI, EVENT);
      if (eventType == null || "".equals(eventType)) {
        err.error(errorId, 1,
            "missing event name in " + listenerElement.getLocalName());
      }

      String targetURI =
          listenerElement.getAttributeNS(XML_EVENT_NS_URI, TARGET);
      // XXX ID WITHOUT HASH XXX
      if (targetURI != null && !"".equals(targetURI)) {
        // The target attribute is looked up as a bare id, unlike handler references, which need a
        // leading '#'.
        targetElement = doc.getElementById(targetURI);
        if (targetElement == null) {
          err.error(errorId, 1,
              "no target element with id " + targetURI);
        }
      }

      String phaseData = listenerElement.getAttributeNS(XML_EVENT_NS_URI, PHASE);
      if (phaseData != null) {
        if (CAPTURE.equals(phaseData))
          phase = 1;
      }

      String propagateData =
          listenerElement.getAttributeNS(XML_EVENT_NS_URI, PROPAGATE);
      if (propagateData != null) {
        if (STOP.equals(propagateData))
          propagate = 1;
        // XXX CONTINUE DEFAULT
      }

      String defaultData =
          listenerElement.getAttributeNS(XML_EVENT_NS_URI, DEFAULTACTION);
      if (defaultData != null) {
        if (CANCEL.equals(defaultData))
          defaultAction = 1;
      }
      this.handlerElement = handlerElement;
      this.handlerURI = handlerURI;
      this.observerElement = observerElement;
    }

    /**
     * get event type to be observed
     */
    public String getEventType() {
      return eventType;
    }

    /**
     * get event processing phase
     * after observer.addEventListener(eventType, handler, phase == CAPTURING)
     */
    public short getPhase() {
      return phase;
    }

    /**
     * get event default action
     * whether event bubbling/default action is cançelled
     * CANCEL, PERFORM
     */
    public short getDefaultAction() {
      return defaultAction;
    }

    /**
     * get event propagation control
     * after handler.handleEvent(e);
     * thisNode.addEventListener(e.getType(), handler, false);
     * CONTINUE, STOP
     */
    public short getPropagate() {
      return propagate;
    }

    /**
     * get target node the handler maybe registered on instead
     * or null
     */
    public Element getTarget() {
      return targetElement;
    }

    /**
     * the Node to be observed
     */
    public Element getObserver() {
      return observerElement;
    }

    /**
     * the handler
     */
    public Element getHandler() {
      return handlerElement;
    }

    /**
     * the handlers Uri
     */
    public String getHandlerUri() {
      return handlerURI;
    }


    }
}
