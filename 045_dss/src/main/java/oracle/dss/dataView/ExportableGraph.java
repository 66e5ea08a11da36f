package oracle.dss.dataView;

import java.awt.Dimension;
import java.io.OutputStream;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Part of the data view beans; holds what its callers set and read.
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

    public ViewStyle getMetadataStyle(Object objectValue, ViewStyle viewStyle, int n, int n3, int n4);

    public void exportGraphToStream(OutputStream outputStream);
}
