package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.WordWrapEnabled;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * O1TickLabel properties provide information about the tick labels on the
 * ordinal (O1) axis. The O1TickLabel properties include tick label skip mode,
 * count, alignment, text rotation, and so on.
 */
public class O1TickLabel extends BaseTickLabel implements UITickLabel, WordWrapEnabled
{  
    /**
     * Style attribute ids 4 to 9 follow the ids used by the superclass; ATTR_STYLE_MAXID (10) is
     * one past the last and is reported as the style property count.
     */
    protected final static int ATTR_WORDWRAPENABLED       = 4;
    protected final static int ATTR_TICKLABELWRAPPED      = 5;
    protected final static int ATTR_TICKLABELSKIPMODE     = 6;
    protected final static int ATTR_TICKLABELSKIPCOUNT    = 7;
    protected final static int ATTR_TICKLABELSKIPFIRST    = 8;
    protected final static int ATTR_AUTOROTATION          = 9;	
    protected final static int ATTR_STYLE_MAXID           = 10;

    /**
     * The skip mode for tick labels.
     * 
     * @see oracle.dss.graph.O1TickLabel#setTickLabelSkipMode(int)
     */
    protected int tickLabelSkipMode;

    /**
     * The frequency of tick labels when tick label skip mode is
     * TLS_MANUAL.
     */
    protected int tickLabelSkipCount;

    /**
     * The index of the first tick label to display when tick label skip mode is
     * TLS_MANUAL.
     * 
     * @see oracle.dss.graph.O1TickLabel#setTickLabelSkipFirst(int)
     */
    protected int tickLabelSkipFirst;
    
	/**
	 * The automatic rotation of the tick labels (text). 
	 * Possible mode settings are: 
	 *        AR_NO_ROTATE (0) - Don't rotate labels.
	 *        AR_HORIZ_ROTATE_90 (1) - Set labels to rotate 90 degrees.
	 *        AR_HORIZ_ROTATE_270 (2) - Set labels to rotate 270 degrees.
	 */
	protected int autoRotation;
	
	/**
	 * The state of tick label wrapping.
	 * 
	 * @see oracle.dss.graph.O1TickLabel#setTickLabelWrapped(boolean)
	 */
	protected boolean tickLabelWrapped;

	/**
	 * The state of label word wrap.  If true, the labels are word-wrapped 
	 * to fit the available display area.
	 * 
	 * @see oracle.dss.graph.O1TickLabel#setWordWrapEnabled(boolean)
	 */
	protected boolean wordWrapEnabled;

	/** Used to get/set drill label properties */
	protected IdentObj m_identObj2;
    
	/**
	 * The label handle must be fetched before initDefaultValues, and the drill label handle is
	 * kept separately so word wrap and alignment setters can mirror onto it.
	 */
	public O1TickLabel(Graph graph)
	{
	    super(graph);
	    m_identObj = m_pfj.getO1Label();
	    m_identObj2 = m_pfj.getO1DrillLabel();
	        
	    initDefaultValues();	
	}
	
	/**
	 * Fills the fields that resetStyle later pushes back through the setters, so these defaults
	 * are what a reset restores.
	 */
	private void initDefaultValues()
    {
	    tickLabelSkipMode     = GraphDefaultValues.getTickLabelSkipMode();
	    tickLabelSkipCount    = GraphDefaultValues.getTickLabelSkipCount();
	    tickLabelSkipFirst    = GraphDefaultValues.getTickLabelSkipFirst();
	    // The default font colour is an int packed RGB value, wrapped in a Color here.
	    fontColor             = new Color(GraphDefaultValues.getO1TickFontColor());
	    fontStyle             = GraphDefaultValues.getO1TickFontStyle();
	    fontSize              = GraphDefaultValues.getO1TickFontSize();
	    fontTypeface          = GraphDefaultValues.getO1TickFontTypeface();
	    textRotation          = GraphDefaultValues.getO1TickTextRotation();
	    autoRotation          = GraphDefaultValues.getO1TickAutoRotation();
	    graphProportionalFontSize = GraphDefaultValues.getO1TickGraphProportionalFontSize();
	    textFittingAutomatic  = GraphDefaultValues.isO1TickTextFittingAutomatic();
	    tickLabelStaggered    = GraphDefaultValues.isO1TickLabelStaggered();
	    tickLabelWrapped      = GraphDefaultValues.isO1TickLabelWrapped();
	    wordWrapEnabled       = GraphDefaultValues.isO1TickWordWrapEnabled();
	    horizontalAlignment   = GraphDefaultValues.getO1TickHorizontalAlignment();
	}

