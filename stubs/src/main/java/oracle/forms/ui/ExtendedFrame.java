// Stands in for oracle.forms.ui.ExtendedFrame, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import java.awt.Component;
import java.awt.Container;

import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.handler.UICommon;

public class ExtendedFrame extends LWWindow
{
  private static int sSequence;

  private final UICommon mHandler;
  private final int mWindowSequence = ++sSequence;
  private oracle.ewt.button.PushButton mLovButton;
  private LWTextField mLovButtonParent;

  /** A form window of the given window handler; windows are numbered in the order they are made. */
  public ExtendedFrame(UICommon handler)
  {
    mHandler = handler;
  }

  public oracle.forms.handler.FormWindow getHandler()
  {
    return (oracle.forms.handler.FormWindow)mHandler;
  }

  public int getWindowSequence()
  {
    return mWindowSequence;
  }

  /** The list-of-values button the window shows beside its focused text item, made on first use. */
  public oracle.ewt.button.PushButton getLovButton()
  {
    if (mLovButton == null)
    {
      mLovButton = new oracle.ewt.button.PushButton("...");
      getLovButtonParent().add(mLovButton);
    }
    return mLovButton;
  }

  /** The field-like holder of the list-of-values button, made on first use. */
  public LWTextField getLovButtonParent()
  {
    if (mLovButtonParent == null)
    {
      mLovButtonParent = new LWTextField();
      mLovButtonParent.setEditable(false);
    }
    return mLovButtonParent;
  }

  /** Gives the focus back to the window itself, off any item. */
  public void loseFocus()
  {
    requestFocus();
  }
}
