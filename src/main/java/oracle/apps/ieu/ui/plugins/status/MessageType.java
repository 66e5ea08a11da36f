/*
 * Holds one message's event name, translated text, numeric index and token, which are set once in
 * the constructor and then only read through getters, so an instance never changes after it is
 * built.
 */
package oracle.apps.ieu.ui.plugins.status;

import oracle.apps.fnd.common.VersionInfo;

/*==========================================================================*
 |   Class: MessageType
 *==========================================================================*/
public class MessageType  {
  // ---------------------------CLASS ATTRIBUTES-----------------------------
  public static final String RCS_ID =
     "$Header: MessageType.java 115.8.11510.2 2004/11/24 19:26:48 jdoe ship $";

  /**
   * Evaluated once when the class is initialized, so the version string is registered as a side
   * effect of the first use of this class.
   */
  public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

  // ---------------------------INSTANCE ATTRIBUTES-----------------------------
  private String    m_TLValue; // Translated value
  private String    m_token;
  private String    m_eventName;
  private long      m_index;

  /**
   * Arguments come in the order event name, translated value, index, token, which differs from the
   * field order, so callers must follow this order; null strings are stored without checks.
   */
  public MessageType(String eventName, String TLValue,
                     long index, String token) {
    m_eventName = eventName;
    m_TLValue = TLValue;
    m_index = index;
    m_token = token;
  }

  //--------------------------------------------------------------------------
  // Gets the translated value for this message type
  //--------------------------------------------------------------------------
  public String getTranslatedValue() {
    return m_TLValue;
  }

  //--------------------------------------------------------------------------
  // Gets the token
  //--------------------------------------------------------------------------
  public String getToken() {
    return m_token;
  }

  //--------------------------------------------------------------------------
  // Gets the event name
  //--------------------------------------------------------------------------
  public String getEventName()
  {
    return m_eventName;
  }

  //--------------------------------------------------------------------------
  // Gets the index
  //--------------------------------------------------------------------------
  public long getIndex()
  {
    // The index is a long, so a caller that stores it in an int must narrow it.
    return m_index;
  }
}