    /**
     * Select a Tick Label
     *
     */
    public boolean selectObject( int layer, int group )
    {
        // A negative group never selects anything and returns false without touching the current
        // selection.
        if( group >= 0 )
        {
            // Works on a copy so the shared label handle keeps its own ids.
            IdentObj identObj = new IdentObj(m_identObj);
            boolean nestedLabels = m_pfj.getNestedLabels();

            // Level count stays 0 when labels are not nested, which leaves layer unchecked and
            // unused.
            int layerCount = 0;
            if( nestedLabels )
                layerCount = m_pfj.getO1LabelCallBack().getNumLevels();
            
            // An out-of-range layer falls back to the innermost level; for example with 3 levels,
            // layer -1 or 5 becomes 2.
            if(( layerCount > 0 ) && ((layer < 0) || (layer >= layerCount)))
                layer = layerCount - 1;
            
            if( nestedLabels )
                identObj.setMiscID(layer);
            
            identObj.setGroupID(group);
            
            m_pfj.setSelection(identObj);
      
            // Returns true only if the selection actually took, compared against what the view now
            // reports as selected.
            if( identObj.equals(m_pfj.getSelectionID()))
                return true;
        }
        return false;
    }
    
    protected int getStylePropertyCount()
    {
        // Tells the base class how many override flags to track, covering ids up to 9.
        return ATTR_STYLE_MAXID;
    }
	/**
	 * Recomputes horizontal justification from the current rotation and graph orientation, and
	 * writes it only if it changed.
	 */
	void setAutoHorizAlignment()
	{
		boolean isHorizontal = m_graph.isHorizontal();
		int currentType = m_graph.getGraphType();
		int rotation = m_pfj.getTextRotation( m_identObj );
		int alignment = m_pfj.getTextJustHoriz( m_identObj );
		boolean is3dType = false;
		// Graph types 0 through 14 are treated as the 3D group for alignment purposes.
		if( currentType >= 0 && currentType <= 14 )
			is3dType = true;
   
    // Pick an alignment that suits the current text rotation;
    // other rotation values keep the current alignment.
    if( isHorizontal )
    {
      // In a horizontal graph rotations 1 and 2 get alignment 1 and rotation 0 gets alignment 2.
      switch( rotation )
      {
        case 1:
        case 2:
          alignment = 1;
          break;
           
        case 0:
          alignment = 2;
          break;

        default:
          break;
      }
    }
    else
    {
      // In a vertical graph rotation 0 depends on whether the type is 3D; rotation 1 gets 2 and
      // rotation 2 gets 0.
      switch( rotation )
      {
        case 0:
          if( is3dType == true )
          	alignment = 0;
          else
            alignment = 1;
          break;
               
        case 1:
          alignment = 2;
          break;

        case 2:
          alignment = 0;
          break;

        default:
          break;
      }
    }
    
    // Skips the write when nothing changed, avoiding a needless update of the view.
    if( alignment != m_pfj.getTextJustHoriz( m_identObj ))
      m_pfj.setTextJustHoriz( m_identObj, alignment );
	}	

    /**
     * Returns true if the labels for the O1 axis are automatically resized to fit the available display area.
     * @return true if the text of the labels is automatically resized to fit the text area, false otherwise.
     */
    public boolean isTextFittingAutomatic()
    {
      return m_pfj.getAutofit( m_identObj );
    }
    
