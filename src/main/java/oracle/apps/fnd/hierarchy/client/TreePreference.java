/*
 * Preferences window for four colors plus font name and size, previewed on a sample tree drawn
 * with a clone of the viewer's item painter. The constructor loads every setting, lays out the
 * color, font, preview and button panels, and ends by calling displayPreferences. Picker OK
 * buttons and font choice changes redraw the preview. The window's OK button saves all six
 * settings and has the viewer reload them, while Cancel only closes. Each time the window is
 * shown, setVisible reloads the stored values and copies the viewer's presentation style.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.apps.fnd.tcf.ui.ColorPreferenceSetting;
import oracle.apps.fnd.tcf.ui.FontPreferenceSetting;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 * This class implements the user preferences interface.
 ***/


public class TreePreference extends LWWindow implements ActionListener, ItemListener
{
  public static final String RCS_ID = "$Header: TreePreference.java 120.0 2005/05/07 09:43:51 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

  /**
   * The viewer supplies the resource and preference managers, the item painter, the repository and
   * the presentation style, and is told to reload preferences on OK.
   */
  TreeViewer m_viewer;
  TreeControl m_dtree;
  /**
   * Clone held by the preview; displayPreferences sets line, node and text colors on this copy,
   * not on the painter the viewer holds.
   */
  TreeItemPainter m_painter;
  /**
   * May be null; getFndText then returns the bare key instead of resource text.
   */
  ClientResourceManager m_resMgr;

/*****************************************************************************/

  ColorPreferenceSetting cps1;
  ColorPreferenceSetting cps2;
  ColorPreferenceSetting cps3;
  ColorPreferenceSetting cps4;
  /**
   * The size choice holds text that displayPreferences parses with Integer.parseInt, so it must be
   * numeric.
   */
  FontPreferenceSetting font_type;
  FontPreferenceSetting font_size;

  LWButton okButton;
  LWButton cancelButton;

  public TreePreference(TreeViewer viewer)
  {
    super(WindowType.FRAME, null, true);
    m_viewer = viewer;
    m_resMgr = m_viewer.getResourceManager();
    setTitle(getFndText("HE_PREFERENCES"));

    LWContainer colorPanel1 = new LWContainer();
    LWContainer colorPanel2 = new LWContainer();

    // One row of two equal columns with a 10-pixel horizontal gap; the 30-pixel vertical gap has
    // no effect with a single row.
    colorPanel1.setLayout(new GridLayout(1, 2, 10, 30));  // One row and two columns.
    colorPanel2.setLayout(new GridLayout(1, 2, 10, 30));  // One row and two columns.

    LWContainer colorChoicePanel = new LWContainer();
    GridBagLayout gb_color = new GridBagLayout();
    GridBagConstraints gbCons_color = new GridBagConstraints();
    colorChoicePanel.setLayout(gb_color);

    cps1 = new ColorPreferenceSetting(this, "FND", m_resMgr, m_viewer.getPreferenceManager(), "HE_BGCOLOR", "HE_BGCOLOR");
    cps2 = new ColorPreferenceSetting(this, "FND", m_resMgr, m_viewer.getPreferenceManager(), "HE_LINECOLOR", "HE_LINECOLOR");
    cps3 = new ColorPreferenceSetting(this, "FND", m_resMgr, m_viewer.getPreferenceManager(), "HE_NODECOLOR", "HE_NODECOLOR");
    cps4 = new ColorPreferenceSetting(this, "FND", m_resMgr, m_viewer.getPreferenceManager(), "HE_TEXTCOLOR", "HE_TEXTCOLOR");

    gbCons_color.insets.left = 3;
    gbCons_color.insets.right = 3;
    gbCons_color.insets.top = 2;
    gbCons_color.insets.bottom = 2;
    gbCons_color.fill = GridBagConstraints.BOTH;
    // Each color setting follows the same sequence: load the stored value, add its control, then
    // route its picker's OK button to actionPerformed so the preview follows the chosen color.
    cps1.load();
    cps1.addToPanel(colorChoicePanel, gb_color, gbCons_color);
    cps1.getPicker().getOkButton().addActionListener(this);
    cps2.load();
    cps2.addToPanel(colorChoicePanel, gb_color, gbCons_color);
    cps2.getPicker().getOkButton().addActionListener(this);
    cps3.load();
    cps3.addToPanel(colorChoicePanel, gb_color, gbCons_color);
    cps3.getPicker().getOkButton().addActionListener(this);
    cps4.load();
    cps4.addToPanel(colorChoicePanel, gb_color, gbCons_color);
    cps4.getPicker().getOkButton().addActionListener(this);

/*****************************************************************************/

    LWContainer fontChoicePanel = new LWContainer();
    GridBagLayout gb_font = new GridBagLayout();
    GridBagConstraints gbCons_font = new GridBagConstraints();
    fontChoicePanel.setLayout(gb_font);

    gbCons_font.gridwidth = 1;
    gbCons_font.insets.left = 10;
    gbCons_font.insets.right = 10;
    gbCons_font.insets.top = 5;
    gbCons_font.insets.bottom = 5;
    gbCons_font.fill = GridBagConstraints.BOTH;

    font_type = new FontPreferenceSetting("FND", m_resMgr, m_viewer.getPreferenceManager(), "HE_FONTNAME", "HE_FONTNAME");
    font_size = new FontPreferenceSetting("FND", m_resMgr, m_viewer.getPreferenceManager(), "HE_FONTSIZE", "HE_FONTSIZE");

    font_type.load();
    font_type.addToPanel(fontChoicePanel, gb_font, gbCons_font);
    // Font choices report through itemStateChanged, which redraws the preview.
    font_type.getChoice().addItemListener(this);
    font_size.load();
    font_size.addToPanel(fontChoicePanel, gb_font, gbCons_font);
    font_size.getChoice().addItemListener(this);

/*****************************************************************************/

  // LWContainer for the tree control

    LWContainer displayPanel = new LWContainer();
    displayPanel.setLayout(new DirectionalBorderLayout());
    // createTreeControl also sets m_painter, which displayPreferences needs, so it must run before
    // that call.
    m_dtree = createTreeControl();
    displayPanel.add(new ScrollBox(m_dtree, 0, 0), "Center");
    displayPanel.setBorderPainter(new FixedBorderPainter(5, 5, 5, 5));

  // LWContainer for the two buttons -- OK and Cancel

    LWContainer buttonPanel = new LWContainer();
    buttonPanel.setLayout(new DirectionalBorderLayout());
 
    LWContainer buttonGrid = new LWContainer();
    FlowLayout gb_button = new FlowLayout(FlowLayout.RIGHT,30,10);
    buttonGrid.setLayout(gb_button);

    okButton = new LWButton(getFndText("HE_OK"));
    okButton.setLeftmost(true);
    cancelButton = new LWButton(getFndText("HE_CANCEL"));
    cancelButton.setRightmost(true);

    buttonGrid.add(okButton);
    buttonGrid.add(cancelButton);

    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
  
    buttonPanel.add(buttonGrid, "South");

/*****************************************************************************/

    colorPanel1.add(colorChoicePanel);
    colorPanel1.add(displayPanel);
    colorPanel2.add(fontChoicePanel);
    colorPanel2.add(buttonPanel);

    LWContainer prefPanel = new LWContainer(new DirectionalBorderLayout());
    prefPanel.add(colorPanel1, "Center");
    prefPanel.add(colorPanel2, "South");

    setContent(prefPanel);

    // Sizes the preview for a single item, which keeps the sample compact.
    m_dtree.setPreferredItemsOnScreen(1);

    // Runs last, once every setting is loaded and the preview tree exists, so the first display
    // already shows the stored font and colors.
    displayPreferences();
  }

