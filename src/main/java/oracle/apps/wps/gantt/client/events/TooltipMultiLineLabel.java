package oracle.apps.wps.gantt.client.events;

import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;

// Multi-line label used for text on the tooltips.
// Word wrapping is left unlocked.

class TooltipMultiLineLabel extends MultiLineLabel
{
  public static final String RCS_ID = "$Header: TooltipMultiLineLabel.java 120.0 2005/05/24 18:01:09 builder noship $";


  /**
   * Small minimum and preferred widths so the label does not force the tooltip wider; it wraps
   * instead.
   */
  protected final static int MINIMUM_WIDTH = 10;
  protected final static int PREFERRED_WIDTH = 10;

  public TooltipMultiLineLabel() {
    /* The constructor that takes a WordWrapper locks wrapping
     * in the end, so it is unlocked again here.
     */

    super(WordWrapper.getTextWrapper(),null);
    setWrappingLocked(false);
  }
}