    /**
     * Set text fitting in the labels to be automatic
     * @param yesNo boolean specifying whether or not text fitting should be automatic
     */
    public void setTextFittingAutomatic( boolean yesNo )
    {
      m_pfj.setAutofit( m_identObj, yesNo );
    }

	/**
	 * Returns the current type of automatic rotation for tick labels.
	 * Possible mode settings are: 
	 *        AR_NO_ROTATE (0) - Don't rotate labels.
	 *        AR_HORIZ_ROTATE_90 (1) - Set labels to rotate 90 degrees.
	 *        AR_HORIZ_ROTATE_270 (2) - Set labels to rotate 270 degrees.
	 * @return int specifying the type of automatic rotation.
	 */
	public int getAutomaticRotation()
	{
		return m_pfj.getO1LabelAutoAngle();
	}
    
    /**
     * Sets the type of automatic rotation that will be performed on tick labels.
	 * Possible mode settings are: 
	 *        AR_NO_ROTATE (0) - Don't rotate labels.
	 *        AR_HORIZ_ROTATE_90 (1) - Set labels to rotate 90 degrees.
	 *        AR_HORIZ_ROTATE_270 (2) - Set labels to rotate 270 degrees.
     * @param orient denotes the automatic rotation of tick labels
     */
	public void setAutomaticRotation( int orient )
	{		
		// Values outside 0 to 2 are logged and ignored, leaving both the setting and its override
		// flag unchanged.
		if( ( orient < 0 ) || 
			( orient > 2 ))
		{
			m_graph.getErrorHandler().log("invalid value for TextRotation", getClass().getName(), 
										"setAutomaticRotation(int orient)");
			return;
		}
		
    m_pfj.setO1LabelAutoAngle( orient );
		// Marks the property as user-set so getStyleXML writes it out.
		setPropertyOverrideFlags(ATTR_AUTOROTATION);
	}    
	
    /**
     * Set the horizontal alignment of all tick labels
     * @param swingAlignment containing a Swing horizontal alignment constant
     * @see javax.swing.SwingConstants#LEFT
     * @see javax.swing.SwingConstants#CENTER
     * @see javax.swing.SwingConstants#RIGHT
     * @see oracle.dss.graph.UITextView#getHorizontalAlignment
     */
    public void setHorizontalAlignment(int swingAlignment)
    {
        // Only the main label is set by the superclass; the drill label gets the same value here.
        super.setHorizontalAlignment(swingAlignment);
        
        // Map to a graph alignment value and set the drill label HA value
        int alignment = convertSwingHAlignmentToPFJ(swingAlignment);
        // An alignment that does not map, returned as -1, leaves the drill label unchanged.
        if (alignment != -1)
            m_pfj.setTextJustHoriz(m_identObj2, alignment);
    }

    /**
     * Sets the text orientation for all tick labels.
     * Valid values are 0 through 2; other values are logged and ignored.
     * @param orient containing a number representing the text rotation
     * @see oracle.dss.graph.UITextView#getTextRotation
     */
    public void setTextRotation(int orient)
    {		
        // Out-of-range rotations are logged and ignored before anything is applied.
        if ( (orient < 0) || (orient > 2) )
        {
            m_graph.getErrorHandler().log("invalid value for TextRotation", getClass().getName(), 
                "setTextRotation(int orient)");
            return;
        }
        
        m_pfj.setTextRotation(m_identObj, orient);
        // change the horizontal alignment to compensate for a rotation change
        setAutoHorizAlignment();

        // Override flag 1 is the rotation id used by the superclass.
        setPropertyOverrideFlags(1);
    }

    /**
     * Returns the frequency of tick labels that, when tick label skip mode is
     * TLS_MANUAL, display on the axis.
     * 
     * @return int a number representing the tick label skip count.
     */
    public int getTickLabelSkipCount()
    {
        return m_pfj.getSkipCount(m_identObj);
    }

