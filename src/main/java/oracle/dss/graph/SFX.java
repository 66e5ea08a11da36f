/*
 * Wraps the fill effects of one graph element, or of a series when a second identifier is given,
 * over the PFJ drawing object: fill type, gradient direction, reversal, gradient pins and stops,
 * and texture. Every setter validates its input, logs bad values to the graph's error handler
 * instead of throwing, and writes to m_identObj, repeating the write on m_identObj2 for a series,
 * while getters read only m_identObj. Two parallel Vectors record which pin positions and colours
 * still hold generated defaults, and BitSet override flags record which properties were set
 * explicitly. getXML uses these flags to decide what to save, and setXML replays saved properties
 * through the same setters in a fixed order.
 */
package oracle.dss.graph;

import java.awt.Color;
import java.awt.Image;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class SFX extends BaseGraphXML
{
  /**
   * Indexes of the component-level style attributes in the override flag sets; ATTR_STYLE_MAXID is
   * their count, returned by getStylePropertyCount.
   */
  protected static final int ATTR_FILLTYPE = 0;
  protected static final int ATTR_GRADIENTDIRECTION = 1;
  protected static final int ATTR_TEXTUREDISPLAYMODE = 2;
  protected static final int ATTR_TEXTUREURL = 3;
  protected static final int ATTR_GRADIENTNUMSTOPS = 4;
  protected static final int ATTR_GRADIENTREVERSED = 5;
  protected static final int ATTR_STYLE_MAXID = 6;
  
  /**
   * Indexes of the per-stop attributes inside each stop's own override BitSets, sized by
   * ATTR_GRADIENTSTOP_MAXID.
   */
  protected static final int ATTR_GRADIENTSTOPCOLOR = 0;
  protected static final int ATTR_GRADIENTSTOPPOSITION = 1;
  protected static final int ATTR_GRADIENTSTOP_MAXID = 2;

  public SFX(Graph graph, IdentObj identObj)
  {
    this(graph, identObj, null);
  }

  public SFX(Graph graph, IdentObj identObj, IdentObj identObj2)
  {
    super(graph);

    m_graph = graph;
    m_pfj = graph.getPFJ();
    m_identObj = identObj;
    m_identObj2 = identObj2;

    // A non-null second identifier marks this as series fill, so every later setter also writes to
    // m_identObj2, and the series id is kept for default stop colours.
    if (m_identObj2 == null)
      m_isSeries = false;
    else
    {
      m_isSeries = true;
      m_series = m_identObj.getSeriesID();
    }

    // Seeds one "still default" entry per existing pin, so the elementAt lookups in
    // setGradientNumStops and getGradientStyleXML have entries to read.
    m_isDefaultColor = new Vector();
    m_isDefaultPosition = new Vector();
    for (int i = 0; i < getGradientNumPins(); i++)
    {
      m_isDefaultColor.addElement(new Boolean(true));
      m_isDefaultPosition.addElement(new Boolean(true));
    }
    
    // Runs after the field initializers, which have already allocated the two 100-slot BitSet
    // arrays this call fills.
    createStopPropertyOverrideFlags();
  }

  public int getFillType()
  {
    return m_pfj.getFillType(m_identObj);
  }

  public void setFillType(int type)
  {
    // Only types 1 to 3 are accepted; anything else is logged and leaves both identifiers
    // unchanged.
    if (type >= 1 && type <= 3)
    {
      m_pfj.setFillType(m_identObj, type);
      if (m_isSeries)
        m_pfj.setFillType(m_identObj2, type);
      // the depends properties related to fillType
      setPropertyOverrideFlags(ATTR_FILLTYPE);
      
      // For type 2, the current stop count is reapplied so pins still flagged as default receive
      // evenly spaced positions and alternating colours. The flag set first stops
      // setGradientNumStops from marking the stop count as a user override, since it was not
      // chosen explicitly.
      if (type == 2)
      {
        m_isCalledFromFillType = true;
        setGradientNumStops(getGradientNumStops());
      }
    }
    else
      m_graph.getErrorHandler().log("invalid fill type", getClass().getName(), "setFillType(int type)");
  }

  public int getGradientDirection()
  {
    // While reversed, the stored direction is the flipped one, so flipping it again returns the
    // forward direction the caller set. For example, forward GD_RIGHT is stored as GD_LEFT and
    // read back as GD_RIGHT.
    int dir = m_pfj.getGradientDirection(m_identObj);
    if (!isGradientReversed())
      return dir;
    else
      return _calcReversedGradientDirection(dir);
  }

  public void setGradientDirection(int dir)
  {
    // Accepts 1 to 13; out-of-range values are only logged.
    if (dir < 1 || dir > 13)
      m_graph.getErrorHandler().log("invalid gradient direction", getClass().getName(), "setGradientDirection(int dir)");
    else
    {
	  // The eight listed directions are tracked in m_depDirection instead of the override flags,
	  // and getXML writes them only when overridden properties are requested.
	  switch(dir)
	  {
	    case PFJ3D.GD_LEFT:
	    case PFJ3D.GD_UP_RIGHT:
	    case PFJ3D.GD_UP:
	    case PFJ3D.GD_UP_LEFT:
	    case PFJ3D.GD_RADIAL_TOP_RIGHT:
	    case PFJ3D.GD_RADIAL_TOP_LEFT:
	    case PFJ3D.GD_RADIAL_BOTTOM_RIGHT:
	    case PFJ3D.GD_RADIAL_BOTTOM_LEFT:
	      m_depDirection = true;
	      break;
	    default:
	      m_depDirection = false;
	      break;
	  }

      int actualDir = dir;
      // When already reversed, the forward direction is flipped before storing, which keeps
      // getGradientDirection symmetric with this setter.
      if (isGradientReversed())
        actualDir = _calcReversedGradientDirection(dir);
      m_pfj.setGradientDirection(m_identObj, actualDir);
      if (m_isSeries)
        m_pfj.setGradientDirection(m_identObj2, actualDir);
      
      // only for the not depends direction
      if (!m_depDirection)
        setPropertyOverrideFlags(ATTR_GRADIENTDIRECTION);
    }
  }

  public int getGradientNumPins()
  {
    return m_pfj.getGradientNumPins(m_identObj);
  }

  public void setGradientNumPins(int numPins)
  {
    // Zero is accepted. The default-flag Vectors grow to numPins but never shrink, so flags for
    // pins dropped here remain and are reused if the count grows again.
    if (numPins < 0)
      m_graph.getErrorHandler().log("invalid number of pins", getClass().getName(), "setGradientNumPins(int numPins)");
    else
    {
      int size = m_isDefaultColor.size();
      if (size < numPins)
      {
        for (int i = 0; i < (numPins - size); i++)
        {
          m_isDefaultColor.addElement(new Boolean(true));
          m_isDefaultPosition.addElement(new Boolean(true));
        }
      }

      m_pfj.setGradientNumPins(m_identObj, numPins);
      if (m_isSeries)
        m_pfj.setGradientNumPins(m_identObj2, numPins);
    }
  }

  public double getGradientPinPosition(int pinIndex)
  {
    return m_pfj.getGradientPinPosition(m_identObj, pinIndex);
  }

  public void setGradientPinPosition(double newPos, int pinIndex)
  {
    // The pin index is checked before the position, which must be a fraction from 0 to 1. Unlike
    // setGradientStopPosition, this path sets no override flag.
    if (pinIndex < 0)
      m_graph.getErrorHandler().log("invalid pin index", getClass().getName(), "setGradientPinPosition(double newPos, int pinIndex)");
    else if (newPos < 0 || newPos > 1)
      m_graph.getErrorHandler().log("invalid Pin Position", getClass().getName(), "setGradientPinPosition(double newPos, int pinIndex)");
    else
    {
      int size = m_isDefaultColor.size();
      // Grows both Vectors so pinIndex becomes valid: size 2 and pinIndex 4 add 3 entries, giving
      // size 5.
      if (size <= pinIndex)
      {
        for (int i = 0; i < (pinIndex - size + 1); i++)
        {
          m_isDefaultColor.addElement(new Boolean(true));
          m_isDefaultPosition.addElement(new Boolean(true));
        }
      }
      m_isDefaultPosition.set(pinIndex, new Boolean(false));

      m_pfj.setGradientPinPosition(m_identObj, newPos, pinIndex);
      if (m_isSeries)
        m_pfj.setGradientPinPosition(m_identObj2, newPos, pinIndex);
    }
  }

  public Color getGradientPinLeftColor(int pinIndex)
  {
    return m_pfj.getGradientPinLeftColor(m_identObj, pinIndex);
  }

  public void setGradientPinLeftColor(Color newColor, int pinIndex)
  {
    // The null check comes before the index check and returns at once, so a null colour never
    // reaches PFJ.
    if (newColor == null)
    {
      m_graph.getErrorHandler().log("invalid Color value", getClass().toString(), "setGradientPinLeftColor( Color newColor, int pinIndex )");
      return;
    }
      
    if (pinIndex < 0)
      m_graph.getErrorHandler().log("invalid pin index", getClass().getName(), "setGradientPinLeftColor(Color newColor, int pinIndex)");
    else
    {
      int size = m_isDefaultColor.size();
      if (size <= pinIndex)
      {
        for (int i = 0; i < (pinIndex - size + 1); i++)
        {
          m_isDefaultColor.addElement(new Boolean(true));
          m_isDefaultPosition.addElement(new Boolean(true));
        }
      }
      // Left and right pin colours share one default flag per pin, so setting either side marks
      // the whole pin's colour as explicit.
      m_isDefaultColor.set(pinIndex, new Boolean(false));

      m_pfj.setGradientPinLeftColor(m_identObj, newColor, pinIndex);
      if (m_isSeries)
        m_pfj.setGradientPinLeftColor(m_identObj2, newColor, pinIndex);
    }
  }

  public Color getGradientPinRightColor(int pinIndex)
  {
    return m_pfj.getGradientPinRightColor(m_identObj, pinIndex);
  }

  public void setGradientPinRightColor(Color newColor, int pinIndex)
  {
    if (newColor == null)
    {
      m_graph.getErrorHandler().log("invalid Color value", getClass().toString(), "setGradientPinRightColor( Color newColor, int pinIndex )");
      return;
    }

    if (pinIndex < 0)
      m_graph.getErrorHandler().log("invalid pin index", getClass().getName(), "setGradientPinRightColor(Color newColor, int pinIndex)");
    else
    {
      int size = m_isDefaultColor.size();
      if (size <= pinIndex)
      {
        for (int i = 0; i < (pinIndex - size + 1); i++)
        {
          m_isDefaultColor.addElement(new Boolean(true));
          m_isDefaultPosition.addElement(new Boolean(true));
        }
      }
      m_isDefaultColor.set(pinIndex, new Boolean(false));

      m_pfj.setGradientPinRightColor(m_identObj, newColor, pinIndex);
      if (m_isSeries)
        m_pfj.setGradientPinRightColor(m_identObj2, newColor, pinIndex);
    }
  }

  public Color getGradientStopColor(int index)
  {
    // A stop's colour is read from the pin's right colour; setGradientStopColor writes both sides,
    // so they match unless the pin setters changed one.
    return m_pfj.getGradientPinRightColor(m_identObj, index);
  }

  public void setGradientStopColor(Color newColor, int index)
  {
    if (newColor == null)
    {
      m_graph.getErrorHandler().log("invalid Color value", getClass().toString(), "setGradientStopColor( Color newColor, int index )");
      return;
    }

    if (index < 0)
      m_graph.getErrorHandler().log("invalid stop index", getClass().getName(), "setGradientStopColor( Color newColor, int index )");
    else
    {
      int size = m_isDefaultColor.size();
      if (size <= index)
      {
        for (int i = 0; i < (index - size + 1); i++)
        {
          m_isDefaultColor.addElement(new Boolean(true));
          m_isDefaultPosition.addElement(new Boolean(true));
        }
      }

      // Writing the same colour to both sides of the pin gives the stop one solid colour at that
      // point.
      m_pfj.setGradientPinRightColor(m_identObj, newColor, index);
      m_pfj.setGradientPinLeftColor(m_identObj, newColor, index);
      if (m_isSeries)
      {
        m_pfj.setGradientPinRightColor(m_identObj2, newColor, index);
        m_pfj.setGradientPinLeftColor(m_identObj2, newColor, index);
      }
      // make sure we don't switch if we're setting default values based on the number of stops
      if (!m_isCalledFromNumStops)
      {
        m_isDefaultColor.set(index, new Boolean(false));
        setStopPropertyOverrideFlags(ATTR_GRADIENTSTOPCOLOR,index);
      }
    }
  }

  public double getGradientStopPosition(int index)
  {
    // Stops are expressed in percent over the pin's 0 to 1 fraction: a pin position of 0.25 reads
    // as 25.
    return 100 * m_pfj.getGradientPinPosition(m_identObj, index);
  }

  public void setGradientStopPosition(double newPos, int index)
  {
    if (index < 0)
      m_graph.getErrorHandler().log("invalid stop index", getClass().getName(), "setGradientStopPosition(double newPos, int index)");
    else if (newPos < 0 || newPos > 100)
      m_graph.getErrorHandler().log("invalid stop Position", getClass().getName(), "setGradientStopPosition(double newPos, int index)");
    else
    {
      int size = m_isDefaultColor.size();
      if (size <= index)
      {
        for (int i = 0; i < (index - size + 1); i++)
        {
          m_isDefaultColor.addElement(new Boolean(true));
          m_isDefaultPosition.addElement(new Boolean(true));
        }
      }

      // Converts percent back to a fraction: 25 is stored as 0.25. The position is then marked
      // non-default and flagged as a user override, so stop-count changes leave it alone and
      // getGradientStopStyleXML saves it.
      newPos = newPos / 100;
      m_pfj.setGradientPinPosition(m_identObj, newPos, index);
      if (m_isSeries)
        m_pfj.setGradientPinPosition(m_identObj2, newPos, index);
      m_isDefaultPosition.set(index, new Boolean(false));
      setStopPropertyOverrideFlags(ATTR_GRADIENTSTOPPOSITION,index);
    }
  }

  public int getGradientNumStops()
  {
    return m_pfj.getGradientNumPins(m_identObj);
  }

  public void setGradientNumStops(int numStops)
  {
    // The Vectors are grown before validation so the loop below can read a flag for every index up
    // to numStops - 1.
    int size = m_isDefaultColor.size();
    if (size < numStops)
    {
      for (int i = 0; i < (numStops - size); i++)
      {
        m_isDefaultColor.addElement(new Boolean(true));
        m_isDefaultPosition.addElement(new Boolean(true));
      }
    }

    // Fewer than two stops cannot span a gradient, and the fill-type flag is cleared here too so
    // it does not affect a later call.
    if (numStops < 2)
    {
      m_graph.getErrorHandler().log("invalid number of stops", getClass().getName(), "setGradientNumStops(int numStops)");
      m_isCalledFromFillType = false;
    }
    else
    {
      m_pfj.setGradientNumPins(m_identObj, numStops);
      if (m_isSeries)
        m_pfj.setGradientNumPins(m_identObj2, numStops);

      for (int index = 0; index < numStops; index++)
      {
        // Only stops still flagged as default are repositioned, evenly from 0 to 1. With 3 stops
        // the positions are 0/2, 1/2 and 2/2, giving 0, 0.5 and 1.0.
        if (((Boolean) m_isDefaultPosition.elementAt(index)).booleanValue())
        {
          double position = (double) index / (numStops - 1);
          m_pfj.setGradientPinPosition(m_identObj, position, index);
          if (m_isSeries)
            m_pfj.setGradientPinPosition(m_identObj2, position, index);
        }

        // Default colours alternate: even indexes take the series' fill colour, or the fixed
        // constant when not a series, and odd indexes take white. With 3 stops, indexes 0 and 2
        // get the first colour and index 1 gets white.
        if (((Boolean) m_isDefaultColor.elementAt(index)).booleanValue())
        {
          m_isCalledFromNumStops = true;
          if (index % 2 == 0)
          {
            if (m_isSeries)
              setGradientStopColor(m_pfj.getFillColor(m_pfj.getSeries(m_series)), index);
            else
              setGradientStopColor(new Color(0xffdcdcdc), index);
          }
          else
            setGradientStopColor(Color.white, index);
        }
      }   
      // Cleared after the loop so later explicit setGradientStopColor calls record their overrides
      // again.
      m_isCalledFromNumStops = false;

      // this is to avoid overwriting the fillType
      // when we set fillType with setFillType().
      if (!m_isCalledFromFillType)
      {
        // not depends on fillType
        setPropertyOverrideFlags(ATTR_GRADIENTNUMSTOPS);
      }
      // Always reset, so only the single call made from setFillType skips the override flag.
      m_isCalledFromFillType = false;
      
    }
  }
  
  public void setGradientReversed(boolean reverse)
  {     
    // Starts from the forward direction, because the getter already undoes any current reversal,
    // so calling this twice with the same value does not flip the direction twice.
    int forwardDir = getGradientDirection();
    int reverseDir = _calcReversedGradientDirection(forwardDir);

    int dir = forwardDir;
    if(reverse)
      dir = reverseDir;
    
    m_pfj.setGradientDirection(m_identObj, dir);
    if (m_isSeries)
      m_pfj.setGradientDirection(m_identObj2, dir);
    // Updated after the direction is written, so getGradientDirection un-flips the stored value
    // only while it is actually reversed.
    m_reversed = reverse;
    // set the override flag for save/restore
    setPropertyOverrideFlags(ATTR_GRADIENTREVERSED);
  }
  
  /**
   * Swaps each of the eight linear directions with its opposite, for example GD_DOWN_RIGHT with
   * GD_UP_LEFT. Any other value, such as the radial ones, is returned unchanged, so applying the
   * method twice always gives back its input.
   */
  private int _calcReversedGradientDirection(int dir)
  {
    int rdir = dir;
    switch(dir)
    {
      case PFJ3D.GD_RIGHT:
        rdir = PFJ3D.GD_LEFT;
        break;
      case PFJ3D.GD_LEFT:
        rdir = PFJ3D.GD_RIGHT;
        break;
      case PFJ3D.GD_DOWN:
        rdir = PFJ3D.GD_UP;
        break;
      case PFJ3D.GD_UP:
        rdir = PFJ3D.GD_DOWN;
        break;
      case PFJ3D.GD_DOWN_LEFT:
        rdir = PFJ3D.GD_UP_RIGHT;
        break;
      case PFJ3D.GD_DOWN_RIGHT:
        rdir = PFJ3D.GD_UP_LEFT;
        break;
      case PFJ3D.GD_UP_LEFT:
        rdir = PFJ3D.GD_DOWN_RIGHT;
        break;
      case PFJ3D.GD_UP_RIGHT:
        rdir = PFJ3D.GD_DOWN_LEFT;
        break;
    }
	return rdir;
  }
  
  public boolean isGradientReversed()
  {    
    return (m_reversed);
  }

  public int getTextureDisplayMode()
  {
    return m_pfj.getTextureDisplayMode(m_identObj);
  }
  
  public void setTextureDisplayMode(int mode)
  {
    // Only the stretched and tiled modes are accepted.
    if (mode != PFJ3D.TDM_STRETCHED && mode != PFJ3D.TDM_TILED)
      m_graph.getErrorHandler().log("invalid texture mode", getClass().getName(), "setTextureDisplayMode(int mode)");
    else
    {
      m_pfj.setTextureDisplayMode(m_identObj, mode);
      if (m_isSeries)
        m_pfj.setTextureDisplayMode(m_identObj2, mode);
      setPropertyOverrideFlags(ATTR_TEXTUREDISPLAYMODE);
    }
  }
  
  public String getTexture()
  {
      return m_pfj.getTexture(m_identObj);
  }
  
  public String getTextureURL()
  {
    String str = "";
    // Returns an empty string unless the texture came from setTextureURL; getTexture returns the
    // texture whatever its source.
    if (m_url)
      str = m_pfj.getTexture(m_identObj);
    return str;
  }
  
  public void setTextureURL(String url)
  {
    if (url == null)
    {
      m_graph.getErrorHandler().log("invalid URL", getClass().getName(), "setTextureURL");
      return;
    }
    
    m_pfj.setTextureURL(m_identObj, url);
    if (m_isSeries)
      m_pfj.setTextureURL(m_identObj2, url);
    
    // Marks the texture as URL-based so getXML writes it as the textureURL property.
    m_url = true;
  }

  public void setTextureImage(String imageName, Image image)
  {
    m_pfj.setTextureURL(m_identObj, imageName, image);
    if (m_isSeries)
      m_pfj.setTextureURL(m_identObj2, imageName, image);
    // An image texture is not URL-based, so getXML writes no textureURL for it.
    m_url = false;
  }

  protected void setGradientPinStyleXML(ObjectNode node, int pinIndex)
  {
    // Applies each pin property that is present in the node and leaves pin properties with no
    // matching entry unchanged. Colours are parsed from hex strings by
    // BaseGraphComponent.hexStringToInt.
    PropertyNode pNode = node.getProperty(a_position);
    if (pNode != null)
      setGradientPinPosition(pNode.getValueAsInteger(), pinIndex);
    pNode = node.getProperty(a_gradientPinLeftColor);
    if (pNode != null)
      setGradientPinLeftColor(new Color(BaseGraphComponent.hexStringToInt(pNode.getValueAsString())), pinIndex);
    pNode = node.getProperty(a_gradientPinRightColor);
    if (pNode != null)
      setGradientPinRightColor(new Color(BaseGraphComponent.hexStringToInt(pNode.getValueAsString())), pinIndex);
  }

  protected ObjectNode getGradientStyleXML(boolean allProperties, int pinIndex)
  {
    ObjectNode node = new ObjectNode(GRADIENTPINSTYLE_NAME);
    boolean nodeExists = false;
    
    // All we really want is the pinIndex to identify the pin in which to set the other attributes
    node.addProperty(a_pinIndex, pinIndex);
    
    // Outside allProperties, a position is saved only when it was set through the pin API: it is
    // not a user stop override, it is not flagged as default, and it differs from the static
    // default of 0.5. pinIndex must be within the default-flag Vector and below 100.
    if (allProperties || (!isStopUserOverrideFlag(ATTR_GRADIENTSTOPPOSITION, pinIndex) && !((Boolean) m_isDefaultPosition.elementAt(pinIndex)).booleanValue() && position != getGradientPinPosition(pinIndex)))
    {
      node.addProperty(a_position, getGradientPinPosition(pinIndex));
      nodeExists = true;
    }
  
    // Colours are compared as hex strings against the static "#ffffff" default, so only a
    // non-default, non-stop-overridden colour that differs from that string is written.
    if (allProperties || (!isStopUserOverrideFlag(ATTR_GRADIENTSTOPCOLOR, pinIndex) && !((Boolean) m_isDefaultColor.elementAt(pinIndex)).booleanValue() && !gradientPinLeftColor.equals(BaseGraphComponent.toHexString(getGradientPinLeftColor(pinIndex).getRGB()))))
    {
      node.addProperty(a_gradientPinLeftColor, BaseGraphComponent.toHexString(getGradientPinLeftColor(pinIndex).getRGB()));
      nodeExists = true;
    }

    if (allProperties || (!isStopUserOverrideFlag(ATTR_GRADIENTSTOPCOLOR, pinIndex) && !((Boolean) m_isDefaultColor.elementAt(pinIndex)).booleanValue() && !gradientPinRightColor.equals(BaseGraphComponent.toHexString(getGradientPinRightColor(pinIndex).getRGB()))))
    {
      node.addProperty(a_gradientPinRightColor, BaseGraphComponent.toHexString(getGradientPinRightColor(pinIndex).getRGB()));
      nodeExists = true;
    }
   
    // Returning null lets getXML skip pins with nothing to save.
    if (nodeExists)
      return node;
    else
      return null;
  }

  /**
   * Used as the name of the container node built by getXML.
   */
  protected String getComponentName()
  {
    return "SFX";
  }

  protected int getStylePropertyCount()
  {
    return ATTR_STYLE_MAXID;
  }

  protected ObjectNode getGradientStopStyleXML(boolean allProperties, int stopIndex)
  {
    ObjectNode node = new ObjectNode(GRADIENTSTOPSTYLE_NAME);
    boolean nodeExists = false;
    
    // All we really want is the stopIndex to identify the stop in which to set the other attributes
    node.addProperty("stopIndex", stopIndex);
    
    // Stop properties are written only when the per-stop user override flag is set, or always when
    // allProperties is true; stopIndex must be below 100.
    if (allProperties || isStopUserOverrideFlag(ATTR_GRADIENTSTOPPOSITION, stopIndex))
    {
      node.addProperty(a_gradientStopPosition, getGradientStopPosition(stopIndex));
      nodeExists = true;
    }
    
    if (allProperties || isStopUserOverrideFlag(ATTR_GRADIENTSTOPCOLOR, stopIndex))
    {
      // The colour is saved as a hex string of its RGB value, which setXML parses back with
      // hexStringToInt.
      node.addProperty(a_gradientStopColor, BaseGraphComponent.toHexString(getGradientStopColor(stopIndex).getRGB()));
      nodeExists = true;
    }
    
    if (nodeExists)
      return node;
    else
      return null;
  }

  protected ContainerNode getXML(boolean allProperties, boolean allOverriddenProperties)
  {
    ContainerNode node = new ContainerNode(getComponentName());
    boolean nodeExists = false;

    // Each block below adds a property only when allProperties is true or that attribute's user
    // override flag is set, and marks the node as having content.
    if (allProperties || isUserOverrideFlag(ATTR_FILLTYPE))
    {
      int tmp = getFillType();
      if (tmp == PFJ3D.FT_COLOR)
        node.addProperty(a_fillType,"FT_COLOR");
      else if (tmp == PFJ3D.FT_GRADIENT)
        node.addProperty(a_fillType,"FT_GRADIENT");
      else if (tmp == PFJ3D.FT_TEXTURE)
        node.addProperty(a_fillType,"FT_TEXTURE");
      nodeExists = true;
    }

    // The texture URL is written whenever the texture came from a URL, regardless of the override
    // flags or allProperties.
    if (m_url)
    {
      node.addProperty(a_textureURL, getTexture());
      nodeExists = true;
    }

    // Only five direction values have a name here; any other value adds no property in this block.
    if (allProperties || isUserOverrideFlag(ATTR_GRADIENTDIRECTION))
    {
      int tmp = getGradientDirection();
      if (tmp == PFJ3D.GD_RIGHT)
        node.addProperty(a_gradientDirection,"GD_RIGHT"); 
      else if (tmp == PFJ3D.GD_DOWN)
        node.addProperty(a_gradientDirection,"GD_DOWN"); 
      else if (tmp == PFJ3D.GD_DIAGONAL_45) 
        node.addProperty(a_gradientDirection,"GD_DIAGONAL_45"); 
      else if (tmp == PFJ3D.GD_RADIAL) 
        node.addProperty(a_gradientDirection,"GD_RADIAL"); 
      else if (tmp == PFJ3D.GD_DIAGONAL_135) 
        node.addProperty(a_gradientDirection,"GD_DIAGONAL_135"); 
      nodeExists = true;
    }
    
    // The eight directions tracked by m_depDirection carry no override flag and are written only
    // when overridden properties are requested. isSet keeps the node empty when the direction
    // matches none of the listed names.
    if(m_depDirection && allOverriddenProperties)
    {
      boolean isSet = true;
      int tmp = getGradientDirection();
      if (tmp == PFJ3D.GD_LEFT)
        node.addProperty(a_gradientDirection,"GD_LEFT"); 
      else if (tmp == PFJ3D.GD_UP)
        node.addProperty(a_gradientDirection,"GD_UP"); 
      else if (tmp == PFJ3D.GD_UP_LEFT)
        node.addProperty(a_gradientDirection,"GD_UP_LEFT"); 
      else if (tmp == PFJ3D.GD_UP_RIGHT)
        node.addProperty(a_gradientDirection,"GD_UP_RIGHT"); 
      else if (tmp == PFJ3D.GD_RADIAL_TOP_RIGHT)
        node.addProperty(a_gradientDirection,"GD_RADIAL_TOP_RIGHT"); 
      else if (tmp == PFJ3D.GD_RADIAL_TOP_LEFT)
        node.addProperty(a_gradientDirection,"GD_RADIAL_TOP_LEFT"); 
      else if (tmp == PFJ3D.GD_RADIAL_BOTTOM_RIGHT)
        node.addProperty(a_gradientDirection,"GD_RADIAL_BOTTOM_RIGHT"); 
      else if (tmp == PFJ3D.GD_RADIAL_BOTTOM_LEFT)
        node.addProperty(a_gradientDirection,"GD_RADIAL_BOTTOM_LEFT"); 
      else
	    isSet = false;
      if(isSet)
        nodeExists = true;
    }

    // this flag is material dependent...
    if (allOverriddenProperties &&
           (allProperties || (!isUserOverrideFlag(ATTR_GRADIENTNUMSTOPS) && gradientNumPins != getGradientNumPins())))
    {
      node.addProperty(a_gradientNumPins, getGradientNumPins());
      nodeExists = true;
    }
     
    if (allProperties || isUserOverrideFlag(ATTR_TEXTUREDISPLAYMODE))
    {
      int tmp = getTextureDisplayMode();
      if (tmp == PFJ3D.TDM_STRETCHED)
        node.addProperty(a_textureDisplayMode,"TDM_STRETCHED");
      else if (tmp == PFJ3D.TDM_TILED)
        node.addProperty(a_textureDisplayMode,"TDM_TILED");
      nodeExists = true;
    }

    // this property is material dependent !!!
    if (allProperties || isUserOverrideFlag(ATTR_GRADIENTNUMSTOPS))
    {
      node.addProperty(a_gradientNumStops, getGradientNumStops());
      nodeExists = true;
    }

    // Reversal is saved as a separate boolean; the direction above is always the forward one,
    // because getGradientDirection un-flips it.
    if (allProperties || isUserOverrideFlag(ATTR_GRADIENTREVERSED))
    {
      node.addProperty(a_gradientReversed, isGradientReversed());
      nodeExists = true;
    }
    
    if (allOverriddenProperties)
    {
      // Per-pin style nodes are produced only when overridden properties are requested;
      // getGradientStyleXML returns null for pins with nothing to save.
      for (int i = 0; i < getGradientNumPins(); i++)
      {
        ObjectNode subNode = getGradientStyleXML(allProperties, i);
        if (subNode != null)
        {
          node.addContainedObject(subNode);
          nodeExists = true;
        }
      }
    }
    
    // Per-stop nodes are checked on every call, and each is added only when it holds a stop
    // property.
    for (int i = 0; i < getGradientNumStops(); i++)
    {
      ObjectNode subNode = getGradientStopStyleXML(allProperties, i);
      if (subNode != null)
      {
        node.addContainedObject(subNode);
        nodeExists = true;
      }
    }
    
    // A null result means no property qualified, so the caller can leave out this component
    // entirely.
    if (nodeExists)
      return node;
    else
      return null;
  }

  protected void setXML(ContainerNode node, boolean allProperties)
  {
    // Properties are replayed in a fixed order, with fill type first because setting type 2
    // regenerates default stops, which later pin and stop entries then overwrite. Unknown names
    // are ignored.
    PropertyNode pNode = node.getProperty(a_fillType);
    if (pNode != null)
    {
      String tmp = pNode.getValueAsString();
      if (tmp.equals("FT_COLOR"))
        setFillType(PFJ3D.FT_COLOR);
      else if (tmp.equals("FT_GRADIENT"))
        setFillType(PFJ3D.FT_GRADIENT);
      else if (tmp.equals("FT_TEXTURE"))
        setFillType(PFJ3D.FT_TEXTURE);
    }
 
    pNode = node.getProperty(a_textureURL);
    if (pNode != null)
    {
      setTextureURL(pNode.getValueAsString());    
    }
    
    // "GD_DOWN_LEFT" and "GD_DOWN_RIGHT" are read as the 45 and 135 degree diagonal constants.
    // Direction is restored before reversal, so the forward direction saved by getXML is stored
    // first and then flipped by setGradientReversed.
    pNode = node.getProperty(a_gradientDirection);
    if (pNode != null)
    {
      String tmp = pNode.getValueAsString();
      if (tmp.equals("GD_RIGHT"))
        setGradientDirection(PFJ3D.GD_RIGHT);
      else if(tmp.equals("GD_LEFT"))
        setGradientDirection(PFJ3D.GD_LEFT);
      else if(tmp.equals("GD_DOWN"))
        setGradientDirection(PFJ3D.GD_DOWN);
      else if(tmp.equals("GD_UP"))
        setGradientDirection(PFJ3D.GD_UP);
      else if(tmp.equals("GD_DOWN_LEFT"))
        setGradientDirection(PFJ3D.GD_DIAGONAL_45);
      else if(tmp.equals("GD_DOWN_RIGHT"))
        setGradientDirection(PFJ3D.GD_DIAGONAL_135);
      else if(tmp.equals("GD_UP_RIGHT"))
        setGradientDirection(PFJ3D.GD_UP_RIGHT);
      else if(tmp.equals("GD_RADIAL_TOP_LEFT"))
        setGradientDirection(PFJ3D.GD_RADIAL_TOP_LEFT);
      else if(tmp.equals("GD_RADIAL_BOTTOM_LEFT"))
        setGradientDirection(PFJ3D.GD_RADIAL_BOTTOM_LEFT);
      else if(tmp.equals("GD_RADIAL_BOTTOM_RIGHT"))
        setGradientDirection(PFJ3D.GD_RADIAL_BOTTOM_RIGHT);
      else if(tmp.equals("GD_RADIAL_TOP_RIGHT"))
        setGradientDirection(PFJ3D.GD_RADIAL_TOP_RIGHT);
      else if (tmp.equals("GD_RADIAL"))
        setGradientDirection(PFJ3D.GD_RADIAL);
      else if(tmp.equals("GD_UP_LEFT"))
        setGradientDirection(PFJ3D.GD_UP_LEFT);
      else if (tmp.equals("GD_DIAGONAL_45"))
        setGradientDirection(PFJ3D.GD_DIAGONAL_45);
      else if (tmp.equals("GD_DIAGONAL_135"))
        setGradientDirection(PFJ3D.GD_DIAGONAL_135);
    }
 
    // The pin count and the per-pin styles are restored only when allProperties is true.
    if (allProperties)
    {
      pNode = node.getProperty(a_gradientNumPins);
      if (pNode != null)
        setGradientNumPins(pNode.getValueAsInteger());
    }

    pNode = node.getProperty(a_textureDisplayMode);
    if (pNode != null)
    {
      String tmp = pNode.getValueAsString();
      if (tmp.equals("TDM_STRETCHED"))
        setTextureDisplayMode(PFJ3D.TDM_STRETCHED);
      else if (tmp.equals("TDM_TILED"))
        setTextureDisplayMode(PFJ3D.TDM_TILED);
    }

    if (allProperties)
    {
      ObjectNode gradientPinStyleNode;
      int pinIndex;
      // Every contained object is cast to ObjectNode; only those with a pinIndex property are
      // treated as pin styles, so stop-style nodes are skipped here.
      for (Enumeration e = node.getContainedObject(); e.hasMoreElements(); )
      {
        gradientPinStyleNode = (ObjectNode) e.nextElement();
        PropertyNode sNode = gradientPinStyleNode.getProperty(a_pinIndex);
        if (sNode != null)
        {
          pinIndex = sNode.getValueAsInteger();

          pNode = gradientPinStyleNode.getProperty(a_position);
          // Position is read as a double here, unlike setGradientPinStyleXML, which reads it as an
          // integer.
          if (pNode != null)
            setGradientPinPosition(pNode.getValueAsDouble(), pinIndex);

          pNode = gradientPinStyleNode.getProperty(a_gradientPinLeftColor);
          if (pNode != null)
            setGradientPinLeftColor(new Color(BaseGraphComponent.hexStringToInt(pNode.getValueAsString())), pinIndex);

          pNode = gradientPinStyleNode.getProperty(a_gradientPinRightColor);
          if (pNode != null)
            setGradientPinRightColor(new Color(BaseGraphComponent.hexStringToInt(pNode.getValueAsString())), pinIndex);
        }
      }
    }

    // The stop count is restored before the stop styles, and the loop below then sets each saved
    // stop explicitly, which marks it non-default and flags it as a user override again.
    pNode = node.getProperty(a_gradientNumStops);
    if (pNode != null)
      setGradientNumStops(pNode.getValueAsInteger());
      
    // Runs after the direction has been restored, so the forward direction is flipped exactly once
    // when reverse is true.
    pNode = node.getProperty(a_gradientReversed);
    if (pNode != null)
      setGradientReversed(pNode.getValueAsBoolean());

    ObjectNode gradientStopStyleNode;
    int stopIndex;
    // A second pass over the same contained objects picks only nodes carrying a "stopIndex"
    // property, the key written by getGradientStopStyleXML.
    for (Enumeration e = node.getContainedObject(); e.hasMoreElements(); )
    {
      gradientStopStyleNode = (ObjectNode) e.nextElement();
      PropertyNode sNode = gradientStopStyleNode.getProperty("stopIndex");
      if (sNode != null)
      {
        stopIndex = sNode.getValueAsInteger();
        
        pNode = gradientStopStyleNode.getProperty(a_gradientStopPosition);
        if (pNode != null)
          setGradientStopPosition(pNode.getValueAsDouble(), stopIndex);
  
        pNode = gradientStopStyleNode.getProperty(a_gradientStopColor);
        if (pNode != null)
          setGradientStopColor(new Color(BaseGraphComponent.hexStringToInt(pNode.getValueAsString())), stopIndex);
      }
    }
  }
  
  /** 
   * Creates an override flag object. The class that uses the flags is responsible 
   * for managing the list and creating override flag objects.
   */
  protected void createStopPropertyOverrideFlags()
  {
    // Allocates a user BitSet and a style BitSet for each of 100 stop slots, each sized for the
    // stop attributes; stop indexes of 100 or more have no flags.
    for (int i=0; i<100; i++)
    {
      _stopUserOverrideFlags[i] = m_graph.createPropertyOverrideFlags(ATTR_GRADIENTSTOP_MAXID);
      _stopStyleOverrideFlags[i] = m_graph.createPropertyOverrideFlags(ATTR_GRADIENTSTOP_MAXID);
    }
  }
  /** 
   * Set the override flag of the indexed properties in either the user or the style override flags.
   * The framework will decide whether to change the property based on the
   * style's mode.
   */
  protected void setStopPropertyOverrideFlags(int attrID, int stop)
  {
    // Both of the stop's BitSets are handed to the graph, which updates the attribute bit in one
    // or both of them.
    m_graph.setPropertyOverrideFlags(attrID, _stopUserOverrideFlags[stop], _stopStyleOverrideFlags[stop]);
  }
  
  /** 
   * Return true if a property is a user override.  A user override property means
   * that the user has explicitly set the property as distinct from the original component default
   * 
   * @return true if property is a user override property, false otherwise.
   */
  protected boolean isStopUserOverrideFlag(int attrID, int stop)
  {
    // Reads only the user flag set; the style flags do not affect this result.
    return m_graph.isPropertyOverrideFlag(attrID, _stopUserOverrideFlags[stop]);
  }


  /**
   * One override BitSet per stop index, indexed directly by stop number; created by
   * createStopPropertyOverrideFlags during construction.
   */
  protected BitSet[] _stopUserOverrideFlags = new BitSet[100];
  protected BitSet[] _stopStyleOverrideFlags = new BitSet[100];

  /**
   * Static defaults that getXML compares against: gradientNumPins in getXML itself, and position
   * and the pin colours in getGradientStyleXML.
   */
  protected static final int fillType = PFJ3D.FT_COLOR;
  protected static final int gradientDirection = PFJ3D.GD_RIGHT;
  protected static final int gradientNumPins = 2;
  protected static final int textureDisplayMode = PFJ3D.TDM_TILED;

  protected static final double position = .5;
  protected static final String gradientPinLeftColor = "#ffffff";
  protected static final String gradientPinRightColor = "#ffffff";

  /**
   * XML property names shared by getXML and setXML; changing one stops existing saved XML from
   * being read back.
   */
  protected static final String a_fillType = "fillType";
  protected static final String a_gradientDirection = "gradientDirection";
  protected static final String a_gradientNumPins = "gradientNumPins";
  protected static final String a_textureDisplayMode = "textureDisplayMode";
  
  protected static final String a_pinIndex = "pinIndex";
  protected static final String a_position = "position";
  protected static final String a_gradientPinLeftColor = "gradientPinLeftColor";
  protected static final String a_gradientPinRightColor = "gradientPinRightColor";
  protected static final String a_textureURL = "textureURL";
  protected static final String GRADIENTPINSTYLE_NAME = "GradientPinStyle";
  protected static final String a_gradientStopColor = "gradientStopColor";
  protected static final String a_gradientStopPosition = "gradientStopPosition";
  protected static final String a_gradientNumStops = "gradientNumStops";
  protected static final String a_gradientReversed = "gradientReversed";
  protected static final String GRADIENTSTOPSTYLE_NAME = "GradientStopStyle";
  
  protected Graph m_graph;
  protected PFJ m_pfj;
  protected IdentObj m_identObj;
  protected IdentObj m_identObj2;
  protected boolean m_isSeries;
  /**
   * Switched on by setTextureURL and off by setTextureImage; controls both getTextureURL and
   * whether getXML writes the texture.
   */
  private boolean m_url = false; // tells us whether the texture is set from a URL or a java.awt.Image
  /**
   * True while the stored direction is the flipped form of the forward one.
   */
  private boolean  m_reversed = false;
  /**
   * Series id from the first identifier, used only when m_isSeries is true to look up the series
   * fill colour for default stops.
   */
  private int m_series;
  /**
   * One Boolean per pin index, true until a colour is set explicitly; the pin left and right
   * colour setters and the stop colour setter all share it. It grows on demand and is never
   * shortened.
   */
  private Vector m_isDefaultColor;
  /**
   * Parallel to m_isDefaultColor and always grown together with it, so both have the same length;
   * true until a position is set explicitly.
   */
  private Vector m_isDefaultPosition;
  /**
   * Set only during the default-colour loop of setGradientNumStops, so setGradientStopColor leaves
   * default and override flags alone.
   */
  private boolean m_isCalledFromNumStops = false;
  /**
   * Set by setFillType just before it calls setGradientNumStops, and cleared by every
   * setGradientNumStops call.
   */
  private boolean m_isCalledFromFillType = false;
  /**
   * True when the last accepted direction was one of the eight handled outside the override flags
   * in getXML.
   */
  private boolean m_depDirection = false;
  
}
