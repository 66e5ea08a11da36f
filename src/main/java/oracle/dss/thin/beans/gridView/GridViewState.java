package oracle.dss.thin.beans.gridView;

import java.util.Vector;

/**
 * The values of a thin grid view's state at one point (its base or its checkpoint state), which
 * the state of a request is compared with and reset to.
 */
public class GridViewState
{
  private int m_banding;
  private boolean m_hGridVisible;
  private boolean m_vGridVisible;
  private int m_htmlRowBlockSize;
  private int m_htmlColumnBlockSize;
  private int m_startRow;
  private int m_startColumn;
  private int m_uiFormatCount;
  private int m_toolbarUIFormatCount;
  private String m_badColor;
  private String m_warningColor;
  private String m_goodColor;
  private boolean m_hideData;
  private String m_memberContext;
  private Vector m_uiFormats;
  private String m_selections;

  public int getBanding() { return m_banding; }
  public void setBanding(int banding) { m_banding = banding; }
  public boolean isHGridVisible() { return m_hGridVisible; }
  public void setHGridVisible(boolean visible) { m_hGridVisible = visible; }
  public boolean isVGridVisible() { return m_vGridVisible; }
  public void setVGridVisible(boolean visible) { m_vGridVisible = visible; }
  public int getHTMLRowBlockSize() { return m_htmlRowBlockSize; }
  public void setHTMLRowBlockSize(int size) { m_htmlRowBlockSize = size; }
  public int getHTMLColumnBlockSize() { return m_htmlColumnBlockSize; }
  public void setHTMLColumnBlockSize(int size) { m_htmlColumnBlockSize = size; }
  public int getStartRow() { return m_startRow; }
  public void setStartRow(int row) { m_startRow = row; }
  public int getStartColumn() { return m_startColumn; }
  public void setStartColumn(int column) { m_startColumn = column; }
  public int getUIFormatCount() { return m_uiFormatCount; }
  public void setUIFormatCount(int count) { m_uiFormatCount = count; }
  public int getToolbarUIFormatCount() { return m_toolbarUIFormatCount; }
  public void setToolbarUIFormatCount(int count) { m_toolbarUIFormatCount = count; }
  public String getBadColor() { return m_badColor; }
  public void setBadColor(String color) { m_badColor = color; }
  public String getWarningColor() { return m_warningColor; }
  public void setWarningColor(String color) { m_warningColor = color; }
  public String getGoodColor() { return m_goodColor; }
  public void setGoodColor(String color) { m_goodColor = color; }
  public boolean isHideData() { return m_hideData; }
  public void setHideData(boolean hide) { m_hideData = hide; }
  public String getMemberContext() { return m_memberContext; }
  public void setMemberContext(String context) { m_memberContext = context; }
  public Vector getUIFormats() { return m_uiFormats; }
  public void setUIFormats(Object formats) { m_uiFormats = (Vector)formats; }
  public String getSelections() { return m_selections; }
  public void setSelections(String selections) { m_selections = selections; }
}
