// Stand-in for oracle.ewt.swing.JBufferedFrame, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.swing;

import oracle.ewt.lwAWT.BufferedFrame;

/** A buffered frame that holds lightweight and Swing components (see BufferedFrame). */
public class JBufferedFrame extends BufferedFrame
{
  public JBufferedFrame()
  {
  }

  public JBufferedFrame(String title)
  {
    super(title);
  }
}