    /**
     * Specifies the frequency of tick labels that, when tick label skip mode is
     * TLS_MANUAL, display on the axis.
     * 
     * @param count
     *            a number representing the tick label skip count.
     */
    public void setTickLabelSkipCount(int count)
    {
        // Zero is accepted; only negative counts are rejected.
        if (count < 0)
        {
            m_graph.getErrorHandler().log("invalid Tick Label Skip count", "oracle.dss.graph.O1TickLabel",
                    "setTickLabelSkipCount(int count)");
            return;
        }

        m_pfj.setSkipCount(m_identObj, count);

        setPropertyOverrideFlags(ATTR_TICKLABELSKIPCOUNT);
    }

    /**
     * Returns the index of the first tick label to display when tick label skip
     * mode is TLS_MANUAL.
     * 
     * @return int the index of the first tick label to display
     */
    public int getTickLabelSkipFirst()
    {
        return m_pfj.getSkipBegin(m_identObj);
    }

    /**
     * Specifies the index of the first tick label to display when tick label
     * skip mode is TLS_MANUAL.
     * 
     * @param first
     *            the index of the first tick label to display.
     */
    public void setTickLabelSkipFirst(int first)
    {
        // Zero is accepted as the first index; negatives are logged and ignored.
        if (first < 0)
        {
            m_graph.getErrorHandler().log("invalid first tick label", getClass().getName(),
                    "setTickLabelSkipFirst (int first)");
            return;
        }

        m_pfj.setSkipBegin(m_identObj, first);

        setPropertyOverrideFlags(ATTR_TICKLABELSKIPFIRST);
    }

    /**
     * Returns the current tick label skip mode.
     * 
     * @return int the tick label skip mode
     * @see oracle.dss.graph.O1TickLabel#setTickLabelSkipMode(int)
     */
    public int getTickLabelSkipMode()
    {
        return m_pfj.getAutoSkip(m_identObj);
    }

    /**
     * Specifies the tick label skip mode. Possible skip modes are:
     * <UL>
     * <LI>TLS_NOSKIP (0) - Display all tick labels.
     * <LI>TLS_AUTOMATIC (1) - Skip tick labels automatically.
     * <LI>TLS_MANUAL (2) - Display tick labels with the specified tick
     * label skip frequency starting at the specific first tick label.
     * </UL>
     * 
     * @param mode
     *            int specifying the tick label skip mode.
     */
    public void setTickLabelSkipMode(int mode)
    {
        // Accepts only 0, 1 and 2; this also rejects the -1 returned for unknown names when
        // reading style XML.
        if ((mode < 0) || (mode > 2))
        {
            m_graph.getErrorHandler().log("invalid TickLabelSkipMode", getClass().getName(),
                    "void setTickLabelSkipMode( int mode )");
            return;
        }

        m_pfj.setAutoSkip(m_identObj, mode);

        setPropertyOverrideFlags(ATTR_TICKLABELSKIPMODE);
    }

    /**
     * Returns the state of label stagger. When true, tick labels are
     * staggered to avoid collisions.
     * 
     * @return boolean true if labels are staggered, false otherwise.
     * @see oracle.dss.graph.O1TickLabel#setTickLabelStaggered(boolean)
     */
    public boolean isTickLabelStaggered()
    {
        return (m_pfj.getLabelStagger(m_identObj));
    }

    /**
     * Specifies if the labels should be staggered to avoid collisions.
     * 
     * @param yesNo
     *            true if labels should be staggered, false otherwise.
     */
    public void setTickLabelStaggered(boolean yesNo)
    {
        m_pfj.setLabelStagger(m_identObj, yesNo);

        // Override flag 3 is the stagger id used by the superclass.
        setPropertyOverrideFlags(3);
    }

    /**
     * Returns true if the tick labels on the O1 axis are word-wrapped
     * to fit the available display area when they do not fit.
     * 
     * @return boolean true if the tick labels are word-wrapped; false otherwise
     */
    public boolean isTickLabelWrapped()
    {
        return (m_pfj.getTextWrap(m_identObj));
    }

