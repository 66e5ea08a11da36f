package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import oracle.apps.wip.shopfloor.common.AttributeTemplate;
import oracle.apps.wip.shopfloor.common.ClientItemTemplate;
import oracle.apps.wip.shopfloor.common.NodeTemplate;
import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;

/** 
 * This provides a convenient way to add a context region 
 * above the content of any DetailsPanelTab.  The region 
 * presents the user with the attribute values of the node 
 * that are marked for context display.
 * <p> 
 * To use this class, one needs to subclass it and provide 
 * a createMainRegion() implementation.  createContent() is 
 * final; it combines the region from createContextRegion() 
 * with the one from createMainRegion().  createMainRegion() should only 
 * return the <code>LWComponent</code> that acts as the main 
 * region of the Tab.
 * 
 * @see DetailsPanelTab 
 */
public abstract class ContextAwareTab
  extends DetailsPanelTab
{
  public static final String RCS_ID = "$Header: ContextAwareTab.java 120.0 2005/05/25 08:14:43 builder noship $";

  /************************************************************************
   ** abstract methods
   ***********************************************************************/

  /**
   * Creates and returns the main <code>LWComponent</code> for the <code>
   * ContextAwareTab</code>, which can be any <code>Component</code> as long
   * as it is ultimately realized by an <code>LWComponent</code> in the 
   * hierarchy.  This should be overridden in subclasses to get the correct
   * type.
   *
   * @return the main <code>LWComponent</code>
   */
  public abstract Component createMainRegion();


  /************************************************************************
   ** public methods
   ***********************************************************************/

  /** (Final)
   * Do not override this method in subclasses.  Use createMainRegion() to 
   * provide the <code>Component</code> for the main region.
   * Creates and returns the content of the <code>DetailsPanelTab</code>. 
   * Gets the context region from createContextRegion() and the main region
   * from createMainRegion() and adds them to the <code>LWComponent</code>.
   *
   * @return the content <code>Component</code> of the
   * <code>DetailsPanelTab</code>
   */
  public final Component createContent()
  {
    // The context region goes north and the main region takes the remaining center space. A second
    // BorderLayout wrapper then holds that panel.
    LWComponent panel = new LWComponent();
    panel.setLayout(new BorderLayout(5, 5));

    panel.add(createContextRegion(), BorderLayout.NORTH);

    panel.add(createMainRegion(), BorderLayout.CENTER);

    LWComponent centerPanel = new LWComponent();
    centerPanel.setLayout(new BorderLayout(5, 5));
    centerPanel.add(panel, BorderLayout.CENTER);

    return centerPanel;
  }

  /**
   * Adds the context region to the top of the <code>ContextAwareTab</code> which describes the context of the assembly.  
   * Not intended to be called from the subclass, but rather is used for createContent to get the context region to 
   * add to the top of the Tab.
   * 
   * @return a an LWComponent that is the context region
   */
  public LWComponent createContextRegion()
  {
    /* Parse the widgets for all the fields that have context display */
    Object[] objs = getParent().getAttributeColumnValues();
    NodeTemplate nt = getParent().getNodeTemplate();
    int numTemplates = nt.getWidgetCount();

    Vector vals = new Vector();
    Vector names = new Vector();

    /* Walk all the widgets, collecting the values and names of the fields */
    /* marked with context in the mask */
    int widx = 0;
    // widx counts only AttributeTemplate widgets, because the column values line up with
    // attributes and not with every widget.
    for(int i=0; i < numTemplates; ++i)
    {
      ClientItemTemplate clientItemTemplate = nt.getWidget(i);
      if (clientItemTemplate instanceof AttributeTemplate)
      {
        AttributeTemplate temp = (AttributeTemplate) clientItemTemplate;

        // Bit 1 of displayModeMask marks a field for context display.
        if ((temp.displayModeMask & 1) != 0)
        {
          vals.addElement(objs[widx]);
          names.addElement(temp.userFunctionName);
        }
        widx++;
      }

    }
    
    EwtComponent containerPanel = new EwtComponent();

    // With no context fields an empty panel is returned, so the north region adds nothing.
    if (names.size() == 0)
    {
      return containerPanel;
    }

    EwtComponent panel1 = new EwtComponent(); 
    EwtComponent panel2 = new EwtComponent();

    panel1.setLayout(new GridBagLayout());
    panel2.setLayout(new GridBagLayout());

    GridBagConstraints gbc = new GridBagConstraints();

    containerPanel.setLayout(new GridLayout(1, 2, 0, 4));
    containerPanel.add(panel1);
    containerPanel.add(panel2);

    containerPanel.setForeground(UIManager.getColor(LookAndFeel.TEXT_HIGHLIGHT));

    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 100.0;
    gbc.weighty = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.insets.top = 1;
    gbc.insets.bottom = 1;
    gbc.insets.left = 0;
    
    // The first column gets the extra entry when the count is odd. For example, 5 values put 3 in
    // panel1 and 2 in panel2.
    int half = (vals.size() / 2) + (vals.size() % 2);

    for(int i=0; i < vals.size(); ++i)
    {
      EwtComponent panel = (i < half ? panel1 : panel2);
      
      gbc.anchor = GridBagConstraints.EAST;
      gbc.fill = GridBagConstraints.NONE;
          
      gbc.gridx = 0; 
      // gridy keeps the overall index, so rows in panel2 start at half+1; GridBagLayout packs
      // empty rows, so both columns still align at the top.
      gbc.gridy = i + 1; 

      LWLabel nameLabel = new LWLabel((String)names.elementAt(i) + " : ");
      nameLabel.setFont(new Font("SansSerif", Font.PLAIN, 11));
      panel.add(nameLabel, gbc);

      Object fname = vals.elementAt(i);
      MultiLineLabel valueLabel = new MultiLineLabel(fname == null ? "" : String.valueOf(fname).trim());
      valueLabel.setTextWrapper(WordWrapper.getTextWrapper());
      valueLabel.setPreferredAspectRatio((float) 12.0);
      valueLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
      

      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;

      gbc.gridx = 1; 
      gbc.gridy = i + 1; 

      panel.add(valueLabel, gbc);
    }

    return containerPanel;
  }
}
