package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Class that wraps the mx.charts.LineChart elements in Flex.
 */
@UserData(data = "FlexLineChart")
@UIObjectName(name = "%lineChart.uiObjectName")
public class LineChart extends CartesianChart {
    /** FlexLineChart objects are added to FlexRecorders. */
    public LineChart(FlexFTService ftService, int uid, String id) {
        // A LineChart adds nothing beyond CartesianChart, but it is recorded as "FlexLineChart".
        super(ftService, uid, id);
    }
}
