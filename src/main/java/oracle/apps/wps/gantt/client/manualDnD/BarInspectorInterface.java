package oracle.apps.wps.gantt.client.manualDnD;

import java.awt.Component;
import java.awt.Font;
import java.util.Dictionary;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.wip.userInterface.client.UserInterfaceRegion;

/**
 *  The class represents the data displayed in the date inspector
 *  component. This part of the user interface provides a brief
 *  description, typically the entity name, a description, and
 *  the start and end dates of the selectd entity. In addition,
 *  operation resources provide utilization information.
 */

public interface BarInspectorInterface extends UserInterfaceRegion
{
  public static final String RCS_ID =
    "$Header: BarInspectorInterface.java 120.0 2005/05/24 17:37:45 appldev noship $";

  /**
   * The dictionary maps PrimaryKeyType to BarInspectorHandler.
   */
  public void setHandlers(Dictionary handlers);

  public Dictionary getHandlers();

  /**
   * Must not be called while already dragging.
   */
  public void startDragMode(PrimaryKeyType type);

  public void stopDragMode();

  public void setPrimaryKey(PrimaryKey key);

  /**
   * Returns null while in drag mode.
   */
  public PrimaryKey getPrimaryKey();

  public boolean isDragging();

  public void setEntityNameLabel(String text);

  public void setStartDateLabel(String text);

  public void setEndDateLabel(String text);

  public void setAdditionalColumns(Component[][] components);

  public void setEntityName(String text);

  public void setStartingDate(long ts);

  public void setEndingDate(long ts);

  public void setDescription(String text);

  public Font getBoldFont();

  public Font getItalicFont();

  public Font getNormalFont();

  public void repack();
}
