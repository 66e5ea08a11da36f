/*
 * A text field whose secure mode masks the displayed text with an echo filter and turns copy and
 * cut into a beep. setTextSecure records the mode, and init() swaps the display filter: the shared
 * password CharEchoFilter when secure, and no filter otherwise. Properties, listeners,
 * initialisation and repaint requests are forwarded to a VTextFieldDelegate, and add and remove
 * pass components to the superclass.
 */
package oracle.forms.ui;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.EventListener;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.displayFilter.CharEchoFilter;
import oracle.ewt.lwAWT.lwText.displayFilter.IdentityDisplayFilter;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VTextFieldDelegate;

public class VTextField extends LWTextField
                        implements IView
{
  private static final char PASSWORD_CHAR = 42;
  private IView mDelegate;
  private int mInstance;
  private boolean mSecure;
  private static int sInstanceCounter = 0;
  /**
   * Created lazily by the first secure field and then shared by all fields.
   */
  private static CharEchoFilter sPasswordDisplayFilter = null;
  private static IdentityDisplayFilter sNewlineDisplayFilter = null;

  public void add(Object obj, int index)
  {
    super.add((Component)obj);
  }

  public void addListener(Class evClass, EventListener listener)
  {
    mDelegate.addListener(evClass, listener);
  }

  public void copy()
  {
    // Secure text is never copied or cut to the clipboard; the user hears a beep instead.
    if (mSecure)
      Toolkit.getDefaultToolkit().beep();
    else
      super.copy();
  }

  public void cut()
  {
    if (mSecure)
      Toolkit.getDefaultToolkit().beep();
    else
      super.cut();
  }

  public void destroy()
  {
  }

  protected String getDefaultName()
  {
    return (new StringBuffer()).append(getBaseClassName()).append(mInstance).toString();
  }

  private IdentityDisplayFilter getNewlineDisplayFilter()
  {
    if (sNewlineDisplayFilter == null)
      sNewlineDisplayFilter = new NewlineDisplayFilter(this);
    return sNewlineDisplayFilter;
  }

  private static CharEchoFilter getPasswordDisplayFilter()
  {
    if (sPasswordDisplayFilter == null)
      sPasswordDisplayFilter = new CharEchoFilter('*');
    return sPasswordDisplayFilter;
  }

  public Object getProperty(ID id)
  {
    return mDelegate.getProperty(id);
  }

  private void init()
  {
    // Called from the constructor and after every mode change, so the display filter follows
    // mSecure.
    if (mSecure)
      super.setDisplayStringFilter(getPasswordDisplayFilter());
    else
      super.setDisplayStringFilter(null);
  }

  public void init(IHandler ihandler)
  {
    mDelegate.init(ihandler);
  }

  public boolean isTextSecure()
  {
    return mSecure;
  }

  public void remove(Object obj)
  {
    super.remove((Component)obj);
  }

  public void removeAll()
  {
  }

  public void removeListener(Class evClass, EventListener listener)
  {
    mDelegate.removeListener(evClass, listener);
  }

  public void repaint(Rectangle rectangle)
  {
    mDelegate.repaint(rectangle);
  }

  public boolean setProperty(ID id, Object obj)
  {
    return mDelegate.setProperty(id, obj);
  }

  public void setTextSecure(boolean flag)
  {
    mSecure = flag;
    init();
  }

  public VTextField()
  {
    mSecure = false;
    mDelegate = new VTextFieldDelegate(this);
    init();
    // The counter is post-incremented, so the first field created gets instance 0 in its default
    // name.
    mInstance = sInstanceCounter++;
  }

  // Shows line breaks as spaces when the field's actual reading direction is 2
  private static class NewlineDisplayFilter extends IdentityDisplayFilter
  {
    private final VTextField mField;

    NewlineDisplayFilter(VTextField field)
    {
      mField = field;
    }

    public String convertString(String s)
    {
      // With reading direction 2, every \n and \r is shown as a space, so "a\r\nb" displays as "a"
      // and "b" separated by two spaces; for any other direction the text passes through
      // unchanged.
      if (((LWComponent)mField).getActualReadingDirection() == 2)
      {
        if (s.indexOf('\n') != -1)
          s = s.replace('\n', ' ');
        if (s.indexOf('\r') != -1)
          s = s.replace('\r', ' ');
      }
      return s;
    }
  }
}
