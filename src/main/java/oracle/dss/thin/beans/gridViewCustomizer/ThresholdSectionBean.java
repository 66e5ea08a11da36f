/*
 * UIX web bean for the "thresholdSection" element in the bibeans namespace. It carries a
 * ThresholdSection as an attribute so that the element's renderer can reach the section;
 * ThresholdSection.getContentUINode creates one per section.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;

public class ThresholdSectionBean extends BaseWebBean {
  /**
   * Registers FormatCustomizerRenderer for this element when the class loads, so the element can
   * render once any instance has been created.
   */
  static
  {
    oracle.cabo.ui.RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "thresholdSection",
      new oracle.dss.thin.laf.browser.gridViewCustomizer.FormatCustomizerRenderer());
  }

  public ThresholdSectionBean() {
    super("http://xmlns.oracle.com/bibeans", "thresholdSection", null);
  }//Constructor()

  public ThresholdSectionBean(Object o) {
    super("http://xmlns.oracle.com/bibeans", "thresholdSection", null);
    // The argument is stored unchanged under the same key the setters use.
    this.setAttributeValue(THRESHOLD_SECTION_ATTR, o);
  }//Constructor()

  public final void setThresholdSection(ThresholdSection value) {
    this.setAttributeValue(THRESHOLD_SECTION_ATTR, value);
  }
  public final Object getThresholdSection() {
    return this.getAttributeValue(THRESHOLD_SECTION_ATTR);
  }
  public final void setThresholdSection(BoundValue value) {
    this.setAttributeValue(THRESHOLD_SECTION_ATTR, value);
  }
  /**
   * Shares its attribute key with the BIConstants definition, so the renderer can read the section
   * through that constant.
   */
  public static final AttributeKey THRESHOLD_SECTION_ATTR = BIConstants.THRESHOLD_SECTION_ATTR;
}//ThresholdSectionBean
