/*
 * Callback that a PinManager calls when it broadcasts a pin event.
 */
package oracle.apps.wip.util;

public interface PinListener
{
  public abstract void noticePinEvent(PinManager aPinManager);
  
  static final String RCS_ID = "$Header: PinListener.java 120.0 2005/05/25 07:35:33 appldev noship $";
}
