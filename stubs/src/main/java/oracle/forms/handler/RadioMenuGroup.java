// Stands in for oracle.forms.handler.RadioMenuGroup, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import java.util.Vector;

import oracle.forms.ui.RadioMenuItem;

/** The radio items of one group of a form menu. */
public class RadioMenuGroup
{
  private final Vector mItems = new Vector();

  public void add(RadioMenuItem item)
  {
    mItems.addElement(item);
  }

  /** The item that is on, or null. */
  public RadioMenuItem getCurrent()
  {
    for (int i = 0; i < mItems.size(); i++)
      if (((RadioMenuItem)mItems.elementAt(i)).getState())
        return (RadioMenuItem)mItems.elementAt(i);
    return null;
  }
}
