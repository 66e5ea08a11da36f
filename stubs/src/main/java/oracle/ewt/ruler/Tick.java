// Stand-in for oracle.ewt.ruler.Tick, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// One kind of ruler mark: its length (percent of the ruler's thickness) and spacing (percent of the style's period).
package oracle.ewt.ruler;

public class Tick
{
  private final int _length, _spacing;

  public Tick(int lengthPercent, int spacingPercent)
  {
    _length = lengthPercent;
    _spacing = spacingPercent;
  }

  public int getLength() { return _length; }
  public int getSpacing() { return _spacing; }
}
