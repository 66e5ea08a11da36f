package oracle.apps.fnd.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Stack;

/**
 * <p>Specifies an Applications Java Message.</p>
 * <p>The message can be sent as a short form encoded (appname+messagename+tokens) version,
 * or translated by looking it up in a resource store.</p>
 **/
public class Message
{
  public static final String RCS_ID = "$Header: Message.java 120.2 2005/05/17 05:18:24 devthree ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.common");

  String     mAppName;          // Message application short_name
  String     mName;             // Message name
  String     mModule;           // Log Module the message appears under
  Stack      mToken;            // Tokens associated with object
  Throwable  mException;        // Saved exception
  String     mStackTrace;       // Cached StackTrace String

  /**
   * Module used until setModule is called; setName restores it.
   */
  private static final String mDefaultModule = "fnd.common.Message.auto_log";

  /**
   * Creates an empty Message object.
   **/
  public Message ()
  {
    mModule = mDefaultModule;
    mToken = new Stack ();
  }

  /**
   * <p>Creates the message name and associated application in the underlying Message Object.</p>
   *
   * @param pAppName Application's short name
   * @param pName Message name in specified Application
   **/
  public Message (String pAppName, String pName)
  {
    mModule = mDefaultModule;
    mAppName = pAppName;
    mName = pName;
    mToken = new Stack ();
  }

  /**
   * Sets the message name and associated application in the underlying Message Object.
   * All previously defined tokens are removed and the module is reset to the default.
   *
   * @param pAppName Application's short name
   * @param pName Message name in specified Application
   **/
  public void setName (String pAppName, String pName)
  {
    mModule = mDefaultModule;
    mAppName = pAppName;
    mName = pName;
    // Tokens are cleared here but the attached exception and cached stack trace are left as they
    // are.
    mToken.removeAllElements ();        // Clear out existing tokens
  }

  /**
   * <p>Sets the token name and associated value from a String in the underlying Message Object.</p>
   *
   * @param pTokenName Token name in specified Message
   * @param pTokenValue Token value
   * @param pTranslated Whether the value of the token needs to be translated from a message name
   **/
  public void setToken (String pTokenName, String pTokenValue, boolean pTranslated)
  {
    MessageToken t = new MessageToken (pTokenName, pTokenValue, pTranslated);
    mToken.push(t);
  }

  /**
   * Sets the log module to the specified value. By default this is "fnd.common.Message.auto_log".
   *
   * @param pModule Module name for use with log routines.
   **/
  public void setModule (String pModule)
  {
    mModule = pModule;
  }

  /**
   * Sets the log module to the fully qualified class name of the specified Object, for use by other
   * routines.
   *
   * @param pObj Java Object for use with log routines.
   **/
  public void setModule(Object pObj)
  {
    // A null object leaves the current module unchanged.
    if (pObj != null)
      mModule = pObj.getClass().getName();
  }

  /**
   * Set an SQL token
   *
   * @param pTokenName Token name
   * @param pSQL SQL statement defining the token.
   **/
  public void setSQLToken (String pTokenName, String pSQL)
  {
    // The empty value is a placeholder; SQL tokens are resolved from the SQL text, not the value.
    MessageToken t = new MessageToken (pTokenName, "");
    t.setSQL(pSQL);
    mToken.push(t);
  }


  /**
   * Attaches an exception to the Message object.
   *
   * @param pException The exception to attach
   **/
  public void setException(Throwable pException)
  {
    mException = pException;
  }


  /**
   * Returns the Application's short name of the Message.
   *
   * @return String The application's short name of the message
   **/
  public String getAppName()
  {
    return mAppName;
  }


  /**
   * Returns the Message's name.
   *
   * @return String The Message's name
   **/
  public String getName()
  {
    return mName;
  }


  /**
   * <p>Returns the Message's type from the resource store, or null if not present.</p>
   *
   * @param pResourceStore The resource store to get the message type from
   *
   * @return String Message's Type in the Resource Store
   **/
  public String getType(DBResourceStore pResourceStore)
  {
    if (pResourceStore == null)
      return null;

    ResObject r = pResourceStore.getResource(mAppName, mName);
    if (r == null)
      return null;

    return r.getResType();
  }


  /**
   * Returns the Stack of message tokens that are associated with the
   * specified Message object.
   *
   * @return java.util.Stack Stack of message tokens
   **/
  public Stack getTokenStack()
  {
    return mToken;
  }


  /**
   * Returns any attached exception.
   *
   * @return Throwable The attached exception
   **/
  public Throwable getException()
  {
    return mException;
  }

  /**
   * Returns the exception stack trace
   *
   * @return String Exception stack trace
   **/
  public String getStackTrace()
  {
    // The trace is rebuilt on each call while an exception is attached; with none attached, the
    // last cached trace, or null, is returned.
    if (mException != null)
    {
      StringWriter sw = new StringWriter();
      PrintWriter out = new PrintWriter(sw);

      mException.printStackTrace(out);
      try
      {
        out.close();
        sw.close();
      }
      catch (Exception ex)
      {
      }
      mStackTrace = sw.toString();
      out.flush();
      sw.flush();
    }
    return mStackTrace;
  }


  /**
   * Returns the encoded message text.
   *
   * @return String encoded message text
   **/
  public String getEncodedText()
  {
    // Fields are separated by NUL characters. Example: app A, message M, one untranslated token
    // T=v encodes as A\0M\0N\0T\0v\0.
    String sDelimiter = "\0";
    String sTranslated;
    String sTokenValue;
    String sEncoded = mAppName + sDelimiter + mName + sDelimiter;

    // Iterates a clone so the token stack is not consumed; pop order means the last token set is
    // encoded first.
    Stack tempToken = (Stack) mToken.clone();
    while (!tempToken.empty())
    {
      MessageToken token = (MessageToken) tempToken.pop();
      if (token.mTranslated)
        sTranslated = "Y";
      else
        sTranslated = "N";
      if (token.isSQLToken())
        sTokenValue = token.getSQL();
      else
        sTokenValue = token.getTokenValue();
      String sTmp = sTranslated + sDelimiter + token.mTokenName + sDelimiter + sTokenValue + sDelimiter;
      sEncoded += sTmp;
    }

    return sEncoded;
  }


  /**
   * Returns the message string that results from looking up a Message in the given resource store.
   * If tokens need translating, then their actual name is used instead.
   *
   * @return String translated message text
   **/
  public String getMessageText(ResourceStore pResourceStore)
  {
    return getMessageText(pResourceStore, null);
  }

  /**
   * <p>Returns the message string that results from looking up a Message in the given resource store.</p>
   * <p>If tokens need translating, then their actual name is used instead.</p>
   * <p>You can optionally provide the language code to use for translating the message and any token
   * names.</p>
   * <p>For the DBResourceStore resource store, the Message will also be logged.</p>
   *
   * @return String translated message text
   *
   * @param pResourceStore The resource store to get the message from
   * @param pLangCode Language to use
   **/
  public String getMessageText(ResourceStore pResourceStore, String pLangCode)
  {
    if (pResourceStore == null)
      return getEncodedText();

    ResObject e;
    Resource r[];
    Log l = null;

    // DBResourceStore only
    if (pResourceStore instanceof DBResourceStore)
    {
      // Log the message taking into account how to log it given its type and message severity level
      e = ((DBResourceStore) pResourceStore).getResource(mAppName, mName, pLangCode);
      // Logging happens only for a DBResourceStore whose log is an AppsLog; the message is written
      // at its own severity, or at level 6 when that is enabled and both alert fields are set.
      l = ((DBResourceStore) pResourceStore).getAppsContext().getLog();
      if (l instanceof AppsLog)
      {
        AppsLog aLog = (AppsLog)l;
        if (e == null)
        {
          if (aLog.isEnabled(Log.EXCEPTION))
          {
            aLog.write(mModule, "No Message found! " + getEncodedText(), Log.EXCEPTION);
          }
        }
        else
        {
          if (aLog.isEnabled(e.getLogSeverity()))
            aLog.write(mModule, this, e.getLogSeverity());
          else if (aLog.isEnabled(Log.UNEXPECTED))
          {
            if (e.getAlertCategory() != null)
            {
              if (e.getAlertSeverity() != null)
                aLog.write(mModule, this, Log.UNEXPECTED);
            }
          }
        }
      }
    }

    // AppsResourceStore, DBResourceStore, etc.
    r = new Resource[mToken.size()+1];
    r[0] = new Resource(mAppName, mName);
    // Optional: Load token messages for tokens that need translating.
    int t = 1;
    Stack tempToken = (Stack) mToken.clone();
    while (!tempToken.empty())
    {
      MessageToken token = (MessageToken) tempToken.pop();
      if (token.mTranslated) 
      {
        try 
        { 
          r[t++] = new Resource(mAppName, token.mTokenValue); 
        } 
        catch (ArrayIndexOutOfBoundsException ae) 
        { 
          /* No Action: Ignore */ 
        }
      }
    }
    String sText = null;
    // DBResourceStore
    if (pResourceStore instanceof DBResourceStore)
    {
      ((DBResourceStore) pResourceStore).loadResources(r, pLangCode);
      sText = ((DBResourceStore) pResourceStore).getResourceText(mAppName, mName, pLangCode);
    }
    // AppsResourceStore, etc.
    else
    {
      pResourceStore.loadResources(r);
      sText = pResourceStore.getResourceText(mAppName, mName);
    }
    if (sText == null)
      return null;
    // Text equal to the message name is treated as not found, so the name is returned with its
    // tokens listed, for example M (T=v).
    if (sText.equals(mName))
    {
      Stack tokens = (Stack) mToken.clone();
      String tokenList = "";
      while (!tokens.empty())
      {
        MessageToken token = (MessageToken) tokens.pop();
        tokenList = " (" + token.mTokenName + "=" + token.mTokenValue + ")" + tokenList;
      }
      return mName + tokenList;
    }
    else
    {
      Stack tokens = (Stack) mToken.clone();
      String sToken;
      String sMissedTokens = "";
      while (!tokens.empty())
      {
        MessageToken token = (MessageToken) tokens.pop();
        if (token.isTranslated())
          sToken = pResourceStore.getResourceText(mAppName, token.mTokenValue);
        else if (token.isSQLToken())
        {
          if (pResourceStore instanceof DBResourceStore)
            sToken = ((DBResourceStore) pResourceStore).getDynamicValue(token.getSQL());
          else    // Do not resolve SQL tokens for things other than DBResourceStore
            sToken = token.getSQL();
        }
        else
          sToken = token.mTokenValue;

        // A translated token with no text is appended as " (NAME=value)" instead of being
        // substituted; the others replace "&" plus the upper-cased token name.
        if (token.mTranslated && sToken == null)
          sMissedTokens = " (" + token.mTokenName + "=" + token.mTokenValue + ")" + sMissedTokens;
        else
          sText = replaceTokens(sText, "&" + token.mTokenName.toUpperCase(), sToken);
      }
      if ("".equals(sMissedTokens))
        return sText;
      else
        return sText + sMissedTokens;
    }
  }


  /**
   * Replaces occurences of a token with a value. 
   * @param pInput Input string
   * @param pTokenName Name of token to replace
   * @param pTokenValue Value of token
   * @return String String with replaced tokens
   **/
  public static String replaceTokens(String pInput, String pTokenName, String pTokenValue)
  {
    // Null or empty input or token name returns the input unchanged; a null value is replaced by
    // the empty string.
    if ((null == pInput) || (null == pTokenName) ||  "".equals(pInput) || "".equals(pTokenName))
      return pInput;

    if (null == pTokenValue)
      pTokenValue = "";

    int tn = pTokenName.length();
    int n;
    int indx = 0;
    int ct = 0;
    // Count occurrences to estimate the buffer size
    while ((n = pInput.indexOf(pTokenName, indx)) >= 0)
    {
      indx += tn + n;
      ct++;
    }
    // Exact final length: input length minus the removed tokens plus the inserted values. Example:
    // "a&Xb&X", "&X" to "yy" gives 6-4+4=6.
    n = pInput.length() - tn * ct + pTokenValue.length() * ct;
    StringBuffer sb = new StringBuffer(n); 
    char[] ginp = null;
    int    i = 0;
    int    j = 0;

    // Scans left to right and never matches inside an inserted value, so a value that contains the
    // token is not replaced again.
    while (j != -1)
    {
      j = pInput.indexOf(pTokenName, i);
      if (j == -1)
        sb.append(pInput.substring(i));
      else
      {
        sb.append(pInput.substring(i, j));
        sb.append(pTokenValue);
        i = j + tn;
      }
    }
    return sb.toString();
  }
}
