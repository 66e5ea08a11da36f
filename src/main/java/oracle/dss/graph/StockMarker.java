package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.UIStockMarker;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * This class represents the stock markers of a stock graph.
 */

public class StockMarker extends BaseDataComponent implements UIStockMarker
{
	// ATTRIBUTES
	// ----------

	/** The attribute ids of the object. */
	protected static final int ATTR_FALLINGCOLOR = 0;
	/**
	 * These ids are flag indices and must stay below ATTR_STYLE_MAXID.
	 */
	protected static final int ATTR_RISINGCOLOR  = 1;
	protected static final int ATTR_STYLE_MAXID  = 2;

	protected int fallingColor;
	protected int risingColor;

	private static final String fallingColorName = "fallingColor";
	private static final String risingColorName = "risingColor";

	// CONSTRUCTORS
	// ------------

	public StockMarker(Graph graph, IdentObj identObj)
	{
		super(graph, identObj);
		fallingColor = GraphDefaultValues.getStockMarkerFallingColor();
		risingColor = GraphDefaultValues.getStockMarkerRisingColor();
	}

	// PUBLIC CLASS METHODS
	// --------------------
	
	/**
	 * Get the type of stock marker: rising (1), neutral (2), falling (0),
	 * or 3 for graph types that are not handled.
	 */
	public int getStockMarkerType(int series, int groups)
	{
		double open;
		double close;

		// each graph type stores a different number of values per group
		switch(m_graph.getGraphType())  {
			// Type 70 stores four values per group: open at offset 0, close at offset 3. For group
			// 2, open is at 8 and close at 11.
			case 70:
				// When data rows are not shown as series, the same offsets are applied to the row
				// index instead of the column.
				if (m_graph.isDataRowShownAsASeries())  {
					open   = getValue(series, 0 + (4 * groups));
					close  = getValue(series, 3 + (4 * groups));
				} else {
					open   = getValue(0 + (4 * groups), series);
					close  = getValue(3 + (4 * groups), series);
				}
				break;

			// Type 71 stores five values per group; open and close are still at offsets 0 and 3.
			case 71:
				if (m_graph.isDataRowShownAsASeries())  {
					open   = getValue(series, 0 + (5 * groups));
					close  = getValue(series, 3 + (5 * groups));
				} else {
					open   = getValue(0 + (5 * groups), series);
					close  = getValue(3 + (5 * groups), series);
				}
				break;

			// Type 72 stores two values per group: open, then close.
			case 72:
				if (m_graph.isDataRowShownAsASeries()) {
					open   = getValue(series, 0 + (2 * groups));
					close  = getValue(series, 1 + (2 * groups));
				} else {
					open   = getValue(0 + (2 * groups), series);
					close  = getValue(1 + (2 * groups), series);
				}
				break;

			// Type 84 stores three values per group, with open and close first.
			case 84:
				if (m_graph.isDataRowShownAsASeries()) {
					open   = getValue(series, 0 + (3 * groups));
					close  = getValue(series, 1 + (3 * groups));
				} else {
					open   = getValue(0 + (3 * groups), series);
					close  = getValue(1 + (3 * groups), series);
				}
				break;
				
			default:
				return 3;
		}
		
		// An exact equality test; null or non-numeric cells read as 0.0, so two missing values
		// count as neutral.
		if (close == open)
			return 2;
		if (close > open) 
		 return 1;
		
		return 0;
	}

	//
	// Commands
	//

	/**
	 * Sets the falling color for this graph object. This is the color used
	 * when the stock marker represents a stock that is <i>falling</i>.
	 * @param color The RGB color value.
	 */ 
	public void setFallingColor(Color color)
	{
		// The falling color belongs to the shared falling riser, so it applies to every falling
		// marker, not only this one.
		m_pfj.setFillColor(m_pfj.getStockFallingRiser(), color);
		setPropertyOverrideFlags(ATTR_FALLINGCOLOR);
	}

	/**
	 * Gets the falling color for this graph object.
	 * @return The RGB color value.
	 */
	public Color getFallingColor()
	{
		return m_pfj.getFillColor(m_pfj.getStockFallingRiser());
	}

	/**
	 * Sets the rising color for this graph object. This is the color used
	 * when the stock marker represents a stock that is <i>rising</i>.
	 * @param color The RGB  color value.
	 */
	public void setRisingColor(Color color)
	{
		m_pfj.setFillColor(m_pfj.getStockRisingRiser(), color);
		setPropertyOverrideFlags(ATTR_RISINGCOLOR);
	}
	
	/**
	 * Gets the rising color for this graph object.
	 * @return The RGB color value.
	 */
	public Color getRisingColor()
	{
		return m_pfj.getFillColor(m_pfj.getStockRisingRiser());
	}
    
    @Override
    protected String getComponentName()
    {
        return "StockMarker";
    }
    
    @Override
    protected int getStylePropertyCount()
    {
        return ATTR_STYLE_MAXID;
    }

    @Override
    protected void setStyleXML(ObjectNode node)
    {
        // The base class is not called here, so only the two color properties are read.
        PropertyNode pNode;
        pNode = node.getProperty(fallingColorName);
        if (pNode != null)
        {
           // The stored hex string becomes the RGB value of the color.
           setFallingColor(new Color(BaseGraphComponent.hexStringToInt(pNode.getValueAsString())));
        }
        pNode = node.getProperty(risingColorName);
        if (pNode != null)
        {
           setRisingColor(new Color(BaseGraphComponent.hexStringToInt(pNode.getValueAsString())));
        }
    }
    
    @Override
    protected boolean getStyleXML(boolean allProperties,  ObjectNode node)
    {
        boolean styleOverridden = false;
        
        if (allProperties || isUserOverrideFlag(ATTR_FALLINGCOLOR))
        {
            node.addProperty(fallingColorName, BaseGraphComponent.toHexString(getFallingColor().getRGB()));
            styleOverridden = true;
        }
        if (allProperties || isUserOverrideFlag(ATTR_RISINGCOLOR))
        {
            node.addProperty(risingColorName, BaseGraphComponent.toHexString(getRisingColor().getRGB()));
            styleOverridden = true;
        }
        
        return styleOverridden;
    }

    @Override
    protected void resetStyle()
    {
        this.setFallingColor(new Color(fallingColor));
        this.setRisingColor(new Color(risingColor));
        super.resetStyle();
    }
    
	
	private double getValue(int row, int col)
	{
		// The data filter is assumed to implement DataCallback; otherwise this cast throws.
		Object value = ((DataCallback)m_graph.getDataFilter()).getValue(row, col);
		// Missing or non-numeric cells count as zero.
		if ((value == null) || (!(value instanceof Number)))
				return 0.0;
		return ((Number)value).doubleValue();
	}
}
