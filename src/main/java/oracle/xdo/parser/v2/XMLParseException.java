/*
 * Carries a parse failure as a SAX exception that can hold several indexed messages. When built
 * from an XMLError, every indexed accessor delegates to it by id. When built through the public
 * constructor, the accessors ignore id and return the single message, ids, position and type given
 * there. Each constructor also passes one entry to SAXParseException, so the inherited getters
 * report that entry.
 */
package oracle.xdo.parser.v2;

import org.xml.sax.SAXParseException;

public class XMLParseException extends SAXParseException
{
    /**
     * Being transient, it is not serialized and is null after deserialization, so accessors fall
     * back to the fields, which only the public constructor sets.
     */
    private transient XMLError error;
    private         String mesg;
    private         String sysId;
    private         String pubId;
    private         int    type;
    

    /**
     * Values that getMessageType can return.
     */
    public static final int FATAL_ERROR = 0;
    public static final int ERROR       = 1;
    public static final int WARNING     = 2;

    XMLParseException() {
        // The message is "ERROR" with no locator; error stays null, so getNumMessages returns 1
        // and getMessage returns the unset mesg field.
        super("ERROR", null);
    }

    public XMLParseException(String message,
                             String publicID,
                             String systemID,
                             int    linenumber,
                             int    columnnumber,
                             int    type) {
        super(message,publicID,systemID,linenumber,columnnumber);
        pubId = publicID;
        sysId = systemID;
        mesg = message;
        this.type = type;
    }

    XMLParseException(XMLError e, int id) {
        super(e.getMessage(id),e.getPublicId(id),e.getSystemId(id),
                                        e.getLineNumber(id),e.getColumnNumber(id));
        // The SAX fields hold entry id, while the indexed accessors can still reach every entry of
        // e.
        error = e;
    }
    
    XMLParseException(XMLError e, int id, Exception ex) {
        super(e.getMessage(id),e.getPublicId(id),e.getSystemId(id),
                                        e.getLineNumber(id),e.getColumnNumber(id),ex);
        error = e;        
    }

    XMLParseException(XMLError e, Exception ex) {
        // Entry 0 of the error fills the inherited SAX fields, and ex is attached as the cause.
        super(e.getMessage(0),e.getPublicId(0),e.getSystemId(0),
                                e.getLineNumber(0),e.getColumnNumber(0),ex);
        error = e;
    }

    public int getNumMessages() {
        // Without an XMLError there is exactly one message.
        if(error == null)
            return 1;
        return error.getNumMessages();
    }
    
    public String getMessage(int id) {
        if(error == null)
            return this.mesg;
        return error.getMessage(id);
    }
    
    /* Return the formated error message. DO NOT use it to get the original error
       message for that you should use getMessage()
    */
    public String formatErrorMessage(int id) {
        if(error == null)
            return this.mesg;
        return error.formatErrorMesg(id);
    }
        
    public int getLineNumber(int id) {
        // Without an XMLError this returns the line number passed to the public
        // constructor.
        if(error == null)
            return getLineNumber();
        return error.getLineNumber(id);
    }
    
    public int getColumnNumber(int id) {
        if(error == null)
            return getColumnNumber();
        return error.getColumnNumber(id);
    }
    
    public String getSystemId(int id) {
        if(error == null)
            return this.sysId;
        return error.getSystemId(id);
    }
    
    public String getPublicId(int id) {
        if(error == null)
            return this.pubId;
        return error.getPublicId(id);
    }

    public Exception getException(int id) {
        // Without an XMLError no per-message exception is kept, so null is returned for every id.
        if(error == null)
            return null;
        return error.getException(id);
    }
    
    public int getMessageType(int id) {
        // Without an XMLError, the type given to the public constructor is returned for every id.
        if(error == null)
            return type;
        return error.getMessageType(id);
    }
}
