/*
 * Wraps an ADF DVT gauge so scripts can read its indicator value and attributes from the browser.
 * getIndicatorValue waits for the page, runs a named JavaScript function with the component id and
 * parses the first result as a Double. getAttributes combines that value with the id and absolute
 * locator. createADFAction only calls enableClickAction and returns null, so no recorded action is
 * turned into a custom one.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.DVTGauge.uiObjectName")
public class ADFDVTGauge extends AbstractADFComponent
{
    private static final Logger m_logger = Logger.getLogger(ADFDVTGauge.class.getName());

    /**
     * DVTGauge constructor.
     *
     * @param webDOMService
     *            browser helper service
     * @param node
     *            DOM node
     * @param path
     *            path
     * @param recId
     *            record id
     */
    public ADFDVTGauge(final IBrowserHelperService webDOMService,
                       final DOMNode node,
                       final String path,
                       final Integer recId)
    {
        super(webDOMService, node, path, recId);
    }

    /**
     * ADFDVTGauge constructor.
     */
    public ADFDVTGauge()
    {
    }    
      
    
    @Override
    protected DOMAction createADFAction(final DOMAction action)
    {
    	enableClickAction();
        return null;
    }

	/**
     * Gets current IndicatorValue.
     *
     * @return IndicatorValue.
     * @throws Exception
     */
	public Double getIndicatorValue() throws Exception {    	
		// Declared outside the try so the error log can show the raw script result that failed to
		// parse.
		String retValue = null;
        try {
        	waitForPageLoadedProtected();
        	String id = getID();        
        	retValue = executeADFJsFunction("ADFDVTGaugeGetIndicatorValue", id, "ADFDVTGauge getIndicatorValue")[0];
        	return Double.parseDouble(retValue);
        } catch (Exception e) {
			// Any failure, including a non-numeric result, is logged here and the method returns
			// null instead of throwing.
			m_logger.error("ADFDVTGauge getIndicatorValue failed. The indicatorValue is:" + retValue, e);
		}

        return null;
    }

    
    /**
     * {@inheritDoc}
     */
    
    public Map<String, String> getAttributes() throws Exception {
        Map<String, String> attributes = new HashMap<String, String>();
        try {
            attributes.put("id", getID());
        	// When the read fails, getIndicatorValue returns null, and String.valueOf stores the
        	// text "null" instead of leaving the entry out.
        	attributes.put("indicatorValue", String.valueOf(getIndicatorValue()));
        	attributes.put("absoluteLocator", getAbsoluteLocator());
        } catch (final Exception e) {
            // An exception from getID or getAbsoluteLocator is logged and the partly filled map is
            // still returned.
            m_logger.error("ADFDVTGauge getAttributes: Get attribute failed.", e);            
        }
        return attributes;
    }
}
