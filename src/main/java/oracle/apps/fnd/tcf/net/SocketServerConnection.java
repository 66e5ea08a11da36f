package oracle.apps.fnd.tcf.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.Socket;
import java.util.Enumeration;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.util.StringRef;

/**
 * The SocketServerconnnection class is responsble for connecting
 *    to a TCF server.
 */
public class SocketServerConnection implements ServerConnection
{
   public final static String RCS_ID = "$Header: SocketServerConnection.java 115.21 2005/10/18 12:27:25 rou ship $";
   public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

   protected ClientDispatcher mClientDisp = null;
   protected Socket           mSocket = null;
   protected DataInputStream  mIn = null;
   protected DataOutputStream mOut = null;
   protected AppletLog        mLog;

   // Connection states:
   //   D:  Disconnected
   //   W:  Waiting
   //   R:  Ready

   protected String mState = "D" ;    
  
   public String getState()
   {  
      return mState;
   }  

   public boolean isConnected() {
     // Compares by reference, so only the "R" literal assigned in connect() counts as ready; an
     // equal String built at run time would read as not connected.
     if (mState != "R") {
       return false;
     }
     return true;
   }
 
   protected String m_agent;

   /** Connect to a server.
    * @param    server       Host Name
    * @param    port         Host Port
    * @param    poid         Poid of the server.  N/A for sockets
    * @param    clientDisp   Client Dispather that is owning the connection
    *
    * @return   true if the connection was successfully made
    */
   public boolean connect( String server, 
                           String port, 
                           String poid, 
                           ClientDispatcher clientDisp ) 
   {
       // clientDisp must not be null: its AppletLog is fetched at once and used by every failure
       // path below.
       mClientDisp = clientDisp;
       mLog = mClientDisp.getAppletLog();
       mState = "D";           // D for Disconnect
       // Worked out before any network step so each failure path can put it in the AGENT token.
       m_agent = getAgent(server, port);
       try {

           boolean socketConnect = connectSocket(server, port);
           
           //if the socket connection or the handshake fails
           //mState stays in the default D for disconnect
        if (socketConnect && sendHandshake() != null)
             {
                 mState = "R";      // R for Ready
                 return true;
             }
           
        }
       catch (ConnectException se)
       {
           //if we can't make the socket connection there is definitely
           //no server there.
           if (!calledByServerControl(se)) {
             if (mLog.isEnabled(4))
             {
               mLog.write(this, "Unable to connect to server", 4);
               mLog.write(this, StackTrace.getStackTrace(se), 4);
             }
           }
           ErrorStack errorStack = getErrorStack();
           if (null!=errorStack){
           	errorStack.addMessage("FND", "NO_TCF_SERVER");
           	errorStack.addToken("AGENT", m_agent);
           }
       }
      catch (OutOfMemoryError oome)
      	{
      	  if (!calledByServerControl(oome)) {
      	    if (mLog.isEnabled(4))
      	    {
      	      //most likely a protocol mismatch
      	      mLog.write(this, "Unable to connect to server - most likely a protocol mismatch.", 4);
      	      mLog.write(this, StackTrace.getStackTrace(oome), 4);
      	    }
      	  }
      	  ErrorStack errorStack = getErrorStack();
      	  if (null!=errorStack)
      	  {
      	     errorStack.addMessage("FND", "NO_TCF_SERVER");
      	     errorStack.addToken("AGENT", m_agent);
      	  }
      	}
      catch (Throwable t)
      {
            if (!calledByServerControl(t)) {
              if (mLog.isEnabled(4))
              {
                mLog.write(this, "Unable to connect to server ", 4);
                mLog.write(this,  StackTrace.getStackTrace(t), 4);
              }
            }
            ErrorStack errorStack = getErrorStack();
            if (null!=errorStack)
            {
               errorStack.addMessage("FND", "NO_TCF_SERVER");
               errorStack.addToken("AGENT", m_agent);
            }
       }
       // Reached only on failure, since success returns earlier; leaves no half-open socket behind
       // after a failed handshake.
       try 
       {
         if ( mOut != null )
         {
             mOut.close();   /* this will call close on the underlying socket too */
         }
         if ( mSocket != null )
         {
             mSocket.close();   //make sure the socket is closed
         }
      } catch  (Exception e) 
      {
        //swallow any exceptions.
      }
      return false;
    }

