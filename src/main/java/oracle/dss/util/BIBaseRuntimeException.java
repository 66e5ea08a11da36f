package oracle.dss.util;

import java.util.Enumeration;

/**
   This class provides the runtime implementation for the BIException counter interface.

   @see
    oracle.dss.util.BIException
*/
public abstract class BIBaseRuntimeException extends RuntimeException implements BIException 
{
  /**
     Constructor.
     @param sMessage Message (non-internationalized)
     @param prevException Previous exception you wish to track
   */
  public BIBaseRuntimeException(String sMessage,
                                Throwable prevException)
  {
    super(sMessage);

    // The wrapped exception is kept in m_support, not as the standard Throwable cause.
    m_support.setPreviousException(prevException);
    
  }
  
  /**
     @return the previous exception which was wrapped
     to create this exception
   */
  public Throwable getPreviousException()
  {
    return m_support.getPreviousException();
  }

  /**
     Gets this exception and all of its previous exceptions.
     @return this exception and all previous exceptions stringified
   */
  public String toString()
  {
    // Prints the whole chain, one line per wrapped exception.
    return m_support.toString(this);
  }


  /**
     Gets the root cause of this exception.
     @return the exception which originally caused this exception,
     or this exception if there is no previous exception
   */
  public Throwable getBIRootCause()
  {
    return m_support.getBIRootCause(this);
  }

  // BIException implementation

  /**
     @see oracle.dss.util.BIException
   */
  public Throwable elementAt(int nPosition)
  {
   // Position 0 is this exception, position 1 the one it wraps, and so on.
   return m_support.elementAt(nPosition, this);
  }

  /**
     @see oracle.dss.util.BIException
 */
  public Enumeration elements()
  {
    return m_support.elements(this);
  }
  
  /**
     @see oracle.dss.util.BIException
   */
  public int size()
  {
    return m_support.size(this);
  }

  // local variables

  /**
     @see oracle.dss.util.BIExceptionSupport
   */
  protected BIExceptionSupport m_support = new BIExceptionSupport();
}
