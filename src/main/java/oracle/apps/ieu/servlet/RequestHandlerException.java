package oracle.apps.ieu.servlet;

import java.io.PrintStream;
import java.io.PrintWriter;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <pre>
 * Description: Top level DAL exception
 * </pre>
 */

public class RequestHandlerException extends Exception
{
   public static final String RCS_ID = "$Header: RequestHandlerException.java 115.5.11510.2 2004/11/24 19:26:00 devuser ship $";
   public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");

   protected Throwable m_detail;
    
   /**
    * Constructs an exception.
    */
   public RequestHandlerException()
   {
      super();
   }

   /**
    * Constructs an exception with a message.
    * @param name      the exception message name
    */
   public RequestHandlerException(String name)
   {
      super(name);
   }

   /**
    * Constructs an exception with a message and another exception as parameter.
    * @param name       the exception message name
    * @param original   the parameter exception
    */
   public RequestHandlerException(String name, Throwable original)
   {
      super(name);
      m_detail = original;
   }


   /**
    * Returns the exception message.
    * @return      the exception message
    */
   public String getMessage()
   {
      if (m_detail == null)
      {
         return super.getMessage();
      }
      else
      {
         String msg = super.getMessage();
         return msg + "; nested exception is: \n\t" + m_detail.toString();
      }
   }


   /**
    * Returns the nested (exception) as the parameter to this exception.
    */
   public Throwable getNextedException()
   {
      return m_detail;
   }

  /**
   * Prints the composite message to the specified stream.
   *
   * @param ps       <b>PrintStream</b> to use for output
   */
  @Override
  public void printStackTrace(PrintStream ps)
  {
    if (m_detail == null)
    {
      super.printStackTrace(ps);
    }
    else
    {
      synchronized(ps)
      {
        ps.println(this);
        m_detail.printStackTrace(ps);
      }
    }
  }

  /**
   * Prints the composite message to the specified writer.
   */
  @Override
  public void printStackTrace(PrintWriter pw)
  {
    if (m_detail == null)
    {
      super.printStackTrace(pw);
    }
    else
    {
      synchronized(pw)
      {
        pw.println(this);
        m_detail.printStackTrace(pw);
      }
    }
  }


}


// End of RequestHandlerException.java file
