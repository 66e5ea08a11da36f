package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.gridView.FormatModel;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.PageThinBeanUI;

/**
 * The list of the header formats of the view, newest first; a format is edited in a DataFormatPage opened
 * as a dialog of the list.
 */
public class HeaderFormats extends BaseFormats
{
  protected DataFormatPage m_editPage;

  public HeaderFormats()
  {
    setThinBeanName("hfmts");
    m_editPage = new DataFormatPage(FormatModel.HEADER);
    addFormatDialog(m_editPage);
  }

  public String getTitle()
  {
    return super.getTitle() != null ? super.getTitle() : getResourceString("fm_HeaderFormatsTitle");
  }

  protected void editFormatDialog(List formatList, int index, UIFormat uiFormat)
  {
    m_editPage.initEdit(formatList, index);
    setChildDialog(m_editPage);
  }

  /** A closed edit page may have changed the formats: the list is read again. */
  public void setChildDialog(PageThinBeanUI dialog)
  {
    super.setChildDialog(dialog);
    if (dialog == null)
      m_formatList = null;
  }

  protected int getFormatFilter()
  {
    return FormatModel.HEADER;
  }

  public String getAlternateText()
  {
    return getResourceString("fm_HeaderFormatsTitle");
  }

  public String getSelectedBinding()
  {
    return "hfmtsSel";
  }

  protected String getSummary()
  {
    return "fm_HeaderFormatsSummary";
  }

  public UINode getContentUINode(RenderingContext rc)
  {
    return getTableBean(rc, CaboUtils.getParentFormName(rc));
  }
}
