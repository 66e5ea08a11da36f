// Stand-in for oracle.ewt.lwAWT.LWDataSourceChoice, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

public class LWDataSourceChoice extends LWComponent
{
  private static long sTypeAheadDelay = 1000;

  /** How long, in milliseconds, typed characters add up to one search in a choice list. */
  public static void setDefaultTypeAheadDelay(long delay)
  {
    sTypeAheadDelay = delay;
  }

}
