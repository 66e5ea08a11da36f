package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.EmptyStackException;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * An ErrorStack contains a stack of Messages. Tokens and stack
 * traces are always added to the current top (most recent)
 * message. Messages can be taken off the stack as translated
 * text, as encoded text or as <code>Message</code> objects.
 */
public class ErrorStack implements AOLCloneable
{
  // Source version identifier of this file.
  static final public String RCS_ID = "$Header: ErrorStack.java 115.26 2003/11/26 18:55:41 asmith ship $";

  // Records this file's version with VersionInfo when the class is loaded.
  static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private Context mCtx;
  private Stack mMessages;
  private boolean m_nextMessageFlag = false;

  static Class messageClass, stringClass;

  // prevent default constructor
  private ErrorStack() {}

  /**
   * Initializes a new instance of the ErrorStack class with an
   * empty stack of <code>Message</code> objects.
   * @param ctx Context object
   */
  public ErrorStack(Context ctx)
  {
    mCtx = ctx;
    mMessages = new Stack();
  }


  // clones only context and messages, no recursive state information.
  protected ErrorStack(Context ctx, ErrorStack e) {
    mCtx = ctx;
    mMessages = (Stack) e.mMessages.clone();
  }

  /**
   * Return the number of messages on this error stack
   * @return number of messages on the error stack
   */
  public int getMessageCount() 
  {
    if (mMessages == null) return 0;
    return mMessages.size();
  }

  /**
   * Place a token on the topmost message in this ErrorStack.
   * A token consists of a key (its name), a value, and a boolean
   * secret indicator flag.
   * @param key      Name of the message token.
   * @param val      Value substituted for the token.
   * @param secret   Whether the token is secret.
   */
  public void addToken(String key, String val, boolean secret)
  {
    if (m_nextMessageFlag == true) return;
    try {
      ((Message) mMessages.peek()).setToken(key,val,secret);
    } 
    // if no messages, token is not added
    catch (EmptyStackException e) {
    }
  }

  /**
   * Place a non-secret token on the topmost message in this ErrorStack.
   * A token consists of a key (its name) and a value.
   * @param key      Name of the message token.
   * @param val      Value substituted for the token.
   */
  public void addToken(String key, String val) {
     addToken(key,val,false);
  }

  /**
   * Place a token with an integer value on the topmost message.
   * @param key      Name of the message token.
   * @param val      Value substituted for the token.
   * @param secret   Whether the token is secret.
   */
  public void addToken(String key, int val, boolean secret) {
     addToken(key,String.valueOf(val),secret);
  }  

  /**
   * Place a non-secret token with an integer value on the topmost message.
   * @param key      Name of the message token.
   * @param val      Value substituted for the token.
   */
  public void addToken(String key, int val) {
     addToken(key,String.valueOf(val),false);
  }  

  public void addMessage(String appShortName, String messageName)
  {
    if (m_nextMessageFlag == true) return;
    addMessage(new Message(appShortName, messageName));
  }

  /**
   * Push a message onto the stack.
   * @param m Message
   */
  public void addMessage(Message m)
  {
    // messages are ignored while a message text is being resolved
    if (m_nextMessageFlag == true) return;
    mMessages.push(m);

    // log the message name through the context's Log at level 5
    if (getLog() != null)
      getLog().write(this, m.getName(), 5);
  }

  /**
   * Returns the <code>Log</code> object of the context.
   * @return Log
   **/
  private Log getLog() {
     return mCtx.getLog();
  }

  /**
  * Return the text of the topmost message without removing it,
  * or null if the stack is empty.
  * @return String
  */
  public String peekNextMessage()
  {
    Message m = null;
    String s = null;

    try {
      m = (Message) mMessages.peek();
      m_nextMessageFlag = true;
      s = m.getMessageText(mCtx.getResourceStore());
      m_nextMessageFlag = false;
    } 
    catch (EmptyStackException e) {}

    return s;
  }

