/*
 * Runs a loopback TCP listener inside an applet so local processes can send commands to the
 * hosting form and get the form's reply back. init registers the instance in a static table keyed
 * by its dbc parameter, finds the enclosing window and opens the server socket, and start runs run
 * on a background thread that serves one connection at a time through listen. Control commands
 * change debug or timeout settings locally. Other commands go out through the UserAreaSender as an
 * event, and the thread then waits on m_formsLock until setProperty delivers the acknowledgement
 * or the timeout passes. Closing the window or destroying the applet calls exit, which stops the
 * accept loop and wakes any waiting thread.
 */
package oracle.apps.fnd.formsClient;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWComponent;

/** Class that implements oacipss socket interface
 */
public class SocketListener extends Applet
                             implements Runnable, UserAreaReceiver,
                             BeanAreaOccupant, WindowListener {


 public static final String RCS_ID =
    "$Header: SocketListener.java 115.14 2003/07/03 18:27:21 builder ship $";
 /**
  * Evaluated during class initialization, so the version string is recorded with VersionInfo once,
  * when the class is first loaded.
  */
 public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");

    // Protocol constants
    final static String OACI_VERSION = "OACIv1.1";
    /**
     * Event name passed to m_sender.send for every forwarded, non-control command, from both the
     * socket path and processOACIMessage.
     */
    final static String EVENT_NAME = "OACI_EVENT";
    final static String OACI_ACK = "OACI_ACK";
    final static String CONNECT_FAILED = "CONNECT_FAILED";
    /**
     * Reply for handled control commands: returnOK writes it to the socket and processOACIMessage
     * returns it.
     */
    final static String OK = "OK;";
    /**
     * Used when the applet has no oacisocketlistenerport parameter.
     */
    final static int DEFAULT_PORT = 6945;
    /**
     * Milliseconds waitForFormsAck waits for the form; a SetTimeout command replaces it through
     * m_timeout.
     */
    final static private int DEFAULT_TIMEOUT = 20000;
    final static String EXEC_COMMAND = "SetAndExecute";
    final static String PING_COMMAND = "Ping";
    final static String DEBUG_COMMAND = "SetDebug";
    final static String DELIMITER = ";";
    /**
     * Caps the argument arrays. In processOldProtocol a 21st name overflows the array and is
     * reported as "Too many arguments."; processOACIMessage's loop simply stops after 20 and
     * ignores the rest.
     */
    final static private int MAX_PARAMS = 20;

    private ServerSocket m_serverSocket; // socket to listen on
    private Thread m_listenerThread;
    /**
     * The connection being served and its streams are held here until a reply is written.
     * returnACK and closeCurrSocket set all three back to null, and a null m_outStream is how
     * processOldProtocol tells that a reply was already sent.
     */
    private Socket m_currSocket;
    private DataOutputStream m_outStream;
    private DataInputStream m_inStream;
    private String m_dbc;
    private int m_port            = DEFAULT_PORT;
    /**
     * volatile because exit sets it from the applet or window-event thread while the listener
     * thread reads it between accepts.
     */
    private volatile boolean m_exitFlag    = false;

    //UTIL
    private UserAreaSender m_sender;
    /**
     * Returned as the UI container; getFormsWindow walks up this component's parents to find the
     * enclosing Window.
     */
    private LWComponent dummy = new LWComponent();
    /**
     * null means an acknowledgement is awaited; setProperty and exit fill it and then notify. Read
     * and written under m_formsLock except where noted in the code.
     */
    private String m_formsAckMessage = "";
    private Object m_formsLock = new Object();
    private Window m_formsWindow;
    /**
     * Sequence number sent with each command forwarded by processOACIMessage; setProperty discards
     * numbered acks that do not match it.
     */
    private int m_messageNumber;
    private long m_timeout = (long)DEFAULT_TIMEOUT;
    private boolean m_debugFlag = false;

    //Keep track of SocketListeners
    private static Hashtable m_listeners = new Hashtable();

    /**
     * Returns null when no listener is registered for the dbc.
     */
    static SocketListener getSocketListener(String dbc) {
        return (SocketListener)m_listeners.get(dbc);
    }

    private void addSocketListener(String dbc, SocketListener sL) {
        m_listeners.put(dbc, sL);
    }

    /**
     * Removes the entry, then puts it back if it belonged to another instance, so one listener
     * shutting down does not drop a newer listener registered under the same dbc. The Hashtable's
     * own monitor is held so the remove and re-add happen as one step.
     */
    private void removeSocketListener(String dbc) {
        synchronized(m_listeners) {
            SocketListener sL = (SocketListener)m_listeners.remove(dbc);
            if (sL != this && sL != null)
                addSocketListener(dbc,sL);
        }
    }


    /********** Applet Methods ************/

    /**
    * Listener Startup Tasks
    */
    public void init() {
      /* Get the dbc - a unique connection identifier */
      m_dbc = getParameter("dbc");
      // Overwrites any earlier listener registered under the same dbc.
      addSocketListener(m_dbc, this);
      m_formsWindow = getFormsWindow();
      if (m_formsWindow != null) {
          // Registered so that windowClosed can shut this listener down.
          m_formsWindow.addWindowListener(this);
      }
      //Get the SocketListener port parameter
      try {
        // A non-numeric port raises NumberFormatException, which the Throwable catch below prints,
        // leaving m_serverSocket null.
        String tmpStr = getParameter("oacisocketlistenerport");
        m_port = DEFAULT_PORT;
        if (tmpStr != null)
          m_port = Integer.parseInt(tmpStr);
        // getByName(null) yields the loopback address, so only connections from the local machine
        // are accepted; backlog is 50. The 3-second accept timeout set next lets run re-check
        // m_exitFlag.
        m_serverSocket = new ServerSocket(m_port, 50, InetAddress.getByName(null));

        //Set the socket timeout
        m_serverSocket.setSoTimeout(3000);

      } catch (BindException e) {
        // Port already in use: returns quietly with m_serverSocket null, so start never launches
        // the listener thread.
        return;
      } catch (Throwable e) {
        e.printStackTrace();
        return;
      }
    }

    public void destroy() {
      if (m_formsWindow != null) {
          m_formsWindow.removeWindowListener(this);
      }
      // exit also removes this instance from the static table and releases any command still
      // waiting for an ack.
      exit();
    }

    /**
    * Cleanup tasks, signal threads to exit
    */
    private void exit() {
      //remove sl from hashtable
      removeSocketListener(m_dbc);

      //Exit
      if (m_exitFlag == false) {
         // The flag stops listen's loop in run only after the current accept returns or times out
         // (up to 3 seconds); a thread blocked in waitForFormsAck is released below instead.
         m_exitFlag = true;

         //Notify the form to quit
         synchronized(m_formsLock) {
            // A null ack means a command is waiting; filling in CONNECT_FAILED and notifying makes
            // that waiter return CONNECT_FAILED instead of waiting out the full timeout.
            if (m_formsAckMessage == null) {
               m_formsAckMessage = CONNECT_FAILED;
               m_formsLock.notify();
            }
         }
      }
    }

    /**
     * Parses a message of the form prefix;command;arg;'quoted;arg' and returns the reply text
     * instead of writing it to a socket. Trace: "OACIv1.1;Run;a;'b;c'" gives cmdSIndex 9,
     * cmdEIndex 12, command "Run", then params "a" and "b;c". The prefix itself is skipped by
     * length, not checked.
     */
    String processOACIMessage(String oaciMessage) {
      if (m_debugFlag) {
        System.out.println("\n==============================================");
        System.out.println("Received input: \n" + oaciMessage );
      }

      //parse
      int numParams = 0;
      String[] params = new String[MAX_PARAMS];

      // Start of the command, just after the version prefix and its delimiter (8 + 1 = 9).
      int cmdSIndex = OACI_VERSION.length() + DELIMITER.length();
      int cmdEIndex =
        oaciMessage.indexOf(DELIMITER.charAt(0), cmdSIndex);
      int msgLength = oaciMessage.length();

      //Get command string
      String cmdString = "";
      // The message holds nothing past the prefix.
      if (cmdSIndex >= msgLength)
        return "Command missing.";
      // No delimiter after the command: the rest of the message is the command and there are no
      // arguments.
      if (cmdEIndex == -1)
       cmdEIndex = msgLength;

      cmdString = oaciMessage.substring(cmdSIndex,cmdEIndex);

      int currentIndex = cmdEIndex + DELIMITER.length();
      // Stops at MAX_PARAMS or at the end of the message; any text beyond 20 arguments is ignored.
      for (int i = 0; i < params.length && currentIndex < msgLength; i++) {
        //Getting a token
        if (oaciMessage.charAt(currentIndex) == '\'') { //quoted string
          // A quoted argument may contain ';' because only the next quote ends it, so quotes
          // cannot appear inside a quoted value.
          int quoteIndex = oaciMessage.indexOf('\'', currentIndex+1);
          if (quoteIndex == -1) {
             return "No matching quote at end of argument " +
                           oaciMessage.substring(currentIndex);
          } else if (quoteIndex + 1 < msgLength &&
                    oaciMessage.charAt(quoteIndex+1) != DELIMITER.charAt(0)){
              // The closing quote must be followed by the delimiter or by the end of the message,
              // so 'a'b is rejected.
              return "Improperly formatted argument " +
                oaciMessage.substring(currentIndex, quoteIndex + 2) + "..," +
                " quote must be at end of token"; 
          } else {
             params[i] = oaciMessage.substring(currentIndex + 1, quoteIndex);
             numParams++;
             // Skips the closing quote and the delimiter after it.
             currentIndex = quoteIndex + 1 + DELIMITER.length();
          }
        } else {             // non quoted string
          int delimIndex = 
            oaciMessage.indexOf(DELIMITER.charAt(0), currentIndex);
          if (delimIndex == -1) {
            //add remaining string if any
            if (currentIndex != oaciMessage.length()) {
              // Last argument with no trailing delimiter; a message ending in ';' adds no empty
              // argument.
              params[i] = oaciMessage.substring(currentIndex);
              numParams++;
            }
            break;
          }
          // Two adjacent delimiters produce an empty-string argument.
          params[i] = oaciMessage.substring(currentIndex, delimIndex);
          numParams++;
          currentIndex = delimIndex + DELIMITER.length();
        }
      }

      // Slots past numParams are null, so SetDebug or SetTimeout with no argument sees params[0]
      // as null.
      if (!handleControlMessage(cmdString, params)) {
        // The lock is held across send and wait; wait releases it, which is what lets setProperty
        // enter and deliver the ack.
        synchronized(m_formsLock) {
          m_sender.removeAll();
          m_sender.add(cmdString);
          m_messageNumber += 1;
          // Numbers therefore cycle through 0..1000: after 1000 comes 0.
          if (m_messageNumber > 1000) {
            m_messageNumber = 0;
          }
          m_sender.add(String.valueOf(m_messageNumber));
          if (m_debugFlag) {
            System.out.println(" Command - " + cmdString +
                                 " (" + m_messageNumber + ")" );
          }
          for (int i = 0; i < numParams; i++ ) {
                m_sender.add(params[i]);
            if (m_debugFlag) {
                System.out.println(" adding param[" + i + "] = " + params[i]);
            }
          }

          //Make form the top level windows
          if (m_formsWindow != null) {
              // Brings the form's window to the front before the command is delivered.
              m_formsWindow.show();
          }

          // Cleared so waitForFormsAck does not return an ack left over from an earlier command.
          m_formsAckMessage = null;
          //Send the message
          m_sender.send(EVENT_NAME);

          //Wait for the forms ack
          String ack = waitForFormsAck();
          // null after the wait means neither an ack nor exit arrived within m_timeout.
          if (ack == null) {
            ack = "Timed out waiting for Forms.";
          }
          return ack;
        }
      }
      return OK;
    }

    /** Handles the control message
     *  @param command The command parsed from the message.
     *  @return true if control message, otherwise false
     */
    private boolean handleControlMessage(String command, String[] params) {
      // Returns true for SetDebug and SetTimeout even when their value is rejected, so those
      // commands are never forwarded. A SetTimeout of 0 makes Object.wait in waitForFormsAck wait
      // without limit; a non-numeric value leaves the timeout unchanged.
      boolean isHandled = true;
      if (command.equals(DEBUG_COMMAND)) {
        //set the new debug flag
        if ("true".equalsIgnoreCase(params[0])) {
          m_debugFlag = true;
        } else if ("false".equalsIgnoreCase(params[0])) {
          m_debugFlag = false;
        } else {
          System.out.println("Invalid debug mode - " + params[0] + " passed!");
        }
      } else if (command.equals("SetTimeout")) {
        if (params[0] != null) {
          try {
            m_timeout = Long.valueOf(params[0]).longValue();
          } catch (NumberFormatException e) {
          }
        }
      } else {
        isHandled = false;
      }

      return isHandled;
    }

    /**
     * The caller must hold m_formsLock, since Object.wait requires its monitor. A single wait is
     * made, so the result is whatever m_formsAckMessage holds after a notify, the timeout or an
     * interrupt; null means no ack arrived.
     */
    private String waitForFormsAck() {
        String message = null;

        //already have an ack
        if (m_formsAckMessage != null)
           return m_formsAckMessage;

        try {
          m_formsLock.wait(m_timeout);
        } catch (InterruptedException e) {
        }

        message = m_formsAckMessage;
        return message;
    }


    /**
     * Receives values from the form and consumes only those starting with OACI_ACK; every other
     * value returns true unchanged. Trace: "OACI_ACK:7^Done" gives rid 7 and responseMsg "Done";
     * "OACI_ACK:Done" gives rid -1 and "Done".
     */
    public boolean setProperty(Object value) {

      String retVal = (String)value;

      if (m_debugFlag) {
        System.out.println("SocketListener.setProperty got value: "+retVal+".");
      }
      String temp="", token = "", responseMsg="";

      int rid = -1;
      // ':' and '^' separate the marker, the optional number and the message.
      StringTokenizer st = new StringTokenizer(retVal, ":^");
      if (st.hasMoreTokens()) {
         token = st.nextToken();
      }

      // Check to see if this is an OACI_ACK message
      if (token.equals(OACI_ACK)) {
        try
        {
           // the message number is optional
           temp = st.nextToken(":^");
           // More tokens after the first field mean that field was the message number; otherwise
           // it was the message itself.
           if (st.hasMoreTokens())
           {
              rid = Integer.parseInt(temp);
              // Switching to '^' alone keeps any ':' inside the reply text.
              responseMsg = st.nextToken("^");
           }
           else
           {
              rid = -1;
              responseMsg = temp;
           }

           synchronized (m_formsLock) 
           {
              // An unnumbered ack (-1) is accepted for whatever command is waiting; a numbered one
              // must match the last number sent.
              if (rid == m_messageNumber || rid == (-1))
              {
                  //Main application path - handle response message
                  m_formsAckMessage = responseMsg;
                  m_formsLock.notify();
              }
              else if (m_debugFlag)
              {
                  System.out.println("OACI_ACK did not match last sent message "+
                                    m_messageNumber+", discarding..");
              }
           }
        }
        catch (NoSuchElementException e) {
           System.out.println("Invalid OACI Ack -  " + retVal);
           // Returning false reports the malformed ack to the caller; no waiter is woken, so it
           // runs until the timeout.
           return false;
        }
        catch (NumberFormatException e) {
           System.out.println("Invalid OACI Ack message # - "+ temp);
           return false;
        }

      }
      if (m_debugFlag) {
        System.out.println("SocketListener.setProperty response: "+responseMsg);
      }
      return true;
    }

    //Utility methods:
    public void setSender(UserAreaSender sender, String userName) {
      m_sender = sender;
    }

    public void setSender(UserAreaSender sender) {
      setSender(sender, null);
    }

    public LWComponent getUIContainer() {
      return dummy;
    }

    /**
     * Climbs the parent chain from dummy until it reaches a Window, returning null if the chain
     * ends first, for example while dummy has no parent yet.
     */
    private Window getFormsWindow() {
      try {
          Component comp  = ((Component)dummy).getParent(); //parent applet panel
          while (!(comp instanceof Window)) {
                if (comp == null)
                    return null;
                comp = comp.getParent();
          }
          return (Window)comp;
      } catch (Throwable e) {
         e.printStackTrace();
      }
      return null;
    }

    /**
     * Retries the window lookup on demand, because init may run before dummy has been placed in a
     * window.
     */
    private void raiseFormsWindow() {
        if (m_formsWindow != null) {
            m_formsWindow.show();
        } else {
            //If the forms window is null then try to get it again
            m_formsWindow = getFormsWindow();
            if (m_formsWindow != null)
                m_formsWindow.show();
        }
    }

    public void windowOpened(WindowEvent e) {
    }
    public void windowClosing(WindowEvent e) {
    }
    public void windowIconified(WindowEvent e) {
    }
    public void windowDeiconified(WindowEvent e) {
    }
    public void windowActivated(WindowEvent e) {
    }
    public void windowDeactivated(WindowEvent e) {
    }
    public void windowClosed(WindowEvent e) {
      // Closing the form's window shuts the listener down the same way destroy does.
      exit();
    }







    /************* Runnable Interface ************/

    /**
    * Start listener thread
    */
    public void start() {
      // Does nothing if init could not open the socket, and never starts a second thread while one
      // is still alive, since the applet may call start more than once.
      if (m_serverSocket != null) {
        if (m_listenerThread == null || !m_listenerThread.isAlive()) {
          m_listenerThread = new Thread(this);
          m_listenerThread.start();
        }
      }
    }

    /**
    * Listens for a request and returns an Ack
    */
    public void run() {

      // An accept timeout raises InterruptedIOException; unless exiting, continue re-enters the
      // listen loop. Any other outcome, whether exit, an IOException or another exception, falls
      // through to close the server socket and end the thread, and with m_serverSocket then null,
      // start will not create another.
      while (true) {
        try  {
           do {
              listen();
           } while (m_exitFlag == false);
        }

           // When accept times out it throws an InterruptedIOException.
           // Since InterruptedIOException is a subclass of IOException,
           // it has to be caught first so that listening can go on.

        catch (InterruptedIOException e) {
           if (m_exitFlag == false) {
               continue;
           }         
        }
        catch(IOException e) {
            if (m_debugFlag)
              e.printStackTrace();
        }
        catch (Exception e) {
            System.out.println("SocketListener raised exception " + e);
            e.printStackTrace();
        }

        try {
          m_serverSocket.close();
          m_serverSocket = null;
        }
        catch(Throwable e) {}
        return;
      }
    }

    /* Wait on a socket connection
    * Expected message format:
    * OACIv1.0;SetAndExecute;Parm1='Value1';Parm2='Value2'
    */
    private boolean listen() throws IOException {
    String oaciMessage;

    String verstr;

        // Blocks for at most the 3-second timeout set in init.
        m_currSocket = m_serverSocket.accept();
        try {
          m_inStream = new DataInputStream(m_currSocket.getInputStream());
          m_outStream = new DataOutputStream(m_currSocket.getOutputStream());

          // readUTF expects a 2-byte length followed by modified UTF-8, so clients must send the
          // message as DataOutputStream.writeUTF does.
          oaciMessage = m_inStream.readUTF();
        } catch (IOException e) {
          if (m_debugFlag)
            e.printStackTrace();
          closeCurrSocket();
          return false;
        }

        if (m_debugFlag) {
          System.out.println("\n==============================================");
          System.out.println("Received socket input: \n" + oaciMessage );
        }

        //if exit Flag is on, return
        if (m_exitFlag) {
          // A connection that arrives during shutdown still gets a reply before the loop ends.
          returnACK(CONNECT_FAILED);
          return false;
        }

        // Only the 1.0 prefix is served over the socket; any other message gets an error reply.
        if (oaciMessage.startsWith("OACIv1.0" + DELIMITER)) {
          StringTokenizer st = new StringTokenizer(oaciMessage, "=;");
          //strip off the version string
          verstr = st.nextToken(DELIMITER);
          if (m_debugFlag)
            System.out.println("verstr: " + verstr);
          processOldProtocol(st);
        } else {
          returnErr("Incorrect version number.");
        }

        return true;
    }

    /**
     * Writes one reply and closes the connection, then clears the fields so a second reply to the
     * same connection does nothing.
     */
    private void returnACK(String ackStr) {
      if( m_debugFlag )
        System.out.println("returnAck: call writeUTF("+ackStr+")");

      if (m_outStream != null) {
        try {
          m_outStream.writeUTF(ackStr);
          m_currSocket.close();
          m_currSocket = null;
          m_outStream = null;
          m_inStream = null;
        } catch (IOException e) {
          System.out.println(e + " happen in returnACK");
          closeCurrSocket();
        }
      }
    }

    private void closeCurrSocket() {
      try {
        if (m_currSocket != null)
          m_currSocket.close();
      } catch (IOException e) {
      }
      m_currSocket = null;
      m_outStream = null;
      m_inStream = null;
    }

    private void returnOK() {
      returnACK(OK);
    }

    private void returnErr(String errStr) {
        // For example returnErr("Command missing.") sends "ERROR;ERROR_MESSAGE='Command
        // missing.';".
        returnACK("ERROR" + DELIMITER + "ERROR_MESSAGE='" + errStr +
                    "'" + DELIMITER);
    }

    /**
     * Trace "OACIv1.0;SetAndExecute;P1='V1';P2='a;b'": command "SetAndExecute"; nextToken("=;'")
     * yields "P1", stripOffQuote reads "='V1'" and returns "V1"; then "P2", whose value arrives in
     * chunks "='a" and "b'" joined to "a;b". Names and values go to the sender in pairs.
     */
    private void processOldProtocol(StringTokenizer st) {

      //Get the command
      String cmmStr = null;
      String paramName[] = new String[MAX_PARAMS];
      String paramVal[] = new String[MAX_PARAMS];
      int numParams;

      if (!st.hasMoreTokens()) {
          returnErr("Command missing.");
          return;
      } else {
          cmmStr = st.nextToken(DELIMITER);
          if (m_debugFlag)
            System.out.println("cmmStr: " + cmmStr);
      }

      //Get the arguments
      numParams = 0;
      try {
        //assume correct argument list
        while (st.hasMoreTokens()) {
          //get the arg name
          paramName[numParams] = st.nextToken("=;'");
          if (m_debugFlag)
            System.out.println(paramName[numParams]);
          paramVal[numParams] = stripOffQuote(st);
          // A null stream means stripOffQuote already sent an error reply and closed the
          // connection, so parsing stops here.
          if (m_outStream == null)
            return;
          if (m_debugFlag)
            System.out.println(paramVal[numParams]);
          numParams++;
        }
      } catch (NoSuchElementException e) {
        // Raised by nextToken when the remaining text has no further name token.
        returnErr("Incorrect argument pairs.");
        return;
      } catch (ArrayIndexOutOfBoundsException e) {
        returnErr("Too many arguments.");
        return;
      }
      //handle control message first
      if (!handleControlMessage(cmmStr, paramVal)) {
        m_sender.removeAll();
        m_sender.add(cmmStr);
        for (int i=0; i < numParams; i++ ) {
          m_sender.add(paramName[i]);
          m_sender.add(paramVal[i]);
        }

        raiseFormsWindow();

        // null marks that an acknowledgement is awaited; setProperty or exit fill it in.
        m_formsAckMessage = null;
        synchronized (m_formsLock) {
          // Sending under the lock means setProperty can only store the ack once wait has released
          // the monitor.
          m_sender.send(EVENT_NAME);
          String ack = waitForFormsAck();
          // The form's ack text is written to the client as-is; only a timeout is turned into an
          // error reply.
          if (ack == null)
            returnErr("Timed out waiting for Forms.");
          else
            returnACK(ack);
        }
      } else { 
        // Handled control commands get OK.
        returnOK();
      }
    } // end of processOldProtocol


    /**
    * Strips the enclosing single quotes from an argument.
    */
    String stripOffQuote(String s) {
      // Accepts only a value enclosed in single quotes, e.g. "'x'" gives "x"; anything else sends
      // an error reply and returns the marker "ERROR FORMAT".
      if (s.startsWith("\'") && s.endsWith("\'")) {
        return s.substring(1,s.length()-1);
      } else {
        if (m_debugFlag)
          System.out.println(s+"--");
        returnErr("Argument in incorrect format.");
        return "ERROR FORMAT";
      }
    } // end of stripOffQuote

    /**
    * Reads a quoted argument value, joining the chunks split on ';'
    * until the closing quote is found.
    */
    String stripOffQuote(StringTokenizer st) {
    // Reads ';'-separated chunks, dropping leading '=' and quote characters from each, until a
    // chunk ends in a quote; earlier chunks are joined with ';' restored, so "='a" then "b'" give
    // "a;b". A value that itself starts with '=' or a quote loses those characters.
    String s = "";
    String tempStr = "";
    boolean done = false;

      if (st.hasMoreTokens()) {
        //strip off beginning quote
        while (!done) {
          // Tokens ran out before a closing quote: the error reply is sent, the loop ends and
          // "ERROR FORMAT" is returned below.
          if (!st.hasMoreTokens()) {
            returnErr("Argument in incorrect format.");
            done = true;
          } else {
            s = st.nextToken(";");

            while (s.startsWith("=") || s.startsWith("'")) {
              s = s.substring(1,s.length());
            }

            if( m_debugFlag )
               System.out.println(" chunk: "+s+".");

            if (s.endsWith("'")) {
              s = s.substring(0, s.length() - 1);
              s = tempStr+s;
              done = true;

              if( m_debugFlag )
                 System.out.println(" returning: "+s+".");

              return s;
            } else
              tempStr += s+";";
          }
        }
      } else {
        returnErr("Argument in incorrect format.");
        return "ERROR FORMAT";
      }
    return "ERROR FORMAT";
    } // end of stripOffQuote

    /**
     * Follows exactly the same steps as stripOffQuote(StringTokenizer), with the same error
     * replies and return values.
     */
    String stripOffQuote2(StringTokenizer st) {
    String s = "";
    String tempStr = "";
    boolean done = false;

        if (st.hasMoreTokens()) {
        //strip off beginning quote
        while (!done) {
          if (!st.hasMoreTokens()) {
            returnErr("Argument in incorrect format.");
            done = true;
          } else {
            s = st.nextToken(";");

            while (s.startsWith("=") || s.startsWith("'")) {
              s = s.substring(1,s.length());
            }

            if( m_debugFlag )
               System.out.println(" chunk: "+s+".");

            if (s.endsWith("'")) {
              s = s.substring(0, s.length() - 1);
              s = tempStr+s;
              done = true;

              if( m_debugFlag )
                 System.out.println(" returning: "+s+".");

              return s;
            } else
              tempStr += s+";";
          }
        }
      } else {
        returnErr("Argument in incorrect format.");
        return "ERROR FORMAT";
      }
    return "ERROR FORMAT";
    } // end of stripOffQuote2

    // *****************************************************************
    // NOT referenced now
    // *****************************************************************
    private String waitForFormsAckOld() {
    boolean finish = false;
    String message = null;
    // Polls m_formsAckMessage in a tight loop without the lock, comparing elapsed Date
    // milliseconds with m_timeout, and returns the ack or null once the timeout passes.
    long startTime = (new Date()).getTime();

      while (!finish) {
        if ( ((new Date()).getTime() - startTime) > m_timeout)
            finish = true;

        if (m_formsAckMessage != null) {
          message = m_formsAckMessage;
          finish = true;
        }
      }
      return message;
    }
    
}
