package oracle.dss.util.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.border.TitledPane;
import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.chooser.color.ColorGrid;
import oracle.bali.ewt.chooser.font.FontPane;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.dss.util.help.HelpContext;

public class BIFontPane extends FontPane implements ItemListener,HelpContext
{


  /**
  * The property name that signifies text rotation property.
  * @see #itemStateChanged(ItemEvent)
  */
  public static final String TEXT_ROTATION = "textRotation";
  /**
  * BUTTON_ROTATE_AUTO is an integer constant use by setRotationButtonMask 
  * method to mask the state of the automatic rotate feature.
  * @see #setRotationButtonMask(int) 
  */
  public static final int BUTTON_ROTATE_AUTO = 1;
  /**
  * BUTTON_ROTATE_0 is an integer constant use by setRotationButtonMask 
  * method to mask the state of the rotate 0 degree feature.
  * @see #setRotationButtonMask(int) 
  */
  public static final int BUTTON_ROTATE_0 = 2;
  /**
  * BUTTON_ROTATE_90 is an integer constant use by setRotationButtonMask 
  * method to mask the state of the rotate 90 degree feature.
  * @see #setRotationButtonMask(int) 
  */
  public static final int BUTTON_ROTATE_90 = 4;
  /**
  * BUTTON_ROTATE_270 is an integer constant use by setRotationButtonMask 
  * method to mask the state of the rotate 270 degree feature.
  * @see #setRotationButtonMask(int) 
  */
  public static final int BUTTON_ROTATE_270 = 8;
  /**
  * ROTATE_AUTO is an integer constant used as the text rotation value when the user
  * selects automatic rotation mode.
  * @see #setTextRotation
  * @see #getTextRotation
  * @see #ROTATE_0
  */
  public static final int ROTATE_AUTO = 0;
  /**
  * ROTATE_0 is an integer constant used as the text rotation value when the user
  * selects rotation 0 degree mode.
  * @see #setTextRotation
  * @see #getTextRotation
  * @see #ROTATE_AUTO
  */
  public static final int ROTATE_0 = 1;
  /**
  * ROTATE_90 is an integer constant used as the text rotation value when the user
  * selects rotation 90 degree transform mode.
  * @see #setTextRotation
  * @see #getTextRotation
  */
  public static final int ROTATE_90 = 2;
  /**
  * ROTATE_270 is an integer constant used as the text rotation value when the user
  * selects rotation 270 degree transform mode.
  * @see #setTextRotation
  * @see #getTextRotation
  */
  public static final int ROTATE_270 = 3;

  protected JToggleButton auto = null;
  protected JToggleButton rotate_0 = null;
  protected JToggleButton rotate_90 = null;
  protected JToggleButton rotate_270 = null;
  protected JPanel textRotationBar = null;
  protected JLabel rotationlabel;
  protected TitledPane pane = null;

  protected int oldValue;

  protected String m_strHelpContextID ;
  protected int m_rotateMask = 0;

  /** The resourcebundle */
  private ResourceBundle rBundle = ResourceBundle.getBundle( "oracle.dss.util.gui.resource.UtilGUIBundle");
  
  /**
   * Stays false while the superclass constructor runs, because field initializers run only after
   * super() returns; setLocale uses it to skip updating rotation components that do not exist yet.
   */
  private boolean m_bSuperCalled = false;

  public BIFontPane()
  {
    super();
    // Must be set before anything below can trigger setLocale, so that locale changes from here on
    // relabel the rotation buttons.
    m_bSuperCalled = true;

    // Palette 2 is applied to both color choices so the background and font color selectors start
    // with the same palette.
    getFontBackgroundColorChoice().setColorPalette( ColorGrid.getColorPalette(2) ); // set default color palette
    getFontColorChoice().setColorPalette( ColorGrid.getColorPalette(2) ); // set default color palette

    Component c = _createTextRotationComponent();

    setExtraComponent( c );

    // setExtraComponent places the rotation pane inside a parent container; moving it to
    // BorderLayout.CENTER of that parent lets it take the remaining space. The check also guards
    // against a null parent, since instanceof is false for null.
    if( c.getParent() instanceof Container )
    {
      Container cm = c.getParent();
      cm.remove(c);
      cm.add(BorderLayout.CENTER, c);
    }    
  }

