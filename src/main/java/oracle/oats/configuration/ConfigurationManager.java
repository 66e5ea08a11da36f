/*
 * Publishes the workstation-manager contract under a fixed JNDI name, with empty sub-interfaces
 * that only carry the EJB @Local and @Remote markers.
 */
package oracle.oats.configuration;

import javax.ejb.Local;
import javax.ejb.Remote;

import oracle.oats.services.WorkstationManager.IWorkstationManager;

public abstract interface ConfigurationManager
  extends IWorkstationManager
{
  public static final String JNDI_NAME = "oracle_oats_common_ConfigurationManager";
  
  @Local
  public static abstract interface ConfigurationManagerLocal
    extends ConfigurationManager
  {}
  
  @Remote
  public static abstract interface ConfigurationManagerRemote
    extends ConfigurationManager
  {}
}
