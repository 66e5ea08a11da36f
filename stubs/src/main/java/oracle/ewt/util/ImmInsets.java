// Stand-in for oracle.ewt.util.ImmInsets, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.util;

import java.awt.Insets;

/** Immutable insets. */
public class ImmInsets
{
  public static final ImmInsets EMPTY_INSETS = new ImmInsets(0, 0, 0, 0);

  public final int top;
  public final int left;
  public final int bottom;
  public final int right;

  public ImmInsets(int top, int left, int bottom, int right)
  {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  public ImmInsets(Insets insets)
  {
    this(insets.top, insets.left, insets.bottom, insets.right);
  }

  public Insets toInsets()
  {
    return new Insets(top, left, bottom, right);
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof ImmInsets))
      return false;
    ImmInsets i = (ImmInsets)o;
    return i.top == top && i.left == left && i.bottom == bottom && i.right == right;
  }

  public int hashCode()
  {
    return top + 37 * (left + 37 * (bottom + 37 * right));
  }
}
