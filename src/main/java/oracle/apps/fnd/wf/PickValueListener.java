/*
 * Callbacks implemented by the owner of a PickValue. PickValue casts its caller to this type to
 * report a picked row index, a find pattern, a cancel and where focus should go.
 */
package oracle.apps.fnd.wf;

import oracle.apps.fnd.common.VersionInfo;

public interface PickValueListener 
{
  static final String RCS_ID="$Header: PickValueListener.java 120.0 2005/05/07 11:31:39 appldev ship $";
  static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf" );

  /**
   * Index is the row in the picker's current, possibly narrowed, list.
   */
  public void valuePicked(int Index);
  public void findPressed(String findPattern);
  public void findPressedAfter();
  public void cancel();
  /**
   * PickValue passes true when a find returned no rows, and false otherwise.
   */
  public void setInitialFocus(boolean value);
  public void setCursorBusy();
  public void resetCursor();
  public void setColumnNum(int columnNum);
  public void setRowNum(int rowNum);
  public void setColumnWidth();
  public void copySource();
  public void setData(int colIdx, int rowIdx, String strValue);
  public void addRows();
  public boolean isColumnVisible(int rowIdx);
  public void disposeStopDialog();
}
