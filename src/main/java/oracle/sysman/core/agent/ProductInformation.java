/*
 * Gives a product's plain name and version, plus ARU forms that may throw PatchDataException.
 */
package oracle.sysman.core.agent;

import oracle.sysman.core.agent.exceptions.PatchDataException;

public interface ProductInformation
{
  public String getProductName();

  public String getARUProductName() throws PatchDataException;

  public String getProductVersion();

  public String getARUProductVersion() throws PatchDataException;

}
