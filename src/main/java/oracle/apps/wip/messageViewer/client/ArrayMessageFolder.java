package oracle.apps.wip.messageViewer.client;

import java.awt.Image;
import java.util.Vector;

import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.Sort;

/**
 * 
 * This class is a minimal implemenenation of <code>MessageFolder</code>
 * and is backed by a two-dimensional array, where the first dimension's
 * subscript indicates the row (or message number) and the second
 * dimension's subscript indicates the column or column number.
 *
 **/
public class ArrayMessageFolder
  implements MessageFolder
{
  public final static String RCS_ID = "$Header: ArrayMessageFolder.java 120.0 2005/05/25 07:41:11 appldev noship $";

/**
 * The name of the folder, as returned by {@link #getName}.
 **/  
  protected String name;
/**
 * The folder icon, as returned by {@link #getIcon}.
 **/
  protected Image icon;
/**
 * The data contained in this folder.  This array is indexed
 * message[row number][column number].
 **/
  protected Object[][] messages;
/**
 * The array indicating whether the message has been read.
 * This array is indexed messages[row number].
 **/
  protected boolean[] messageRead;
/**
 * The array indicating whether the message can be marked as read.
 * This array is indexed messages[row number].
 **/
  protected boolean[] messageReadable;
/**
 * The array indicating whether the message has been deleted.
 * This array is indexed messages[row number].
 **/
  protected boolean[] messageDeleted;
/**
 * The array indicating whether the message can be deleted.
 * This array is indexed messages[row number].
 **/
  protected boolean[] messageDeletable;
/**
 * The columns in this folder.  This array is indexed
 * column[column number]
 **/
  protected MessageFolderColumn[] columns;
/**
 * The map from row number to the internal index (used to access
 * these arrays above.).  The index to this array is the row number,
 * and the value is the internal row index within the arrays above.
 * The row number is what's actually returned by {@link #getRowNumberAt}.
 **/
  protected int[] sortingMap;
/**
 * The reverse map from the internal index to the row number.
 * The index to this array is the interal row index, and the
 * value is the row number.
 **/
  protected int[] reverseSortingMap;

/**
 * The array of comparators used for sorting, indexed by column number.
 **/
  protected Comparator[] columnComparators;

/**
 * Creates an ArrayMessageFolder from the given data.
 *
 * @param name the name of the folder
 * @param icon the icon that represents the folder
 * @param columns the columns corresponding to <code>message[row][column]</code>
 * @param messages the data represented by the column
 *
 * @see #ArrayMessageFolder(String, Image, MessageFolderColumn[], Object[][], boolean[])
 * @see #ArrayMessageFolder(String, Image, MessageFolderColumn[], Object[][], boolean[], boolean[], boolean[], boolean[])
 **/
  public ArrayMessageFolder(String name, Image icon, MessageFolderColumn[] columns, Object[][] messages)
  {
    this.name = name;
    this.icon = icon;
    this.columns = columns;
    this.messages = messages;
    
  // assume by default that rows can be deleted
    messageDeletable = new boolean[messages.length];
    for(int i = 0; i < messageDeletable.length; i++)
      messageDeletable[i] = true;

  // assume by default that rows can be marked as read
    messageReadable = new boolean[messages.length];
    for(int i = 0; i < messageReadable.length; i++)
      messageReadable[i] = true;

  // assume by default that rows are not deleted
    messageDeleted = new boolean[messages.length];
  // assume by default that rows are not read
    messageRead = new boolean[messages.length];

  // create sorting map and its reverse
    sortingMap = new int[messages.length];
    for(int i = 0; i < messages.length; i++)
      sortingMap[i] = i;
    reverseSortingMap = new int[messages.length];
    for(int i = 0; i < messages.length; i++)
      reverseSortingMap[i] = i;

  // no comparators used for sorting
    columnComparators = new Comparator[columns.length];
  }

/**
 * Creates an ArrayMessageFolder from the given data.
 *
 * @param name the name of the folder
 * @param icon the icon that represents the folder
 * @param columns the columns corresponding to <code>message[row][column]</code>
 * @param messages the data represented by the column
 * @param messageRead indicates messages that have been read -&nbsp;
 *        <code>messageRead[row number] == true</code> indicates that message at row
 *        number <code>row number</code> has been read.
 *
 * @see #ArrayMessageFolder(String, Image, MessageFolderColumn[], Object[][])
 * @see #ArrayMessageFolder(String, Image, MessageFolderColumn[], Object[][], boolean[], boolean[], boolean[], boolean[])
 **/
  public ArrayMessageFolder(String name, Image icon, MessageFolderColumn[] columns, Object[][] messages, boolean[] messageRead)
  {
    this.name = name;
    this.icon = icon;
    this.columns = columns;
    this.messages = messages;
    this.messageRead = messageRead;

  // sanity check
    if(this.messageRead.length != messages.length)
      throw new IllegalArgumentException("All arrays for rows must be the same length");

  // assume by default that rows can be deleted
    messageDeletable = new boolean[messages.length];
    for(int i = 0; i < messageDeletable.length; i++)
      messageDeletable[i] = true;

  // assume by default that rows can be marked as read
    messageReadable = new boolean[messages.length];
    for(int i = 0; i < messageReadable.length; i++)
      messageReadable[i] = true;

  // assume by default that rows are not deleted
    messageDeleted = new boolean[messages.length];

  // create sorting map and its reverse
    sortingMap = new int[messages.length];
    for(int i = 0; i < messages.length; i++)
      sortingMap[i] = i;
    reverseSortingMap = new int[messages.length];
    for(int i = 0; i < messages.length; i++)
      reverseSortingMap[i] = i;

  // no comparators used for sorting
    columnComparators = new Comparator[columns.length];
  }

/**
 * Creates an ArrayMessageFolder from the given data.
 *
 * @param name the name of the folder
 * @param icon the icon that represents the folder
 * @param columns the columns corresponding to <code>message[row][column]</code>
 * @param messages the data represented by the column
 * @param messageRead indicates messages that have been read -&nbsp;
 *        <code>messageRead[row number] == true</code> indicates that message at row
 *        number <code>row number</code> has been read.
 * @param messageDeleted indicates messages that have been deleted -&nbsp;
 *        <code>messageDeleted[row number] == true</code> indicates that message at row
 *        number <code>row number</code> has been deleted.
 * @param messageDeletable indicates messages that are deletable -&nbsp;
 *        <code>messageDeletable[row number] == true</code> indicates that message at row
 *        number <code>row number</code> can be deleted.
 * @param messageReadable indicates messages that are markable as read -&nbsp;
 *        <code>messageReadable[row number] == true</code> indicates that message at row
 *        number <code>row number</code> can be marked as read.
 *
 * @see #ArrayMessageFolder(String, Image, MessageFolderColumn[], Object[][])
 * @see #ArrayMessageFolder(String, Image, MessageFolderColumn[], Object[][], boolean[])
 **/
  public ArrayMessageFolder(String name, Image icon, MessageFolderColumn[] columns, Object[][] messages, boolean[] messageRead, boolean[] messageReadable, boolean[] messageDeleted, boolean[] messageDeletable)
  {
    this.name = name;
    this.icon = icon;
    this.columns = columns;
    this.messages = messages;
    this.messageRead = messageRead;
    this.messageReadable = messageReadable;
    this.messageDeleted = messageDeleted;
    this.messageDeletable = messageDeletable;

  // sanity check
    if(messageReadable.length != messageDeleted.length ||
       messageDeleted.length != messageReadable.length ||
       messageDeletable.length != messageDeleted.length ||
       messages.length != messageDeletable.length ||
       messageRead.length != messages.length)
      throw new IllegalArgumentException("All arrays for rows must be the same length");

  // create sorting map and its reverse
    sortingMap = new int[messages.length];
    for(int i = 0; i < messages.length; i++)
      sortingMap[i] = i;
    reverseSortingMap = new int[messages.length];
    for(int i = 0; i < messages.length; i++)
      reverseSortingMap[i] = i;

  // no comparators used for sorting
    columnComparators = new Comparator[columns.length];
  }

/**
 * Creates an ArrayMessageFolder from the given data.
 *
 * @param name the name of the folder
 * @param icon the icon that represents the folder
 * @param columns the columns corresponding to <code>message[row][column]</code>
 * @param messages the data represented by the column
 * @param messageRead indicates messages that have been read -&nbsp;
 *        <code>messageRead[row number] == true</code> indicates that message at row
 *        number <code>row number</code> has been read.
 * @param messageDeleted indicates messages that have been deleted -&nbsp;
 *        <code>messageDeleted[row number] == true</code> indicates that message at row
 *        number <code>row number</code> has been deleted.
 * @param messageDeletable indicates messages that are deletable -&nbsp;
 *        <code>messageDeletable[row number] == true</code> indicates that message at row
 *        number <code>row number</code> can be deleted.
 * @param messageReadable indicates messages that are markable as read -&nbsp;
 *        <code>messageReadable[row number] == true</code> indicates that message at row
 *        number <code>row number</code> can be marked as read.
 * @param columnComparators the array of comparators used for custom sorting, which
 *        might be <code>null</code>
 *
 * @see #ArrayMessageFolder(String, Image, MessageFolderColumn[], Object[][])
 * @see #ArrayMessageFolder(String, Image, MessageFolderColumn[], Object[][], boolean[])
 **/
  public ArrayMessageFolder(String name, Image icon, MessageFolderColumn[] columns, Object[][] messages, boolean[] messageRead, boolean[] messageReadable, boolean[] messageDeleted, boolean[] messageDeletable, Comparator[] columnComparators)
  {
    this.name = name;
    this.icon = icon;
    this.columns = columns;
    this.messages = messages;
    this.messageRead = messageRead;
    this.messageReadable = messageReadable;
    this.messageDeleted = messageDeleted;
    this.messageDeletable = messageDeletable;

  // sanity check
    if(messageReadable.length != messageDeleted.length ||
       messageDeleted.length != messageReadable.length ||
       messageDeletable.length != messageDeleted.length ||
       messages.length != messageDeletable.length ||
       messageRead.length != messages.length)
      throw new IllegalArgumentException("All arrays for rows must be the same length");

  // create sorting map and its reverse
    sortingMap = new int[messages.length];
    for(int i = 0; i < messages.length; i++)
      sortingMap[i] = i;
    reverseSortingMap = new int[messages.length];
    for(int i = 0; i < messages.length; i++)
      reverseSortingMap[i] = i;

  // use the given comparators
    this.columnComparators = columnComparators;
  }

/**
 * Retrieves the name of the message folder.  Returns the name
 * of the message folder constructor.
 *
 * @return the name of the folder.  
 **/
  public String getName()
  {
    return name;
  }

/**
 * Retrieves the icon which identifies the message folder.
 *
 * @return the icon of the folder (might be <code>null</code>)
 **/
  public Image getIcon()
  {
    return icon;
  }

/**
 * Retrieves the columns that this folder displays in the viewer.  The
 * array is created by the constructor, and if the messages in the
 * folder change, this array should be updated.
 *
 * @return the columns that should be displayed in the set of columns in
 *         this folder.
 **/
  public MessageFolderColumn[] getColumns()
  {
    return columns;
  }

/**
 * Returns whether a message can be deleted.
 *
 * @param message the message identifier of interest
 * @return <code>true</code> if the message can currently be deleted, <code>false</code> otherwise
 * @see #getMessageKeyAt(int)
 **/
  public boolean isDeletable(MessageKey message)
  {
    int row = _getInternalRowAt(message);
    return messageDeletable[row];
  }


/**
 * Deteremines whether a message has been marked to be deleted.  This is used
 * to cross-out the message.
 *
 * @param message the message to test
 * @return <code>true</code> if the message has been marked for deletion (call
 *         {@link #setDeleted} with <code>true</code>, <code>false</code> otherwise
 * @see #setDeleted(MessageKey, boolean)
 **/
  public boolean isDeleted(MessageKey message)
  {
    int row = _getInternalRowAt(message);
    return messageDeleted[row];
  }

/**
 * Sets whether a message has been marked to be deleted.  This is used
 * to cross-out the message.  Implementations of message folders
 * might want this to not modify any data, but instead mark
 * that those messages be deleted in the future.
 *
 * @param message the message to mark to be deleted
 * @param deleted <code>true</code> indicates that the message should be marked for deletion,
 *                <code>false</code> indicates that the message should be marked <em>not</em>
 *                for deletion.
 **/
  public void setDeleted(MessageKey message, boolean deleted)
  {
    int row = _getInternalRowAt(message);
    messageDeleted[row] = deleted;
    fireChangeEvent(getRowNumberAt(message));
  }

/**
 * Indicates whether a message can be marked as unread/read.
 *
 * @param message the message to test
 * @return <code>true</code> if the message can be marked as read/unread, <code>false</code> otherwise (this is set before
 *         the message is ever marked as read)
 * @see #isMarkedAsRead
 **/
  public boolean isMarkableAsRead(MessageKey message)
  {
    int row = _getInternalRowAt(message);
    return messageReadable[row];
  }

/**
 * Indicates whether a message has been marked as read.
 *
 * @param message the message to test
 * @return <code>true</code> if the message has been read (call {@link #setMarkedAsRead} with
 *         <code>true</code> to set), <code>false</code> if not.
 * @see #setMarkedAsRead
 **/
  public boolean isMarkedAsRead(MessageKey message)
  {
    int row = _getInternalRowAt(message);
    return messageRead[row];
  }

/**
 * Sets whether a message has been marked as read.  This is used
 * to load folder state as well
 *
 * @param message the message to mark as read
 * @param markedAsRead <code>true</code> indicates that the message should be marked as read,
 *                     <code>false</code> indicates that the message should be marked as unread.
 * @see #isMarkedAsRead
 **/
  public void setMarkedAsRead(MessageKey message, boolean markedAsRead)
  {
    int row = _getInternalRowAt(message);
    messageRead[row] = markedAsRead;
    fireChangeEvent(getRowNumberAt(message));
  }

/**
 * Sorts the viewer rows according to the given column and
 * whether the sorting is ascending or descending, using the
 * comparator assigned to that column, if any.
 * <p>
 * Only one of ascending or descending can be used at any
 * given time.
 *
 * @param column the column to sort by
 * @param ascending <code>true</code> if the sorting should
 *                  be ascending, <code>false</code> if
 *                  the sorting should be descending.
 * @see #getSortingColumn
 * @see #isSortedAscending
 * @see #getMessageKeyAt
 **/
  public void resort(MessageFolderColumn column, boolean ascending)
  {
    // These are stored before the column lookup, so a column that is not in this folder still
    // changes the reported sort state before the exception.
    sortingColumn = column;
    sortedAscending = ascending;

    int column_number = getColumnNumber(column); // throws if the column is not in this folder
    Object[] columnValues = new Object[messages.length];

  // the array messages[row][column_number];
    for(int i = 0; i < messages.length; i++)
      columnValues[i] = messages[i][column_number];

  // generate the sorting map using the column's comparator, if defined
    sortingMap = Sort.indirectQSort(columnValues, columnValues.length,
                                    (columnComparators == null) ? null : columnComparators[column_number]);

  // if descending then reverse the sorting map to be in descending order
    if(!ascending)
    {
      // Swaps in place from both ends, and the middle element of an odd-length map stays where it
      // is.
      for(int i = 0; i < sortingMap.length / 2; i++)
      {
        int temp = sortingMap[i];
        sortingMap[i] = sortingMap[sortingMap.length - i - 1];
        sortingMap[sortingMap.length-i-1] = temp;
      }
    }


  // regenerate the reverse sorting map
    for(int i = 0; i < sortingMap.length; i++)
      reverseSortingMap[sortingMap[i]] = i;

    // Listeners are notified only after both maps are consistent.
    fireResortEvent(column, ascending);
  }


/**
 * Returns the last column, per se, to be sorted by.
 *
 * @return the last column sorted by, or <code>null</code> if no sort was executed.
 **/
  public MessageFolderColumn getSortingColumn()
  {
    return sortingColumn;
  }

/**
 * Returns whether the viewer will be, or is, sorted in
 * ascending or descending order, if it is sorted at all.
 *
 * @return <code>true</code> if the folder is sorted or
 *         should be sorted in ascending order, and
 *         <code>false</code> if the folder is sorted or
 *         should be sorted in descending order.  This
 *         value can be safely ignored if
 *         {@link #getSortingColumn} returns <code>null</code>.
 * @see #getSortingColumn
 * @see #resort
 **/
  public boolean isSortedAscending()
  {
    return sortedAscending;
  }

  private MessageFolderColumn sortingColumn = null;
  private boolean sortedAscending = true;


/**
 * Retrieves data for a particular message, specifying both
 * the message ID and the column ID.  If the message does not
 * have data for a particular column, then <code>null</code>
 * should be returned.
 *
 * @param message the message identifier, as returned by
 *            {@link #getMessageKeyAt} that is of interest
 * @param column the column that is of interest
 * @return the data for the given message and column (should
 *         correspond to the property type for that column),
 *         <code>null</code> if no data is stored for that
 *         message and column.
 * @see #setData
 **/
  public Object getData(MessageKey message, MessageFolderColumn column)
  {
    int row = _getInternalRowAt(message);
    int col = getColumnNumber(column); // throws appropr. exception
  	return messages[row][col];
  }

/**
 * Sets data for a message, specifying both
 * the message ID and the column ID.  This method must call
 * {@link #fireChangeEvent} at least for a row number corresponding
 * the given message.
 *
 * @param message the message identifier, as returned by
 *            {@link #getMessageKeyAt} that is of interest
 * @param column the column that is of interest
 * @param data the data for that message (should correspond to the
 *             property for that column)
 * @see #fireChangeEvent
 * @see #getData
 **/
  public void setData(MessageKey message, MessageFolderColumn column, Object data)
  {
    int row = _getInternalRowAt(message);
    int col = getColumnNumber(column); // throws appropr. exception
  	messages[row][col] = data;
    fireChangeEvent(getRowNumberAt(message));
  }

/**
 * Returns the total number of messages in this folder, including
 * those marked "deleted".  This is primarily used by the folder
 * viewer to allocate similar memory and space for the folder viewer's
 * layout.
 *
 * @return the total number of messages in this folder, including
 *         those marked as deleted.
 * @see #getMessageKeyAt
 **/
  public int getSize()
  {
    return messages.length;
  }

/**
 * Retrieves the message ID of the message at
 * <code>row</code>.  This method must return a
 * unique identifier (unique within the context of
 * this folder) per subarray <code>messages[row][]</code>.
 *
 * @param row the row number of the message ID of interest
 * @return a unique identifer for <code>messages[row]</code>
 *         that should be unique at least amongst the other
 *         messages in this folder.
 * @see #getRowNumberAt
 **/
  public MessageKey getMessageKeyAt(int row)
  {
    // The key holds the internal index, not the display row, so it stays the same message across
    // resorts.
    return IntegerMessageKey.getCachedKey(sortingMap[row]);
  }

/**
 * Retrieves the row that the message with id <code>messageID</code>
 * is displayed at, taking into account sorting.
 *
 * @param message the message in question
 * @return the row number corresponding to the data for
 *         <code>messageKey</code>
 * @see #getMessageKeyAt
 **/
  public int getRowNumberAt(MessageKey message)
  {
    return reverseSortingMap[_getInternalRowAt(message)];
  }

  /**
   * Only IntegerMessageKey keys are accepted. Any other key type throws ClassCastException.
   */
  private int _getInternalRowAt(MessageKey message)
  {
    IntegerMessageKey imk = ((IntegerMessageKey)message);
    return imk.getInteger();
  }

/**
 * Returns the column number for the given column.
 *
 * @param column the column of interest
 * @return the number of that column, here column number 0 is
 *         the first tab, column number 1 is the second tab, etc.
 * @throws IllegalArgumentException if the column is not found
 *         in the current folder
 **/
  public int getColumnNumber(MessageFolderColumn column)
  {
    int c;
    // Matching uses equals, and the first matching column wins if duplicates exist.
    for(c = 0; c < columns.length && !columns[c].equals(column); c++);

    if(c >= columns.length)
      throw new IllegalArgumentException("Column + " + column + " not in current folder");

    return c;
  }

/**
 * Attaches a listener to this message folder.
 *
 * @param listener the listener to attach to this message
 *                 folder
 * @see #removeMessageFolderListener
 * @see MessageFolderListener
 **/
  public synchronized void addMessageFolderListener(MessageFolderListener listener)
  {
    listeners.addElement(listener);
  }

/**
 * Removes a listener from this message folder, if the listener
 * is currently in this message folder's list of listeners.
 *
 * @param listener the listener to remove from this message
 *                 folder
 * @see #addMessageFolderListener
 * @see MessageFolderListener
 **/
  public synchronized void removeMessageFolderListener(MessageFolderListener listener)
  {
    listeners.removeElement(listener);
  }


/**
 * The list of MessageFolderListeners
 **/
  protected Vector listeners = new Vector();


/**
 * Notifies all listeners attached to this folder that the message
 * at row number <code>row</code> in the viewer display
 * should be updated.
 *
 * @param row the row number of the message that need painting.
 **/
  protected synchronized void fireChangeEvent(int row)
  {
    // Each listener gets the key for the current display row, which is resolved through
    // sortingMap.
    for(int i = 0; i < listeners.size(); i++)
    {
      ((MessageFolderListener)listeners.elementAt(i)).rowChanged(this, getMessageKeyAt(row));
    }
  }

/**
 * Notifies all listeners attached to this folder when the
 * folder has been resorted according to the sorting column
 * and whether it has been sorted ascending or descending.
 *
 * @param column the column that was sorted by
 * @param ascending the direction in which the sorting was
 *        performed
 **/
  protected synchronized void fireResortEvent(MessageFolderColumn column, boolean ascending)
  {
    for(int i = 0; i < listeners.size(); i++)
      ((MessageFolderListener)listeners.elementAt(i)).folderResorted(this, column, ascending);
  }

}
