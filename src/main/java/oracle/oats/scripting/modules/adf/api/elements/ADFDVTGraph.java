package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

/**
 * It represents the dvt:graph element displaying a graph.
 */
@UIObjectName(name = "%adf.DVTGraph.uiObjectName")
public class ADFDVTGraph extends AbstractADFComponent
{

    /**
     *  The ADFDVTGraph{@link GraphAxis} position to locate specific graph axis.
     *
     */
    public static enum AxisType {
        /**
         * Primary Y axis.
         */
        Y1, 
        /**
         * Secondary Y axis.
         */
        Y2,
        /**
         * Primary X axis.
         */
        X1,
        O1
    }
    
    private static final Logger m_logger = Logger.getLogger(ADFDVTGraph.class.getName());
    
    private static final String OBJECT_CLASS = "ADFDVTGraph";
    private static final String METHOD_NAME_CLICK = "clickDataMarker";
    private static final String PARAMETER_SERIES_INDEX = "seriesIndex";
    private static final String PARAMETER_GROUP_INDEX = "groupIndex";
    
    /**
     * DVTGraph constructor.
     * 
     * @param webDOMService       browser helper service
     * @param node                DOM node
     * @param path                path
     * @param recId               record id
     */
    public ADFDVTGraph(final IBrowserHelperService webDOMService,
                       final DOMNode node,
                       final String path,
                       final Integer recId)
    {                
        super(webDOMService, node, path, recId);    
    }
    
    /**
     * ADFDVTGraph constructor.
     */
    public ADFDVTGraph()
    {    
    }
    
