/*
 * Carries either a plain message or an error number with string parameters, and builds the text
 * only when asked. getMessage picks the XMLError lookup that matches the parameter count. An error
 * number of 0 means the plain message passed to the superclass is returned instead.
 */
package oracle.xdo.parser.v2;

/**
 *  Exception for XPath Evaluator.
 */
public class XPathException extends XSLException
{
    XPathException()
    {
        super("XPath Error");
    }

    XPathException( String msg  )
    {
        super(msg);
    }

    XPathException( int errid )
    {
        super("");
        errId = errid;
    }

    XPathException( int errid, String parm1 )
    {
        super("");
        errId = errid;
        // The array has room for two entries even with one parameter; nparam, not the array
        // length, decides which lookup runs.
        errParams = new String[2];
        errParams[0] = parm1;
        nparam = 1;
    }

    XPathException( int errid, String parm1, String parm2 )
    {
        super("");
        errId = errid;
        errParams = new String[2];
        errParams[0] = parm1;
        errParams[1] = parm2;
        nparam = 2;
    }

    XPathException( int errid, String[] parms, int size )
    {
        super("");
        errId = errid;
        // With size 0, errParams stays null and nparam is 0, which selects getMessage0, so the
        // array is never read.
        if( size != 0 ) {
            errParams = new String[size];
            for(int count = 0; count < size; count++)
                errParams[count] = parms[count];
        }
        nparam = size;
    }

    public int getErrorID()
    {
        return errId;
    }

    public String getMessage()
    {
        if( errId == 0 ) return super.getMessage();
        return getMessage(defaultErr);
    }

    public String getMessage(XMLError err)
    {
        if( errId == 0 )
            return super.getMessage();

        // For example, XPathException(1013, "cast as") has nparam 1 and becomes getMessage1(1013,
        // "cast as"). Four or more parameters use the array form.
        switch (nparam) {
          case 0:
              return err.getMessage0(errId);
          case 1:
              return err.getMessage1(errId, errParams[0]);
          case 2:
              return err.getMessage2(errId, errParams[0], errParams[1]);
          case 3:
              return err.getMessage3(errId, errParams[0], errParams[1],
                                     errParams[2]);
          default:
              return err.getMessage(errId, errParams);
        }
    }

    int errId = 0;
    String[] errParams;
    int nparam;
    /**
     * A new XMLError per exception is used when getMessage is called without one.
     */
    private XMLError defaultErr = new XMLError();
}
