package oracle.apps.wip.util;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**********************************************************************
 * A wrapper for <code>Throwable</code>s that keeps their original stack
 * trace and the originating machine as text.
 * <br>
 * 
 */
public class SerializableThrowableWrapper extends Exception
{
  public static final String RCS_ID =
    "$Header: SerializableThrowableWrapper.java 120.1 2005/06/07 19:31:47 appldev  $";
    
  protected static final int MAX_CHARS = 10000;
  
  /**
   * @param   throwable      throwable to wrap
   */
   public SerializableThrowableWrapper(Throwable throwable)
  {
    this.throwable = throwable;
    
    // get original stack trace, truncated after MAX_CHARS characters
    {
      StringWriter writer = new StringWriter()
      {
        public void write(int c)
        {
          charsWritten++;
          if (charsWritten > MAX_CHARS) return; 
          super.write(c);
        }

        public void write(char[] buf, int off, int len)
        {
          charsWritten += len;
          if (charsWritten > MAX_CHARS) return; 
          super.write(buf, off, len);
        }

        public void write(String s)
        {
          charsWritten += s.length();
          if (charsWritten > MAX_CHARS) return; 
          super.write(s);
        }

        public void write(String s, int off, int len)
        {
          charsWritten += len;
          if (charsWritten > MAX_CHARS) return; 
          super.write(s, off, len);
        }

        private int charsWritten;
      };

      PrintWriter temp = new PrintWriter(writer, false);
      throwable.printStackTrace(temp);
      temp.flush();

      writer.flush();
      temp.close();
      
      try
      {
        writer.close();
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
      
      stackTrace = writer.getBuffer().toString();
    }
    
    // get originating host
    try
    {
      InetAddress addr = InetAddress.getLocalHost();
      machine = addr.getHostName();
      ip = addr.getAddress();
    }
    catch (UnknownHostException ex)
    {
      machine = "<unknown>";
      ip = new byte[] { 0, 0, 0, 0 };
    }
  }
  
  
  /**
   * Returns the wrapped <code>Throwable</code>.
   * 
   * @return   the wrapped throwable
   */
  public Throwable getThrowable()
  {
    return throwable;
  }
  
  
  /**
   * Returns a string containing the original stack trace of the
   * exception.
   * 
   * @return   the original stack trace
   */
  public String getOriginalStackTrace()
  {
    return stackTrace;
  }
  
  
  /**
   * Returns the name of the machine that generated the exception.
   * 
   * @return   the originating machine name
   */
  public String getOriginatingMachine()
  {
    return machine;
  }
  
  
  /**
   * Returns the ip address of the machine that generated the exception.
   * 
   * @return   the originating address bytes
   */
  public byte[] getOriginatingAddress()
  {
    return ip;
  }
  
  
  /**
   * Returns the ip address of the machine that generated the exception
   * in string format.
   * 
   * @return   the originating address as dotted string
   */
  public String getOriginatingStringAddress()
  {
    return _getUInt(ip[0]) + "."
      + _getUInt(ip[1]) + "."
      + _getUInt(ip[2]) + "."
      + _getUInt(ip[3]);
  }
  
  
  private static int _getUInt(byte ip)
  {
    int unsignedIp = ip;
    if (unsignedIp < 0) unsignedIp += 256;
    return unsignedIp;
  }
  
  
  public void printStackTrace(PrintStream stream)
  {
    stream.println(toNameString());
    stream.print("Wrapped: " + stackTrace);
  }
  
  
  public void printStackTrace(PrintWriter writer)
  {
    writer.println(toNameString());
    writer.print("Wrapped: " + stackTrace);
  }
  
  
  public String toString()
  {
    return toNameString() + "[" + throwable + "]";
  }
  
  
  public String toNameString()
  {
    return "SerializableThrowableWrapper: from "
      + machine + " [" + getOriginatingStringAddress() + "]";
  }
  
  
  // Members
  
  private Throwable throwable;
  private String stackTrace;
  private String machine;
  private byte[] ip;
}