  /**
  * Capture item state changed events for text rotation.
  * @param e the item event.
  */
  public void itemStateChanged(ItemEvent e)
  {
    int newValue;
    // Each change within the button group fires a DESELECTED event for the old button and a
    // SELECTED event for the new one; only SELECTED is handled, so one property change is fired
    // per switch.
    if (e.getStateChange() == ItemEvent.SELECTED)
    {
      /* Figure out what button is selected and what is mask for. */
      if (e.getSource() == rotate_0)
        newValue = ROTATE_0;
      else if (e.getSource() == rotate_90)
        newValue = ROTATE_90;
      else if (e.getSource() == rotate_270)
        newValue = ROTATE_270;
      else
        newValue = ROTATE_AUTO;
      
      /* Let others know of the text rotation style change. */
      firePropertyChange(TEXT_ROTATION, oldValue, newValue);
      
      /* Save current text rotation value. */
      oldValue = newValue;
    }
  }

  /**
  * Enable or disable orientation mask.
  * @param buttonMask one or more mask values.
  * @see #BUTTON_ROTATE_AUTO
  * @see #BUTTON_ROTATE_0
  * @see #BUTTON_ROTATE_90
  * @see #BUTTON_ROTATE_270
  */
  public void setRotationButtonMask(int buttonMask)
  {
    // The mask is kept because getHelpContextID reads it; bits other than the four BUTTON_ROTATE_*
    // values are ignored. For example, 6 (BUTTON_ROTATE_0 | BUTTON_ROTATE_90) shows only the 0 and
    // 90 degree buttons.
    m_rotateMask = buttonMask;

    // The bar is rebuilt from scratch each time, so calling this again replaces the earlier layout
    // rather than adding to it. Hidden buttons stay in the button group and keep their selection
    // state.
    textRotationBar.removeAll();

    if((buttonMask & BUTTON_ROTATE_AUTO) != 0)
    {
      textRotationBar.add(auto);
      textRotationBar.add(Box.createRigidArea(new Dimension(3,0)));
    }

    if((buttonMask & BUTTON_ROTATE_0) != 0)
    {
      textRotationBar.add(rotate_0);
      textRotationBar.add(Box.createRigidArea(new Dimension(3,0)));
    }

    if((buttonMask & BUTTON_ROTATE_90) != 0)
    {
      textRotationBar.add(rotate_90);
      textRotationBar.add(Box.createRigidArea(new Dimension(3,0)));
    }

    if((buttonMask & BUTTON_ROTATE_270) != 0)
    {
      // No spacer follows the last button; a spacer can still trail when rotate_270 is masked out.
      textRotationBar.add(rotate_270);
    }

    // A mask of 0 hides the whole titled Orientation pane, not just the bar.
    pane.setVisible((buttonMask != 0) ? true : false);

    // Needed so the layout picks up the changed children.
    revalidate();
  }

  /**
  * Gets an integer value representing the current text rotation mode.
  * @return text rotation mode.
  * @see #ROTATE_AUTO
  * @see #ROTATE_0
  * @see #ROTATE_90
  * @see #ROTATE_270
  */
  public int getTextRotation()
  {
    // Checks run in this order and fall back to ROTATE_AUTO, so the result is also ROTATE_AUTO
    // when no button in the group is selected.
    if (rotate_0.isSelected())
      return ROTATE_0;
    else
    if (rotate_90.isSelected())
      return ROTATE_90;
    else
    if (rotate_270.isSelected())
      return ROTATE_270;
    else
      return ROTATE_AUTO;
  }

