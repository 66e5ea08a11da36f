/*
 * Holds a stack of Message objects for one context. addMessage pushes and logs the name at ERROR
 * level, while addToken and addStackTrace decorate the top message. Readers pop messages newest
 * first, as text resolved through the context's resource store, as Message objects or as encoded
 * strings, and the bulk getters drain the whole stack. retrievePLSQLError reads messages queued in
 * the database session by FND_MSG_PUB and FND_MESSAGE, parses their encoded form and pushes them.
 * A flag disables all adding while a message's text is being resolved, so anything pushed during
 * that lookup is dropped.
 */
package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.EmptyStackException;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * ErrorStack is a collection of Message objects.
 *
 */
public class ErrorStack
    implements AOLCloneable {
  public static final String RCS_ID = "$Header: ErrorStack.java 120.0 2005/05/07 09:28:03 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
  /**
   * Gives the log and resource store; retrievePLSQLError() also casts it to AppsContext for a
   * connection.
   */
  private Context mCtx;
  /**
   * The top is the most recently added message; element 0 is the oldest, read by
   * peekRootMessageObject.
   */
  private Stack mMessages;
  /**
   * While true, addMessage, addToken and addStackTrace return without effect; set around text
   * resolution and by setNextMessageFlag.
   */
  private boolean m_nextMessageFlag = false;

  /**
   * Leaves mMessages null, which getMessageCount tolerates but most other methods do not.
   */
  private ErrorStack() {
    super();
  }

  /**
   * Constructor.
   */
  public ErrorStack(Context envCtx) {
    mCtx = envCtx;
    mMessages = new Stack();
  }

  /**
   * The clone copy constructor.
   */
  protected ErrorStack(Context envCtx, ErrorStack errSrc) {
    mCtx = envCtx;
    // The stack is copied but its Message objects are shared, so token changes show in both while
    // pushes and pops do not.
    mMessages = (Stack)errSrc.mMessages.clone();
  }

  /**
   * Returns the count of messages.
   */
  public int getMessageCount() {
    if (mMessages == null) {
      return 0;
    } else {
      return mMessages.size();
    }
  }

  /**
   * Adds a token name value to the current Message.
   */
  public void addToken(String tName, String tValue, boolean tTranslate) {
    // Tokens go to the top message; an empty stack is silently ignored.
    if (m_nextMessageFlag) {
      return;
    }

    try {
      Message m = (Message)mMessages.peek();
      m.setToken(tName, tValue, tTranslate);
    } catch (EmptyStackException e) {
      return;
    }
  }

  /**
   * adds untranslated token to message
   * @see addToken(String,String,boolean)
   */
  public void addToken(String tName, String tValue) {
    addToken(tName, tValue, false);
  }

  public void addToken(String tName, int tValue, boolean tTranslate) {
    addToken(tName, String.valueOf(tValue), tTranslate);
  }

  public void addToken(String tName, int tValue) {
    addToken(tName, String.valueOf(tValue), false);
  }

  /**
   * Adds a new Message to the stack.
   */
  public void addMessage(String appShortName, String msgName) {
    if (m_nextMessageFlag) {
      return;
    }

    Message m = new Message(appShortName, msgName);
    addMessage(m);
  }

  /**
   * Adds a new Message to the stack.
   */
  public void addMessage(Message msg) {
    if (m_nextMessageFlag) {
      return;
    }

    mMessages.push(msg);
    if (getLog() != null) {
      getLog().write(this, msg.getName(), Log.ERROR);
    }
  }

  private Log getLog() {
    return mCtx.getLog();
  }

  /**
   * Returns the text of the top Message without removing it.
   */
  public String peekNextMessage() {
    String retval = null;
    try {
      Message m = (Message)mMessages.peek();
      // The message stays on the stack; only its text is resolved.
      m_nextMessageFlag = true;
      retval = m.getMessageText(mCtx.getResourceStore());
      m_nextMessageFlag = false;
    } catch (EmptyStackException e) {
      ;
    }
    return retval;
  }

  /**
   * pop a message and return it.
   */
  public String nextMessage() {
    try {
      Message m = (Message)mMessages.pop();
      m_nextMessageFlag = true;
      String retVal = m.getMessageText(mCtx.getResourceStore());
      m_nextMessageFlag = false;
      return retVal;
    } catch (EmptyStackException e) {
      // An empty stack gives "" here, whereas peekNextMessage gives null.
      return "";
    }
  }

  public Message nextMessageObject() {
    try {
      Message m = (Message)mMessages.pop();
      return m;
    } catch (EmptyStackException e) {
      return null;
    }
  }

  public Message peekRootMessageObject() {
    try {
      Message msg = (Message)mMessages.firstElement();
      return msg;
    } catch (NoSuchElementException e) {
      return null;
    }
  }

  public String nextEncodedMessage() {
    Message m = null;
    try {
      m = (Message)mMessages.pop();
    } catch (EmptyStackException e) {
      ;
    }

    // Null on an empty stack.
    return (m == null) ? null : m.getEncodedText();
  }

  /**
   * clear all the messages on the error stack for current error.
   */
  public void clear() {
    // An empty stack is left as is; otherwise it is replaced by a new one.
    if (!mMessages.empty()) {
      mMessages = new Stack();
    }
  }

  /**
   * Attaches the throwable to the top message and logs that message's stack trace; does nothing on
   * an empty stack or while the flag is set.
   */
  public void addStackTrace(Throwable e) {
    if (m_nextMessageFlag) {
      return;
    }

    Message msg = null;
    try {
      msg = (Message)mMessages.peek();
    } catch (EmptyStackException ee) {
      return;
    }

    msg.setException(e);
    if (getLog() != null) {
      getLog().write(this, msg.getStackTrace(), Log.ERROR);
    }
  }

  /**
   * Drains the stack: with A, B, C pushed in that order the result is [C, B, A] and the stack is
   * empty afterwards. Any classId other than Message.class yields strings.
   */
  private Object[] getAllMessages(Class classId) {
    int messageCount = getMessageCount();
    Object[] retval = null;

    if (classId == Message.class) {
      retval = new Message[messageCount];
    } else {
      retval = new String[messageCount];
    }

    int cnt = 0;
    while (cnt < messageCount) {
      if (classId == Message.class) {
        retval[cnt] = nextMessageObject();
      } else {
        retval[cnt] = nextMessage();
      }

      cnt++;
    }

    return retval;
  }

  public Message[] getAllMessageObjects() {
    return (Message[])getAllMessages(Message.class);
  }

  public String[] getAllMessageStrings() {
    return (String[])getAllMessages(String.class);
  }

  /**
   * Newest first, each followed by a newline; "" when empty.
   */
  public String getAllMessages() {
    int messageCount = getMessageCount();
    String retval = "";

    while (messageCount > 0) {
      retval += (nextMessage() + "\n");
      messageCount--;
    }

    return retval;
  }

  /**
   * retrieve PL/SQL error message stack.
   */
  public String retrievePLSQLError() {
    // mCtx must be an AppsContext, or the cast throws ClassCastException.
    return retrievePLSQLError( ( (AppsContext)mCtx).getLocalJDBCConnection());
  }

  /**
   * retrieve PL/SQL error message stack.
   */
  public String retrievePLSQLError(Connection jdbcConnection) {
    // Resetting to G_FIRST makes FND_MSG_PUB.GET start from the first queued message; a failed
    // reset is ignored.
    String INIT_SQL = "BEGIN " + "FND_MSG_PUB.RESET(FND_MSG_PUB.G_FIRST); " + "END;";

    final String GET_SQL = "BEGIN :1:=FND_MSG_PUB.GET; END;";

    final String GET_DATE_SQL = "BEGIN :1:=FND_MESSAGE.GET_ENCODED; END;";

    String errorStr = "";
    CallableStatement stmt = null;

    // With no connection the result is "".
    if (jdbcConnection != null) {
      try {
        stmt = jdbcConnection.prepareCall(INIT_SQL);
        stmt.execute();
      } catch (SQLException e) {} finally {
        try {
          if (stmt != null) {
            stmt.close();
          }
        } catch (SQLException ee) {}
      }

      try {
        boolean msgFullFlag = true;
        Stack messages = new Stack();
        // Calls FND_MSG_PUB.GET until it returns null; errorStr keeps the first encoded string
        // read.
        while (msgFullFlag) {
          msgFullFlag = false;
          try {
            stmt = jdbcConnection.prepareCall(GET_SQL);
            stmt.registerOutParameter(1, Types.VARCHAR);

            stmt.execute();

            String encodedStr = stmt.getString(1);
            if (encodedStr != null) {
              messages.push(parseEncodedMessage(encodedStr));
              if ("".equals(errorStr)) {
                errorStr = encodedStr;
              }
              msgFullFlag = true;
            }
            // a null result means no more messages
          } finally {
            try {
              if (stmt != null) {
                stmt.close();
              }
            } catch (SQLException e) {}
          }
        }

        // Popping the local stack reverses order again: with M1 then M2 read, M2 is pushed first,
        // so M1 ends on top.
        while (!messages.empty()) {
          Message msg = (Message)messages.pop();
          addMessage(msg);
        }
      } catch (SQLException e) {
        // An SQL error in the loop skips the push loop, dropping the messages gathered so far, and
        // makes the result null.
        errorStr = null;
      }

      // Any current FND_MESSAGE message is pushed last, so it sits on top and its encoded string
      // becomes the result.
      try {
        stmt = jdbcConnection.prepareCall(GET_DATE_SQL);
        stmt.registerOutParameter(1, Types.VARCHAR);

        stmt.execute();

        String encodedStr = stmt.getString(1);
        if (encodedStr != null) {
          Message msg = parseEncodedMessage(encodedStr);
          addMessage(msg);
          errorStr = encodedStr;
        }
      } catch (SQLException e) {
        errorStr = null;
      } finally {
        try {
          if (stmt != null) {
            stmt.close();
          }
        } catch (SQLException ee) {}
      }
    }

    return errorStr;
  }

  /**
   * Create a Message object from the encoded message string.
   *
   * The encoded message starts with name and text, then each token is printed out
   */
  public static Message parseEncodedMessage(String messageText) {
    // Fields are separated by NUL characters, and returnDelims is true, so each delimiter also
    // comes back as a token; that is why every field read is followed by a skipping nextToken. The
    // layout is name, text, then per token a flag, a name and a value, where flag "Y" means
    // translate.
    String headToken = "\000";
    StringTokenizer header = new StringTokenizer(messageText, headToken, true);
    String msgName = "";
    String msgText = "";
    String tokenName = "";
    String tokenValue = "";
    String tempToken = "";
    String translateToken = "";
    boolean tokenTranslate = false;
    msgName = header.nextToken();
    header.nextToken();
    msgText = header.nextToken();
    header.nextToken();
    // The Message is built from the first two fields of the encoded string.
    Message tempMessage = new Message(msgName, msgText);
    while (header.hasMoreTokens()) {
      translateToken = header.nextToken();
      header.nextToken(); // first delim
      if ("Y".equals(translateToken)) {
        tokenTranslate = true;
      } else {
        tokenTranslate = false;
      }

      tokenName = header.nextToken();
      header.nextToken(); // second delim
      tokenValue = header.nextToken();
      // An empty value means two adjacent delimiters, so the token read is the delimiter itself:
      // "N\0T\0\0" gives token T with value "" and no further skip.
      if (headToken.equals(tokenValue)) {
        tokenValue = "";
      } else {
        header.nextToken(); // third delim
      }
      tempMessage.setToken(tokenName, tokenValue, tokenTranslate);
    }

    return tempMessage;
  }

  /**
   * Package access lets other classes in this package raise or lower the flag.
   */
  void setNextMessageFlag(boolean flag) {
    m_nextMessageFlag = flag;
  }

  /**
   * The clone method.
   */
  public Object clone(Context ctx) {
    if (ctx != null && ctx != this.mCtx) {
      return new ErrorStack(ctx, this);
    } else {
      return null;
    }
  }

  /**
   * toString for Debug.
   */
  public String toString() {
    // Has side effects: pulls PL/SQL messages onto the stack and then drains it, so the stack is
    // empty after printing.
    retrievePLSQLError();
    return getAllMessages();
  }

}
