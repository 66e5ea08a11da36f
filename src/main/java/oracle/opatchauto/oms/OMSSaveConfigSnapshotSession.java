package oracle.opatchauto.oms;

import oracle.opatchauto.oms.nodeframework.NodeUtils;
import oracle.opatchauto.oms.nodeframework.ProductDriverWrapper;
import oracle.opatchauto.oms.nodeframework.oms.OMSConfigurationPrinter;
import oracle.opatchauto.oms.opatchomslogger.OLogger;

/** Saves the configuration of the management server domain under the session logs. */
public class OMSSaveConfigSnapshotSession extends OMSPatchingSession implements Help
{
  protected OMSSaveConfigSnapshotSession(String sessionName, boolean readOnly)
  {
    super(sessionName, readOnly);
  }

  protected void process(String patchLocation, String oracleHomePath)
  {
    try
    {
      ProductDriverWrapper.init(oracleHomePath);
      String dir = NodeUtils.getCookedTopLogDirectoryName(oracleHomePath, "configuration_snapshot");
      OMSConfigurationPrinter.printGCDomainConfigurationGraph(oracleHomePath, dir, ProductDriverWrapper.getSystemInstance(), true);
      OLogger.println("Configuration snapshot: " + NodeUtils.getAbsoluteLogDir());
    } catch (Exception e)
    {
      throw new RuntimeException(e.getMessage());
    }
  }
}
