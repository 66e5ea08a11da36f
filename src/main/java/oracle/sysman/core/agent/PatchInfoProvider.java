/*
 * Contract for supplying, for each product, the list of patches applied to it.
 */
package oracle.sysman.core.agent;

import java.util.List;
import java.util.Map;

import oracle.sysman.core.agent.exceptions.PatchSystemException;

public interface PatchInfoProvider
{
  Map<ProductInformation, List<PatchInformation>> getAppliedPatchListByProduct() throws PatchSystemException;
}
