/*
 * Holds one message's id, title, text, priority, status, creation time and optional work item, and
 * shows its text in a scrolling text area returned by open. Status changes are reported back to
 * the controller so they can be saved. Messages sort by creation time, but equality and hashing
 * use only the id.
 */
package oracle.apps.ieu.ui.plugins.srMsg;

import java.awt.Component;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.ui.msgFramework.MessageControllerIF;
import oracle.apps.ieu.ui.msgFramework.MessageField;
import oracle.apps.ieu.ui.msgFramework.MessageIF;
import oracle.apps.ieu.ui.msgFramework.MessageTypeIF;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.lwAWT.lwText.LWTextArea;

public class SRMessage implements MessageIF, oracle.apps.ieu.util.collections.Comparable
{
  public static final String RCS_ID = "$Header: SRMessage.java 115.11.11510.2 2004/11/24 19:26:40 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.srMsg");

  public static final int P1 = 1;
  public static final int P2 = 2;
  public static final int P3 = 3;
  public static final int P4 = 4;

  private String m_title;
  private String m_text;
  private int m_priority = P1;
  /**
   * Status 1 is the one whose departure lowers the controller's new-message count in setStatus.
   */
  private int m_status = 1;
  private long m_createTime;
  private long m_receivedTime;
  private long m_ID;
  private Long m_workItemID;
  private String m_workItemCode;

  private Hashtable m_valueTable = new Hashtable();
  private LWScrollPane m_scrollPane;
  private LWTextArea m_textArea;

  private MessageControllerIF m_controller;

 /*=================================================================+
  +===================================================================+
  |                           CONSTRUCTOR                             |
  |                                                                   |
  +===================================================================+
  +=================================================================*/

  public SRMessage( long id,
                    String title,
                    String text,
                    int priority,
                    int status,
                    long createTime,
                    long receivedTime,
                    MessageControllerIF controller,
                    Long workItemID,
                    String workItemCode )
  {
    m_ID = id;
    m_title = title;
    m_text = text;
    m_priority = priority;
    m_status = status;
    m_createTime = createTime;
    m_receivedTime = System.currentTimeMillis();
    m_controller = controller;
    m_workItemID = workItemID;
    m_workItemCode = workItemCode;
    // init builds the text area from m_text, so the text must be assigned first.
    init();
  }

  public MessageTypeIF getMessageType()
  {
    return SRMessageType.getInstance();
  }


  public int getStatus()
  {
    return m_status;
  }

  public String getTitle()
  {
    return m_title;
  }

  public long getID()
  {
    return m_ID;
  }

  public Long getWorkItemID()
  {
    return m_workItemID;
  }

  public String getWorkItemCode()
  {
    return m_workItemCode;
  }

  /**
   * Returns null for every field.
   */
  public Object getFieldValue( MessageField field )
  {
    return null;
  }

  public long getCreationTime()
  {
    return m_createTime;
  }

  public int getPriority()
  {
    return m_priority;
  }

  /**
   * Returns true and queues the message with the controller only when the status actually changes.
   * Example: going from 1 to 2 lowers the new count, stores 2 and calls addUpdatedMessage, while a
   * second setStatus(2) returns false and does nothing.
   */
  public boolean setStatus( int status )
  {
    boolean result = false;
    if ( status != m_status )
    {
      // leaving the "new" status lowers the controller's new-message count
      if ( m_status == 1 )
      {
        ( (SRMsgController) m_controller ).decrementNewCount();
      }
      m_status = status;
      result = true;
      m_controller.addUpdatedMessage( this );
    }
    return result;
  }


  public Component open()
  {
    return m_scrollPane;
  }


  /**
   * Orders by creation time, earliest first; equal times give 0 even for different ids, so this
   * order does not match equals. A null argument throws NullPointerException and a non-MessageIF
   * throws IllegalArgumentException.
   */
  public int compareTo( oracle.apps.ieu.util.collections.Comparable msg )

        throws java.lang.NullPointerException,
               java.lang.IllegalArgumentException
  {
    if ( msg == null )
    {
      throw new NullPointerException( "Can't compare SRMsg to null object" );
    }

    if ( ! (msg instanceof MessageIF ) )
    {
      throw new IllegalArgumentException( "Can't compare SRMsg to a " + msg.getClass().getName() );
    }

    long otherTime = ((MessageIF)msg).getCreationTime();
    if ( m_createTime < otherTime )
    {
      return -1;
    }
    return ( m_createTime > otherTime ) ? 1 : 0;
  }


  /**
   * Two messages are equal when their ids match; hashCode follows the same rule.
   */
  public boolean equals( Object obj )
  {
    if ( obj == null )
    {
      return false;
    }

    if ( obj == this )
    {
      return true;
    }


    if ( obj instanceof SRMessage)
    {
      if ( m_ID != ((SRMessage)obj).m_ID )
      {
        return false;
      }
      return true;
    }

    return false;
  }

  public int hashCode()
  {
    // Folds the 64-bit id into an int by xoring its high and low halves; an id of 13897 has no
    // high bits and hashes to 13897.
    return (int)( m_ID ^ ( m_ID >>> 32 ) );
  }

  public String toString()
  {
    // The string form is the id alone.
    return String.valueOf(m_ID);
  }

 /*=================================================================+
  +===================================================================+
  |                           PRIVATE                                 |
  |                                                                   |
  +===================================================================+
  +=================================================================*/

  private void init()
  {
    m_textArea = new LWTextArea( m_text );
    m_scrollPane = new LWScrollPane();
    m_scrollPane.addScrollComponent( m_textArea );
  }


   /**
    * Builds two messages with the same id and no controller; nothing is compared or printed.
    */
   public static void main( String[] args )
  {

    SRMessage msg1 = new SRMessage( 13897l, "", "", SRMessage.P1, 1, 9999l, 999l, null, null, null );
    SRMessage msg2 = new SRMessage( 13897l, "", "", SRMessage.P1, 1, 9999l, 999l, null, null, null );
  }
}
