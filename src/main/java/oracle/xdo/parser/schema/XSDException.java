/*
 * Carries a schema error either as a plain message or as a numeric error id with up to three
 * string parameters and, optionally, the XMLElement where it arose. getMessage turns a nonzero id
 * into text by passing the id and parameters to the XMLError method whose arity matches the stored
 * parameter count. An id of 0 returns the plain message instead.
 */
package oracle.xdo.parser.schema;

import oracle.xdo.parser.v2.XMLElement;
import oracle.xdo.parser.v2.XMLError;

/**
 * This class represents the XMLSchema exception which is thrown when error
 * occurs during the creation and/or building of the XMLSchema
 */

public class XSDException extends Exception {


    XSDException() {
        super("XMLSchema Error");
    }

    XSDException(String msg)
    {
        super(msg);
    }

    XSDException(int errId, String para1)
    {
        // The empty text is a placeholder; getMessage builds the real text from errId and
        // errParams.
        super("");
        this.errId = errId;
        errParams = new String[1];
        errParams[0] = para1;
        nparam = 1;
    }

    XSDException(int errId, String para1, XMLElement node)
    {
        super("");
        this.errId = errId;
        errParams =  new String[1];
        errParams[0] = para1;
        nparam = 1;
        this.node  = node;
    }
    
    XSDException(int errId, String para1, String para2)
    {
        super("");
        this.errId = errId;
        errParams =  new String[2];
        errParams[0] = para1;
        errParams[1] = para2;
        nparam = 2;
    }

    XSDException(int errId, String para1, String para2, String para3)
    {
        super("");
        this.errId = errId;
        errParams =  new String[3];
        errParams[0] = para1;
        errParams[1] = para2;
        errParams[2] = para3;
        nparam = 3;
    }

    //////////////////////////////////////////////////////////////////////
    // Methods to get error data
    //////////////////////////////////////////////////////////////////////
    int getErrorId() {return errId;}
    String getErrorPara1()
    {
        // Returns "" rather than indexing a missing slot, so with nparam 0 both accessors give "".
        if(nparam < 1)
            return "";
        return errParams[0];
    }

    String getErrorPara2()
    {
        if(nparam < 2)
            return "";
        return errParams[1];
    }

    XMLElement getErrorNode() {return node;}

    public String getMessage()
    {
        if(errId == 0)
            return super.getMessage();
        return getMessage(defaultErr);
    }

    public String getMessage(XMLError errMsgId)
    {
        if(errId == 0)
            return super.getMessage();
        // The parameter count picks the formatter, e.g. nparam 2 calls getMessage2 with both
        // stored strings.
        switch(nparam)
        {
            case 0:
                return errMsgId.getMessage0(errId);
            case 1:
                return errMsgId.getMessage1(errId, errParams[0]);
            case 2:
                return errMsgId.getMessage2(errId, errParams[0], errParams[1]);
             case 3:
                return errMsgId.getMessage3(errId, errParams[0],errParams[1],
                                    errParams[2]);
             case 4:
                return errMsgId.getMessage4(errId, errParams[0],errParams[1],
                                    errParams[2], errParams[3]);
             case 5:
                return errMsgId.getMessage5(errId, errParams[0],errParams[1],
                                    errParams[2], errParams[3], errParams[4]);
        }
        // Any count without a case falls back to the plain constructor message.
        return super.getMessage();
    }

    /**
     * 0 marks an exception built from a plain message, which both getMessage forms return
     * unchanged.
     */
    private int errId = 0;
    private String []errParams;
    private int nparam;
    private XMLElement node;
    /**
     * Each exception builds its own XMLError, used when getMessage is called with no argument.
     */
    private XMLError defaultErr = new XMLError();
}
