package oracle.dss.thin.beans.dataView;

import java.util.EventListener;

/**
 * Listens to a thin view's export and save requests. A listener may consume an export event to
 * do the export itself.
 */
public interface ThinViewListener extends EventListener
{
  public void viewExporting(ExportEvent e);
  public void viewExported(ExportEvent e);
  public void saveConfirmationRequested(SaveEvent e);
  public void saving(SaveEvent e);
  public void saved(SaveEvent e);
}
