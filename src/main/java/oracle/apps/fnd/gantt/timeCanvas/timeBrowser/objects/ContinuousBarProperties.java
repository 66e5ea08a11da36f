package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;

/**
 * Interface for additional properties that can be stored in
 * the PaintContext for painting of the continuous bar object.
 */
public interface ContinuousBarProperties extends PainterProperties
{
  /** RCS ID. */
  public static final String    RCS_ID = "$Header: ContinuousBarProperties.java 115.7 2002/11/24 00:11:52 sjchen ship $";

  /** Records RCS ID when class loaded. */
  public static final boolean   RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
  
  
  /** Returns the default color for this bar object.  During
      painting this color is used as the paint foreground of
      the ConfiguredCBContext.
    @returns Default object color
  */
  public Color getDefaultBarColor();

  /** Flag for indicating if the object is disabled.  This is necessary
      because the configured paint context needs to be aware of
      the object disabled state in order to report the paint state.
    @returns <code>true</code> if the object is disabled, else
      <code>false</code>
  */
  public boolean isDisabled();
  
  /** Flag for indicating if the object is dimmed.  This is necessary
      because the configured paint context needs to be aware of
      the object dim state in order to report the paint state.
    @returns <code>true</code> if the object is dimmed, else
      <code>false</code>
  */
  public boolean isDimmed();

  /** Flag for indicating if the object is hintable.
    @returns <code>true</code> if the object is hintable,
      <code>false</code> if not.
  */
  public boolean isHintable();

  /** Returns the virtual painted height of a bar object.
      If a non-rectangular painter is used for the painter
      which paints the bar, the resulting size of the painter
      can differ from the region that actually represents the
      'bar'.  In cases such as this, getHeight() should return
      the height region without the non-rectangular artifacts
      such as arcs above the rectangle region.<br><br>

      Integer.MIN_VALUE indicates that the client should just
      defer to the region available.
    @return Virtual height of the bar
  */
  public int getHeight();
  
  /** Returns the fraction of the bar which is filled.  This should
      be a value between 0 and 1.  */
  public float getCompletedBarFraction();

  /** Returns the height of the bar that is painted.  If set to
      0 or less, then no bar is painted.  If there is extra height,
      then the completion bar is painted centered vertically, with
      the extra pixel (if it exists) appearing below the bar.
    @return Height of the completion bar
  */
  public int getCompletedBarHeight();

  /** Returns the color of the completed bar.
    @return Paint color for the completed bar
  */
  public Color getCompletedBarColor();
  
  /** Returns the color of the frame around the bar.
    @return Paint color for the completed bar frame
  */
  public Color getFrameColor();
  
  /** Returns the thickness of the frame around the bar.  A frame
       thickness of 0 indicates no frame.
		@return Thickness of the bar frame
  */
  public int getFrameThickness();

  //////////////////////////////////////////////////////////////////
  //                                                              //
  //                    INNER CLASSES                             //
  //                                                              //
  //////////////////////////////////////////////////////////////////
  
  /** A PaintContext that forces the foreground color to match
      the getDefaultBarColor() property, and forces the disabled
      and dimmed states to be honored.
  */
  static class ConfiguredCBContext
    extends PainterProperties.ConfiguredContext
  {
    /** Constructs a ConfiguredCBContext that connects the
        specified ContinuousBarProperties properties to the
        specified context.
      @param props PainterProperties giving the foreground color
        and the disabled state.
      @param context PaintContext
    */
    public ConfiguredCBContext(
      ContinuousBarProperties props,
      PaintContext            context)
    {super(props, context);}

    /** Returns the paint value specified by the properties
        accessor.
      @returns Paint color
    */
    public Color getPaintForeground()
    {
      // The foreground always comes from the properties, whatever the wrapped context reports.
      ContinuousBarProperties  props =
        (ContinuousBarProperties) getProperties();
      // The result may be null, in which case the painters fall back to the current graphics
      // colour.
      return(props.getDefaultBarColor());
    }

    /** Returns the paint state, adding the disabled (1) or
        dimmed (4) state taken from the properties.
      @returns Additional paint state
    */
    public int getPaintState()
    {
      // Adds to, and never removes, state bits reported by the wrapped context.
      ContinuousBarProperties  props =
        (ContinuousBarProperties) getProperties();
      int  state = super.getPaintState();
      // Only one of the two bits is added: a disabled object is never also reported as dimmed by
      // this method.
      if (props.isDisabled())
        state |= 1;
      else if (props.isDimmed())
        state |= 4;
      return(state);
    }
  }
}
