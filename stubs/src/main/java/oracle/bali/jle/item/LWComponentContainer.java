// Stand-in for oracle.bali.jle.item.LWComponentContainer, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// A transparent lightweight container laid over the canvas that hosts lightweight components of items.
package oracle.bali.jle.item;

import oracle.ewt.lwAWT.LWComponent;

public class LWComponentContainer extends LWComponent
{
  public LWComponentContainer()
  {
    setLayout(null);
  }

  public boolean isOpaque() { return false; }
}
