package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Class that wraps the mx.charts.HLOCChart elements in Flex.
 */
@UserData(data = "FlexHLOCChart")
@UIObjectName(name = "%hlocChart.uiObjectName")
public class HLOCChart extends CartesianChart {
    /** FlexHLOCChart objects are added to FlexRecorders. */
    public HLOCChart(FlexFTService ftService, int uid, String id) {
        // HLOCChart adds two column-width getters to CartesianChart.
        super(ftService, uid, id);
    }

    /**
     * The value of the columnWidthRatio property of the HLOCChart element instance.
     *
     * @return Gets or sets the width of the column or floating bar as a percentage of the
     *         available width when only one series is displayed, as adjusted up to a maximum
     *         width specified by the maxColumnWidth property. The default value is 0.65.
     * @throws AbstractScriptException
     */
    public Double getColumnWidthRatio() throws AbstractScriptException {
        // The ratio is a fraction of the available width; at the default of 0.65 with 100 pixels
        // free, that gives 65 pixels, capped by maxColumnWidth.
        return getPropertyDouble("columnWidthRatio");
    }

    /**
     * The value of the maxColumnWidth property of the HLOCChart element instance.
     *
     * @return Gets or sets the maximum column or floating bar width in number of pixels.
     *         Use ranges and the columnWidthRatio property to set the column width.
     *         The default value is 50 pixels.
     * @throws AbstractScriptException
     */
    public Double getMaxColumnWidth() throws AbstractScriptException {
        // This cap applies after the ratio, so with the default of 50 a ratio result of 65 pixels
        // is cut to 50.
        return getPropertyDouble("maxColumnWidth");
    }
}