  private TreeControl createTreeControl()
  {
    m_painter = (TreeItemPainter)m_viewer.getItemPainter().clone();
    PrefTreeControl control = new PrefTreeControl(m_viewer.getRepository(), m_painter);
    return control;
  }

  /**
   * Applies the selected font and colors to the sample tree control.
   ***/
  public void displayPreferences()
  {
    // Example: choices "Dialog" and "12" give a plain 12-point Dialog font. A size that is not a
    // number makes parseInt throw NumberFormatException.
    Font pref_font = new Font(font_type.getChoice().getSelectedItem(), Font.PLAIN, Integer.parseInt(font_size.getChoice().getSelectedItem()));
    m_dtree.setFont(pref_font);
    // The background color goes on the control itself, while the other three colors go through the
    // cloned painter.
    m_dtree.setBackground(cps1.getColor());
    m_painter.setLineColor(cps2.getColor());
    m_painter.setNodeColor(cps3.getColor());
    m_painter.setTextColor(cps4.getColor());
    // The painter's new colors take effect only after the canvas is invalidated and the window
    // repainted.
    m_dtree.invalidateCanvas();
    repaint();
  }

  /**
   * Overrides LWWindow.setVisible to set preferences based on viewer state
   ***/
  public void setVisible(boolean b, boolean focus)
  {
    if (b)
    {
      // The preview copies the viewer's current presentation style on every showing, so a style
      // changed while the window was hidden is picked up.
      int style = m_viewer.m_dtree.getPresentationStyle();
      m_dtree.setPresentationStyle(style);

      // Set the preferences to the current state
      cps1.load();
      cps2.load();
      cps3.load();
      cps4.load();
      font_size.load();
      font_type.load();

      displayPreferences();
    }

    // Reached for both showing and hiding; only showing triggers the reload.
    super.setVisible(b, focus);
  }

  public void itemStateChanged(ItemEvent ie)
  {
    Object source = ie.getSource();
    if(source == font_type.getChoice()  ||  source == font_size.getChoice())
      displayPreferences();
  }
 
  public void actionPerformed(ActionEvent ae)
  {
    Object source = ae.getSource();

    // Every setting is saved before loadPreferences, so the viewer reads the new values rather
    // than the old ones.
    if (source == okButton)
    {
      cps1.save();
      cps2.save();
      cps3.save();
      cps4.save();
      font_size.save();
      font_type.save();
      m_viewer.loadPreferences();
      close();
    }
    else
    if ((source == cancelButton))
    {
      // Nothing is saved here; any unsaved picks are replaced when the window is next shown.
      close();
    }
    else
    if ((source == cps1.getPicker().getOkButton()) ||
        (source == cps2.getPicker().getOkButton()) ||
        (source == cps3.getPicker().getOkButton()) ||
        (source == cps4.getPicker().getOkButton()))
    {
      // A picker's OK only updates the preview; nothing is stored until the window's own OK
      // button.
      displayPreferences();
    }
  }

  // Wrapper method to return the key itself if no resource manager has
  // been set on the viewer
  String getFndText(String keyString)
  {
    // Without a resource manager every label shows its key, for example "HE_OK".
    if(m_resMgr == null)
      return keyString;
    else
      return m_resMgr.getResourceText("FND", keyString);
  }
}
