/*
 * Builds a scrollable two-column grid of attribute names and values for the current object.
 * createContent reads the parent's node template and its attribute column values, pairs each
 * attribute template with the next value in order, and keeps only attributes whose display mode
 * mask has the 2 bit set. Each kept pair becomes a right-aligned name label and a left-aligned
 * bold value label in one grid row. alwaysGetFreshTab returns true, and tabDeselected does
 * nothing.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.wip.shopfloor.common.AttributeTemplate;
import oracle.apps.wip.shopfloor.common.ClientItemTemplate;
import oracle.apps.wip.shopfloor.common.NodeTemplate;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 * This tab displays the attributes of the current
 * object
 */
public class PropertiesTab extends DetailsPanelTab {

  /* CVS version information */
  public static final String RCS_ID =
    "$Header: PropertiesTab.java 120.0 2005/05/25 07:40:18 appldev noship $";

  /* Abstract Methods of DetailsPanelTab */
  public Component createContent() {
    Font attribNameFont = new Font("SansSerif", Font.PLAIN, 11);
    Font attribValueFont = new Font("SansSerif", Font.BOLD, 12);
    LWComponent compPanel = new LWComponent();

    NodeTemplate template = getParent().getNodeTemplate();
    Object [] values = getParent().getAttributeColumnValues();

    Vector vAttributeNames = new Vector(values.length);
    Vector vAttributeValues = new Vector(values.length);
    // index walks every widget in the template, but displayIndex advances only on attribute
    // templates, so values must line up one-to-one with the attribute widgets in template order.
    // The template must hold at least values.length attribute widgets. Example: widgets [A1 mask
    // 2, W, A2 mask 1] with values [v1, v2]: A1 is shown with v1; W is skipped without using a
    // value; A2 gives 1 & 2 = 0, so it is hidden; displayIndex then reaches 2 and the loop stops.
    for(int index=0,displayIndex=0; displayIndex < values.length;index++) {
      ClientItemTemplate thisTemplate =
        template.getWidget(index);
      if(thisTemplate instanceof AttributeTemplate) {
        // only attributes flagged for display in this tab
        if((((AttributeTemplate)thisTemplate).displayModeMask
             & 2) != 0) {
          vAttributeValues.addElement(values[displayIndex]);
          vAttributeNames.addElement(thisTemplate.userFunctionName);
        }
        // This runs for hidden attributes too, so an attribute that is not displayed still uses up
        // its value and later values stay aligned.
        displayIndex++;
      }
    }

    // One constraints object is reused for every label. Only gridx, gridy and anchor change per
    // cell, so the fixed settings are made once here.
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.insets.top = 1;
    constraints.insets.bottom = 1;
    constraints.insets.left = 0;
    constraints.weightx = 100;
    // weighty 0 keeps rows at their preferred height, so extra vertical space is not spread
    // between them.
    constraints.weighty = 0;
    compPanel.setLayout(new GridBagLayout());
    Enumeration valuesEnum= vAttributeValues.elements();
    Enumeration namesEnum = vAttributeNames.elements();
    int i = 0;
    // Both vectors get one element per kept attribute, so namesEnum always has an element whenever
    // valuesEnum does.
    while(valuesEnum.hasMoreElements()) {
      LWLabel attributeName =
        new LWLabel((String)namesEnum.nextElement() + " : ");
      attributeName.setFont(attribNameFont);
      Object attributeValue = valuesEnum.nextElement();
      // A null value shows as an empty label, not the text "null".
      LWLabel value = new LWLabel(attributeValue == null
                                  ? "" : String.valueOf(attributeValue));
      value.setFont(attribValueFont);
      // Rows start at gridy 1 and rise by one per attribute, with names in column 0 and values in
      // column 1.
      constraints.gridy = i+1;

      //Name of the attribute
      constraints.anchor = GridBagConstraints.EAST;
      constraints.gridx = 0;
      compPanel.add(attributeName,constraints);

      //Value of the attribute
      constraints.anchor = GridBagConstraints.WEST;
      constraints.gridx = 1;
      compPanel.add(value,constraints);
      ++i;
    }

    LWComponent returnPanel = new LWComponent();
    returnPanel.setLayout(new BorderLayout());
    // Placing the grid at NORTH of a BorderLayout keeps it at the top at its preferred height
    // instead of stretching it to fill the scroll area.
    returnPanel.add(compPanel,BorderLayout.NORTH);
    return new ScrollBox(returnPanel,0,0);


  }
  /////////////////////////////////////////////////////////////////////////////
  public boolean alwaysGetFreshTab() {
    return true;
  }
  /////////////////////////////////////////////////////////////////////////////
  public void tabDeselected() {
  }
  /////////////////////////////////////////////////////////////////////////////
}
