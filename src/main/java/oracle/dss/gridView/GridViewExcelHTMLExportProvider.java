package oracle.dss.gridView;

import java.util.Map;

/**
 * Gives an export the engines of the further views (sheets) that it exports with it, and takes
 * them back when each is done.
 */
public interface GridViewExcelHTMLExportProvider
{
    /**
     * @param parameters what the export says about the engine it wants (such as "D_E_I", the
     *                   index of the dependent export)
     * @return the engine, or null when there is none for the parameters
     */
    public GridViewExcelHTMLExport getGridViewExcelHTMLExport(Map parameters);

    public void releaseGridViewExcelHTMLExport(GridViewExcelHTMLExport export);
}
