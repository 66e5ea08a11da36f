package oracle.dss.thin.beans.dataView;

import java.util.EventObject;
import java.util.Vector;

import oracle.dss.thin.beans.QueryParameterProvider;

/**
 * An export request of a thin view: the format ("csv", "tab", "htm"), the range of pages, the
 * selected page positions, the pages per sheet ("exa" all pages on one sheet, "exs" one page a sheet) and whether banding is exported. A listener that
 * does the export itself consumes the event, and tells whether it wrote the response.
 */
public class ExportEvent extends EventObject
{
  protected String m_format;
  protected String m_range;
  protected Vector m_hPos;
  protected String m_pagesPerSheet;
  protected boolean m_bandingExported;
  protected QueryParameterProvider m_provider;
  protected boolean m_consumed = false;
  protected boolean m_responseDone = false;

  public ExportEvent(Object source, String format, String range, Vector hPos, String pagesPerSheet,
                     boolean bandingExported, QueryParameterProvider provider)
  {
    super(source);
    m_format = format;
    m_range = range;
    m_hPos = hPos;
    m_pagesPerSheet = pagesPerSheet;
    m_bandingExported = bandingExported;
    m_provider = provider;
  }

  public String getExportFormat() { return m_format; }
  public String getExportRange() { return m_range; }
  public Vector getExportHPos() { return m_hPos; }
  public String getExportPagesPerSheet() { return m_pagesPerSheet; }
  public boolean isBandingExported() { return m_bandingExported; }
  public QueryParameterProvider getQueryParameterProvider() { return m_provider; }

  public void consume() { m_consumed = true; }
  public boolean isConsumed() { return m_consumed; }
  public void setResponseDone(boolean done) { m_responseDone = done; }
  public boolean isResponseDone() { return m_responseDone; }
}
