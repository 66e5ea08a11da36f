package oracle.dss.graph;

import oracle.dss.dataView.DataviewFontAttribute;
import oracle.dss.dataView.FontAttribute;
import oracle.dss.dataView.managers.Formattable;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewFormatCallback;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * This class represents the slice labels of a pie graph.
 */

public class SliceLabel extends BaseText implements Visible, UISliceLabel, FontAttribute,
	Formattable, ViewFormatCallback, DataviewFontAttribute
{

	/** The attribute ids of the object. */
	protected static final int ATTR_VISIBLE = 1;
	protected static final int ATTR_TEXTROTATION = 2;
	protected static final int ATTR_TEXTTYPE = 3;
	protected static final int ATTR_STYLE_MAXID = 4;

	/**
	 * These fields hold the defaults captured at construction; resetStyle pushes them back through
	 * the setters, while the live values are read from the renderer.
	 */
	protected int textType;
	protected boolean visible;
	protected int textRotation;

	/**
	 * Always non-null: the constructor, resetToDefault and setViewFormat each install a fresh
	 * instance wired to this label and graph.
	 */
	protected ViewFormat m_viewFormat;
	private static final String m_method_setViewFormat = "setViewFormat(ViewFormat viewFormat)";

	/**
	 * Constructor. Used internally to create the slice label object of the
	 * pie graph.
	 */
	public SliceLabel(Graph graph)
	{
		super(graph);
		// The renderer identity for pie slice labels; selection and text rotation are keyed on it.
		m_identObj = m_pfj.getPieSliceLabel();
		m_viewFormat = new ViewFormat();
		// The callback must be registered so that format edits reach formatChanged and trigger a
		// recalculation.
		m_viewFormat.setViewFormatCallback(this);
		m_viewFormat.setView(m_graph);
		initDefaultValues();
	}

	/**
	 * Only the cached default fields are filled here; nothing is pushed to the renderer.
	 */
	private void initDefaultValues()
	{
		fontTypeface = GraphDefaultValues.getSliceLabelFontTypeface();
		fontColor = GraphDefaultValues.getSliceLabelFontColor();
		fontStyle = GraphDefaultValues.getSliceLabelFontStyle();
		fontSize = GraphDefaultValues.getSliceLabelFontSize();
		textType = GraphDefaultValues.getSliceLabelTextType();
		graphProportionalFontSize = GraphDefaultValues.getSliceLabelGraphProportionalFontSize();
		visible = GraphDefaultValues.isSliceLabelVisible();
		textRotation = GraphDefaultValues.getSliceLabelTextRotation();
	}

	/**
	 * Only the view format is replaced; text type, rotation and visibility are left as they are.
	 */
	public void resetToDefault()
	{
		// reset format type and other viewFormat properties to default values.
		m_viewFormat = new ViewFormat();
		m_viewFormat.setViewFormatCallback(this);
		m_viewFormat.setView(m_graph);
	}

	/**
	 * Select this graph object. Selected objects are used as
	 * targets for the following set methods.
	 * @param series The series where this graph object is to be selected.
	 * @param group The group where this graph object is to be selected.
	 * @return <code>true</code> if the graph object was successfully selected. <br>Possible reasons for failure include:
	 * <ul>
	 *	<li>The series number or group number is negative.
	 *	<li>The graph object cannot be selected for the current graph type or data
	 * </ul>
	 */
	public boolean selectObject(int series, int group)
	{
		// Negative indices are refused before anything is sent to the renderer, so the current
		// selection stays unchanged.
		if (series < 0 || group < 0)
			return false;
		// A copy is made so that setting series and group does not alter the shared slice label
		// identity.
		IdentObj ido = new IdentObj(m_identObj);
		ido.setSeriesID(series);
		ido.setGroupID(group);
		m_pfj.setSelection(ido);
		// Success means the renderer accepted the selection; it may reject it for the current
		// graph type or data.
		if (ido.equals(m_pfj.getSelectionID()))
			return true;
		else
			return false;
	}

	/**
	 * Gets the current text type for this graph object.
	 * @return The current text type: <ul>
	 * <li>0 - value
	 * <li>1 - percent
	 * <li>2 - text
	 * <li>3 - text and percent
	 * </ul>
	 */
	public int getTextType()
	{
		// The value is read from the renderer, not from the textType field, which only holds the
		// default.
		return m_pfj.getPieLabelDisplay();
	}

	/**
	 * Sets the text type for this graph object.
	 * @param type The text type. See <code>getTextType</code> for valid types.
	 */
	public void setTextType(int type)
    {
		// Out-of-range values are logged and ignored; the override flag stays unset, so the value
		// is not written to XML unless all properties are requested.
		if (type < 0 || type > 3)
			m_graph.getErrorHandler().log("invalid text type", "oracle.dss.graph.SliceLabel", "setTextType(int i)");
		else
		{
			m_pfj.setPieLabelDisplay(type);
			setPropertyOverrideFlags(ATTR_TEXTTYPE);
		}
	}

	/**
	 * Gets the current text rotation for this graph object
	 * @return The current text rotation: <ul>
	 * <li>0 - horizontal
	 * <li>1 - rotated 90 degrees
	 * <li>2 - rotated 270 degrees
	 * </ul>
	 */
	public int getTextRotation()
	{
		return m_pfj.getTextRotation(m_identObj);
	}

	/**
	 * Sets the text rotation for this graph object
	 * @param rotate The text rotation. See <code>getTextRotation</code> for
	 * valid rotation types.
	 */
	public void setTextRotation(int rotate)
	{
		// Only 0, 1 and 2 are accepted; other values are logged and change nothing.
		if (rotate < 0 || rotate > 2)
			m_graph.getErrorHandler().log("invalid value for TextRotation", getClass().getName(), "setTextRotation(int rotate)");
		else
		{
			m_pfj.setTextRotation(m_identObj, rotate);
			setPropertyOverrideFlags(ATTR_TEXTROTATION);
		}
	}

	public ViewFormat getViewFormat()
	{
		return m_viewFormat;
	}

	public void setViewFormat(ViewFormat viewFormat)
	{
		// A null format is logged and the current format is kept.
		if ((viewFormat == null))
		{
			m_graph.getErrorHandler().log("invalid ViewFormat", getClass().getName(), m_method_setViewFormat);
			return;
		}
		// A clone is stored, so later changes to the caller's object do not affect this label.
		m_viewFormat = (ViewFormat)viewFormat.clone();
		m_viewFormat.setViewFormatCallback(this);
		m_viewFormat.setView(m_graph);
	
		m_pfj.needRecalc();
	}

	public void formatChanged(int attributeId, String attributeName, Object oldValue, Object newValue)
    {
        m_pfj.needRecalc();
    }

	/**
	 * Determines if this object is visible or not.
	 */
	public boolean isVisible()
	{
		// Visibility is taken from the renderer's feeler text display: 0 means hidden.
		if (m_pfj.getPieFeelerTextDisplay() == 0)
			return false;
		else
			return true;
	}

	/**
	 * Sets the visibility of this graph object.
	 */
	public void setVisible(boolean yesNo)
	{
		// Showing the label reapplies the slice's current label position; hiding it sets position
		// 0, which isVisible then reads back as false.
		if (yesNo)
			m_graph.getSlice().setLabelPosition(m_graph.getSlice().getLabelPosition());
		else
			m_graph.getSlice().setLabelPosition(0);
		setPropertyOverrideFlags(ATTR_VISIBLE);
	}
    
    @Override
    protected String getComponentName()
    {
        return "SliceLabel";
    }
    
    @Override
    protected int getStylePropertyCount()
    {
        return ATTR_STYLE_MAXID;
    }
    
    @Override
    protected boolean getNonstyleXML(boolean allProperties, ObjectNode node)
    {
        boolean nodeExists = super.getNonstyleXML(allProperties, node);
        // The view format is written as a nested node only when it returns something, so an empty
        // format adds nothing.
        ObjectNode viewFormatXMl = getViewFormat().getXML(allProperties);
        if (viewFormatXMl != null)
        {
            node.addProperty(viewFormatXMl);
            nodeExists = true;
        }
        return nodeExists;
    }
    
    
    @Override
    protected boolean getStyleXML(boolean allProperties, ObjectNode node)
    {
        boolean nodeExists = super.getStyleXML(allProperties, node);
        
		if (allProperties || isUserOverrideFlag(ATTR_TEXTTYPE))
		{
			int tmp = getTextType();
			// A text type outside 0 to 3 writes no property but still marks the node as present.
			if (tmp == 0)
				node.addProperty("textType", "LD_VALUE");
			else if (tmp == 1)
				node.addProperty("textType", "LD_PERCENT");
			else if (tmp == 2)
				node.addProperty("textType", "LD_TEXT");
			else if (tmp == 3)
				node.addProperty("textType", "LD_TEXT_PERCENT");
            nodeExists = true;
		}
		if (allProperties || isUserOverrideFlag(ATTR_VISIBLE))
		{
			node.addProperty("visible", this.isVisible());
            nodeExists = true;
		}
		if (allProperties || isUserOverrideFlag(ATTR_TEXTROTATION))
		{
			// Any rotation other than 0 or 1 is written as the 270 degree form.
			if (getTextRotation() == 0)
				node.addProperty("textRotation", "TR_HORIZ");
			else if (getTextRotation() == 1)
				node.addProperty("textRotation", "TR_HORIZ_ROTATE_90");
			else
				node.addProperty("textRotation", "TR_HORIZ_ROTATE_270");
            nodeExists = true;
		}
        return nodeExists;
   }

    @Override
    protected void setNonstyleXML(ObjectNode node, String version, int reset)
    {
        super.setNonstyleXML(node);
        // The view format node is optional; when absent, the current format is kept.
        ObjectNode viewFormat = node.getPropertyValueAsObjectNode("ViewFormat", true);
        if (viewFormat != null)
        {
            getViewFormat().setXML(viewFormat, version, reset);
        }        
    }

    @Override
	protected void setStyleXML(ObjectNode node)
	{
		super.setStyleXML(node);
		PropertyNode pNode = null;
		pNode = node.getProperty("textType");
		if (pNode != null)
		{
			String tmp = pNode.getValueAsString();
			// Unknown textType strings are skipped silently, leaving the current text type
			// unchanged.
			if (tmp.equals("LD_VALUE"))
				setTextType(0);
			else if (tmp.equals("LD_PERCENT"))
				setTextType(1);
			else if (tmp.equals("LD_TEXT"))
				setTextType(2);
			else if (tmp.equals("LD_TEXT_PERCENT"))
				setTextType(3);
		}
		pNode = node.getProperty("textRotation");
		if (pNode != null)
		{
			String tmp = pNode.getValueAsString();
			if (tmp.equals("TR_HORIZ"))
				setTextRotation(0);
			else if (tmp.equals("TR_HORIZ_ROTATE_90"))
				setTextRotation(1);
			else if (tmp.equals("TR_HORIZ_ROTATE_270"))
				setTextRotation(2);
		}
		// Visibility is applied last, after text type and rotation, since it changes the slice
		// label position.
		pNode = node.getProperty("visible");
		if (pNode != null)
			setVisible(pNode.getValueAsBoolean());
	}

	protected void resetStyle()
	{
		// Each setter also sets its override flag, so reset values count as user overrides.
		this.setVisible(visible);
		this.setTextRotation(textRotation);
		this.setTextType(textType);
		super.resetStyle();
	}
}
