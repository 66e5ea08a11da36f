/*
 * Wraps a single ExtendedCheckbox in a one-row container and makes it act as a radio button in a
 * VRadioGroup. Input listeners, colours, font, fill, mnemonic, tooltip, enabled state and focus
 * are forwarded to the inner checkbox. Properties, generic listeners and repaint requests go to a
 * VRadioButtonDelegate. init() gives each button a new group of its own, while
 * getLeadersRadioGroup() finds the group held by a sibling marked as group leader.
 */
package oracle.forms.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventListener;

import oracle.ewt.event.AnyEventListener;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.AbstractButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.Painter;
import oracle.ewt.popup.ToolTipClient;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VRadioButtonDelegate;

public class VRadioButton extends LWContainer
                          implements IView
{
  /**
   * The only child of this container. Listeners attached through this button are registered on the
   * checkbox, so they receive the checkbox's events.
   */
  private ExtendedCheckbox mCheckbox;
  private IHandler mHandler;
  private IView mDelegate;
  /**
   * Per-button number taken from sInstanceCounter and appended to the base class name to form the
   * default name.
   */
  private int mInstance;

  private static int sInstanceCounter = 0;

  public void add(Object obj, int index)
  {

  }

  public void addAnyEventListener(AnyEventListener anyEventListener)
  {
    ((LWComponent)mCheckbox).addAnyEventListener(anyEventListener);
  }

  public void addFocusListener(FocusListener focusListener)
  {
    ((Component)mCheckbox).addFocusListener(focusListener);
  }

  public void addKeyListener(KeyListener keyListener)
  {
    ((Component)mCheckbox).addKeyListener(keyListener);
  }

  public void addListener(Class evClass, EventListener listener)
  {
    // Generic listeners go to the delegate, not to the checkbox, unlike the typed add methods.
    mDelegate.addListener(evClass, listener);
  }

  public void addMouseListener(MouseListener mouseListener)
  {
    ((Component)mCheckbox).addMouseListener(mouseListener);
  }

  public void addMouseMotionListener(MouseMotionListener mouseMotionListener)
  {
    ((Component)mCheckbox).addMouseMotionListener(mouseMotionListener);
  }

  public void destroy()
  {

  }

  public final ExtendedCheckbox getCheckBox()
  {
    return mCheckbox;
  }

  protected String getDefaultName()
  {
    // The counter is post-incremented, so the first button constructed gets 0 appended and the
    // fourth gets 3.
    return (new StringBuffer()).append(getBaseClassName()).append(mInstance).toString();
  }

  public Painter getFill()
  {
    return ((LWComponent)mCheckbox).getFill();
  }

  public VRadioGroup getLeadersRadioGroup()
  {
    // Scans the siblings from last to first and skips this button. It returns the group of the
    // first VRadioButton whose GROUPLEADER property is the Boolean.TRUE object itself; the test is
    // by identity, so an equal but distinct Boolean does not match. With no leader among the
    // siblings, the button's own group is returned.
    Container container = ((Component)this).getParent();
    Component acomponent[] = container.getComponents();
    for (int i = container.getComponentCount() - 1; i >= 0; i--)
    {
      if (acomponent[i] == this)
        continue;
      if (acomponent[i] instanceof VRadioButton)
      {
        IView iview = (IView)acomponent[i];
        if (iview.getProperty(ID.GROUPLEADER) == Boolean.TRUE)
          return (VRadioGroup)iview.getProperty(ID.RADIOGROUP);
      }
    }

    return getRadioGroup();
  }

  public char getMnemonicChar()
  {
    return ((LWComponent)mCheckbox).getMnemonicChar();
  }

  public int getMnemonicIndex()
  {
    return ((LWComponent)mCheckbox).getMnemonicIndex();
  }

  public Object getProperty(ID id)
  {
    return mDelegate.getProperty(id);
  }

  public VRadioGroup getRadioGroup()
  {
    // The cast relies on the checkbox's group being a VRadioGroup, as set through setRadioGroup.
    return (VRadioGroup)((LWCheckbox)mCheckbox).getCheckboxGroup();
  }

  public void init(IHandler ihandler)
  {
    mHandler = ihandler;
    // A fresh group that contains only this button is installed before the delegate is
    // initialised.
    VRadioGroup vradiogroup = new VRadioGroup();
    setRadioGroup(vradiogroup);
    mDelegate.init(ihandler);
  }

  public boolean isEnabled()
  {
    return ((Component)mCheckbox).isEnabled();
  }

  public void remove(Object obj)
  {

  }

  public void removeAll()
  {

  }

  public void removeAnyEventListener(AnyEventListener anyEventListener)
  {
    ((LWComponent)mCheckbox).removeAnyEventListener(anyEventListener);
  }

  public void removeFocusListener(FocusListener focusListener)
  {
    ((Component)mCheckbox).removeFocusListener(focusListener);
  }

  public void removeKeyListener(KeyListener keyListener)
  {
    ((Component)mCheckbox).removeKeyListener(keyListener);
  }

  public void removeListener(Class evClass, EventListener listener)
  {
    mDelegate.removeListener(evClass, listener);
  }

  public void removeMouseListener(MouseListener mouseListener)
  {
    ((Component)mCheckbox).removeMouseListener(mouseListener);
  }

  public void removeMouseMotionListener(MouseMotionListener mouseMotionListener)
  {
    ((Component)mCheckbox).removeMouseMotionListener(mouseMotionListener);
  }

  public void repaint(Rectangle rectangle)
  {
    mDelegate.repaint(rectangle);
  }

  public void requestFocus()
  {
    ((AbstractButton)mCheckbox).requestFocus();
  }

  public void setBackground(Color color)
  {
    // Colour and font setters update both this container and the checkbox, so the two stay
    // matched.
    super.setBackground(color);
    ((LWComponent)mCheckbox).setBackground(color);
  }

  public void setEnabled(boolean flag)
  {
    ((LWComponent)mCheckbox).setEnabled(flag);
  }

  public void setFill(Painter painter)
  {
    ((LWComponent)mCheckbox).setFill(painter);
  }

  public void setFont(Font font)
  {
    super.setFont(font);
    ((LWComponent)mCheckbox).setFont(font);
  }

  public void setForeground(Color color)
  {
    super.setForeground(color);
    ((LWComponent)mCheckbox).setForeground(color);
  }

  public void setMnemonicChar(char c)
  {
    ((LWComponent)mCheckbox).setMnemonicChar(c);
  }

  public void setMnemonicIndex(int i)
  {
    ((LWComponent)mCheckbox).setMnemonicIndex(i);
  }

  public void setName(String s)
  {
    super.setName(s);
    // The name is copied to the checkbox only once the checkbox exists.
    if (mCheckbox != null)
      ((Component)mCheckbox).setName(s);
  }

  public boolean setProperty(ID id, Object obj)
  {
    return mDelegate.setProperty(id, obj);
  }

  public void setRadioGroup(VRadioGroup vradiogroup)
  {
    ((LWCheckbox)mCheckbox).setCheckboxGroup(vradiogroup);
    // VRadioGroup.add ignores the index and appends, so the group list keeps buttons in the order
    // they joined; next and previous navigation follows that order.
    vradiogroup.add(this, -1);
  }

  public void setToolTipValue(ToolTipClient newToolTip)
  {
    ((LWComponent)mCheckbox).setToolTipValue(newToolTip);
  }

  public VRadioButton()
  {
    super(new EqualRowLayout(0, 0, 1));
    // The checkbox is created and added before the delegate is constructed with this button.
    mCheckbox = new ExtendedCheckbox();
    ((Container)this).add(mCheckbox);
    mDelegate = new VRadioButtonDelegate(this);
    mInstance = sInstanceCounter++;
  }
}