  /**
  * Sets an integer value representing the text rotation mode.
  * @param rotation the text rotation mode.
  * @see #getTextRotation
  */
  public void setTextRotation(int rotation)
  {
    // Each branch also updates oldValue, because setSelected triggers itemStateChanged, which
    // would otherwise fire a TEXT_ROTATION change for a programmatic set. A value outside
    // ROTATE_AUTO..ROTATE_270 leaves both the selection and oldValue unchanged.
    if (rotation == ROTATE_0)
    {
      rotate_0.setSelected(true);
      oldValue = ROTATE_0;
    }

    if (rotation == ROTATE_90)
    {
      rotate_90.setSelected(true);
      oldValue = ROTATE_90;
    }

    if (rotation == ROTATE_270)
    {
      rotate_270.setSelected(true);
      oldValue = ROTATE_270;
    }

    if (rotation == ROTATE_AUTO)
    {
      auto.setSelected(true);
      oldValue = ROTATE_AUTO;
    }
  }

  /**
   * Branches are tested in order and the first full match wins; any combination of masks not
   * listed keeps the base ID. The rotation conditions rely on m_rotateMask, which is only the last
   * value given to setRotationButtonMask and 0 by default.
   */
  public String getHelpContextID()
  {
    // pick the help topic matching the visible style, alignment, color and rotation controls
    String strID = "oracle.dss.util.gui.BiFontPane";

    // These masks come from the superclass; the individual bits are tested against fixed numeric
    // values.
    int styleMask = getStyleButtonMask();
    int alignmentMask = getAlignmentButtonMask();
    int colorMask = getColorComponentMask();

    if ( ((styleMask & 1) != 0) &&
       ((styleMask & 2) != 0) &&
       ((styleMask & 4) == 0) &&
       ((styleMask & 8) == 0) &&
       ((alignmentMask & 2) != 0) &&
       ((alignmentMask & 4) != 0) &&
       ((alignmentMask & 8) != 0) &&
       ((alignmentMask & 0x10) == 0) &&
       ((alignmentMask & 0x40) == 0) &&
       ((alignmentMask & 0x80) == 0) &&
       ((alignmentMask & 0x100) == 0) &&
       ((colorMask & 1) == 0) &&
       ((colorMask & 2) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_AUTO) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_0) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_90) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_270) == 0)
	   )
    {
       strID = "oracle.dss.util.gui.BiFontPane_A";
    }
    else
    if( ((styleMask & 1) != 0) &&
       ((styleMask & 2) != 0) &&
       ((styleMask & 4) != 0) &&
       ((styleMask & 8) == 0) &&
       ((alignmentMask & 2) != 0) &&
       ((alignmentMask & 4) != 0) &&
       ((alignmentMask & 8) != 0) &&
       ((alignmentMask & 0x10) != 0) &&
       ((alignmentMask & 0x40) == 0) &&
       ((alignmentMask & 0x80) == 0) &&
       ((alignmentMask & 0x100) == 0) &&
       ((colorMask & 1) != 0) &&
       ((colorMask & 2) != 0) &&
       ((m_rotateMask & BUTTON_ROTATE_AUTO) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_0) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_90) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_270) == 0)
        )
    {
        strID = "oracle.dss.util.gui.BiFontPane_B";
    }
    else
    if( ((styleMask & 1) != 0) &&
       ((styleMask & 2) != 0) &&
       ((styleMask & 4) != 0) &&
       ((styleMask & 8) != 0) &&
       ((alignmentMask & 2) != 0) &&
       ((alignmentMask & 4) != 0) &&
       ((alignmentMask & 8) != 0) &&
       ((alignmentMask & 0x10) != 0) &&
       ((alignmentMask & 0x40) == 0) &&
       ((alignmentMask & 0x80) == 0) &&
       ((alignmentMask & 0x100) == 0) &&
       ((colorMask & 1) != 0) &&
       ((colorMask & 2) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_AUTO) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_0) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_90) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_270) == 0)
        )
    {
        strID = "oracle.dss.util.gui.BiFontPane_C";
    }
    else
    if( ((styleMask & 1) != 0) &&
       ((styleMask & 2) != 0) &&
       ((styleMask & 4) != 0) &&
       ((styleMask & 8) == 0) &&
       ((alignmentMask & 2) != 0) &&
       ((alignmentMask & 4) != 0) &&
       ((alignmentMask & 8) != 0) &&
       ((alignmentMask & 0x10) == 0) &&
       ((alignmentMask & 0x40) == 0) &&
       ((alignmentMask & 0x80) == 0) &&
       ((alignmentMask & 0x100) == 0) &&
       ((colorMask & 1) != 0) &&
       ((colorMask & 2) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_AUTO) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_0) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_90) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_270) == 0)
      )
    {
        strID = "oracle.dss.util.gui.BiFontPane_D";
    }
    else
    if( ((styleMask & 1) != 0) &&
       ((styleMask & 2) != 0) &&
       ((styleMask & 4) != 0) &&
       ((styleMask & 8) == 0) &&
       ((alignmentMask & 2) != 0) &&
       ((alignmentMask & 4) != 0) &&
       ((alignmentMask & 8) != 0) &&
       ((alignmentMask & 0x10) == 0) &&
       ((alignmentMask & 0x40) == 0) &&
       ((alignmentMask & 0x80) == 0) &&
       ((alignmentMask & 0x100) == 0) &&
       ((colorMask & 1) != 0) &&
       ((colorMask & 2) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_AUTO) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_0) != 0) &&
       ((m_rotateMask & BUTTON_ROTATE_90) != 0) &&
       ((m_rotateMask & BUTTON_ROTATE_270) != 0)
      )
    {
        strID = "oracle.dss.util.gui.BiFontPane_E";
    }
    else
    if( ((styleMask & 1) != 0) &&
       ((styleMask & 2) != 0) &&
       ((styleMask & 4) != 0) &&
       ((styleMask & 8) == 0) &&
       ((alignmentMask & 2) == 0) &&
       ((alignmentMask & 4) == 0) &&
       ((alignmentMask & 8) == 0) &&
       ((alignmentMask & 0x10) == 0) &&
       ((alignmentMask & 0x40) == 0) &&
       ((alignmentMask & 0x80) == 0) &&
       ((alignmentMask & 0x100) == 0) &&
       ((colorMask & 1) != 0) &&
       ((colorMask & 2) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_AUTO) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_0) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_90) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_270) == 0)
      )
    {
        strID = "oracle.dss.util.gui.BiFontPane_F";
    }
    else
    if( ((styleMask & 1) != 0) &&
       ((styleMask & 2) != 0) &&
       ((styleMask & 4) != 0) &&
       ((styleMask & 8) == 0) &&
       ((alignmentMask & 2) == 0) &&
       ((alignmentMask & 4) == 0) &&
       ((alignmentMask & 8) == 0) &&
       ((alignmentMask & 0x10) == 0) &&
       ((alignmentMask & 0x40) == 0) &&
       ((alignmentMask & 0x80) == 0) &&
       ((alignmentMask & 0x100) == 0) &&
       ((colorMask & 1) != 0) &&
       ((colorMask & 2) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_AUTO) != 0) &&
       ((m_rotateMask & BUTTON_ROTATE_0) != 0) &&
       ((m_rotateMask & BUTTON_ROTATE_90) != 0) &&
       ((m_rotateMask & BUTTON_ROTATE_270) != 0)
      )
    {
        strID = "oracle.dss.util.gui.BiFontPane_G";
    }
    else
    if( ((styleMask & 1) != 0) &&
       ((styleMask & 2) != 0) &&
       ((styleMask & 4) != 0) &&
       ((styleMask & 8) == 0) &&
       ((alignmentMask & 2) != 0) &&
       ((alignmentMask & 4) != 0) &&
       ((alignmentMask & 8) != 0) &&
       ((alignmentMask & 0x10) == 0) &&
       ((alignmentMask & 0x40) == 0) &&
       ((alignmentMask & 0x80) == 0) &&
       ((alignmentMask & 0x100) == 0) &&
       ((colorMask & 1) != 0) &&
       ((colorMask & 2) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_AUTO) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_0) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_90) != 0) &&
       ((m_rotateMask & BUTTON_ROTATE_270) != 0)
      )
    {
        strID = "oracle.dss.util.gui.BiFontPane_H";
    }
    else
    if( ((styleMask & 1) != 0) &&
       ((styleMask & 2) != 0) &&
       ((styleMask & 4) != 0) &&
       ((styleMask & 8) == 0) &&
       ((alignmentMask & 2) == 0) &&
       ((alignmentMask & 4) == 0) &&
       ((alignmentMask & 8) == 0) &&
       ((alignmentMask & 0x10) == 0) &&
       ((alignmentMask & 0x40) == 0) &&
       ((alignmentMask & 0x80) == 0) &&
       ((alignmentMask & 0x100) == 0) &&
       ((colorMask & 1) != 0) &&
       ((colorMask & 2) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_AUTO) == 0) &&
       ((m_rotateMask & BUTTON_ROTATE_0) != 0) &&
       ((m_rotateMask & BUTTON_ROTATE_90) != 0) &&
       ((m_rotateMask & BUTTON_ROTATE_270) != 0)
      )
    {
        strID = "oracle.dss.util.gui.BiFontPane_I";
    }


    return strID;
  }

  /**
   * The stored ID is not consulted by getHelpContextID, which always derives the ID from the
   * current masks.
   */
  public void setHelpContextID( String strHelpContextID ) { m_strHelpContextID = strHelpContextID; }

  /**
  * Set the named resource bundle based on the specified loc.
  * It is overridden in subclasses to set the corresponding resource bundles.
  * @param loc the new locale.
  */
  public void setLocale( java.util.Locale loc )
  {
      super.setLocale(loc);

      // The superclass constructor may call this before the rotation components exist.
      if ( !m_bSuperCalled )
        return;

      updateResourceBundle(loc);

      auto.setText(rBundle.getString("Automatic"));
      rotationlabel.setText(rBundle.getString("Orientation"));
      rotate_0.getAccessibleContext().setAccessibleName(rBundle.getString("0 degree"));
      rotate_90.getAccessibleContext().setAccessibleName(rBundle.getString("90 degree"));
      rotate_270.getAccessibleContext().setAccessibleName(rBundle.getString("270 degree"));
  }

  /**
  * Set the resourcebundle based one the specified loc.
  * It is overridden in subclasses to set the corresponding resourcebundles.
  * @param loc the new locale.
  */
  protected void updateResourceBundle(Locale loc)
  {
      // A null locale falls back to the default-locale bundle instead of passing null to
      // getBundle.
      if( loc != null )
          rBundle = ResourceBundle.getBundle("oracle.dss.util.gui.resource.UtilGUIBundle",loc);
      else
          rBundle = ResourceBundle.getBundle("oracle.dss.util.gui.resource.UtilGUIBundle");
      return;
  }

  private ImageIcon _getImageIcon(String imageName)
  {
    try
    {
      // Loads the image relative to this class's package; a failure to load propagates unchecked
      // rather than leaving the button without an icon.
      return new ImageIcon( ImageUtils.getImageResource(Class.forName("oracle.dss.util.gui.BIFontPane"), imageName) );
    }
    catch( Throwable t )
    {
      // rethrow whatever was thrown, unchecked
      throw rethrowUnchecked(t);
    }
  }


  // builds the text rotation bar shown as an extra component of the font settings
  private Component _createTextRotationComponent()
  {
    textRotationBar = new JPanel();

    textRotationBar.setLayout(new BoxLayout(textRotationBar, BoxLayout.X_AXIS));
    textRotationBar.setBorder(new EmptyBorder(3,0,0,0));

    // Only auto carries a text label; the degree buttons get an icon plus an accessible name so
    // screen readers can still identify them.
    auto = new JToggleButton(rBundle.getString("Automatic"));
    rotate_0 = new JToggleButton();
    rotate_0.getAccessibleContext().setAccessibleName(rBundle.getString("0 degree"));
    rotate_90 = new JToggleButton();
    rotate_90.getAccessibleContext().setAccessibleName(rBundle.getString("90 degree"));
    rotate_270 = new JToggleButton();
    rotate_270.getAccessibleContext().setAccessibleName(rBundle.getString("270 degree"));

        /* Add item state change listeners for all buttons. */
	auto.addItemListener(this);
	rotate_0.addItemListener(this);
	rotate_90.addItemListener(this);
	rotate_270.addItemListener(this);

        /* Set images for all buttons. */
    rotate_0.setIcon(_getImageIcon("images/0 degrees.gif"));
    rotate_90.setIcon(_getImageIcon("images/90 degrees.gif"));
    rotate_270.setIcon(_getImageIcon("images/270 degrees.gif"));

	/* Add the buttons to the text rotation bar. */
	textRotationBar.add(auto);
	// The 3-pixel rigid areas space the buttons horizontally; setRotationButtonMask reproduces the
	// same spacing.
	textRotationBar.add(Box.createRigidArea(new Dimension(3,0)));
	textRotationBar.add(rotate_0);
	textRotationBar.add(Box.createRigidArea(new Dimension(3,0)));
	textRotationBar.add(rotate_90);
	textRotationBar.add(Box.createRigidArea(new Dimension(3,0)));
	textRotationBar.add(rotate_270);

	/* Setup button group for rotate mode so only one can be selected at anytime. */
	ButtonGroup group = new ButtonGroup();
	group.add(auto);
	group.add(rotate_0);
	group.add(rotate_90);
	group.add(rotate_270);

  // wrap the rotation bar in a titled pane
	rotationlabel = new JLabel(rBundle.getString("Orientation"));
	pane = new TitledPane(rotationlabel, textRotationBar);

	// The titled pane, not the bar, is returned, so setRotationButtonMask hides the pane to hide
	// the label as well.
	return pane;
  }

  
  /**
  * Enables/Disables the custom palette. If enabled, 
  * FontBackgroundColorChoice and FontColorChoice selectors (with ColorPalettePane)
  * will have Custom and Edit buttons
  * @param enabled Whether to enable or disable the custom palette.
  */
  protected void setCustomColorsEnabled(boolean enabled)
  {

	// Both color choices are always switched together so they offer the same options.
	if(enabled)
	{
	 // enable custom selections
	     getFontBackgroundColorChoice().setEditAllowed(true);
         getFontBackgroundColorChoice().setCustomColorPalette( _createCustomPalette(getFontBackgroundColorChoice()) ); 
         getFontBackgroundColorChoice().getColorPalettePane().setCustomColorsVisible(true);
         getFontBackgroundColorChoice().getColorPalettePane().setEditVisible(true);

     getFontColorChoice().setEditAllowed(true);
         getFontColorChoice().setCustomColorPalette( _createCustomPalette(getFontColorChoice()) ); 
         getFontColorChoice().getColorPalettePane().setCustomColorsVisible(true);
         getFontColorChoice().getColorPalettePane().setEditVisible(true);
	}
	else
	{
	 // disable custom selection
		  getFontBackgroundColorChoice().setEditAllowed(false);
          // Turning custom colors off drops any custom palette, so custom colors chosen earlier
          // are not kept once this is disabled.
          getFontBackgroundColorChoice().setCustomColorPalette( null );
          getFontBackgroundColorChoice().getColorPalettePane().setCustomColorsVisible(false);
          getFontBackgroundColorChoice().getColorPalettePane().setEditVisible(false);



          getFontColorChoice().setEditAllowed(false);
          getFontColorChoice().setCustomColorPalette( null );
          getFontColorChoice().getColorPalettePane().setCustomColorsVisible(false);
          getFontColorChoice().getColorPalettePane().setEditVisible(false);
	  }

	}

  /**
  *  This helper method creates an empty custom palette so that after
  *  you hit edit, it creates a row with plus sign and you can access 
  *  the big picker again
  */
	private TwoDModel _createCustomPalette(ColorChoice color) 
	{
	     TwoDModel regularModel = color.getColorPalette();
         // The custom model has as many columns as the regular palette and 2 rows; for example, a
         // 10-column palette gives a 10 by 2 empty grid.
         ArrayTwoDModel customModel = new ArrayTwoDModel(regularModel.getColumnCount(), 2);

         return customModel;
    }
    /**
     * Cheats by rethrowing whatever was thrown.
     *
     * @param t thrown thing
     * @return type <T> that is declared to be thrown
     * @throws T whatever was thrown
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T
    {
        // The cast to T is unchecked, so the compiler neither checks nor inserts it; T is inferred
        // as RuntimeException at the call site, and the original Throwable, checked or not,
        // propagates unchanged without being wrapped.
        throw (T)t;
    }

}
