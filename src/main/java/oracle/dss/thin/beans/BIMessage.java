package oracle.dss.thin.beans;

/**
 * One message tied to a selection, with a type string of "error", "warning", "info" or whatever a
 * caller passes to setMessage.
 */
public class BIMessage
{
  /**
   * Sets the error, warning, or information message.  The message type 
   * (Error, Warning, or Information) is specified by one of the setError(), 
   * setWarning(), or setInfo() methods respectively.
   * 
   * @param select the object, value, or selection the message applies to
   * @param message a string containing the message text
   * @param longDescURL a link to associated help text or longer description
   * (optional)
   */
  public final void setError(Object select, String message,
                             String longDescURL)
  {
    // The short forms clear any link text and description set before.
    setMessage(select, message, longDescURL, "error", null, null);
  }
  
  /**
   * Sets the error, warning, or information message.  The message type 
   * (Error, Warning, or Information) is specified by one of the setError(), 
   * setWarning(), or setInfo() methods respectively.
   * 
   * @param select  -  the object, value, or selection the message applies to
   * @param message -  a string containing the message text
   * @param longDescURL -  a link to associated help text or longer description (optional)
   */
  public final void setError(Object select, String message,
                             String longDescURL, String messageLinkText, 
                             String messageDescription)
  {
    setMessage(select, message, longDescURL, "error",
               messageLinkText, messageDescription);
  }
  
  /**
   * Sets the error, warning, or information message.  The message type 
   * (Error, Warning, or Information) is specified by one of the setError(), 
   * setWarning(), or setInfo() methods respectively.
   * 
   * @param select  -  the object, value, or selection the message applies to
   * @param message -  a string containing the message text
   * @param longDescURL -  a link to associated help text or longer description (optional)
   */
  public final void setWarning(Object select, String message,
                               String longDescURL)
  {
    setMessage(select, message, longDescURL, "warning", null, null);
  }
  
  /**
   * Sets the error, warning, or information message.  The message type 
   * (Error, Warning, or Information) is specified by one of the setError(), 
   * setWarning(), or setInfo() methods respectively.
   * 
   * @param select  -  the object, value, or selection the message applies to
   * @param message -  a string containing the message text
   * @param longDescURL -  a link to associated help text or longer description (optional)
   */
  public final void setWarning(Object select, String message,
                               String longDescURL, String messageLinkText, 
                               String messageDescription)
  {
    setMessage(select, message, longDescURL, "warning",
               messageLinkText, messageDescription);
  }
  
  /**
   * Sets the error, warning, or information message.  The message type 
   * (Error, Warning, or Information) is specified by one of the setError(), 
   * setWarning(), or setInfo() methods respectively.
   * 
   * @param select  -  the object, value, or selection the message applies to
   * @param message -  a string containing the message text
   * @param longDescURL -  a link to associated help text or longer description (optional)
   */
  public final void setInfo(Object select, String message,
                            String longDescURL)
  {
    setMessage(select, message, longDescURL, "info", null, null);
  }
  
  /**
   * Sets the error, warning, or information message.  The message type 
   * (Error, Warning, or Information) is specified by one of the setError(), 
   * setWarning(), or setInfo() methods respectively.
   * 
   * @param select  -  the object, value, or selection the message applies to
   * @param message -  a string containing the message text
   * @param longDescURL -  a link to associated help text or longer description (optional)
   */
  public final void setInfo(Object select, String message,
                            String longDescURL, String messageLinkText, 
                            String messageDescription)
  {
    setMessage(select, message, longDescURL, "info",
               messageLinkText, messageDescription);
  }

  /**
   * This method is used to set specific information corresponding to an indivudual XMLNode
   * within a collection, with the given message type.
   */
  public final void setMessage(Object select, String message, 
                               String longDescURL, String messageType)
  {
    setMessage(select,message, longDescURL, messageType, null, null);
  }
  
  /**
   * This method is used to set specific information corresponding to an indivudual XMLNode
   * within a collection, with the given message type, link text and description.
   */
  public void setMessage(Object select, String message,
                         String longDescURL, String messageType,
                         String messageLinkText, String messageDescription)
  {
    // Every field is overwritten, so a message holds only the values from the last call.
    m_select = select;
    m_message = message;
    m_longDescURL = longDescURL;
    m_messageType = messageType;
    m_messageLinkText = messageLinkText;
    m_messageDescription = messageDescription;
  }

  /**
   * Get method for m_select variable.
   * 
   * @return selected object
   */
  public Object getSelect()
  {
    return m_select;
  }
  
  /**
   * Get method for m_message variable.
   * 
   * @return message text string
   */
  public String getMessage()
  {
    return m_message;
  }
  
  /**
   * Get method for m_longDescURL variable.
   * 
   * @return longdescription URL string
   */
  public String getLongDescURL()
  {
    return m_longDescURL;
  }
  
  /**
   * Get method for m_messageType variable.
   * 
   * @return message type value
   */
  public String getMessageType()
  {
    return m_messageType;
  }

  public String getMessageLinkText()
  {
    return m_messageLinkText;
  }

  public String getMessageDescription()
  {
    return m_messageDescription;
  }

  private Object m_select = null;
  private String m_message = null;
  private String m_longDescURL = null;
  private String m_messageType = null;
  private String m_messageLinkText = null;
  private String m_messageDescription = null;
}
