/*
 * Read-only view of one applied patch: its ids, bug ids, description and product; the id getters
 * may throw PatchDataException.
 */
package oracle.sysman.core.agent;

import java.util.List;

import oracle.sysman.core.agent.exceptions.PatchDataException;

public interface PatchInformation
{
  public String getPrimaryBugId() throws PatchDataException;

  public String getDescription();

  public List<String> getBugIds();

  public ProductInformation getProductInfo();

  public String getPatchId() throws PatchDataException;
}