    @Override
    protected DOMAction createADFAction(final DOMAction action)
    {
    	DOMAction customAction = null;
        String actionType = action.getType();
        // Only "Custom_Click" produces an action. Other custom types and non-custom types return
        // null.
        if (actionType != null && actionType.startsWith("Custom_"))
        {
           // Remove the Custom_ prefix to get the action name
           actionType = actionType.substring("Custom_".length());
           if ("Click".equals(actionType)) {
        	   // Custom attributes 0 and 1 are read as series and group index, in that order. Both
        	   // must be Strings.
        	   final String seriesIndex = getCustomAttributes().get(0);
        	   final String groupIndex = getCustomAttributes().get(1);
        	   customAction = new DOMAction();
        	   customAction.setCanCache(true);
        	   customAction.setShouldCheckParameter(true); 
        	   customAction.setType(actionType);
               // The parameters are added in the same order as the @Parameters ids on
               // clickDataMarker.
               handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK);        
               customAction.addParameter(PARAMETER_SERIES_INDEX, seriesIndex);
               customAction.addParameter(PARAMETER_GROUP_INDEX, groupIndex);
           }
        }
        return customAction;
    }
    

    /**
     * Gets current Graph title.
     * 
     * @return Graph title.
     * @throws Exception
     */
    public String getTitle() throws Exception
    {
        String retValue = null;
        try
        {
            waitForPageLoadedProtected();
            final String id = getID();
            // On failure null is returned after logging. The second argument is only a label for
            // the JS call.
            retValue = executeADFJsFunction("ADFDVTGraphGetTitle", id, "ADFDVTGraph getTitle")[0];
            return retValue;
            
        }
        catch (final Exception e)
        {
            m_logger.error("ADFDVTGraph getTitle failed. The retValue is:" + retValue, e);
        }
        return retValue;
    }

    /**
     * Gets the series count of this graph.
     * 
     * @return Integer series count.
     */
    public Integer getSeriesCount()
    {
        Integer ret = null;
        String retValue = null;
        try
        {
            waitForPageLoadedProtected();
            final String id = getID();
            retValue = executeADFJsFunction("ADFDVTGraphGetSeriesCount", id, "ADFDVTGraph getSeriesCount")[0];
            // A result that is not an integer is logged and null is returned.
            return Integer.parseInt(retValue);
        }
        catch (final Exception e)
        {
            m_logger.error("ADFDVTGraph getSeriesCount failed. The retValue is:" + retValue, e);
        }
        return ret;
    }

    /**
     * Gets the group count of this graph.
     * 
     * @return int group count.
     */
    public int getGroupCount()
    {
        // -1 is the value returned when the count cannot be read or parsed.
        int ret = -1;
        String retValue = null;
        try
        {
            waitForPageLoadedProtected();
            final String id = getID();
            retValue = executeADFJsFunction("ADFDVTGraphGetGroupCount", id, "ADFDVTGraph getGroupCount")[0];
            return Integer.parseInt(retValue);

        }
        catch (final Exception e)
        {
            m_logger.error("ADFDVTGraph getGroupCount failed. The retValue is:" + retValue, e);
        }
        return ret;
    }
    
    /**
     * {@inheritDoc}
     */
    public Map<String, String> getAttributes() throws Exception
    {
        Map<String, String> attributes = new HashMap<String, String>();
        try
        {
            attributes.put("id", getID());
            attributes.put("title", getTitle());
            // A null series count is stored as "null", while a failed group count is stored as
            // "-1".
            attributes.put("seriesCount", String.valueOf(getSeriesCount()));
            attributes.put("groupCount", String.valueOf(getGroupCount()));
            attributes.put("absoluteLocator", getAbsoluteLocator());
        } catch (final Exception e) {
            m_logger.error("ADFDVTGraph getAttributes: Get attribute failed.", e);            
        }
        return attributes;
    }
    
    @Parameters(ids = {PARAMETER_SERIES_INDEX, PARAMETER_GROUP_INDEX}) //$NON-NLS-1$
    @DialogCaption(text = "%ADFDVTGraph.click.DialogCaptionText") //$NON-NLS-1$
    @InsertDialog(name = "%ADF.clickDataMarker.InsertDialogName", treeOrder = 10) //$NON-NLS-1$
    @TreeText(text = "%element.click.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void clickDataMarker(final Integer seriesIndex, final Integer groupIndex) throws AbstractScriptException
    {
        // onStartAction runs outside the try, so an exception it raises propagates instead of
        // reaching onActionFail.
        onStartAction(this.getClass(), new Object[]{seriesIndex, groupIndex});
        try
        {
            // When checkTestObject is false, neither onEndAction nor onActionFail runs.
            if (checkTestObject())
            {
                waitForPageLoadedProtected();              
                // Null indices are sent as the text "null".
                executeADFJsFunction("ADFDVTGraphclickDataMarker", getID(), String.valueOf(seriesIndex), String.valueOf(groupIndex));
                onEndAction();
            }
        }
        catch (final Exception ex)
        {
            onActionFail(ex);
        }

    }
    
    /**
     * Get the object which can operate the graph data marker. 
     * 
     * @param seriesIndex   the series index.
     * @param groupIndex    the group index.
     * @return              the graph data marker.
     */
    public GraphDataMarker getDataMarker(final int seriesIndex, final int groupIndex) {
    	return new GraphDataMarker(seriesIndex, groupIndex);
    }
    
    /**
     * Get the object which can operate the graph legend. 
     * 
     * @return  the graph legend.
     */
    public GraphLegend getLegend() {
    	return new GraphLegend();
    }
    
    /**
     * Get the object which can operate the graph axis. 
     * 
     * @param type  the {@link AxisType} .
     * @return      the graph axis.
     */
    public GraphAxis getAxis(final AxisType type) {
    	return new GraphAxis(type);
    }
    
    /**
     * The data marker of graph.
     *
     */
    public class GraphDataMarker {
    	/**
    	 * Indices are fixed at creation. Each getter queries the live page again, and nothing is
    	 * cached.
    	 */
    	private final int m_seriesIndex, m_groupIndex;
    	public GraphDataMarker(final int seriesIndex, final int groupIndex) {
    		m_seriesIndex = seriesIndex;
    		m_groupIndex = groupIndex;
    	}
    	
    	/**
    	 * Get the x value of the data marker.
 	    *
    	 * @return  the x value of data marker or null if x value is not set, or value is NaN.
    	 */
    	public Double getValueX() throws Exception {
    		Double ret = null;
            String retValue = null;
            try
            {
                waitForPageLoadedProtected();
                final String id = getID();
                retValue = executeADFJsFunction("ADFDVTGraphGetDataMarkerValueX", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTGraph getDataMarkerValueX")[0];
                // A NaN result is returned as null, the same as a failed call or an unparseable
                // value. Callers cannot tell these cases apart.
                ret = Double.parseDouble(retValue);
                if (!ret.isNaN())
                	return ret;

            }
            catch (final Exception e)
            {
                m_logger.error("ADFDVTGraph DataMarker getValueX failed. The retValue is:" + retValue, e);
            }
            return null;
    	}

    	/**
    	 * Get the y value of the data marker.
	    *
    	 * @return  the y value of data marker or null if no y value is set, or value is NaN.
    	 */
    	public Double getValueY() throws Exception {
    		Double ret = null;
            String retValue = null;
            try
            {
            	waitForPageLoadedProtected();
                final String id = getID();
                retValue = executeADFJsFunction("ADFDVTGraphGetDataMarkerValueY", id,String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTGraph getDataMarkerValueY")[0];
                ret = Double.parseDouble(retValue);
                if (!ret.isNaN())
                	return ret;
            }
            catch (final Exception e)
            {
                m_logger.error("ADFDVTGraph DataMarker getValueY failed. The retValue is:" + retValue, e);
            }
            return null;
    	}
    	
    	/**
    	 * Get the z value of the data marker.
    	  *
    	 * @return  the z value of data marker or null if no z value is set, or value is NaN.
    	 */
    	public Double getValueZ() throws Exception {
    		Double ret = null;
            String retValue = null;
            try
            {
            	waitForPageLoadedProtected();
                final String id = getID();
                retValue = executeADFJsFunction("ADFDVTGraphGetDataMarkerValueZ", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTGraph getDataMarkerValueZ")[0];
                ret = Double.parseDouble(retValue);
                if (!ret.isNaN())
                	return ret;
            }
            catch (final Exception e)
            {
                m_logger.error("ADFDVTGraph DataMarker getValueZ failed. The retValue is:" + retValue, e);
            }
            return null;
    	}
    	
    	/**
    	 * Get the high value of the data marker.
	    *
    	 * @return  the high value of data marker or null if no high value is set, or value is NaN.
    	 */
    	public Double getValueHigh() throws Exception {
    		Double ret = null;
            String retValue = null;
            try
            {
            	waitForPageLoadedProtected();
                final String id = getID();
                retValue = executeADFJsFunction("ADFDVTGraphGetDataMarkerValueHigh", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTGraph getDataMarkerValueHigh")[0];
                ret = Double.parseDouble(retValue);
                if (!ret.isNaN())
                	return ret;
            }
            catch (final Exception e)
            {
                m_logger.error("ADFDVTGraph DataMarker getValueHigh failed. The retValue is:" + retValue, e);
            }
            return null;
    	}
    	
    	/**
    	 * Get the low value of the data marker.
    	  *
    	 * @return  the low value of data marker or null if no low value is set, or value is NaN.
    	 */
    	public Double getValueLow() throws Exception {
    		Double ret = null;
            String retValue = null;
            try
            {
            	waitForPageLoadedProtected();
                final String id = getID();
                retValue = executeADFJsFunction("ADFDVTGraphGetDataMarkerValueLow", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTGraph getDataMarkerValueLow")[0];
                ret = Double.parseDouble(retValue);
                if (!ret.isNaN())
                	return ret;
            }
            catch (final Exception e)
            {
                m_logger.error("ADFDVTGraph DataMarker getValueLow failed. The retValue is:" + retValue, e);
            }
            return null;
    	}
    	
    	/**
    	 * Get the open value of the data marker.
    	  *
    	 * @return  the open value of data marker or null if no open value is set, or value is NaN.
    	 */
    	public Double getValueOpen() throws Exception {
    		Double ret = null;
            String retValue = null;
            try
            {
            	waitForPageLoadedProtected();
                final String id = getID();
                retValue = executeADFJsFunction("ADFDVTGraphGetDataMarkerValueOpen", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTGraph getDataMarkerValueOpen")[0];
                ret = Double.parseDouble(retValue);
                if (!ret.isNaN())
                	return ret;
            }
            catch (final Exception e)
            {
                m_logger.error("ADFDVTGraph DataMarker getValueOpen failed. The retValue is:" + retValue, e);
            }
            return null;
    	}
    	
    	/**
    	 * Get the close value of the data marker.
    	 *
    	 * @return  the close value of data marker or null if no close value is set, or value is NaN.
    	 */
    	public Double getValueClose() throws Exception {
    		Double ret = null;
            String retValue = null;
            try
            {
            	waitForPageLoadedProtected();
                final String id = getID();
                retValue = executeADFJsFunction("ADFDVTGraphGetDataMarkerValueClose", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTGraph getDataMarkerValueClose")[0];
                ret = Double.parseDouble(retValue);
                if (!ret.isNaN())
                	return ret;
            }
            catch (final Exception e) 
            {
                m_logger.error("ADFDVTGraph DataMarker getValueClose failed. The retValue is:" + retValue, e);
            }
            return null;
    	}
    	
    	/**
    	 * Get the target value of the data marker.
    	 *
    	 * @return  the target value of data marker or null if no target value is set, or value is NaN.
    	 */
    	public Double getValueTarget() throws Exception {
    		Double ret = null;
            String retValue = null;
            try
            {
            	waitForPageLoadedProtected();
                final String id = getID();
                retValue = executeADFJsFunction("ADFDVTGraphGetDataMarkerValueTarget", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTGraph getDataMarkerValueTarget")[0];
                ret = Double.parseDouble(retValue);
                if (!ret.isNaN())
                	return ret;
            }
            catch (final Exception e)
            {
                m_logger.error("ADFDVTGraph DataMarker getValueTarget failed. The retValue is:" + retValue, e);
            }
            return null;
    	}
    	
    	/**
    	 * Get the actual value of the data marker.
    	 *
    	 * @return  the actual value of data marker or null if no actual value is set, or value is NaN.
    	 */
    	public Double getValueActual() throws Exception {
    		Double ret = null;
            String retValue = null;
            try
            {
            	waitForPageLoadedProtected();
                final String id = getID();
                retValue = executeADFJsFunction("ADFDVTGraphGetDataMarkerValueActual", id,String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTGraph getDataMarkerValueActual")[0];
                ret = Double.parseDouble(retValue);
                if (!ret.isNaN())
                	return ret;
            }
            catch (final Exception e)
            {
                m_logger.error("ADFDVTGraph DataMarker getValueActual failed. The retValue is:" + retValue, e);
            }
            return null;
    	}
    	
    	/**
    	 * Get the text of the data marker.
    	 *
    	 * @return  the text of data marker.
    	 */
    	public String getText() throws Exception {
    		String retValue = null;
            try
            {
            	waitForPageLoadedProtected();
                final String id = getID();
                retValue = executeADFJsFunction("ADFDVTGraphGetDataMarkerText", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTGraph getDataMarkerText")[0];
                // Unlike the numeric getters, the raw text is returned unchanged, including null
                // after a failure.
                return retValue;
            }
            catch (final Exception e)
            {
                m_logger.error("ADFDVTGraph DataMarker getText failed. The retValue is:" + retValue, e);
            }
            return retValue;
    	}
    	
    	/**
    	 * Get the tool tip of the data marker.
    	 *
    	 * @return  the tooltip of data marker.
    	 */
    	public String getTooltip() throws Exception {
    		String retValue = null;
            try
            {
            	waitForPageLoadedProtected();
                final String id = getID();
                retValue = executeADFJsFunction("ADFDVTGraphGetDataMarkerTooltip", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTGraph getDataMarkerTooltip")[0];
                return retValue;
            }
            catch (final Exception e)
            {
                m_logger.error("ADFDVTGraph DataMarker getTooltip failed. The retValue is:" + retValue, e);
            }
            return retValue;
    	}
    	
    	/**
    	 * Get the color of the data marker.
    	 *
    	 * @return  the color of the data marker.
    	 */
    	public String getColor() throws Exception {
    		String retValue = null; 
            try
            {
            	waitForPageLoadedProtected();
                final String id = getID();                        
                retValue = executeADFJsFunction("ADFDVTGraphGetDataMarkerColor", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTGraph ADFDVTGraphGetDataMarkerColor")[0];
                return retValue;                        
            }
            catch (final Exception e)
            {
                m_logger.error("ADFDVTGraph DataMarker getColor failed. The retValue is:" + retValue, e);
            }
            return retValue;
    	}
    }
    
    /**
     * Represents the legend of dvt:graph.
     *
     */
    public class GraphLegend {
    	
    	/**
    	 * Get the title of the graph legend.
    	 *
    	 * @return  the title of graph legend.
    	 */
    	public String getTitle() throws Exception {
    		// Unlike the data marker getters, nothing is caught here, so script or page errors
    		// reach the caller.
    		waitForPageLoadedProtected();
    		String ret = null;
    		final String id = getID();     
            ret = executeADFJsFunction("ADFDVTGraphGetLegendTitle", id, "ADFDVTGraph getDataMarkerTooltip")[0];
    		return ret;
    	}
    }
    
    /**
     * Represents the axis of dvt:graph.
     *
     */
    public class GraphAxis {
    	/**
    	 * The enum name, for example "Y1", is what gets sent to the page.
    	 */
    	private final AxisType m_type;
    	public GraphAxis(AxisType type) {
    		m_type = type;
    	}
    	
    	/**
    	 * Get the title of the graph axis.
    	 *
    	 * @return  the title of graph axis.
    	 */
    	public String getTitle() throws Exception {
    		waitForPageLoadedProtected();
    		String ret = null;
    		final String id = getID();     
            // A null axis type throws NullPointerException here. Other errors also propagate,
            // since there is no catch.
            ret = executeADFJsFunction("ADFDVTGraphGetAxisTitle", id, m_type.toString(), "ADFDVTGraph getDataMarkerTooltip")[0];
    		return ret;
    	}
    }

}