   protected boolean connectSocket( String server, 
                           String port ) throws IOException
   {
       // Throws NumberFormatException for a non-numeric port, which connect() reports through its
       // Throwable handler.
       mSocket = new Socket(server, Integer.parseInt(port));

       mIn = new DataInputStream(new BufferedInputStream(mSocket.getInputStream()));
       mOut = new DataOutputStream(new BufferedOutputStream(mSocket.getOutputStream()));

       return true;
   }

   protected String sendHandshake() throws IOException
   {
    String message = "TCF/SPv1.1";
    writeBigUTF(mOut, message);   /* send a handshake to the server */
    message = readBigUTF(mIn);
    // Splitting on 'v' and '.' turns "TCF/SPv1.1" into "TCF/SP", "1" and "1"; a reply with no 'v'
    // yields only a protocol token.
    StringTokenizer ver = new StringTokenizer(message, "v.");
    String proto = "";
    String major = "";
    String minor = "";
    
      
      if ( ver.hasMoreTokens() ) proto = ver.nextToken();
      if ( ver.hasMoreTokens() ) major = ver.nextToken();
      if ( ver.hasMoreTokens() ) minor = ver.nextToken();

    if ( proto.equals("TCF/SP") && 
        major.equals("1") && 
        minor.equals("1"))
      {
        return message;
      }
    String eKey;
    if ( proto.equals("TCF/SP") )  {
      eKey = "TCF_VERSION_INCOMPATIBLE";
    } else {
      eKey = "TCF_UNSUPPORTED_PROTOCOL";
    }
    ErrorStack errorStack = getErrorStack();
    if (null!=errorStack)
    {
       errorStack.addMessage("FND", eKey);
    }
    return null;
   }



  /** Send the request and wait for a response.  
    *  Handle any alerts the server has.
    */
 public void receive(String msg, StringRef caRequest)
 {

    // Only the ready state sends; in any other state the call is logged and caRequest is left
    // unchanged.
    if (mState.equals("R") ) 
    {
      try {
      String sendstr = "A:" + msg;
      writeBigUTF(mOut, sendstr);
      caRequest.mValue =  readReply(sendstr); 
      } 
      catch ( IOException ioe) 
      {
        if (mLog.isEnabled(4))
        {
          mLog.write (this, StackTrace.getStackTrace(ioe), 4);
        }
        // Any I/O failure drops the connection, so later receive() calls are refused until
        // connect() runs again.
        mState = "D";
        ErrorStack errorStack = getErrorStack();
        if (null!=errorStack)
        {
           errorStack.addMessage("FND", "TCF_CONNECTION_LOST");
           errorStack.addToken("AGENT", m_agent);
        }
      }
    } 
    else 
    {
      if ( mLog.isEnabled(4) )
      {
        mLog.write (this, "SockerServerConnection.receive in " 
                        +  mState +" state, not READY", 4);
      }
    }
 } 

  /**
   * Unlike receive(), no state check is made, so a call after the connection is lost writes to the
   * closed stream and fails again.
   */
  public void receiveSynch(String  msg, StringRef caRequest) 
  {
      try 
      {
          String sendstr = "S:" + msg;
          writeBigUTF(mOut, sendstr);
          caRequest.mValue =  readReply("S:" + msg); 
      } 
      catch ( IOException ioe ) 
      {
        if (mLog.isEnabled(4))
        {
          mLog.write (this, StackTrace.getStackTrace(ioe), 4);
        }
        mState = "D";
        ErrorStack errorStack = getErrorStack();
        if (null!=errorStack)
        {
           errorStack.addMessage("FND", "TCF_CONNECTION_LOST");
           errorStack.addToken("AGENT", m_agent);
        }
      }
  } 

 


