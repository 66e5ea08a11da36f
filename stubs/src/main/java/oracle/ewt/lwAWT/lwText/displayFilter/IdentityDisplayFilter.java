// Stand-in for oracle.ewt.lwAWT.lwText.displayFilter.IdentityDisplayFilter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwText.displayFilter;

import oracle.ewt.util.stringFilter.StringFilter;

public class IdentityDisplayFilter implements StringFilter
{
  /** Shows the text as it is. */
  public String convertString(String s)
  {
    return s;
  }
}
