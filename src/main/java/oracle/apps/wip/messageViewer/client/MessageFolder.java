package oracle.apps.wip.messageViewer.client;

import java.awt.Image;

/**
 * The model for data to be displayed by a MessageFolderViewer.
 * To use an implementation of this, construct an instance of an implementation
 * of MessageFolderViewer and pass the message folder in to the viewer by calling
 * the viewer's {@link MessageFolderViewer#setMessageFolder  setMessageFolder}
 * method.
 */
public interface MessageFolder
{
  // This public identifier identifies the version of this file
  public final static String RCS_ID
    = "$Header: MessageFolder.java 120.0 2005/05/25 08:47:42 appldev noship $";

  /**
   * Gets the name of this folder.
   */
  public String getName();
  /**
   * Gets the image for this folder.
   */
  public Image getIcon();
  /**
   * Gets the columns that exist for this folder.
   */
  public MessageFolderColumn[] getColumns();
  /**
   * Determines whether a message is deletable.
   * The deleting of messages is implemented by MessageFolderViewers.
   * This is used by MessageFolderViewers to determine if they should allow
   * a user to delete a message.
   */
  public boolean isDeletable(MessageKey key);
  /**
   * Determines whether a message has been deleted.
   * The deleting of messages is implemented by MessageFolderViewers.
   * This is used by MessageFolderViewers to determine if they should display
   * messages as having been deleted and to set the data in a column corresponding
   * to the DELETED_KEY key, if present, to a Boolean representing this value.
   */
  public boolean isDeleted(MessageKey key);
  /**
   * Marks or unmarks a message as deleted. A viewer should only call this for a key for which
   * isDeletable returns true; the folder should notify its listeners of the change so painters
   * that read DELETED_KEY repaint.
   */
  public void setDeleted(MessageKey key, boolean deleted);
  /**
   * Determines whether a message is markable as read.
   * The reading of messages is implemented by MessageFolderViewers.
   * This is used by MessageFolderViewers to determine if they should allow
   * a user to mark a message as read or as unread.
   */
  public boolean isMarkableAsRead(MessageKey key);
  /**
   * Determines whether a message has been read.
   * The reading of messages is implemented by MessageFolderViewers.
   * This is used by MessageFolderViewers to determine if they should display
   * messages as having been read and to set the data in a column corresponding
   * to the READ_KEY key, if present, to a Boolean representing this value.
   */
  public boolean isMarkedAsRead(MessageKey key);
  /**
   * Marks or unmarks a message as read. ReadBallPropertyType calls this only after
   * isMarkableAsRead returns true, toggling the value from isMarkedAsRead, so an implementation
   * must report the new state back from isMarkedAsRead at once.
   */
  public void setMarkedAsRead(MessageKey key, boolean markedAsRead);

  /**
   * Requests that the folder be internally resorted according to a particular
   * column's comparator in a particular direction.
   *
   * An implementation may perform the resort asynchronously. In that case,
   * the getters for the sorting column and ascension state should return the
   * requested values rather than the currently active values until the resort
   * has been performed.
   *
   * The implementation is not required to actually perform the resort; it is
   * free to ignore a (seemingly) unnecessary request.<br>
   *
   * Whether the resort actually happens asynchronously or not, listeners will be
   * notified of all resort changes.
   *
   * @param newSortingColumn the column which ideally should become the sorting column
   * @param newSortAscending whether the new sorting column should become ascending, false
   *     if it should become descending.
   *
   */
  public void resort(MessageFolderColumn newSortingColumn, boolean newSortAscending);
  /**
   * Access to the current sorting column state.
   * Note that a client requesting a resort via the resort method might really
   * be resorting on a different column.
   *
   * @see #resort(MessageFolderColumn, boolean)
   */
  public MessageFolderColumn getSortingColumn();
  /**
   * Access to the current state for sort ascension.
   * Note that a client requesting a resort via the resort method might really
   * resort in a different sort ascension.
   *
   * @see #resort(MessageFolderColumn, boolean)
   */
  public boolean isSortedAscending();

  /**
   * Uses a column to get a piece of data from a row
   */
  public Object getData(MessageKey key, MessageFolderColumn column);
  /**
   * Uses a column to set a piece of data from a row in the folder.
   * In addition to the operations that actually set the data,
   * this will also fire a listener.
   */
  public void setData(MessageKey key, MessageFolderColumn column, Object data);
  /**
   * Gets the count of how many rows are in this folder.
   */
  public int getSize();
  /**
   * Gets the key for a message at a particular row, or where it will be loaded in.
   * The first row is marked by index 0.
   */
  public MessageKey getMessageKeyAt(int index);
  /**
   * Gets the index at which a message with a particular key is or will be put.
   * The first row is marked by index 0.  It should return -1 if
   * there is no row for this key.
   */
  public int getRowNumberAt(MessageKey key);
  /**
   * Given a column object, find the column number in a row where you would
   * have data.  Returns -1 if there is no column corresponding to this column
   * object.
   *
   * @param column the column whose ordinal number is to be retrieved
   * @return the column number of the column, or -1 if this column is not part of this folder
   */
  public int getColumnNumber(MessageFolderColumn column);

  /**
   * Adds a listener to be notified of folder changes.
   */
  public void addMessageFolderListener(MessageFolderListener listener);
  /**
   * Remove a previously added listener.
   */
  public void removeMessageFolderListener(MessageFolderListener listener);

}