  /** Read the server's reply and act on it */
  protected String readReply( String sendstr ) throws IOException
  {
    String   ans = "";
    String   code = "";
    boolean  wantReply = false;
    StringRef caRequest = new StringRef();

    do 
    {
       ans  = readBigUTF(mIn);
       int i = ans.indexOf(":");
       // A reply with no ':' makes indexOf return -1 and substring throw
       // StringIndexOutOfBoundsException, which is not caught here.
       code = ans.substring(0, i);
       ans = ans.substring(i+1, ans.length());

      if ( code.equals("R") )        {
        return ans;   // reply to original request ...
      } else if (code.equals("E")) {
        return null;  // no reply - logic for done but not OK
      } else if (code.equals("X")) {
        // Thrown as IOException so the caller marks the connection lost.
        throw new IOException("Error on server - \""+ans+"\""); // illegal message ...

      // Alerts from the Server are passed to the client dispatcher
      // and its answer is sent back to the server
      } else if (code.equals("A")) {
        // Once an alert has been seen the loop keeps reading until R, E or X arrives; an unknown
        // code before any alert ends the loop and returns its body.
        wantReply = true;
        mClientDisp.alertClient( ans, caRequest);
        // The dispatcher's answer goes back to the server before the next message is read.
        writeBigUTF(mOut, caRequest.mValue);
      }
    } while (wantReply);
    return ans;
  }

  // ---------------------------------------------------------------------
  // disconnect - disconnect from Client Dispather
  // --------------------------------------------------------------------- 
  public void disconnect(ClientDispatcher clientDisp)
  {
    // A waiting connection is left open; only a ready one is closed.
    if ( mState.equals("W") ) {  
        if (mLog.isEnabled(1)) 
        { 
            mLog.write (this, "SockerServerConnection.disconnect during WAIT", 1);
        }
    } else if ( mState.equals("R") ) {
        try 
        {
          // Set before closing, so the connection counts as down even if close() throws.
          mState = "D";
          mOut.close();
          mSocket.close();
    
        } catch (Throwable t) {
        // swallow any trouble closing ...
        }
    }
  }
 
    // Messages are sent as a 4-byte length followed by the UTF8 bytes.

    protected String readBigUTF(DataInputStream di)
        throws IOException
    {
        String   s="";      
        try
        {
            int length = di.readInt();
            // A negative length from the peer is refused rather than passed on as a size.
            if (length < 0)
            {
                throw new IOException("Invalid message length: " + length);
            }
            byte[] msg = readMessageBytes(di, length);
            // If the UTF8 charset is missing, the exception is logged and an empty string is
            // returned.
            s = new String(msg, "UTF8" );
        } catch (UnsupportedEncodingException ue)
        {
            if (mLog.isEnabled(4))
            {
                mLog.write (this, "SocketServerConnection.writeBigUTF hit: " + ue, 4);
            }
        }
        return s;
    }

    // Reads the message bytes as they arrive, so memory grows only with
    // the data actually received rather than with the announced length.
    private static byte[] readMessageBytes(DataInputStream di, int length)
        throws IOException
    {
        // A zero length gives a zero chunk and skips the loop, returning an empty array.
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream buf = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0)
        {
            // read() may return fewer bytes than asked, so the loop runs until the announced count
            // is met.
            int n = di.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0)
            {
                throw new EOFException();
            }
            buf.write(chunk, 0, n);
            remaining -= n;
        }
        return buf.toByteArray();
    }

    protected void writeBigUTF(DataOutputStream out, String message)
        throws IOException
    {
        try
        {
            // Convert UNICODE to UTF8 
            byte data[] = message.getBytes("UTF8");
            int length = data.length;
            // Length prefix, then the message bytes
            mOut.writeInt(length);
            mOut.write(data);
            mOut.flush();
       } catch (UnsupportedEncodingException ue)
       {
            if (mLog.isEnabled(4))
            {
                mLog.write (this, "SocketServerConnection.writeBigUTF hit: " + ue, 4);
            }
       }
    }

    protected ErrorStack getErrorStack()
    {
      
      if (null!=mClientDisp)
      {
        Context context = mClientDisp.getContext();
        if (null!=context)
        {
          return context.getErrorStack();
        }
      }
      return null;
    }
 
    //construct an m_agent string used when building up error messages
    protected String getAgent(String server, String port)
    {     
      if ("-1".equals(port)) {
        return server;
      }
      return new StringBuffer().append(server).append(":").append(port).toString();
    }
    /**********************************************
     *  Checks whether the outermost caller is    *
     *  the ServerControl, which handles these    *
     *  connect exceptions itself, so that they   *
     *  need not be logged here.                  *
     **********************************************/
    protected boolean calledByServerControl(Throwable t) {
      // The last caller enumerated is treated as the outermost frame of the stack.
      Enumeration e = StackTrace.getCallers();
      String top = "";
      while (e.hasMoreElements()) {
        top = (String) e.nextElement();
      }
      
      return top.startsWith("oracle.apps.fnd.tcf.ServerControl");
    }

}
