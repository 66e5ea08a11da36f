// Stand-in for oracle.ewt.lwAWT.BufferedDialog, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;

/** An AWT dialog that holds lightweight components. */
public class BufferedDialog extends Dialog
{
  public BufferedDialog(Frame owner)
  {
    this(owner, false);
  }

  public BufferedDialog(Frame owner, boolean modal)
  {
    super(owner, modal);
  }

  public BufferedDialog(Frame owner, String title, boolean modal)
  {
    super(owner, title, modal);
  }

  public void update(Graphics g)
  {
    paint(g);
  }
}
