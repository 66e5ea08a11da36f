package oracle.dss.gridView;

import java.util.HashMap;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface GridViewExcelHTMLExportProvider
{
    public GridViewExcelHTMLExport getGridViewExcelHTMLExport(HashMap hashMap);

    public void releaseGridViewExcelHTMLExport(GridViewExcelHTMLExport gridViewExcelHTMLExport);
}
