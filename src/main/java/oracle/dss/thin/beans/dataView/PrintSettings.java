package oracle.dss.thin.beans.dataView;

import java.util.Vector;

import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanDialog;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

/**
 * What the print options dialog and the printer friendly view share: the view, the range of
 * pages (and the pages chosen), the paper size and orientation, the rows and columns a page,
 * and the margins. The print options form posts bi_pr, bi_pps, bi_ppo, bi_prb and bi_pcb
 * followed by the event origin of the print options.
 */
public abstract class PrintSettings extends ThinBeanDialog
{
  protected ThinDataviewCommon m_view;
  protected boolean m_pageLayoutRendered = true;
  protected String m_printRange = CURRENT_PAGE;
  protected Vector m_printHPos;
  protected String m_paperSize;
  protected String m_paperOrientation;
  protected int m_rowBlockSize = -1;
  protected int m_columnBlockSize = -1;
  /** Left plus right, and top plus bottom margin, in points. */
  protected int m_horizontalMargins = 72;
  protected int m_verticalMargins = 72;

  public ThinDataviewCommon getView() { return m_view; }
  public void setView(ThinDataviewCommon view) { m_view = view; }
  public boolean isPageLayoutRendered() { return m_pageLayoutRendered; }
  public void setPageLayoutRendered(boolean rendered) { m_pageLayoutRendered = rendered; }

  public String getPrintRange() { return m_printRange; }
  public void setPrintRange(String range) { m_printRange = range; }
  /** The positions (int[]) of the pages chosen for the "selPage" range. */
  public Vector getPrintHPos() { return m_printHPos; }
  public void setPrintHPos(Vector hPos) { m_printHPos = hPos; }
  public String getPrintPaperSize() { return m_paperSize; }
  public void setPrintPaperSize(String size) { m_paperSize = size; }
  public String getPrintPaperOrientation() { return m_paperOrientation; }
  public void setPrintPaperOrientation(String orientation) { m_paperOrientation = orientation; }

  /** Whether a number of rows a page was set; otherwise the view's own block size is used. */
  public boolean isPrintRowBlockSizeUsed() { return m_rowBlockSize > 0; }
  public int getPrintRowBlockSize() { return m_rowBlockSize; }
  public void setPrintRowBlockSize(int rows) { m_rowBlockSize = rows; }
  public boolean isPrintColumnBlockSizeUsed() { return m_columnBlockSize > 0; }
  public int getPrintColumnBlockSize() { return m_columnBlockSize; }
  public void setPrintColumnBlockSize(int columns) { m_columnBlockSize = columns; }

  public int getTotalHorizontalMargins() { return m_horizontalMargins; }
  public void setTotalHorizontalMargins(int points) { m_horizontalMargins = points; }
  public int getTotalVerticalMargins() { return m_verticalMargins; }
  public void setTotalVerticalMargins(int points) { m_verticalMargins = points; }

  /** Takes the print settings posted by the print options form of the request's origin. */
  protected void readPrintSettings(QueryParameterProvider provider)
  {
    String origin = BaseThinBeanUI.getEventOrigin(provider);
    if (origin == null)
      origin = "";
    String value = provider.getQueryParameter("bi_pr" + origin);
    if (value != null)
      m_printRange = value;
    value = provider.getQueryParameter("bi_pps" + origin);
    if (value != null)
      m_paperSize = value;
    value = provider.getQueryParameter("bi_ppo" + origin);
    if (value != null)
      m_paperOrientation = value;
    m_rowBlockSize = toInt(provider.getQueryParameter("bi_prb" + origin), m_rowBlockSize);
    m_columnBlockSize = toInt(provider.getQueryParameter("bi_pcb" + origin), m_columnBlockSize);

    m_printHPos = null;
    if (SELECTED_PAGES.equals(m_printRange) && m_view != null && m_view.getModel() != null)
    {
      DataAccess da = m_view.getModel().getDataAccess();
      if (da != null)
      {
        try
        {
          int layers = da.getLayerCount(2);
          Vector hPos = new Vector();
          buildHPosData(provider, origin, hPos, layers, 0, new int[layers]);
          m_printHPos = hPos;
        }
        catch (DataException e)
        {
          m_printHPos = null;
        }
      }
    }
  }

  private static int toInt(String value, int dflt)
  {
    if (value == null || value.trim().length() == 0)
      return dflt;
    try
    {
      return Integer.parseInt(value.trim());
    }
    catch (NumberFormatException e)
    {
      return dflt;
    }
  }
}
