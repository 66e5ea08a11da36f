package oracle.dss.util;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
   This class provides common functionality that can be used
   by classes implementing BIException in BIBaseException or in 
   BIBaseRuntimeException.  
   
   Since they cannot both be inherited from at the same time, a 
   common class was required to hold this functionality.
   
   @see 
     oracle.dss.util.BIException
     oracle.dss.util.BIBaseException
     oracle.dss.util.BIBaseRuntimeException
     
 */
public class BIExceptionSupport implements Serializable
{
  /**
     Constructor.
   */
  public BIExceptionSupport()
  {
  }
  
  /**
     Adds an exception to be tracked concurrently with this one.     
     If setPreviousException() is called from anything except the constructor,
     it will change the exception being tracked by this exception.
   */
  public void setPreviousException(Throwable prevException)
  {
    m_previous = prevException;
  }

  /**
     @return the exception being tracked
   */
  public Throwable getPreviousException()
  {
    return m_previous;
  }
  
  /**
     @see oracle.dss.util.BIException#toString()
     @param thr The specific throwable that we're evaluating
   */
  public String toString(Throwable thr)
  {
    Throwable previous = null;
      
    if (thr instanceof BIException )                                                  
    {  
      previous = ((BIException)thr).getPreviousException();
    }  
    
    if ( previous == null)
    {
      return _myString(thr);
    }
    else
    {
      // Recurses through nested toString calls, so a chain of BIExceptions prints one entry per
      // line.
      return  _myString(thr) + m_sLineTerm + previous.toString();
    }
  }
  
  /**
     @see oracle.dss.util.BIException#getBIRootCause()
     @param thr The specific throwable that we're evaluating
   */
  public Throwable getBIRootCause(Throwable thr)

  {
    // Walks this support object's own previous exception; thr is only returned when nothing is
    // wrapped.
    Throwable _exception = getPreviousException();
      
    if (_exception != null && _exception instanceof BIException )
    {
      return ((BIException) _exception).getBIRootCause();
    }
    else
    {
      return _exception != null ? _exception : thr;
    }

  }    

  /**
     @see oracle.dss.util.BIException#elementAt(int)
     @param thr The specific throwable that we're evaluating
   */
  public Throwable elementAt(int nPosition, Throwable thr)
  {

    // Valid positions are 0 to size(thr) - 1; anything else returns null.
    if(nPosition < 0 || nPosition > size( thr ) - 1)
	{
      return null;
	}
	 
    Throwable _thr = thr;
    
    
    for (int i = 0; i < nPosition; i++)
    {
      // Each step assumes the current element is a BIException, which the size bound guarantees
      // for all but the last.
      _thr = ((BIException)_thr).getPreviousException();
    }
    
    return _thr;
  }

  /**
     @see oracle.dss.util.BIException#elements()
     @param thr The specific throwable that we're evaluating
   */
  public Enumeration elements(Throwable thr)
  {
    return new Enumerator(thr);
  }

  /**
     @see oracle.dss.util.BIException#size()
     @param thr The specific throwable that we're evaluating
   */
  public int size(Throwable thr)
  {
    Throwable _thr = thr;
    int _count = 1;
    // Counts thr plus each wrapped exception, stopping after the first non-BIException; e.g. BI
    // wrapping BI wrapping IOException gives 3.
    do
    {
      _thr = ((BIException)_thr).getPreviousException(); 
      if ( _thr != null)
        _count++;
    }  
    while (_thr instanceof BIException && _thr != null);
    
    return _count;
  }

  /**
     Finds the first exception in the collection whose message contains the given text.
     @param biException the exception collection to search
     @param strMessage the message we're looking for to identify and verify the exception we're looking for
   */
  public BIException getException(BIException biException, String strMessage)
  {     
    // Verify the parameters

    if(biException == null || strMessage == null)
    {
      return null;
    }

    // Iterate through the collection of exceptions
    for(int nIndex = 0; nIndex < biException.size(); nIndex++)
    {
      // Only elements that are BIExceptions are considered, since the result is returned as
      // one.
      Object object = biException.elementAt(nIndex);
      if(object instanceof Exception && object instanceof BIException)
      {
        String strException = ((Exception)object).getMessage();
        if(strException != null)
        {
          // Substring match, so "123" also matches a message containing "1234".
          if(strException.indexOf(strMessage) != -1)
          {
            return (BIException)biException.elementAt(nIndex);
          }
        }
      }
    }
    return null;
  }

  /**
     Find the exception with the specified error code.  The error
     code should be part of the message of the exception.  If the
     found exception is a container exception, it is essential
     that the error code string be an immediate part of the container's 
     nested exceptions.  Otherwise, the passed code will match a number 
     of exception classes, causing what is found to be arbitrary.
     @param biException exception hierarchy to search.
     @param nErrorCode number of error code to find.
   */
  public BIException findException(BIException biException, int nErrorCode)
  {
    BIException biExceptionFound = null;

    String strErrorCode = Integer.toString(nErrorCode);
    // Only 4 or 5 digit codes are searched, e.g. 1234 or 12345; 42 or a negative 4 digit code
    // gives null.
    if(strErrorCode != null && (strErrorCode.length() == 4 || strErrorCode.length() == 5))
    {
      biExceptionFound = getException(biException, strErrorCode);
    }

    return biExceptionFound;
  }

  /**
     This routine tallies the class name with the message if the message is non-null.
   */
  private String _myString(Throwable thr)
  {
    String s = thr.getClass().getName(); 
    
    String message = thr.getMessage();
    return (message != null) ? (s + ": " + message) : s; 
  }

  // inner classes

  /**
     Class used to enumerate over the BIExceptions a given
     BIException is tracking
   */
  private class Enumerator implements Enumeration
  {
    /**
       Constructor for the Enumerator accepts the topmost
       exception in the collection
	   @param thr The topmost exception in the collection
     */
    public Enumerator(Throwable thr)
    {
      // The chain is copied up front, so later changes to it are not seen by this enumerator.
      m_throwables = new Throwable[size(thr)]; 
      for (int i = 0; i < m_throwables.length; i++)
        m_throwables[i] = elementAt(i, thr);
    }

    public boolean hasMoreElements()
    {
      return m_index < m_throwables.length;
    }

    public Object nextElement()
    {
      if (m_index < m_throwables.length)
        return m_throwables[m_index++]; 
      else
        throw new NoSuchElementException(); 
    }

    int m_index = 0; 
    Throwable[] m_throwables;
  }

  protected Throwable m_previous = null;
  protected String m_sLineTerm = System.getProperty("line.separator");
}
