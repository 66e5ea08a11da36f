package oracle.oats.scripting.modules.formsLT.api.internal.playback.util;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Internal class to parse oracle messages.
 */
public class OracleMessageParser {

    /**
     * Default XML parser name.
     */
    protected static final String DEFAULT_PARSER_NAME = "org.apache.xerces.parsers.SAXParser";

    /**
     * SAX reader used to parse the message text.
     */
    private final XMLReader m_reader;

    private final Logger m_logger;

    /**
     * Test entry for this class. Parses a simple document string.
     * @param args
     */
    public static void main(String[] args) {

    	// The sample passes handler id 1 as an override and null logical names, so the message
    	// gets handler id 1 instead of 54.
    	OracleMessageParser p = null;
		try {
			p = new OracleMessageParser();

			p.parseOracleMessages(
					"<Message mActionString=\"MSG_UPDATE\" mActionCode=\"2\" mHandlerClassId=\"0\" mHandlerId=\"54\">\r\n"+
					"<Property actionString=\"CUSTOM_GENERIC_PROPERTY\" action=\"CUSTOM_GENERIC_PROPERTY\" type=\"java.lang.Integer\" value=\"21002\"/>\r\n"+
					"<Property actionString=\"CUSTOM_GENERIC_PROPERTY\" action=\"CUSTOM_GENERIC_PROPERTY\" type=\"java.lang.Integer\" value=\"0\"/>\r\n"+
					"<Property actionString=\"CUSTOM_GENERIC_PROPERTY\" action=\"CUSTOM_GENERIC_PROPERTY\" type=\"[Ljava.lang.String;\" length=\"0\"/>\r\n"+
					"</Message>\r\n"
					,1,null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * A new OracleMessageParser creates a new XML parser instance.
     *
     * @throws AbstractScriptException
     *
     */
    public OracleMessageParser() throws AbstractScriptException {
        this.m_logger = Logger.getLogger(OracleMessageParser.class.getName());
        try {
            this.m_reader = XMLReaderFactory.createXMLReader(DEFAULT_PARSER_NAME);
            // message text never carries a DOCTYPE; refuse one to keep external entities out
            this.m_reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        }
        catch (final SAXException ex) {
            throw FormsPlaybackException.createUnexpectedError("Failed to create XML parser", ex);
        }
    }

    /**
     * Parses the text and returns all oracle messages it found with in the content.
     *
     * @param text
     *            the text content that contains oracle message
     * @param handlerId
     * @param clientLogicalNames
     * @return a oracle message objects found from content. Empty list if none is found.
     * @throws AbstractScriptException
     */
    public List<Object> parseOracleMessages(final String text, Integer handlerId, List<String> clientLogicalNames) throws AbstractScriptException {
    	final OracleMessageXMLHandler handler = new OracleMessageXMLHandler(handlerId, clientLogicalNames);

        // Each call installs a fresh handler on the shared reader, so results and server/client
        // state never carry over between calls. Calls on one instance must not overlap.
        this.m_reader.setContentHandler(handler);

        final InputSource is = new InputSource(new StringReader(text));
        try {
            this.m_reader.parse(is);
        }
        catch (final Exception ex) {
            // Any failure is reported with the whole input text, whether it is SAX syntax, a
            // number format error or an empty stack.
            throw FormsPlaybackException.createMalformedMessageException(text, ex);
        }
        // The list is empty if the text has no ClientMessage-side Message or TerminalMessage.
        return handler.getLoadedMessages();
    }

    /**
     * An internal SAX handler to load various oracle messages.
     */
    private class OracleMessageXMLHandler implements ContentHandler {

    	/**
    	 * A list of final elements in parsed after parsing. Note: For example if terminal message, and message are root,
    	 * the message is the final element in the returned list, if otherwise, then the terminal message will be in
    	 * the returned list.
    	 */
    	private List<Object> m_loadedMessages;

        /**
         * When this is null, each message keeps the mHandlerId from its own tag.
         */
        private final Integer m_handlerIdOverride;
        /**
         * True while inside a ServerMessage block. It starts false, so content before any
         * ClientMessage tag is read.
         */
        private boolean m_isReadingServerMessages = false;

        /**
         * We may need to recursive message.
         */
        private Stack<Object> m_messageStack;

        private static final String TAG_CLIENT_MESSAGE = "ClientMessage";

        private static final String TAG_SERVER_MESSAGE = "ServerMessage";

        private static final String TAG_MESSAGE = "Message";

        private static final String TAG_TERMINAL_MESSAGE = "TerminalMessage";

        private List<String> m_logicalNames;

        /**
         * Constructor. Initializes the internal stack and the handler state.
         */
        public OracleMessageXMLHandler(Integer handlerIdOverride, List<String> clientLogicalNames) {
        	// A new list is made per parse, so the returned list belongs to the caller.
        	m_loadedMessages = Collections.synchronizedList(new ArrayList<Object>());
        	m_handlerIdOverride = handlerIdOverride;
            m_messageStack = new Stack<Object>();
            m_logicalNames = clientLogicalNames;
        }

        /**
         * Returns any loaded messages from parameter.
         *
         * @return
         */
        public List<Object> getLoadedMessages() {
            return m_loadedMessages;
        }

        @Override
        public void characters(final char[] ch, final int start, final int length) throws SAXException {
            if (m_logger.isDebugEnabled()) {
                m_logger.debug("characters");
            }
        }

        @Override
        public void endDocument() throws SAXException {
            if (m_logger.isDebugEnabled()) {
                m_logger.debug("End Document");
            }
        }

        @Override
        public void endElement(final String uri, final String localName, final String qName) throws SAXException {
            if (m_logger.isDebugEnabled()) {
                m_logger.debug("endElement");
            }

            // Only a Message closing with the stack emptied is a top-level result. Nested ones are
            // already attached to their parent, so adding them here would list them twice.
            // ServerMessage content is skipped here as in startElement, which keeps pushes and
            // pops paired.
            if (TAG_MESSAGE.equals(localName) && !m_isReadingServerMessages) {
            	Object curMsg = m_messageStack.pop();
                if (m_messageStack.isEmpty()) {
                	m_loadedMessages.add(curMsg);
                }
            }
        }

        @Override
        public void endPrefixMapping(final String prefix) throws SAXException {
            if (m_logger.isDebugEnabled()) {
                m_logger.debug("endPrefixMapping");
            }
        }

        @Override
        public void ignorableWhitespace(final char[] ch, final int start, final int length) throws SAXException {
            if (m_logger.isDebugEnabled()) {
                m_logger.debug("ignorableWhitespace");
            }
        }

        @Override
        public void processingInstruction(final String target, final String data) throws SAXException {
            if (m_logger.isDebugEnabled()) {
                m_logger.debug("processingInstruction");
            }
        }

        @Override
        public void setDocumentLocator(final Locator locator) {
            if (m_logger.isDebugEnabled()) {
                m_logger.debug("setDocumentLocator");
            }
        }

        @Override
        public void skippedEntity(final String name) throws SAXException {
            if (m_logger.isDebugEnabled()) {
                m_logger.debug("skippedEntity");
            }
        }

        @Override
        public void startDocument() throws SAXException {
            if (m_logger.isDebugEnabled()) {
                m_logger.debug("Start Document");
            }
        }

        @Override
        public void startElement(final String uri, final String localName, final String qName, final Attributes atts) throws SAXException {
            if (m_logger.isDebugEnabled()) {
                m_logger.debug("startElement");
            }

            if (OracleProperty.TagProperty.equals(localName)) {
            	if (m_isReadingServerMessages)
            		return;
            	
            	OracleProperty property = new OracleProperty();
            	OracleProperty.setAttributes(property,atts);
            	
            	// A Property outside any Message makes peek throw EmptyStackException.
            	// parseOracleMessages wraps that as a malformed-message error.
            	Object currMsg = m_messageStack.peek();
            	if (currMsg instanceof Message)
            	{
            		Message temp = (Message) currMsg;
                	temp.add(property.getPropertyAction(), property.getPropertyValue());
            	}
            	
            }
            else if (TAG_MESSAGE.equals(localName)) {
            	
            	if (m_isReadingServerMessages)
            		return;
            	
                // A missing attribute yields null and a NumberFormatException, which surfaces as a
                // malformed-message error. The action code must also fit a byte, from -128 to 127.
                final byte actionCode = Byte.parseByte(atts.getValue("mActionCode"));
                final int handlerClassId = Integer.parseInt(atts.getValue("mHandlerClassId"));
                int handleId = Integer.parseInt(atts.getValue("mHandlerId"));
                
                if (m_handlerIdOverride!=null)
                {
                	// The override applies to every Message in the text, nested ones included, and
                	// replaces the mHandlerId read just above.
                	handleId = m_handlerIdOverride; //override the hardcode value of the message
                }
                
                Message curMessage = new Message(actionCode, handlerClassId, handleId);

            	if (!m_messageStack.isEmpty())
            	{
            		//to nest messages, we need to solve it manually because stack is LIFO
            		Message prevMsg = (Message) m_messageStack.peek();
            		// A nested Message is stored in value slot 0 of the enclosing message. Its own
            		// properties keep going to the nested one, because it is pushed next and
            		// becomes the stack top. The parent is cast to Message, and this stack only
            		// ever holds Message objects.
            		prevMsg.setValueAt(0, curMessage);
            	}
            	
            	m_messageStack.push(curMessage);
            }
            else if (TAG_TERMINAL_MESSAGE.equals(localName)) {
            	
            	if (m_isReadingServerMessages)
            		return;
            	
                final int responseCode = Integer.parseInt(atts.getValue("responseCode"));
                // A TerminalMessage is listed as soon as its start tag is read and is never
                // pushed. It therefore comes before any top-level Message that is still open
                // around it.
                m_loadedMessages.add(new TerminalMessage(responseCode));
            }
            else if (TAG_CLIENT_MESSAGE.equals(localName)) {
            	
            	// A ClientMessage turns reading back on, so client content after a server block is
            	// parsed again.
            	m_isReadingServerMessages = false;
            	
            	if (m_logicalNames!=null)
            	{
            		//set the client logical name
            		String logicalName = atts.getValue("Object");
            		// Entries are appended to the caller's list in document order, one per
            		// ClientMessage. If the Object attribute is missing, null is added.
            		m_logicalNames.add(logicalName);
            	}
            	
            }
            else if (TAG_SERVER_MESSAGE.equals(localName)) {
            	// Once a ServerMessage starts, all Message, TerminalMessage and Property elements
            	// are ignored until the next ClientMessage. The end of ServerMessage does not
            	// clear the flag.
            	m_isReadingServerMessages = true;
            }
        }

        @Override
        public void startPrefixMapping(final String prefix, final String uri) throws SAXException {
            if (m_logger.isDebugEnabled()) {
                m_logger.debug("startPrefixMapping");
            }
        }
    }

}
