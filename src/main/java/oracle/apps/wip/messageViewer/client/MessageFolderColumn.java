package oracle.apps.wip.messageViewer.client;

import java.awt.Image;

import oracle.ewt.painter.Painter;

/**
 * MessageFolderColumns label and describe the pieces of data of a
 * MessageFolder.
 */
public interface MessageFolderColumn
{
  // This public identifier identifies the version of this file
  public final static String RCS_ID
    = "$Header: MessageFolderColumn.java 120.0 2005/05/25 07:48:41 appldev noship $";

  /**
   * Alignment constants.
   */
  public final static int ALIGNMENT_LEFT = 1;
  /**
   * The alignment values are distinct switches from 1 to 5, not bit flags, so they must be
   * compared with equality and never combined with a bitwise or.
   */
  public final static int ALIGNMENT_RIGHT = 2;
  public final static int ALIGNMENT_CENTER = 3;
  /**
   * DEFAULT and ANTIDEFAULT are kept apart from LEFT and RIGHT, so a viewer can resolve them
   * itself rather than the column fixing a side.
   */
  public final static int ALIGNMENT_DEFAULT = 4;
  public final static int ALIGNMENT_ANTIDEFAULT = 5;

  /**
   * Determines whether the column can be used for sorting.
   */
  public boolean isSortable();
  /**
   * Gets the PropertyType of the data in this column.
   */
  public PropertyType getPropertyType();
  /**
   * Returns a width to (initially) use for this column.
   * A MessageFolderViewer might not necessarily use this as such in some
   * implementations.
   */
  public int getInitialWidth();
  /**
   * Determines whether this column is resizeable.
   * A MessageFolderViewer might not necessarily use this as such in some
   * implementations.
   */
  public boolean isResizable();
  /**
   * Gets the string used to label this column.
   */
  public String getHeaderName();
  /**
   * Returns an image to be drawn in the header.
   */
  public Image getHeaderIcon();
  /**
   * Returns the justification for the header if the column width is expanded.
   * This will be one of ALIGNMENT_LEFT, ALIGNMENT_RIGHT, ALIGNMENT_CENTER,
   * ALIGNMENT_DEFAULT, AND ALIGNMENT_ANTIDEFAULT---note that this is not a
   * mask, just a switch.
   */
  public int getHeaderJustification();
  /**
   * Gets an enhancement painter for the header name.
   */
  public Painter getHeaderPainter();
  /**
   * Gets data for the header enhancement painter.
   */
  public Object getHeaderPainterData();
}
