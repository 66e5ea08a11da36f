package oracle.apps.wps.preference.client;

import java.awt.Image;
import java.util.Vector;

import oracle.apps.wps.preference.common.PreferenceChangedEvent;
import oracle.apps.wps.preference.common.PreferenceEventListener;
import oracle.apps.wps.preference.common.PreferenceImpl;
import oracle.ewt.dTree.DTreeSimpleParent;

/**
 * A row of the preference dialog's tree: shows one category or scheme node and passes the
 * events raised on it to its listeners.
 */
public class PreferenceItem extends DTreeSimpleParent
{
  public final static String RCS_ID = "$Header: PreferenceItem.java $";

  private PreferenceImpl preference;
  private Vector listeners = new Vector();

  public PreferenceItem(String label, Image icon, PreferenceImpl preference)
  {
    super(label, icon);
    this.preference = preference;
  }

  public PreferenceImpl getPreference()
  {
    return preference;
  }

  public synchronized void addPreferenceEventListener(PreferenceEventListener l)
  {
    listeners.addElement(l);
  }

  protected void processPreferenceEvent(PreferenceChangedEvent e)
  {
    Vector copy;
    synchronized (this)
    {
      copy = (Vector) listeners.clone();
    }
    for (int i = 0; i < copy.size(); i++)
      ((PreferenceEventListener) copy.elementAt(i)).processEvent(e);
  }
}
