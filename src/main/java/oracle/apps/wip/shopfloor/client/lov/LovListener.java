/*
 * Listener contract with two LovEvent callbacks, one for an applied value and one for a closed LOV
 * window. Implementers must provide both.
 */
package oracle.apps.wip.shopfloor.client.lov;

import java.util.EventListener;

/**
 * LovListener
 *
 * Listener interface for generated LovEvents.
 *
 */
public interface LovListener extends EventListener
{
  public static final String RCS_ID = "$Header: LovListener.java 120.0 2005/05/25 08:49:19 appldev noship $";
  public void lovValueApplied(LovEvent evt);
  public void lovWindowClosed(LovEvent evt);
}
