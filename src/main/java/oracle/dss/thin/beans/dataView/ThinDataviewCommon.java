package oracle.dss.thin.beans.dataView;

import java.util.Locale;

import oracle.dss.dataView.DataviewTitles;
import oracle.dss.dataView.Model;
import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * What the thin views (grid view, crosstab, table and graph) have in common, as the dialogs,
 * tools and renderers that serve any of them use it.
 */
public interface ThinDataviewCommon extends ThinBeanUI
{
  public void setThinBeanName(String name);
  public Locale getLocale();
  public ErrorHandler getErrorHandler();

  public Model getModel();
  public DataSource getDataSource();

  public DataviewTitles getDataviewTitle();
  public DataviewTitles getDataviewSubtitle();
  public DataviewTitles getDataviewFootnote();
  public boolean isExternalTitleVisible();
  public boolean isExternalSubtitleVisible();
  public boolean isExternalFootnoteVisible();

  public String getMemberLabel(DataAccess da, int edge, int layer, int slice)
    throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;
  public String getMemberLabel(DataAccess da, int edge, int[] hPositions, int layer, int hPositionsIndex)
    throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;
  public String getLayerLabel(DataAccess da, int edge, int layer)
    throws LayerOutOfRangeException, EdgeOutOfRangeException;
  public String getMemberMetadataLabelType(int edge);
  public String getLayerMetadataLabelType(int edge);
  public boolean isMemberMetadataLabelTypeSupported(String valueType);
  public boolean isLayerMetadataLabelTypeSupported(String valueType);

  public String getInlineMessage();
  public void setInlineMessage(String message);
  public int getInlineMessageType();
  public void setInlineMessageType(int mType);
  public boolean isPartialRenderEnabled();
  public String[] getPartialTargets();
  public int getPagingControlPosition();

  public boolean isPagingControlVisible();
  public boolean isHTMLPagingControlAutosubmit();
  public int getHTMLPagingControlWidth();

  public String getExportCharacterEncoding();
  public void fireExportingEvent(ExportEvent event);
  public void fireExportedEvent(ExportEvent event);
  public int getSuppressFontName();
}
