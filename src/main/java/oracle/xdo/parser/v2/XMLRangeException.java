package oracle.xdo.parser.v2;

import org.w3c.dom.ranges.RangeException;

/**
 * Raised to indicate that the value of a parameter or operation is invalid.
 * 
 */
public class XMLRangeException extends RangeException
{
  
    /**
     * Constructs an XMLRangeException with the specified reason and
     * error message.
     *
     * @param code The error code.
     */
    public XMLRangeException(short code) 
    {
        // The message is error 21999 with the code as its only argument, in decimal, so code 1
        // gives "1". The code itself reaches RangeException unchanged.
        super(code, new XMLError().getMessage1(21999,
                Integer.toString(code)));
    }
    
    /**
     * Constructs an XMLRangeException with the specified error message.
     *
     * @param code The error code.
     * @param messageCode The message code defining the error.
     * @param errArg The appropriate XMLError instance.
     * @param param1 The first parameter value.
     */
    public XMLRangeException(short code, int messageCode, XMLError errArg, 
                             String param1) 
    {
        // These constructors take the message from the given XMLError by messageCode, with zero,
        // one or two arguments.
        super(code, errArg.getMessage1(messageCode, param1));        
    }
    
    /**
     * Constructs an XMLRangeException with the specified error message.
     *
     * @param code The error code.
     * @param messageCode The message code defining the error.
     * @param errArg The appropriate XMLError instance.
     */
    public XMLRangeException(short code, int messageCode, XMLError errArg) 
    {
        super(code, errArg.getMessage0(messageCode));        
    }
      
    /**
     * Constructs an XMLRangeException with the specified error message.
     *
     * @param code The error code.
     * @param messageCode The message code defining the error.
     * @param errArg The appropriate XMLError instance.
     * @param param1 The first parameter value.
     * @param param2 The second parameter value.
     */
    public XMLRangeException(short code, int messageCode, XMLError errArg, 
                             String param1, String param2) 
    {
        super(code, errArg.getMessage2(messageCode, param1, param2));           
    }         
}
