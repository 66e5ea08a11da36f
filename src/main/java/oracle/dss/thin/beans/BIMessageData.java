package oracle.dss.thin.beans;

import java.util.ArrayList;
import java.util.List;

import oracle.cabo.ui.data.MessageData;

/**
 * Collects BIMessage objects plus an optional main message and type, and copies them into a
 * MessageData or another BIMessageData.
 */
public class BIMessageData
{
  /**
   * Constructor. 
   */
  public BIMessageData()
  {
  }

  /**
   * This method is used to add an item to the message data table. 
   * To add another piece of information, you create a corresponding BIMessage 
   * object, then repeat the addMessage for each message.  Parameters are:
   *    
   * @param message a BIMessage object containing the select string,
   * message, message type, and long description (URL) strings, and message
   * link and tool tip string values
   */
  public void addMessage(BIMessage message)
  {
    m_messages.add(message);
  }

  /**
   * Returns the size of the message data object
   */
  public int size()
  {
    return m_messages.size();
  }
  
  /**
   * This method is used to remove an item from the message data table.
   *
   * @param index
   * 
   * @return a BIMessage object containing the select string, message,
   * message type, and long description (URL) strings, and message link and
   * tool tip string values
   */
  public BIMessage removeMessage(int index)
  {
    // Throws IndexOutOfBoundsException for an index outside 0 to size() - 1.
    return (BIMessage)m_messages.remove(index);
  }
  
  /**
   * This method is used to get information from the message data
   * table.  A call to this method will return a BIMessage object,
   * associated with the selected index.
   *
   * @param index 
   */
  public BIMessage getMessage(int index)
  {
    return (BIMessage)m_messages.get(index);
  }
  
  /**
   * Set method for m_mainMessage variable.
   * This method is used to set the overall error, warning, or information
   * message.  The message type (Error, Warning, or Information) is set
   * with the setMessageType() method.
   * 
   * @param mainMessage is a string containing the message text
   */
  public void setMainMessage(String mainMessage)
  {
    m_mainMessage = mainMessage;
  }
  
  /**
   * Get method for m_mainMessage variable.
   * 
   * @return message text string
   */
  public String getMainMessage()
  {
    return m_mainMessage;
  }

  /**
   * Set method for m_messageType variable.
   * This method is used to set the overall message type - Error, Warning, or Information.
   * 
   * @param messageType this is the message type
   */
  public void setMessageType(String messageType)
  {
    m_messageType = messageType;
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
  
  /**
   * This method copies the messages held here into the given MessageData
   * object.
   * 
   * @param data a MessageData object that receives the select string, message,
   * message type, and long description (URL) strings, and message link and
   * tool tip string values
   * @param bUpdateMainMessage Determines whether or not to update the main
   * message.  If true and a main message is set, the main message and, if set,
   * the message type are copied.
   */
  public void updateMessageData(MessageData data,
                                boolean bUpdateMainMessage)
  {
    // The message type is copied only along with a main message.
    if(bUpdateMainMessage && (getMainMessage() != null) )
    {
      data.setMessage(getMainMessage());
      if(getMessageType() != null)
      {
        data.setMessageType(getMessageType());
      }
    }
    
    for (int i=0; i <m_messages.size(); i++)
    {
      BIMessage message = (BIMessage)m_messages.get(i);
      // Null entries are skipped.
      if(message != null)
      {
        data.addMessage(message.getSelect(),message.getMessage(),
                        message.getLongDescURL(), message.getMessageType(),
                        message.getMessageLinkText(), message.getMessageDescription());
      }
    }
  }

  /**
   * This method is used to clear out all of the messages so the
   * message container holds no information.
   */
  public void clear()
  {
    m_messages.clear();
    m_mainMessage = null;
    m_messageType = null;
  }

  /**
   * This method is used to return a specified BIMessasage
   * associated with the XMLNode selected string.
   * 
   * @param select the object selected string
   * 
   * @return BIMessage the BIMessage associated with the XMLNode
   */
  public BIMessage getBIMessage(String select)
  {
    for(int i=0; i < m_messages.size(); i++)
    {
      BIMessage message = (BIMessage)m_messages.get(i);
      // Messages with a null selection are skipped; the first match in insertion order wins.
      if( (message != null) && (message.getSelect() != null) &&
          (message.getSelect()).equals(select) )
      {
        return message;
      }
    }
    return null;
  }
  
  /**
   * This method is used to update the BIMessageData table with
   * the current BIMessageData and update the page status information
   */
  public void updateBIMessageData(BIMessageData data,
                                  boolean bUpdateMainMessage,
                                  boolean bUpdateMessageType)
  {
    
    // Here the main message and the type are controlled separately, unlike updateMessageData.
    if(bUpdateMainMessage && (getMainMessage() != null) )
    {
      data.setMainMessage(getMainMessage());
    }
    
    if( bUpdateMessageType && (getMessageType() != null) )
    {
      data.setMessageType(getMessageType());
    }
    
    for(int i=0; i < m_messages.size(); i++)
    {
      BIMessage message = (BIMessage)m_messages.get(i);
      if(message != null)
      {
        // The same BIMessage objects are shared, not copied, so later changes show in both.
        data.addMessage(message);
      }
    }
    return;
  }

  private List m_messages = new ArrayList();
  private String m_mainMessage = null;
  private String m_messageType = null;
}
