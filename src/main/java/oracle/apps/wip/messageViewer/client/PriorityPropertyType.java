/*
 * Supplies a priority column type whose cells are painted as colored text labels. Each instance
 * builds a PriorityPainter from five labels and wraps it in a ReadMarkedFontSwitcherPainter, which
 * getPainter returns. PriorityPainter picks one label per cell by matching the cell's paint data
 * against its five shared Integer constants. PRIORITY_COMPARATOR orders those same Integer values
 * numerically for sorting.
 */
package oracle.apps.wip.messageViewer.client;

import java.awt.Color;

import oracle.bali.share.sort.Comparator;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.FixedColorPainter;
import oracle.ewt.painter.FixedTextPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * A property type displaying lowest to highest priority.
 */
public class PriorityPropertyType extends AbstractPropertyType
{
  // This public identifier identifies the version of this file
  public final static String RCS_ID
    = "$Header: PriorityPropertyType.java 120.1 2005/06/06 18:21:04 appldev  $";
  
  public PriorityPropertyType()
  {
    this.painter = new ReadMarkedFontSwitcherPainter(new PriorityPainter("Lowest", "Low", "", "High", "Highest"));
  }
  public PriorityPropertyType(String lowest, String low, String normal, String high, String highest)
  {
    this.painter = new ReadMarkedFontSwitcherPainter(new PriorityPainter(lowest, low, normal, high, highest));
  }
  /**
   * Casts both arguments to Integer, so any other type or null throws. For example, compare(-2, 1)
   * gives -1 and compare(2, 2) gives 0. The explicit branches avoid the overflow that subtracting
   * two large ints could cause.
   */
  public static final Comparator PRIORITY_COMPARATOR = new Comparator() {
    public int compare(Object o1, Object o2)
    {
      int i1 = ((Integer)o1).intValue();
      int i2 = ((Integer)o2).intValue();
      if (i1 < i2)
        return -1;
      else if (i1 == i2)
        return 0;
      else
        return 1;
    }
  };  

  public int getPreferredWidth() {return 0;}
  public String getName() {return "Priority";}
  public Painter getPainter() {return this.painter;}

  public static class PriorityPainter extends AbstractWrappingPainter
  {
    public PriorityPainter(String lowest, String low, String normal, String high, String highest)
    {
      this.lowestPainter = new FixedTextPainter(lowest);
      this.lowPainter = new FixedTextPainter(low);
      this.normalPainter = new FixedTextPainter(normal);
      this.highPainter = new FixedTextPainter(high);
      this.highestPainter = new FixedTextPainter(highest);
      
      // Each label gets a colored wrapper, running from blue for the lowest to red for the
      // highest. The bare text painters are kept for cells that are drawn without a color.
      this.wrappedLowestPainter = new FixedColorPainter(this.lowestPainter, Color.blue);
      this.wrappedLowPainter = new FixedColorPainter(this.lowPainter, Color.blue.darker());
      this.wrappedNormalPainter = new FixedColorPainter(this.normalPainter, Color.black);
      this.wrappedHighPainter = new FixedColorPainter(this.highPainter, Color.red.darker());
      this.wrappedHighestPainter = new FixedColorPainter(this.highestPainter, Color.red);
    }
    
    /**
     * Callers must store these exact instances as cell data for the matching label to be chosen.
     */
    public static final Integer LOWEST_PRIORITY = new Integer(-2);
    public static final Integer LOW_PRIORITY = new Integer(-1);
    public static final Integer NORMAL_PRIORITY = new Integer(0);
    public static final Integer HIGH_PRIORITY = new Integer(1);
    public static final Integer HIGHEST_PRIORITY = new Integer(2);
    private Painter lowestPainter, lowPainter, normalPainter, highPainter, highestPainter;
    private Painter wrappedLowestPainter, wrappedLowPainter, wrappedNormalPainter, wrappedHighPainter, wrappedHighestPainter;
    protected Painter getWrappedPainter(PaintContext paintContext) {
      // Reads the default paint data by passing null as the key. Any value other than the four
      // non-normal constants falls through to the normal painters, including null or an equal
      // Integer created elsewhere.
      Object data = paintContext.getPaintData(null);
      // When bit 0x80 of the paint state is set, the bare text painter is returned and the label
      // is drawn without its fixed color.
      boolean isTransmitted = (paintContext.getPaintState() & 0x80) != 0;
      // The data is compared by identity against the priority constants above.
      if (data == LOWEST_PRIORITY)
        return isTransmitted ? this.lowestPainter : this.wrappedLowestPainter;
      else if (data == LOW_PRIORITY)
        return isTransmitted ? this.lowPainter : this.wrappedLowPainter;
      else if (data == HIGH_PRIORITY)
        return isTransmitted ? this.highPainter : this.wrappedHighPainter;
      else if (data == HIGHEST_PRIORITY)
        return isTransmitted ? this.highestPainter : this.wrappedHighestPainter;
      else // NORMAL_PRIORITY
        return isTransmitted ? this.normalPainter : this.wrappedNormalPainter;
    }
  }
  
  /**
   * Set once by either constructor and shared by every cell this type paints.
   */
  private Painter painter;
}
