/*
 * Adds two chart-level attribute getters on top of Chart; all other behaviour and state come from
 * that parent.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Functional Test proxy class for Flex PIE CHART.
 */
@UserData(data = "FlexPieChart")
@UIObjectName(name = "%pieChart.uiObjectName")
public class PieChart extends Chart {

  /**
   * Stores nothing itself and only forwards the element's service, recid and path to Chart.
   */
  public PieChart(FlexFTService service, int recid, String path) {
    super(service, recid, path);
  }

  /**
   * Gets the value of the {@code innerRadius} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code innerRadius} attribute.
   */
  public Double getInnerRadius() throws AbstractScriptException {
    // Read as a Double, so a fractional radius is kept and not truncated.
    return this.getPropertyDouble("innerRadius");
  }
  
  /**
   * Gets the value of the {@code textAlign} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code textAlign} attribute.
   */
  public String getTextAlign() throws AbstractScriptException {
    return this.getProperty("textAlign");
  }

}
