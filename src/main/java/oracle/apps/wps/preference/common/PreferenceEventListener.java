package oracle.apps.wps.preference.common;

import java.util.EventListener;

/**
 * Told of preference changes: a whole applied set, or one event on a scheme.
 */
public interface PreferenceEventListener extends EventListener
{
  public final static String RCS_ID = "$Header: PreferenceEventListener.java $";

  /** The set of schemes that was applied. */
  public void processEvent(PreferenceTree tree);

  /** One event on a scheme; see PreferenceChangedEvent for the codes. */
  public void processEvent(PreferenceChangedEvent event);
}
