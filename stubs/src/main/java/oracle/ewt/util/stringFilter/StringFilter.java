// Stand-in for oracle.ewt.util.stringFilter.StringFilter, a type of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.util.stringFilter;

/** Turns a string into another (text fields use it for the value they keep and the text they show). */
public interface StringFilter
{
  public String convertString(String s);
}
