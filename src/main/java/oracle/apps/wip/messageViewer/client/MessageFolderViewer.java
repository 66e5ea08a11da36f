package oracle.apps.wip.messageViewer.client;

import java.util.Vector;

import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.bali.share.collection.StringKey;

/**
 * The main user interface object for a MessageFolder.
 *
 * <p>Reading and Marking Messages as Read.</p>
 * By default, reading a message marks it as read. If you don't want this
 * behavior, you can turn it off with the
 * {@link #setReadingMarksAsRead setReadingMarksAsRead} method.
 * <p>Deleting Messages.</p>
 * By default, deleting a message removes it from the viewer.
 * Clients who don't want the folder view to do this can use the
 * {@link #setDeletingRemovesMessage setDeletingRemovesMessage} method to turn off this behavior.
 */
public abstract class MessageFolderViewer extends AbstractUserInterface
{
  // This public identifier identifies the version of this file
  public final static String RCS_ID = "$Header: MessageFolderViewer.java 120.0 2005/05/25 08:41:57 appldev noship $";
  /**
   * Keys used by MessageFolderViewers and their painters for paint data.
   */
  public static final StringKey FOLDER_KEY = new StringKey("Folder");
  /**
   * These keys name the paint data a viewer supplies to cell painters; ReadBallPainter and
   * ReadEnvelopePainter cast the READABLE_KEY and READ_KEY data to Boolean, so a viewer must
   * always supply both as non-null Booleans.
   */
  public static final StringKey READABLE_KEY = new StringKey("Readable");
  public static final StringKey READ_KEY = new StringKey("Read");
  public static final StringKey DELETABLE_KEY = new StringKey("Deletable");
  public static final StringKey DELETED_KEY = new StringKey("Deleted");
  public static final StringKey SORTING_KEY = new StringKey("Sorting");
  /**
   * The ascending and descending markers are tied to the arrow direction by their string names;
   * renaming one changes which arrow a painter that looks up by this key shows.
   */
  public static final StringKey SORTING_DESCENDING = new StringKey("arrow up");
  public static final StringKey SORTING_ASCENDING = new StringKey("arrow down");
  public static final StringKey SORTING_NOT_SORTED = new StringKey("unsorted");
  /**
   * Sets a new message folder for this viewer.
   */
  public void setMessageFolder(MessageFolder folder)
  {
    // No listener is notified and no folder listener is moved here; a subclass that listens to the
    // folder has to override this to detach from the old folder and attach to the new one.
    this.folder = folder;
  }
  /**
   * Retrieves the current folder used for this viewer.
   */
  public MessageFolder getMessageFolder()
  {
    return folder;
  }
  /**
   * Current folder data in a viewer.
   */
  protected MessageFolder folder;

  /**
   * Whether the folder allows multiple selection.
   * By default, true.
   */
  public boolean isMultipleSelectionAllowed()
  {
    return this.multipleSelectionAllowed;
  }
  /**
   * Change whether the folder allows multiple selection.
   */
  public void setMultipleSelectionAllowed(boolean multipleSelectionAllowed)
  {
    this.multipleSelectionAllowed = multipleSelectionAllowed;
  }
  /**
   * Defaults to true, matching the class comment; subclasses read this field directly.
   */
  protected boolean multipleSelectionAllowed = true;
  /**
   * Returns the keys of the currently selected rows; with multiple selection turned off a subclass
   * should return at most one key.
   */
  public abstract MessageKey[] getSelectedMessages();

  /**
   * Whether reading a message marks it as read.
   * By default, true.
   */
  public boolean doesReadingMarkAsRead()
  {
    return this.readingMarksAsRead;
  }
  /**
   * Change whether reading a message marks it as read.
   */
  public void setReadingMarksAsRead(boolean readingMarksAsRead)
  {
    this.readingMarksAsRead = readingMarksAsRead;
  }
  /**
   * Defaults to true, so opening a message marks it as read unless turned off with
   * setReadingMarksAsRead.
   */
  protected boolean readingMarksAsRead = true;
  /**
   * Whether deleting messages removes them from the viewer.
   * By default, true.
   */
  public boolean doesDeletingRemoveMessage()
  {
    return this.deletingRemovesMessage;
  }
  /**
   * Change whether deleting messages removes them from the viewer.
   */
  public void setDeletingRemovesMessage(boolean deletingRemovesMessage)
  {
    this.deletingRemovesMessage = deletingRemovesMessage;
  }

  /**
   * Sets the first visible message in the list.
   * This does not mean that it must be put at the top in the viewer,
   * merely that scrolling up must not allow this message to move down
   * and that scrolling down must eventually put this message at the top.
   *
   * @param topVisibleMessageKey the key to the message that is visible
   */
  public abstract void setTopVisibleMessage(MessageKey topVisibleMessageKey);
  /**
   * Gets the first visible message in the list.
   *
   * @see #setTopVisibleMessage(MessageKey)
   */
  public abstract MessageKey getTopVisibleMessage();
  /**
   * Sets the left visible column.
   */
  public abstract void setLeftVisibleColumn(MessageFolderColumn leftVisibleColumn);
  /**
   * Gets the left visible column.
   */
  public abstract MessageFolderColumn getLeftVisibleColumn();

  /**
   * Set the height used for rows in this viewer.
   */
  public abstract void setRowHeight(int rowHeight);
  /**
   * Get the height used for rows in this viewer.
   */
  public abstract int getRowHeight();

  /**
   * Set the height used for a header.
   */
  public abstract void setHeaderHeight(int headerHeight);
  /**
   * Get the height used for header.
   */
  public abstract int getHeaderHeight();


  /**
   * Gets the currently "activated" message key by the directions of the user.
   * This is not always the same as the selected message.
   */
  public abstract MessageKey getCurrentlyActivatedMessage();
  /**
   * Activates a message in the viewer without notifying listeners.
   */
  protected abstract void _setCurrentlyActivatedMessage(MessageKey messageKey);
  /**
   * Activates a message and notifies the registered listeners.
   */
  public void setCurrentlyActivatedMessage(MessageKey messageKey)
  {
    // The viewer state is updated before listeners are told, so a listener that calls
    // getCurrentlyActivatedMessage sees the new key.
    _setCurrentlyActivatedMessage(messageKey);
    this.fireMessageActivated(messageKey);
  }
  /**
   * Notifies listeners that a message has been activated.
   */
  protected void fireMessageActivated(MessageKey messageKey)
  {
    // Listeners are called on a copy, so a listener may add or remove listeners during the call
    // without disturbing the loop; the clone is taken without the lock held by add and remove.
    Vector listeners = (Vector)this.listeners.clone();
    for(int i = 0; i < listeners.size(); i++)
      ((MessageFolderViewerListener)listeners.elementAt(i)).messageActivated(this, this.folder, messageKey);
  }
  /**
   * Whether deleting a message removes it from the viewer.
   */
  protected boolean deletingRemovesMessage = true;
  /**
   * Adds a listener to be notified of message activation.
   */
  synchronized public void addMessageFolderViewerListener(MessageFolderViewerListener listener)
  {
    // The same listener may be added twice and will then be notified twice; removeElement drops
    // only one occurrence.
    this.listeners.addElement(listener);
  }
  /**
   * Removes listener from receiving message activation notifications.
   * If listener does not exist, this has no effect.
   */
  synchronized public void removeMessageFolderViewerListener(MessageFolderViewerListener listener)
  {
    this.listeners.removeElement(listener);
  }
  private Vector listeners = new Vector();

}
