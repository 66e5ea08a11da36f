package oracle.dss.util;

import java.util.Enumeration;

/**
   This is the base interface for all exceptions in the BI data binding 
   infrastructure that count on use for error recovery.  This class adds the
   exception tracking required to have two or more previous exceptions for
   a given exception.  In addition, this gives a mini collection framework for
   accessing specific exceptions that were thrown.
    
   To attach the localized text of a particular exception exception to another,
   use the constructor containing the normal message text followed by the
   original exception.  For example, to attach a TargetException to a
   PropertyAccessException, do the following:

   try
   {
      // statements
   }  
   catch (TargetException targetException)
   {
      PropertyAccessException pae =  new PropertyAccessException("Property Access Exception", targetException);
      throw pae;
   }  

   @see
    oracle.dss.util.BIBaseException
    oracle.dss.util.BIBaseRuntimeException
 */
public interface BIException
{
  /**
     @return the previous exception which was wrapped
     to create this exception
   */
  public Throwable getPreviousException();
  
  /**
     Gets this exception and all of its previous exceptions.
     @return this exception and all previous exceptions stringified
   */
  public String toString();
  
  /**
     Gets the root exception of this exception.
     @return the exception which originally caused this exception
   */
  public Throwable getBIRootCause();
  
  /**
     Gets the nTh exception.
     The 0th exception is this exception.
     The 1st exception is the exception wrapped by this exception, etc.
     @param nPosition Index of object to return
     @return nTh ( 0 based ) position on the stack.
     Returns null if nPosition is not valid index.
   */
  public Throwable elementAt(int nPosition);

  /**
     @return an enumeration of all the exceptons
     starting with the outermost exception.
   */
  public Enumeration elements();

  /**
     @return the size of this exception collection
   */
  public int size();
}
