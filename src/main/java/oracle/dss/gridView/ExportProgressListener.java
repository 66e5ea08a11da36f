package oracle.dss.gridView;

import java.util.EventListener;

/**
 * Listens for the progress of an export.
 */
public interface ExportProgressListener extends EventListener
{
    public void exportProgress(ExportProgressEvent e);
}
