package oracle.dss.thin.beans.graph;

/**
 * What an area of the image map of a thin graph does: the attributes of the HTML area element
 * (link, target, tab index, texts and script handlers). Unset attributes are null and are not
 * written.
 */
public class ImagemapAction
{
  private String m_href;
  private String m_target;
  private String m_tabIndex;
  private boolean m_noHref;
  private String m_alt;
  private String m_title;
  private String m_onFocus;
  private String m_onBlur;
  private String m_onKeyPress;
  private String m_onKeyDown;
  private String m_onKeyUp;
  private String m_onMouseMove;
  private String m_onMouseOver;
  private String m_onMouseOut;
  private String m_onClick;
  private String m_onDblClick;
  private String m_onMouseDown;
  private String m_onMouseUp;

  public ImagemapAction()
  {
  }

  public ImagemapAction(String href)
  {
    m_href = href;
  }

  public String getHREF() { return m_href; }
  public void setHREF(String href) { m_href = href; }
  public String getTARGET() { return m_target; }
  public void setTARGET(String target) { m_target = target; }
  public String getTABINDEX() { return m_tabIndex; }
  public void setTABINDEX(String tabIndex) { m_tabIndex = tabIndex; }
  public boolean getNOHREF() { return m_noHref; }
  public void setNOHREF(boolean noHref) { m_noHref = noHref; }
  public String getALT() { return m_alt; }
  public void setALT(String alt) { m_alt = alt; }
  public String getTITLE() { return m_title; }
  public void setTITLE(String title) { m_title = title; }
  public String getOnFocus() { return m_onFocus; }
  public void setOnFocus(String s) { m_onFocus = s; }
  public String getOnBlur() { return m_onBlur; }
  public void setOnBlur(String s) { m_onBlur = s; }
  public String getOnKeyPress() { return m_onKeyPress; }
  public void setOnKeyPress(String s) { m_onKeyPress = s; }
  public String getOnKeyDown() { return m_onKeyDown; }
  public void setOnKeyDown(String s) { m_onKeyDown = s; }
  public String getOnKeyUp() { return m_onKeyUp; }
  public void setOnKeyUp(String s) { m_onKeyUp = s; }
  public String getOnMouseMove() { return m_onMouseMove; }
  public void setOnMouseMove(String s) { m_onMouseMove = s; }
  public String getOnMouseOver() { return m_onMouseOver; }
  public void setOnMouseOver(String s) { m_onMouseOver = s; }
  public String getOnMouseOut() { return m_onMouseOut; }
  public void setOnMouseOut(String s) { m_onMouseOut = s; }
  public String getOnClick() { return m_onClick; }
  public void setOnClick(String s) { m_onClick = s; }
  public String getOnDblClick() { return m_onDblClick; }
  public void setOnDblClick(String s) { m_onDblClick = s; }
  public String getOnMouseDown() { return m_onMouseDown; }
  public void setOnMouseDown(String s) { m_onMouseDown = s; }
  public String getOnMouseUp() { return m_onMouseUp; }
  public void setOnMouseUp(String s) { m_onMouseUp = s; }
}