    /**
     * Sets the O1 axis labels to be word-wrapped to fit the available display area
     * when they are too long to fit.
     * <UL>
     * <LI>true - Word-wrap the tick labels to fit the available display area.</LI>
     * <LI>false - Do not word-wrap the tick labels when they are too long to fit.</LI>
     * </UL>
     * 
     * @param yesNo true to word-wrap the labels; false otherwise
     */
    public void setTickLabelWrapped(boolean yesNo)
    {
        // Shares the text wrap setting with isWordWrapEnabled, so either setter changes what both
        // getters report; only this one leaves the drill label alone.
        m_pfj.setTextWrap(m_identObj, yesNo);

        setPropertyOverrideFlags(ATTR_TICKLABELWRAPPED);
    }
    
    /**
     * Returns true if the labels are word-wrapped to fit the available display area when they do not fit.
     * @return boolean true if the labels are word-wrapped; false otherwise
     */
    public boolean isWordWrapEnabled()
    {
        return (m_pfj.getTextWrap(m_identObj));
    }
    
    /**
     * Enables or disables the labels to be word-wrapped to fit the available display area
     * when they are too long to fit.
     * <UL>
     * <LI>true - Word-wrap the labels to fit the available display area.</LI>
     * <LI>false - Do not word-wrap the labels when they are too long to fit.</LI>
     * </UL>
     * 
     * @param yesNo true to word-wrap the labels; false otherwise
     */
    public void setWordWrapEnabled(boolean yesNo)
    {
        // Applies to the drill label as well, unlike setTickLabelWrapped.
        m_pfj.setTextWrap(m_identObj, yesNo);
        m_pfj.setTextWrap( m_identObj2, yesNo );
        
        setPropertyOverrideFlags(ATTR_WORDWRAPENABLED);
    }

    /** Returns a string representer of this class. */
    protected String getComponentName()
    {
        return "O1TickLabel";
    }

    /**
     * Unknown values fall back to "TLS_NOSKIP".
     */
    protected String convertTickLabelSkipModeToString(int value)
    {
        String skipMode = "TLS_NOSKIP";

        switch (value)
        {
        case 0:
            skipMode = "TLS_NOSKIP";
            break;
        case 1:
            skipMode = "TLS_AUTOMATIC";
            break;
        case 2:
            skipMode = "TLS_MANUAL";
            break;
        default:
            break;
        }

        return skipMode;
    }

    /**
     * Unknown names give -1, which setTickLabelSkipMode then logs and ignores. A null name would
     * throw.
     */
    protected int convertTickLabelSkipModeToInt(String skipModeName)
    {
        if (skipModeName.equals("TLS_NOSKIP"))
            return 0;
        else if (skipModeName.equals("TLS_AUTOMATIC"))
            return 1;
        else if (skipModeName.equals("TLS_MANUAL"))
            return 2;
        else
            return -1;
    }

    /**
     * Sets the state of this O1TickLabel to the defined values of the
     * <I>node</I> object.
     * 
     * @param node
     *            an ObjectNode defining style properties for this O1TickLabel.
     */
    protected void setStyleXML(ObjectNode node)
    {
        // Superclass properties are applied first; properties missing from the node are left as
        // they are.
        super.setStyleXML(node);

        PropertyNode pNode;
        // Below we retrieve all the possible style properties for
        // this class, and if found, set them.
        pNode = node.getProperty("tickLabelSkipMode");
        if (pNode != null)
            setTickLabelSkipMode(convertTickLabelSkipModeToInt(pNode.getValueAsString()));

        pNode = node.getProperty("tickLabelSkipCount");
        if (pNode != null)
            setTickLabelSkipCount(pNode.getValueAsInteger());

        pNode = node.getProperty("tickLabelSkipFirst");
        if (pNode != null)
            setTickLabelSkipFirst(pNode.getValueAsInteger());

        pNode = node.getProperty("automaticRotation");
        if (pNode != null)
        {
            String tmp = pNode.getValueAsString();
            // Unrecognised rotation names are silently skipped.
            if (tmp.equals("AR_NO_ROTATE"))
                setAutomaticRotation(0);
            else if (tmp.equals("AR_HORIZ_ROTATE_90"))
                setAutomaticRotation(1);
            else if (tmp.equals("AR_HORIZ_ROTATE_270"))
                setAutomaticRotation(2);
        }

        pNode = node.getProperty("tickLabelWrapped");
        if (pNode != null)
            setTickLabelWrapped(pNode.getValueAsBoolean());

        // Applied after tickLabelWrapped and shares the same view setting, so when both are
        // present this value wins.
        pNode = node.getProperty("wordWrapEnabled");
        if (pNode != null)
            setWordWrapEnabled(pNode.getValueAsBoolean());
    }

