// Stands in for oracle.forms.handler.CommonDialog, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.forms.engine.Message;
import oracle.forms.ui.FWindow;
import java.awt.Image;

/**
 * Base of the engine's dialogs (logon, error, editor): one dialog window whose Escape key and close
 * box cancel it, which the server hears of as a cancel message (a plain property value of this stand-in).
 */
public class CommonDialog extends UICommon implements KeyListener, VetoableChangeListener
{
  public static final int CANCEL_DIALOG = 2130;

  protected FWindow mDialog;
  private PushButton mCancelButton;
  private boolean mAutoSize = true;
  private boolean mAutoCenter = true;

  /** The dialog window, led by leader, with a container for the caller's content. */
  public FWindow createDialog(LWWindow leader, boolean modal)
  {
    FWindow dialog = new FWindow(WindowType.DIALOG, leader, modal);
    dialog.setContent(new LWContainer());
    dialog.addVetoableChangeListener(this);
    if (getDispatcher() != null && getDispatcher().getApplet() != null && getDispatcher().getApplet().getDesktop() != null)
      getDispatcher().getApplet().getDesktop().addWindow(dialog, false);
    return dialog;
  }

  public Component getContent()
  {
    return (mDialog == null) ? null : mDialog.getContent();
  }

  public void setCancelButton(PushButton button)
  {
    mCancelButton = button;
  }

  public void setResizable(boolean resizable)
  {
    if (mDialog != null)
      mDialog.setResizable(resizable);
  }

  public void setAutoSize(boolean autoSize)
  {
    mAutoSize = autoSize;
  }

  public void setAutoCenter(boolean autoCenter)
  {
    mAutoCenter = autoCenter;
  }

  /** The dialog's place and size as the server gives them (BOUNDS, a plain value of this stand-in's ids). */
  public boolean onUpdate(int property, Object value)
  {
    if (property != 2001 || mDialog == null)
      return super.onUpdate(property, value);
    mDialog.setBounds((java.awt.Rectangle)value);
    return true;
  }

  /** Packs the dialog (when auto-sized) and shows it, centred when asked. */
  public void show()
  {
    if (mDialog == null)
      return;
    if (mAutoSize)
      mDialog.pack();
    if (mAutoCenter)
      DialogThread.showDialog(mDialog);
    else
      mDialog.setVisible(true);
    mDialog.validate();
  }

  public void disposeDialog()
  {
    if (mDialog != null)
    {
      mDialog.removeVetoableChangeListener(this);
      mDialog.setVisible(false);
      mDialog.dispose();
    }
  }

  /** Tells the server that the user cancelled the dialog. */
  public void sendCancelDialogEvent()
  {
    if (getDispatcher() != null)
      getDispatcher().onMessage(new Message(this, CANCEL_DIALOG, Boolean.TRUE), 0);
  }

  /**
   * A label as the server sends it, with '&' before the mnemonic character ("&&" for a plain '&'):
   * the button (if any) gets the mnemonic, and the label without the marks is returned.
   */
  public String processLabel(String label, PushButton button)
  {
    if (label == null)
      return null;
    StringBuffer sb = new StringBuffer();
    char mnemonic = 0;
    for (int i = 0; i < label.length(); i++)
    {
      char c = label.charAt(i);
      if (c == '&' && i + 1 < label.length())
      {
        c = label.charAt(++i);
        if (c != '&' && mnemonic == 0)
          mnemonic = c;
      }
      sb.append(c);
    }
    if (button != null && mnemonic != 0)
      button.setMnemonicChar(mnemonic);
    return sb.toString();
  }

  /** A key on the dialog acts on the given button, as a click would. */
  public void retargetKeyEvent(PushButton button)
  {
    if (button != null && button.isEnabled())
      button.doClick();
  }

  public void keyPressed(KeyEvent e)
  {
    keyPressedImpl(e);
  }

  public void keyReleased(KeyEvent e)
  {
    keyReleasedImpl(e);
  }

  public void keyTyped(KeyEvent e)
  {
  }

  /** Escape works the cancel button. */
  public void keyPressedImpl(KeyEvent e)
  {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE && mCancelButton != null)
    {
      retargetKeyEvent(mCancelButton);
      e.consume();
    }
  }

  public void keyReleasedImpl(KeyEvent e)
  {
  }

  /** The close box cancels the dialog. */
  public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
  {
    if ("closed".equals(e.getPropertyName()) && Boolean.TRUE.equals(e.getNewValue()))
    {
      disposeDialog();
      sendCancelDialogEvent();
    }
  }

  /** The icon of the dialog's title bar; null for none. */
  public void setIcon(Image icon)
  {
    if (mDialog != null)
      mDialog.setFrameIcon(icon);
  }
}
