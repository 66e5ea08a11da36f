/*
 * Keeps the ordered list of VRadioButton members of one radio group and moves through it. Buttons
 * append themselves through add(), and getNextRadioButton and getPreviousRadioButton walk the list
 * in a circle from a given button, skipping disabled ones. resetLocalState sets VALUE to FALSE on
 * every member except the given one. The property, listener, paint and hit-test methods do nothing
 * or return false or null, so the group draws nothing of its own.
 */
package oracle.forms.ui;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

public class VRadioGroup extends LWCheckboxGroup
                         implements IView
{
  /**
   * Members in insertion order; add() does no duplicate check. destroy() sets this to null.
   */
  private Vector mVector;
  private IHandler mHandler;
  private int mInstance;

  private static int sInstanceCounter = 0;

  public void add(Object obj, int index)
  {
    mVector.addElement(obj);
  }

  public void addListener(Class evClass, EventListener listener)
  {
  }

  public boolean contains(int x, int y)
  {
    return false;
  }

  public void destroy()
  {
    mVector = null;
  }

  protected String getDefaultName()
  {
    return (new StringBuffer()).append(getClass().getName()).append(mInstance).toString();
  }

  public int getGroupSize()
  {
    return mVector.size();
  }

  public int getIndexOf(Object obj)
  {
    // Returns -1 for a button that is not in the group.
    int i = -1;
    if (mVector.contains(obj))
      i = mVector.indexOf(obj);
    return i;
  }

  public VRadioButton getNextRadioButton(VRadioButton vradiobutton)
  {
    // For a button that is not in the list, indexOf gives -1, so the search starts at index 0.
    // With buttons A, B and C where B is disabled, a search from A skips B and returns C, and a
    // search from C wraps to A.
    int i = mVector.indexOf(vradiobutton);
    VRadioButton vradiobutton1 = null;
    // Wraps around to the first button and skips disabled ones; if no button is enabled this stops
    // after one full pass, and an empty group throws.
    int n = 0;
    do
    {
      if (i < mVector.size() - 1)
      {
        vradiobutton1 = (VRadioButton)mVector.elementAt(i + 1);
        i++;
      } else
      {
        i = 0;
        vradiobutton1 = (VRadioButton)mVector.elementAt(i);
      }
    } while (!vradiobutton1.isEnabled() && ++n < mVector.size());
    return vradiobutton1;
  }

  public VRadioButton getPreviousRadioButton(VRadioButton vradiobutton)
  {
    // Mirrors getNextRadioButton while moving down. An unknown button gives -1, which takes the
    // wrap branch and starts at the last element; if every button is disabled, the last one tried
    // is returned after one pass.
    int i = mVector.indexOf(vradiobutton);
    VRadioButton vradiobutton1 = null;
    int n = 0;
    do
    {
      if (i > 0)
      {
        vradiobutton1 = (VRadioButton)mVector.elementAt(i - 1);
        i--;
      } else
      {
        i = mVector.size() - 1;
        vradiobutton1 = (VRadioButton)mVector.elementAt(i);
      }
    } while (!vradiobutton1.isEnabled() && ++n < mVector.size());
    return vradiobutton1;
  }

  public Object getProperty(ID id)
  {
    return null;
  }

  public void init(IHandler ihandler)
  {
    mHandler = ihandler;
  }

  public void paint(Graphics g)
  {
  }

  public void remove(Object obj)
  {
    mVector.removeElement(obj);
  }

  public void removeAll()
  {
    mVector.removeAllElements();
  }

  public void removeListener(Class evClass, EventListener listener)
  {
  }

  public void repaint(Rectangle r)
  {
  }

  public void resetLocalState(VRadioButton vradiobutton)
  {
    for (Enumeration enumeration = mVector.elements(); enumeration.hasMoreElements();)
    {
      VRadioButton vradiobutton1 = (VRadioButton)enumeration.nextElement();
      // The comparison is by identity, so only the given instance keeps its value.
      if (vradiobutton1 != vradiobutton)
        vradiobutton1.setProperty(ID.VALUE, Boolean.FALSE);
    }

  }

  public boolean setProperty(ID id, Object obj)
  {
    return false;
  }

  public VRadioGroup()
  {
    mVector = new Vector();
    mInstance = sInstanceCounter++;
  }
}