  /**
   * Pop the next message and return its text, or an empty
   * string if the stack is empty.
   * @return String
   */
  public String nextMessage()
  {
    Message m = null;
    String s = null;

    try {
      m = (Message) mMessages.pop();
      m_nextMessageFlag = true;
      s = m.getMessageText(mCtx.getResourceStore());
      m_nextMessageFlag = false;
    } 
    catch (EmptyStackException e) {
      s = "";
    }

    return s;
  }

  /**
   * Pop the next message
   * @return Message
   */
  public Message nextMessageObject()
  {
    Message m = null;
    try {
      m = (Message) mMessages.pop();
    }
    catch (EmptyStackException e) {}
    return m;
  }

  /**
   * Returns the first (oldest) message on the stack without
   * removing it, or null if the stack is empty.
   * @return Message
   */
  public Message peekRootMessageObject() {
     Message m = null;
     try {
        m = (Message) mMessages.firstElement();
     }
     catch (NoSuchElementException e) {
        m = null;
     }
     return m;
  }

  /**
   * Pop the next message and return its encoded text, or null
   * if the stack is empty.
   * @return String
   */
  public String nextEncodedMessage()
  {
    Message m = null;
    try {
      m = (Message) mMessages.pop();
    } 
    catch (EmptyStackException e) {}

    if (m == null)
      return null;
    else
      return m.getEncodedText();
  }

  /**
   * Clear all messages from this error stack.
   */
  public void clear() {
    if (!mMessages.empty()) mMessages = new Stack();
  }

  /**
   * Place a stack trace on the current message.
   */
  public void addStackTrace(Throwable e)
  {
    if (m_nextMessageFlag == true) return;

    Message m = null;
    try {
      m = (Message) mMessages.peek();
    }
    catch (EmptyStackException ee) {
      return;
    }

    m.setException(e);

    // log the stack trace through the context's Log at level 5
    if (getLog() != null)
      getLog().write(this, m.getStackTrace(), 5);
  }


  /**
   * Retrieve all messages in the message stack. They are popped 
   * from the stack and returned as an array.
   * @return Object[]
   */
  private Object[] getAllMessages(Class type)
  {
    int messageCount = getMessageCount();
    Object[] results = 
      type == ((messageClass != null) ? messageClass : (messageClass = loadClass("oracle.apps.fnd.common.Message"))) ?
        new Message[messageCount] : new String[messageCount];

    for (int i=0; i < messageCount; i++)
      if (type == ((messageClass != null) ? messageClass : (messageClass = loadClass("oracle.apps.fnd.common.Message"))))
         results[i] = nextMessageObject();
      else results[i] = nextMessage();

    return results;
  }

  /**
   * Retrieve all messages in the message stack. They are popped
   * from the stack and returned as an array of Message objects.
   * @return Message[]
   */
  public Message[] getAllMessageObjects() {
    return (Message[]) getAllMessages(messageClass != null ? messageClass : (messageClass = loadClass("oracle.apps.fnd.common.Message")));
  }

