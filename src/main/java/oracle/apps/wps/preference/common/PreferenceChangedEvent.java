package oracle.apps.wps.preference.common;

import java.util.EventObject;

import oracle.apps.wps.preference.client.PreferenceItem;

/**
 * An event on a preference node, raised by a tree item or a preference page. The codes the
 * preference dialog handles: 3 a scheme was chosen, 4 delete a scheme, 5 a scheme was added,
 * 6 a set was applied, 7 an edit of the default scheme was refused.
 */
public class PreferenceChangedEvent extends EventObject
{
  public final static String RCS_ID = "$Header: PreferenceChangedEvent.java $";

  private int event;

  public PreferenceChangedEvent(PreferenceImpl preference, int event)
  {
    super(preference);
    this.event = event;
  }

  public PreferenceChangedEvent(PreferenceItem item, int event)
  {
    super(item);
    this.event = event;
  }

  public int getEvent()
  {
    return event;
  }

  /** The tree item the event came from, or null when a preference node raised it. */
  public PreferenceItem getItem()
  {
    return source instanceof PreferenceItem ? (PreferenceItem) source : null;
  }

  /** The preference node the event is about. */
  public PreferenceImpl getPreference()
  {
    return source instanceof PreferenceItem ? ((PreferenceItem) source).getPreference()
                                            : (PreferenceImpl) source;
  }
}
