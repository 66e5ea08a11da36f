package oracle.dss.thin.beans.dataView;

import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanDialog;
import oracle.dss.thin.beans.ThinException;

/**
 * The export options dialog of a thin view: format ("htm", "csv", "tab"), range of pages,
 * pages per sheet ("exa", "exs") and banding. Its form posts bi_exf, bi_pr, bi_exs and bi_exb
 * followed by the dialog's event origin; the bi_export event goes to the view's controller,
 * which reads the same parameters.
 */
public class ExportOptions extends ThinBeanDialog
{
  protected ThinDataviewCommon m_view;
  protected boolean m_pageLayoutRendered = true;
  protected String m_exportFormat;
  protected String m_exportRange = CURRENT_PAGE;
  protected String m_exportPagesPerSheet;
  protected boolean m_bandingExported = false;

  public ExportOptions()
  {
    setThinBeanName("ExportOptions");
  }

  public ThinDataviewCommon getView() { return m_view; }
  public void setView(ThinDataviewCommon view) { m_view = view; }
  public boolean isPageLayoutRendered() { return m_pageLayoutRendered; }
  public void setPageLayoutRendered(boolean rendered) { m_pageLayoutRendered = rendered; }

  public String getExportFormat() { return m_exportFormat; }
  public void setExportFormat(String format) { m_exportFormat = format; }
  public String getExportRange() { return m_exportRange; }
  public void setExportRange(String range) { m_exportRange = range; }
  public String getExportPagesPerSheet() { return m_exportPagesPerSheet; }
  public void setExportPagesPerSheet(String pages) { m_exportPagesPerSheet = pages; }
  public boolean isBandingExported() { return m_bandingExported; }
  public void setBandingExported(boolean banding) { m_bandingExported = banding; }

  /** Keeps what the user chose, so that the dialog shows it again. */
  protected void processComponentInput(QueryParameterProvider provider) throws ThinException
  {
    String origin = BaseThinBeanUI.getEventOrigin(provider);
    if (origin == null || !origin.equals(getEventOrigin()))
      return;
    String value = provider.getQueryParameter("bi_exf" + origin);
    if (value != null)
      m_exportFormat = value;
    value = provider.getQueryParameter("bi_pr" + origin);
    if (value != null)
      m_exportRange = value;
    value = provider.getQueryParameter("bi_exs" + origin);
    if (value != null)
      m_exportPagesPerSheet = value;
    value = provider.getQueryParameter("bi_exb" + origin);
    m_bandingExported = value != null && value.length() > 0;
  }
}
