/*
 * Backs a form window with an ExtendedFrame that is registered on the applet desktop and shown
 * through DialogThread, instead of using the base window's own component. createComponent must run
 * first, because every other method casts mDialog. onUpdate handles the title, dialog modality and
 * resizability itself and hands every other property to FormWindow.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.io.PrintStream;

import oracle.ewt.lwAWT.lwWindow.DesktopModalStyle;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.forms.ui.ExtendedFrame;

public class FormModalWindow extends FormWindow
{

  /**
   * The window argument is not used; the frame reports component, property and vetoable changes
   * back to this handler before being packed.
   */
  public void createComponent(LWWindow window)
  {
    mDialog = new ExtendedFrame(this);
    ((Component) (mDialog)).addComponentListener(this);
    ((LWWindow) (mDialog)).addPropertyChangeListener(this);
    ((LWWindow) (mDialog)).addVetoableChangeListener(this);
    setComponent(mDialog);
    getDispatcher().getApplet().getDesktop().addWindow(mDialog, false);
    ((LWWindow) (mDialog)).pack();
  }

  /**
   * Showing does nothing if the frame is already visible; otherwise the leader is reset and the
   * menu is rebuilt before each show.
   */
  public void doShowComponent(boolean show)
  {
    if(show)
    {
      if(!((Component) (mDialog)).isVisible())
      {
        ((LWWindow) (mDialog)).setLeader(getDispatcher().getFrame());
        createMenu();
        DialogThread.showDialog(mDialog);
        ((LWWindow) (mDialog)).setTitle(((LWWindow) (mDialog)).getTitle());
      }
    } else
    {
      ((LWWindow) (mDialog)).setVisible(false);
    }
  }

  public void doWindowPrint()
  {
    DialogThread.print(getDispatcher(), mDialog, ((LWWindow) (mDialog)).getTitle());
  }

  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }

  public void listProperties(PrintStream printstream, String prefix)
  {
  }

  public synchronized void onDestroy()
  {
    super.onDestroy();
    mDialog = null;
  }

  public synchronized void onRegister(int handlerClassId)
  {
    sHandlerClassId = handlerClassId;
  }

  /**
   * Property 129 updates the frame title and also passes the value to the superclass.
   */
  public synchronized boolean onUpdate(int property, Object value)
  {
    Object previous = null;
    int count = 0;
    boolean handled = false;
    switch(property)
    {
    case 129:
      ((LWWindow) (mDialog)).setTitle((String)value);
      handled = super.onUpdate(property, value);
      break;

    case 222:
      // Only values 2 and 3 turn the frame into a modal dialog led by the main frame; any other
      // value is accepted and changes nothing.
      if(((Integer)value).intValue() == 2 || ((Integer)value).intValue() == 3)
      {
        ((LWWindow) (mDialog)).setType(WindowType.DIALOG);
        ((LWWindow) (mDialog)).setLeader(getDispatcher().getFrame());
        ((LWWindow) (mDialog)).setModal(true);
        ((LWWindow) (mDialog)).setModalStyle(DesktopModalStyle.getDesktopModalStyle());
      }
      handled = true;
      break;

    case 227:
      ((LWWindow) (mDialog)).setResizable(((Boolean)value).booleanValue());
      handled = true;
      break;

    default:
      handled = super.onUpdate(property, value);
      break;
    }
    return handled;
  }

  /**
   * Set by onRegister and shared by every instance of this class.
   */
  private static int sHandlerClassId = 0;
  private ExtendedFrame mDialog;

}
