package oracle.pharm.oc.jle;

import java.awt.Component;
import java.awt.Rectangle;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.PropertyManager;
import oracle.bali.jle.event.JLEEventSource;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.tool.BaseTool;
import oracle.bali.share.collection.StringKey;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipSite;

public class ToolTipTool extends BaseTool implements ToolTipClient
{
  //-------------------------------------------------------------------------
  // constant(s)
  //-------------------------------------------------------------------------
  /**
   * JLE property object.  The property value for this object on JLE layout
   * items is a String that is used as the ToolTip for that item.
   */
  public static final Object TOOLTIP_KEY = new StringKey("TOOLTIP_KEY");

  //-------------------------------------------------------------------------
  // Constructor(s)
  //-------------------------------------------------------------------------
  /**
   * Default Constructor
   */
  public ToolTipTool()
  {
    // The cast picks the String constructor.
    this((String)null);
  }

  /**
   * Constructor
   * @param defaultValue   default ToolTip value.
   */
  public ToolTipTool(String defaultValue)
  {
    _defaultValue = defaultValue;
  }

  //-------------------------------------------------------------------------
  // public method(s)
  //-------------------------------------------------------------------------
  /**
   * Restores the ToolTip value that was set before pickup and calls
   * super.drop.
   */
  public void drop()
  {
    JLECanvas   canvas = getCanvas();

    // Restores the value saved in pickup. A saved value that is neither a String nor a
    // ToolTipClient is not restored.
    if (_oldToolTip == null)
    {
      canvas.getGlassComponent().setToolTipValue( (String)null );
    }
    else
    {
      if (_oldToolTip instanceof String)
      {
        canvas.getGlassComponent().setToolTipValue( (String)_oldToolTip );
      }
      else if (_oldToolTip instanceof ToolTipClient)
      {
        canvas.getGlassComponent().setToolTipValue( (ToolTipClient)_oldToolTip );
      }
    }

    super.drop();
  }

  /**
   * Returns the ToolTip value used when no layout item provides one.
   */
  public String getDefaultToolTipValue()
  {
    return _defaultValue;
  }

  /** @see oracle.ewt.popup.ToolTipClient#getToolTipSite */
  public ToolTipSite getToolTipSite(Component   first,
                                    int         x,
                                    int         y)
  {
    JLECanvas             canvas  = getCanvas();
    // The mouse position is in device coordinates and must be converted before hit-testing items.
    Point2D               pt      = canvas.deviceToContent(x, y);
    LayoutItem            item    = canvas.getItemAt( pt.getX(), pt.getY());
    Object                value;

    // Walks from the hit item up through its parents. The nearest item with a non-null tooltip
    // property wins.
    while((item != null))
    {
      value = item.getProperty(TOOLTIP_KEY);

      if ((value != PropertyManager.NOT_FOUND_OBJECT) && (value != null))
      {
        // The site is a 1x1 rectangle at the pointer, so the tooltip is tied to that exact point.
        return new ToolTipSite( (String)value, new Rectangle(x,y,1,1));
      }

      item = item.getItemParent();
    }

    if (_defaultValue != null)
    {
      return new ToolTipSite( _defaultValue, new Rectangle(x,y,1,1));
    }

    // With no item tooltip and no default, null is returned.
    return null;
  }

  /**
   * @see oracle.bali.jle.tool.BaseTool#pickup
   */
  public void pickup(JLECanvas      canvas,
                     JLEEventSource  event)
  {
    super.pickup(canvas, event);

    // The previous value is saved before this tool replaces it, so drop can put it back.
    _oldToolTip = canvas.getToolTipValue();

    canvas.getGlassComponent().setToolTipValue(this);
  }

  /**
   * Sets the ToolTip value used when no layout item provides one.
   */
  public void setDefaultToolTipValue(String value)
  {
    _defaultValue = value;
  }

  //-------------------------------------------------------------------------
  // protected variable(s)
  //-------------------------------------------------------------------------
  protected String  _defaultValue;
  protected Object  _oldToolTip;
}
