package oracle.dss.util.gui;

import java.awt.Color;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.chooser.color.ColorGrid;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.model.TwoDModel;


/**
 * <p>
 * The BIColorChoice class is an extension of the ColorChoice class in the
 * Oracle UI Toolkit. It adds the following methods:
 * <ul>
 *    <li>setSelectedColor(Color, boolean)
 *    <li>setCustomColorsEnabled(boolean)
 *    </ul>
 * <p>
 * This class supports the following property: "selectedColor".
 *
 * @see ColorChoice
 */
public class BIColorChoice extends ColorChoice
{
  /** The name of the property that changes when you set the color. */
  public static final String PROPERTY_SELECTED_SAME_COLOR = "selectedColor";

  /**
   * Constructs a new BIColorChoice using color grid palette 2.
  */
  public BIColorChoice()
  {
    super();

    // Palette index 2 is passed to the toolkit as is; the palette it selects is not defined here.
    TwoDModel _regularPalette = ColorGrid.getColorPalette(2);
    setColorPalette(_regularPalette);
  }

  /**
   * Sets the selected color.
   * <p>
   * <b>Note:</b> When the selected color is the same before and after the
   * call, a "selectedColor" property change is fired with the unchanged
   * color as both the old and the new value.
   *
   * @param selectedColor  the new color.
   * @param fireEvent a boolean value which indicates whether to fire
   *  propertyChange.
  */
  public void setSelectedColor(Color selectedColor, boolean fireEvent)
  {
    // The old color must be read before the superclass call, since the call may replace it.
    Color oldColor = getSelectedColor();

    super.setSelectedColor(selectedColor, fireEvent);

    Color newColor = getSelectedColor();
    
    // The extra event fires only when both colors are non-null and equal, so it gets through even
    // though a normal property change is skipped when nothing changes. It fires whatever fireEvent
    // says.
    if (oldColor != null && newColor != null)
    {
      if (oldColor.equals(newColor))
      {
        firePropertyChange(PROPERTY_SELECTED_SAME_COLOR, oldColor, newColor);
      }
    }
  }
  
 
  /**
   * Enables and disables custom colors in the color chooser.
   *
   * @param gridOn A Boolean value which indicates whether to enable or 
   *  disable custom colors, along with palette editing.
  */
  public void setCustomColorsEnabled(boolean gridOn)
  {
    if (gridOn == true)
    {
      setEditAllowed(true);
      // The custom palette is sized from the regular palette, so setColorPalette must have run
      // first. The constructor guarantees this.
      setCustomColorPalette(_createCustomPalette());
      getColorPalettePane().
        setCustomColorsVisible(true);
      getColorPalettePane().setEditVisible(true);
    }
    else
    {
      setEditAllowed(false);
      // Disabling drops the custom palette entirely, so re-enabling always starts from an empty
      // one.
      setCustomColorPalette(null);
      getColorPalettePane().
        setCustomColorsVisible(false);
      getColorPalettePane().setEditVisible(false);
    }
  }

  /**
   * Creates an empty custom palette with the same number of columns as
   * the current palette and two rows.
   */
  private TwoDModel _createCustomPalette()
  {
    TwoDModel _regularModel = getColorPalette();
    // Example: a regular palette with 8 columns gives an 8 by 2 custom model.
    ArrayTwoDModel _customModel = new ArrayTwoDModel(
      _regularModel.getColumnCount(), 2);

    return _customModel;
  }
};
