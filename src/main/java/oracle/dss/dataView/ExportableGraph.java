package oracle.dss.dataView;

import java.awt.Dimension;
import java.io.OutputStream;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * A graph as a spreadsheet export takes it: its image, paging control and styles.
 */
public interface ExportableGraph
{
    public DataviewCommon getDataviewCommon();

    public ViewStyle getPagingControlViewStyle();

    public boolean startExport();

    public void endExport();

    public Dimension getImageSize();

    public boolean isPagingControlVisible();

    public int getPagingControlPosition();

    public ViewStyle getMetadataStyle(Object metaData, ViewStyle initStyle, int edge, int depth, int index);

    public boolean exportGraphToStream(OutputStream outputStream);
}
