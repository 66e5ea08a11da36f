// Stand-in for oracle.ewt.ruler.RulerStyle, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// The marks of a ruler, repeating every period pixels.
package oracle.ewt.ruler;

public class RulerStyle
{
  private final Tick[] _ticks;
  private final int _period;

  public RulerStyle(Tick[] ticks, int period)
  {
    _ticks = ticks.clone();
    _period = period;
  }

  public Tick[] getTicks() { return _ticks.clone(); }
  public int getPeriod() { return _period; }

  /** A period given in fractional pixels (as a zoomed ruler has) is rounded to whole pixels. */
  public RulerStyle(Tick[] ticks, double period)
  {
    this(ticks, (int)Math.round(period));
  }
}
