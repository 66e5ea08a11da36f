/*
 * Reads the "max" and "value" options of a JET progress bar through one JavaScript extension
 * function, whose option argument selects which value comes back. The returned string is parsed to
 * a double. Any failure, including an unparsable or null string, is logged and not thrown.
 * _getAttributes() publishes the current value as text under "value".
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%jet.progressbar.uiObjectName")
public class JETProgressbar extends BaseJETComponent {
    private static final Logger m_logger = Logger.getLogger(JETProgressbar.class.getName());
    private static final String OPTION_MAX = "max";
    private static final String OPTION_VALUE = "value";

    public JETProgressbar(IBrowserHelperService webDOMService, DOMNode node, String framePath, Integer frameIndex) {
        super(webDOMService, node, framePath, frameIndex);
    }

    public JETProgressbar() {
        super();
    }

    @Override
    protected Map<String, String> _getAttributes() throws Exception {
        Map<String, String> ret = super.getAttributes();
        // String.valueOf turns a double such as 42 into "42.0"; after a failed read it yields the
        // text form of Double.MAX_VALUE.
        ret.put("value", String.valueOf(getValue()));
        return ret;
    }

    public double getMax() {
        // Double.MAX_VALUE is what callers get when the call or the parse fails, so a maximum that
        // reads as that value means the read did not succeed.
        Double max = Double.MAX_VALUE;
        try {
            String result = executeJETJsFunctionReturnString("OATS.OpenScript.JETExtension.Progressbar.getOption", getTag(), getIndex(),
                    getType(), OPTION_MAX);
            // Double.parseDouble throws NumberFormatException for text like "abc" and
            // NullPointerException for null; both are caught below.
            max = Double.parseDouble(result);
        } catch (Exception e) {
            m_logger.error("OATS.OpenScript.JETExtension.Progressbar.getOption failed. The details is " + e.getMessage());
        }
        return max;
    }

    public double getValue() {
        // As with getMax(), Double.MAX_VALUE is returned when the value cannot be read or parsed.
        Double value = Double.MAX_VALUE;

        try {
            String result = executeJETJsFunctionReturnString("OATS.OpenScript.JETExtension.Progressbar.getOption", getTag(), getIndex(),
                    getType(), OPTION_VALUE);
            value = Double.parseDouble(result);
        } catch (Exception e) {
            m_logger.error("OATS.OpenScript.JETExtension.Progressbar.getOption failed. The details is " + e.getMessage());
        }

        return value;
    }
}