    /**
     * Given a valid ObjectNode object, this method builds an XML representation
     * of the properties in the <I>node</I> node which have been specificly by
     * the user since this O1TickLabel has been constructed. If all properties
     * of the object are to be returned, the <I>allProperties</I> flag should
     * be set to true. <BR>
     * See the <I>oracle.dss.util.xml</I> package for more information.
     * 
     * @param allProperties
     *            a boolean flag that if true allows the builder to add all
     *            object properties even in the object has not been customized by
     *            the user.
     * @param node
     *            an ObjectNode reference that this class populates with style
     *            property data.
     * @return boolean set to true if the property node has been created by the
     *         call to the method; false otherwise.
     */
    protected boolean getStyleXML(boolean allProperties, ObjectNode node)
    {
        // nodeExists becomes true if the superclass or any property here writes something.
        boolean nodeExists = super.getStyleXML(allProperties, node);

        if (allProperties || isUserOverrideFlag(ATTR_TICKLABELSKIPMODE))
        {
            node.addProperty("tickLabelSkipMode", convertTickLabelSkipModeToString(getTickLabelSkipMode()));
            nodeExists = true;
        }

        if (allProperties || isUserOverrideFlag(ATTR_TICKLABELSKIPCOUNT))
        {
            node.addProperty("tickLabelSkipCount", getTickLabelSkipCount());
            nodeExists = true;
        }

        if (allProperties || isUserOverrideFlag(ATTR_TICKLABELSKIPFIRST))
        {
            node.addProperty("tickLabelSkipFirst", getTickLabelSkipFirst());
            nodeExists = true;
        }

        if (allProperties || isUserOverrideFlag(ATTR_AUTOROTATION))
        {
            // A rotation outside 0 to 2 writes no property but still sets nodeExists.
            if (getAutomaticRotation() == 0)
                node.addProperty("automaticRotation", "AR_NO_ROTATE");
            else if (getAutomaticRotation() == 1)
                node.addProperty("automaticRotation", "AR_HORIZ_ROTATE_90");
            else if (getAutomaticRotation() == 2)
                node.addProperty("automaticRotation", "AR_HORIZ_ROTATE_270");
            nodeExists = true;
        }

        if (allProperties || isUserOverrideFlag(ATTR_TICKLABELWRAPPED))
        {
            node.addProperty("tickLabelWrapped", isTickLabelWrapped());
            nodeExists = true;
        }

        if (allProperties || isUserOverrideFlag(ATTR_WORDWRAPENABLED))
        {
            node.addProperty("wordWrapEnabled", isWordWrapEnabled());
            nodeExists = true;
        }

        return nodeExists;
    }
    
    /**
     * Restores properties to their pre-override state
     */
    public void resetStyle()
    {       
        // Replays the stored defaults through the setters; every setter also sets its override
        // flag.
        setWordWrapEnabled(wordWrapEnabled);
        setTickLabelWrapped(tickLabelWrapped);
        setTickLabelSkipMode(tickLabelSkipMode);
        setTickLabelSkipCount(tickLabelSkipCount);
        setTickLabelSkipFirst(tickLabelSkipFirst);
        setAutomaticRotation(autoRotation);
        
        super.resetStyle();
    }
}