  /**
   * Retrieve all messages in the message stack. They are popped
   * from the stack and returned as an array of String objects.
   * @return String[]
   */
  public String[] getAllMessageStrings() {
    return (String[]) getAllMessages(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
  }

  /**
   * Retrieve all messages in the message stack as a single string.
   * They are popped from the stack and returned as 
   * a single string with new line (\n) characters delimiting
   * individual messages.
   */  
  public String getAllMessages()
  {
    int messageCount = getMessageCount();
    String results = "";

    for (; messageCount > 0; messageCount--)
      results += nextMessage() + "\n";

    return results;
  }

  /**
   * Pull the current error messages out of the database session
   * of the context's local JDBC connection and add them to this
   * ErrorStack.
   * @return String
   * @see #retrievePLSQLError(Connection)
   **/
  public String retrievePLSQLError() {
     return retrievePLSQLError(((AppsContext) mCtx).getLocalJDBCConnection());
  }

  /**
   * Using the given database connection, pull the current error
   * messages out of the FND_MSG_PUB and FND_MESSAGE stacks of the
   * database session and add them to this ErrorStack.
   * @return the encoded text of the message from FND_MESSAGE if any,
   *         else the first message from FND_MSG_PUB, an empty string
   *         if there were none, or null on a database error
   **/
  public String retrievePLSQLError(Connection conn) {
     String resultString = "";
     CallableStatement statement = null;

     if (conn != null) {
        String msgText;
        String sql = "BEGIN FND_MSG_PUB.RESET(FND_MSG_PUB.G_FIRST); END;";
        try {
           statement = conn.prepareCall(sql);
           statement.execute();
        }
        catch (SQLException e) {}
        finally {
           try {
              if (statement != null) statement.close();
           }
           catch (SQLException e1) {}
        }

        // retrieve all messages on FND_MSG_PUB
        sql = "BEGIN :1:=FND_MSG_PUB.GET; END;";

        try {
           boolean collectionFinished = false;
           Stack tempStack = new Stack();
           while (!collectionFinished) {
              try {
                 statement = conn.prepareCall(sql);
                 statement.registerOutParameter(1,java.sql.Types.VARCHAR);
                 statement.execute();
                 msgText = statement.getString(1);
              }
              finally {
                 try {
                    if (statement != null) statement.close();
                 }
                 catch (SQLException e) {}
              }
              if (msgText != null) {
                 tempStack.push(parseEncodedMessage(msgText));
                 if ("".equals(resultString)) resultString = msgText;
              }
              else collectionFinished = true;
          }
          while (!tempStack.empty())
             this.addMessage((Message) tempStack.pop());
        }
        catch (SQLException e) {
           resultString = null;
        }

        // retrieve the current message on FND_MESSAGE
        sql = "BEGIN :1:=FND_MESSAGE.GET_ENCODED; END;";
        try {
           statement = conn.prepareCall(sql);
           statement.registerOutParameter(1,java.sql.Types.VARCHAR);
           statement.execute();
           msgText = statement.getString(1);
           if (msgText != null) {
              this.addMessage(parseEncodedMessage(msgText));
              resultString = msgText;
           }
        }
        catch (SQLException e2) {
           resultString = null;
        }
        finally {
           try {
              if (statement != null) statement.close();
           }catch (SQLException e3) {}
        }
     }
     return resultString;
  }

  /**
   * Convert a NUL-delimited encoded message string into a
   * Message object.
   * @return Message
   **/
  public static Message parseEncodedMessage(String encodedString) {
     final String delim = "\0";
     StringTokenizer encodedST = new StringTokenizer(encodedString,delim, true);
     String msgName = "";
     String tempStr2;
     String tempStr1 = "";
     boolean secTokFlag = false;

     // get application short name
     tempStr1 = encodedST.nextToken();
     encodedST.nextToken(); // skip the next delimiter

     // get message name
     msgName = encodedST.nextToken();
     encodedST.nextToken(); // skip the next delimiter

     Message m = new Message(tempStr1,msgName);
     // each token is encoded as secret flag, name and value
     while (encodedST.hasMoreTokens()) {
           tempStr1 = encodedST.nextToken();
           encodedST.nextToken(); // skip null terminated
           // a "Y" marker flags the token as secret
           if ("Y".equals(tempStr1))
             secTokFlag = true;
           // get token name
           tempStr1 = encodedST.nextToken();
           encodedST.nextToken(); // skip null terminated
           // get token value
           tempStr2 = encodedST.nextToken();
           if (delim.equals(tempStr2))
           {
              // the value is empty, only its delimiter was read
              tempStr2= "";
           } else { // a real value was read, skip its delimiter
               encodedST.nextToken();
           }
           
           m.setToken(tempStr1,tempStr2,secTokFlag);
           secTokFlag = false;
     }
     return m;
  }

  void setNextMessageFlag(boolean setter) {
      m_nextMessageFlag = setter;
  }     

  /**
   * Return a copy of this ErrorStack associated with the given
   * Context, or null if the context is null or the same as this
   * instance's context.
   * @param ctx Context object
   * @return Object
   */
  public Object clone(Context ctx) {
     if (ctx != null && ctx != mCtx)
        return new ErrorStack(ctx, this);
     return null;
  } 

  static Class loadClass(String className) {
    try { return Class.forName(className); }
    catch (ClassNotFoundException notFoundInLoaderPath) {
      throw new NoClassDefFoundError(notFoundInLoaderPath.getMessage());
    }
  }

}
