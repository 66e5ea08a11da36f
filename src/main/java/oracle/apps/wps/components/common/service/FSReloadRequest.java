/*
 * Collects the settings for a reload and routes them to FSReloadService: an organization, a
 * horizon start and length, two constraint switches, and a dump type and load type. Every field
 * starts at a fixed default, so the caller sets only the values it needs.
 */
package oracle.apps.wps.components.common.service;

import java.util.Date;

import oracle.apps.wip.tcf.common.Request;

public class FSReloadRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FSReloadRequest.java 120.0 2005/05/24 17:29:26 rcsuser noship $";
  public long organizationId = -1L;
  /**
   * toString passes horizonStart to new Date as milliseconds, so the default prints both as a
   * number and as a date.
   */
  public long horizonStart = -210866803200000L;

  public long numDays = -1L;
  public short useResourceConstraints = -1;
  public short useMaterialConstraints = -1;
  public int dumpType = -1;

  public int loadType = -1;

  public String getServiceClassName()
  {
    return "oracle.apps.wps.components.server.service.FSReloadService";
  }

  public String toString()
  {
    return "[<FSReloadRequest>\n   organizationId = " + this.organizationId + "\n   horizonStart = " + this.horizonStart + " (" + new Date(this.horizonStart) + ")" + "\n   numDays = " + this.numDays + "\n   useResourceConstraints = " + this.useResourceConstraints + "\n   useMaterialConstraints = " + this.useMaterialConstraints + "\n   dumpType = " + this.dumpType + "\n   loadType = " + this.loadType + " ]";
  }
}
