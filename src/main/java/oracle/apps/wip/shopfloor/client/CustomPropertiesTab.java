package oracle.apps.wip.shopfloor.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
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
 * This provides a convenient way to add custom properties
 * to any shopfloor node below the attributes marked for 
 * details display. 
 * <p> 
 * Subclasses return from getCustomAttributes() an Object[] 
 * holding three String[] arrays: the property names, the 
 * property values and the color names.
 */
public abstract class CustomPropertiesTab
  extends DetailsPanelTab
{
  public static final String RCS_ID = "$Header: CustomPropertiesTab.java 120.0 2005/05/25 08:44:29 builder noship $";

  /**
   * Creates and returns the content of the <code>DetailsPanelTab</code>. 
   *
   * @return the content <code>Component</code> of the
   * <code>DetailsPanelTab</code>
   */
  @Override
  public Component createContent()
  {
    LWComponent headerRegion = new LWComponent();
    LWComponent userRegion = new LWComponent();

    NodeTemplate nt = getParent().getNodeTemplate();
    /* Get the attribute column values */
    Object[] objs = getParent().getAttributeColumnValues();
    Vector vals = new Vector(objs.length);
    Vector names = new Vector(objs.length);
    // i walks the attribute values and j walks the widgets. The loop ends once every attribute is
    // matched, so there must be at least objs.length AttributeTemplate widgets.
    for (int i = 0, j = 0; i < objs.length; j++)
    {
      ClientItemTemplate clientItemTemplate = nt.getWidget(j);
      if (clientItemTemplate instanceof AttributeTemplate)
      {
        AttributeTemplate temp = (AttributeTemplate) clientItemTemplate;
        // Bit 2 of displayModeMask marks a field for details display.
        if ((temp.displayModeMask & 2) != 0)
        {
          vals.addElement(objs[i]);
          names.addElement(clientItemTemplate.userFunctionName);
        }
        i++;
      }
    }
    // Attributes are split into two column pairs, at x 0-1 and x 3-4. For example, 5 attributes
    // give rows 0-2 on the left and rows 0-1 on the right.
    int halfNumAttrs = (int) Math.ceil(vals.size() / 2.0);
    GridBagConstraints headerCons = new GridBagConstraints();
    headerCons.fill = GridBagConstraints.NONE;
    headerCons.gridwidth = 1;
    headerCons.gridheight = 1;
    headerCons.insets.top = 1;
    headerCons.insets.bottom = 1;
    headerCons.insets.left = 0;
    headerCons.weightx = 100;
    headerCons.weighty = 0;
    headerRegion.setLayout(new GridBagLayout());
    /* add the attribute information first */
    int i = 0;
    for (Enumeration e = vals.elements(), f = names.elements(); e.hasMoreElements();) {
      LWLabel nameLabel = new LWLabel((String) f.nextElement() + " : ");
      nameLabel.setFont(new Font("SansSerif", Font.PLAIN, 11));
      Object fname = e.nextElement();
      LWLabel valueLabel = new LWLabel((fname == null ? "" : String.valueOf(fname)));
      valueLabel.setFont(new Font("SansSerif", Font.BOLD, 12));

      if (i < halfNumAttrs)
        headerCons.gridy = i;
      else
        headerCons.gridy = i - halfNumAttrs;
      headerCons.anchor = GridBagConstraints.EAST;
      if (i < halfNumAttrs)
        headerCons.gridx = 0;
      else
        headerCons.gridx = 3;
      headerRegion.add(nameLabel, headerCons);
      headerCons.anchor = GridBagConstraints.WEST;
      headerCons.gridx++;
      headerRegion.add(valueLabel, headerCons);
      i++;
    }
    /* now add the user defined properties information */
    /* 
     * The returned Object[] array holds the property names as the first element, 
     * the property values as the second element, and the color names as the third element.
     */
    Object[] customAttributes = getCustomAttributes();
    // Expects three arrays of equal length. A shorter values or colors array throws inside the
    // loop.
    if (customAttributes != null && customAttributes.length != 0)
    {
      String[] labels = (String[])customAttributes[0];
      String[] values = (String[])customAttributes[1];
      String[] colors = (String[])customAttributes[2];
      if(labels.length > 0)
      {
        GridBagConstraints gbc1 = new GridBagConstraints();
        gbc1.fill = GridBagConstraints.NONE;
        gbc1.gridwidth = 1;
        gbc1.gridheight = 1;
        gbc1.insets.top = 1;
        gbc1.insets.bottom = 0;
        gbc1.insets.left = 0;
        gbc1.weightx = 100;
        gbc1.weighty = 0;
        gbc1.gridx = 0;
        gbc1.gridy = 0;
        userRegion.setLayout(new GridBagLayout());
        for (i = 0; i < labels.length; i++)
        {
          CustomLWLabel keyLabel; 
          CustomLWLabel valueLabel;
          // A row with both label and value blank is a spacer, so no " : " is shown for it.
          if ((labels[i] == null || labels[i].equals("")) && (values[i] == null || values[i].equals("")))  // blank line in the middle
          {
            keyLabel = new CustomLWLabel("");
            valueLabel = new CustomLWLabel("");

          }
          else
          {
            keyLabel = new CustomLWLabel(labels[i] + " : ");
            valueLabel = new CustomLWLabel(values[i]);

          }
          keyLabel.setFont(new Font("SansSerif", Font.PLAIN, 11));
          valueLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
          Color textColor;
          // An unknown or null color name falls back to black.
          if (colors[i] == null)
          {
            textColor = Color.black;
          }
          else if (colors[i].equals("blue"))
          {
            textColor = Color.blue;
          }
          else if (colors[i].equals("cyan"))
          {
            textColor = Color.cyan;
          }
          else if (colors[i].equals("darkGray"))
          {
            textColor = Color.darkGray;
          }
          else if (colors[i].equals("gray"))
          {
            textColor = Color.gray;
          }
          else if (colors[i].equals("green"))
          {
            textColor = Color.green;
          }
          else if (colors[i].equals("lightGray"))
          {
            textColor = Color.lightGray;
          }
          else if (colors[i].equals("magenta"))
          {
            textColor = Color.magenta;
          }
          else if (colors[i].equals("orange"))
          {
            textColor = Color.orange;
          }
          else if (colors[i].equals("pink"))
          {
            textColor = Color.pink;
          }
          else if (colors[i].equals("red"))
          {
            textColor = Color.red;
          }
          else if (colors[i].equals("white"))
          {
            textColor = Color.white;
          }
          else if (colors[i].equals("yellow"))
          {
            textColor = Color.yellow;
          }
          else
          {
            textColor = Color.black;
          }
          keyLabel.setForeground(textColor);
          valueLabel.setForeground(textColor);

          // Even entries start a new grid row in columns 0-1, and odd entries fill columns 3-4 of
          // the same row. Column 2 stays empty as a gap.
          if ((i % 2) == 0)
          {
            gbc1.gridy++;   
            gbc1.gridx = 0;
            gbc1.anchor = GridBagConstraints.EAST;
            gbc1.insets.right = 0;
            userRegion.add(keyLabel, gbc1);
            gbc1.gridx = 1;
            gbc1.anchor = GridBagConstraints.WEST;
            gbc1.insets.right = 10;
            userRegion.add(valueLabel, gbc1);
          }
          else
          {
            gbc1.gridx = 3;
            gbc1.anchor = GridBagConstraints.EAST;
            gbc1.insets.right = 0;
            userRegion.add(keyLabel, gbc1);
            gbc1.gridx = 4;
            gbc1.anchor = GridBagConstraints.WEST;
            userRegion.add(valueLabel, gbc1);
          }
        }     
      }
    }
    LWComponent panel = new LWComponent();
    panel.setLayout(new GridBagLayout());

    GridBagConstraints gbc2 = new GridBagConstraints();
    gbc2.fill = GridBagConstraints.NONE;
    gbc2.gridwidth = 1;
    gbc2.gridheight = 1;
    gbc2.insets.top = 0;
    gbc2.insets.bottom = 0;
    gbc2.insets.left = 0;
    gbc2.weightx = 100;
    gbc2.weighty = 0;
    gbc2.gridx = 0;
    gbc2.gridy = 0;

    gbc2.anchor = GridBagConstraints.NORTH;
    panel.add(headerRegion, gbc2);
    
    gbc2.gridy = 1;
    gbc2.weighty = 1.0;
    gbc2.insets.bottom = 10;
    gbc2.insets.top = 10;
    panel.add(userRegion, gbc2);

    // The panel is wrapped in a ScrollBox so long property lists can scroll instead of being cut
    // off.
    return new ScrollBox(panel, 0, 0);
  }

  /* Returns the property names, values and color names as three String[] arrays */
  public abstract Object[] getCustomAttributes();

  /* Custom LWLabel with a fixed line height of 15 */
  protected class CustomLWLabel extends LWLabel
  {
    public CustomLWLabel(String str){
      super(str);
    }
    @Override
    public Dimension getMinimumSize()
    {
      // The minimum size is tied to the preferred size so GridBagLayout cannot shrink rows below
      // the 15-pixel line height.
      return getPreferredSize();
    }    

    @Override
    public Dimension getPreferredSize()
    {
        Dimension ret = super.getPreferredSize();
        ret.height = 15;
        return ret; 
    } 

  }

  /**
   * Returns true.  This tab should refresh every time that it is selected.
   *
   * @return Always true.
   */
  @Override
  public boolean alwaysGetFreshTab()
  {
    return true;
  }

  /**
   * Called when <code>DetailsPanelTab</code> is deselected.  This implementation does nothing, but a subclass can implement this if they wish to take some action when the tab is deselected.
   */
  @Override
  public void tabDeselected()
  {
  }
}
