package oracle.apps.wip.messageViewer.client;

/**
 * A listener for message folder changes.
 * A MessageFolder should notify its listeners when its state has changed.
 */
public interface MessageFolderListener
{
  // This public identifier identifies the version of this file
  public final static String RCS_ID
    = "$Header: MessageFolderListener.java 120.0 2005/05/25 08:21:19 appldev noship $";

  /**
   * Notifies the listener that message sorting in the folder has been redone.
   * The distinction between folderResorted and folderEntirelyChanged
   * is provided as an optimization for updating selections and copies of multiple elements
   * from the folder.
   *
   * @param folder The folder whose data has changed.
   * @param newSortingColumn The new column used for sorting.
   * @param newAscendingSort Whether the sorting column is sorted ascending.
   */
  public void folderResorted(MessageFolder folder, MessageFolderColumn newSortingColumn, boolean newAscendingSort);
  /**
   * Notifies the listener that data in the folder has been entirely changed.
   * The distinction between folderResorted and folderEntirelyChanged
   * is provided as an optimization for updating selections and copies of multiple elements
   * from the folder.
   * This is equivalent to the contentsChanged call on ListDataListener.
   */
  public void folderEntirelyChanged(MessageFolder folder);
  /**
   * Notifies the listener that rows have been added to the folder.
   * This is equivalent to ListDataListener's intervalAdded().
   *
   * @param folder The folder whose data has changed.
   * @param index0 The beginning of the sequence of rows which have been inserted.
   * @param index1 The end of the sequence of rows which have been inserted.
   */
  public void rowsAdded(MessageFolder folder, int index0, int index1);
  /**
   * Notifies the listener that rows have been deleted from the folder.
   * This is equivalent to ListDataListener's intervalRemoved().
   *
   * @param folder The folder whose data has changed.
   * @param index0 The beginning of the sequence of rows which have been removed.
   * @param index1 The end of the sequence of rows which have been removed.
   */
  public void rowsDeleted(MessageFolder folder, int index0, int index1);
  /**
   * Notifies the listener that the data in a row of the folder has changed.
   * This is equivalent to ListDataListener's contentsChanged.
   *
   * @param folder The folder whose data has changed.
   * @param messageKey The message key identifying the row whose data has changed.
   */
  public void rowChanged(MessageFolder folder, MessageKey messageKey);
}
