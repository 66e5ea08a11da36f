package oracle.apps.wip.messageViewer.client;

/**
 * Identifies messages in a folder.
 */
public interface MessageKey
{
  // This public identifier identifies the version of this file
  public final static String RCS_ID
    = "$Header: MessageKey.java 120.0 2005/05/25 08:15:53 appldev noship $";

}
