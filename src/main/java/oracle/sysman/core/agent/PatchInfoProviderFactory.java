/*
 * Creates a PatchInfoProvider for a given home directory, or fails with PatchSystemException.
 */
package oracle.sysman.core.agent;

import oracle.sysman.core.agent.exceptions.PatchSystemException;

public interface PatchInfoProviderFactory
{
  PatchInfoProvider createPatchInfoProvider(String hmDir) throws PatchSystemException;
}
