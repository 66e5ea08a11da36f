/*
 * A DOMException subclass whose messages come from XMLError message tables. The int constants are
 * message ids in the 21000 range, separate from the short DOM code passed to the superclass.
 * Constructors either take a ready message or ask an XMLError to format one, with zero, one or two
 * substitution strings.
 */
package oracle.xdo.parser.v2;

import org.w3c.dom.DOMException;

public class XMLDOMException 
extends DOMException
{

    ///////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////

    static public final int INVALID_SIZE         = 21000;
    /**
     * Message ids passed to XMLError, not DOM exception codes.
     */
    static public final int INVALID_INDEX        = 21001;
    static public final int INVALID_HIERARCHY    = 21002;
    static public final int INVALID_NODE_TYPE    = 21003;
    static public final int INVALID_DOC_CHILD    = 21004;
    static public final int INVALID_ATTR_NODE    = 21005;
    static public final int DOCUMENT_MISMATCH    = 21006;
    static public final int INVALID_CHAR         = 21007;
    static public final int VALUE_NOT_ALLOWED    = 21008;
    static public final int READ_ONLY_CONTENT    = 21009;
    static public final int READ_ONLY_DTD        = 21010;
    static public final int MISSING_ATTR         = 21011;
    static public final int MISSING_CHILD        = 21012;
    static public final int INVALID_PARAMETER    = 21013;
    static public final int INVALID_VALUE        = 21014;
    static public final int INVALID_OWNER_ELEM   = 21015;
    static public final int INVALID_NAMESPACE    = 21016;
    static public final int INVALID_QNAME        = 21017;
    static public final int NAMESPACE_CONFLICT   = 21018;
    static public final int DETACHED_OBJECT      = 21019;
    static public final int BAD_BOUNDARY         = 21020;
    static public final int INVALID_RANGE_OP     = 21021;
    static public final int INVALID_EVENT_TYPE   = 21022;
    static public final int PREFIX_NOT_ALLOWED   = 21023;
    static public final int IMPORT_NOT_ALLOWED   = 21024;
    static public final int RENAME_NOT_ALLOWED   = 21025;
    static public final int GENERIC_DOM_ERROR    = 21999;

    //
    // Validation constants added here also!!
    //
    static public final short VALIDATION_ERR = 16;

    /**
     * Uses the given message text without any lookup.
     */
    public XMLDOMException(short code, String msg)
    {
        super(code, msg);
    }

    public XMLDOMException(short code)
    {
        // A fresh XMLError formats the generic message with the numeric code as its argument. For
        // example, code 9 gives the GENERIC_DOM_ERROR text filled with "9".
        super(code, new XMLError().getMessage1( GENERIC_DOM_ERROR, Integer.toString(code) ));
    }

    /**
     * Same as the previous constructor, but the message comes from the caller's XMLError.
     */
    public XMLDOMException(short code, XMLError errObj)
    {
        super(code, errObj.getMessage1( GENERIC_DOM_ERROR, Integer.toString(code) ) );
    }

    /**
     * The message is chosen by msgId, independent of the DOM code.
     */
    public XMLDOMException(short code, int msgId, XMLError errObj ) 
    {
        super(code, errObj.getMessage0( msgId ) );
    }

    public XMLDOMException(short code, int msgId, XMLError errObj,
                             String s1 )
    {
        super(code, errObj.getMessage1( msgId, s1 ) );
    }

    public XMLDOMException(short code, int msgId, XMLError errObj,
                             String s1, String s2 )
    {
        super(code, errObj.getMessage2( msgId, s1, s2 ) );
    }
}
