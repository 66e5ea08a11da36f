package oracle.apps.wip.messageViewer.client;

/**
 * A listener for MessageFolderViewers.
 * Currently the supported event is message activation.
 */
public interface MessageFolderViewerListener
{
  // This public identifier identifies the version of this file
  public final static String RCS_ID
    = "$Header: MessageFolderViewerListener.java 120.0 2005/05/25 08:19:54 appldev noship $";

  /**
   * Called when a message has been activated in a viewer.
   */
  public void messageActivated(MessageFolderViewer folderViewer, MessageFolder folder, MessageKey messageKey);
}
