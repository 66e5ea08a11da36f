package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest;

/**
 * A container that preserves its contents.
 * 
 */
@UserData(data = "SparkGroupBase")
@UIObjectName(name = "%sparkGroupBase.uiObjectName")
public class SparkGroupBase extends FlexObject implements ITableTest {

	/**
	 * Implements ITableTest, so a group can be checked cell by cell as a table; the cell methods
	 * at the end of the class rely on this.
	 */
	public SparkGroupBase(final FlexFTService service, final int rcId, final String path) {
		super(service, rcId, path);
	}

	// -------------Testable Events---------------//

	@Parameters(ids = {
			"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@DialogCaption(text = "%sparkGroupBase.dragCancel.DialogCaptionText")
	@InsertDialog(name = "%sparkGroupBase.dragCancel.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkGroupBase.dragCancel.TreeTextText")
	@UserData(data = "DragCancel")
	@TreeIcon(icon = "icons/mouse.gif")
	public void dragCancel(final KeyModifier keyModifier) throws AbstractScriptException {
		// Each replay method passes the same event name that its UserData annotation declares, and
		// arguments in the order the Parameters annotation lists them; renaming either side breaks
		// the pairing.
		replayEvent("DragCancel", keyModifier);
	}

	/**
	 * Action comes first, then the dragged item, then the key modifier; replayEvent receives them
	 * in this same order.
	 */
	@Parameters(ids = { "action",
			"draggedItem",
			"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@DialogCaption(text = "%sparkGroupBase.dragDrop.DialogCaptionText")
	@InsertDialog(name = "%sparkGroupBase.dragDrop.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkGroupBase.dragDrop.TreeTextText")
	@UserData(data = "DragDrop")
	@TreeIcon(icon = "icons/mouse.gif")
	public void dragDrop(final String action, final String draggedItem, final KeyModifier keyModifier) throws AbstractScriptException {
		replayEvent("DragDrop", action, draggedItem, keyModifier);
	}

	/**
	 * Unlike dragDrop, there is no action argument here, only the dragged item and the modifier.
	 */
	@Parameters(ids = { "draggedItem",
			"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@DialogCaption(text = "%sparkGroupBase.dragStart.DialogCaptionText")
	@InsertDialog(name = "%sparkGroupBase.dragStart.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkGroupBase.dragStart.TreeTextText")
	@UserData(data = "DragStart")
	@TreeIcon(icon = "icons/mouse.gif")
	public void dragStart(final String draggedItem, final KeyModifier keyModifier) throws AbstractScriptException {
		replayEvent("DragStart", draggedItem, keyModifier);
	}

	/**
	 * Delta is passed through unchanged; the sign and size are not checked here.
	 */
	@Parameters(ids = { "delta" })
	@DialogCaption(text = "%sparkGroupBase.mouseScroll.DialogCaptionText")
	@InsertDialog(name = "%sparkGroupBase.mouseScroll.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkGroupBase.mouseScroll.TreeTextText")
	@UserData(data = "MouseScroll")
	@TreeIcon(icon = "icons/mouse.gif")
	public void mouseScroll(final Integer delta) throws AbstractScriptException {
		replayEvent("MouseScroll", delta);
	}

	/**
	 * The annotation ids say scrollDirection and scrollDetail while the Java parameters are
	 * direction and detail; the annotation ids are what the dialog and tree use.
	 */
	@Parameters(ids = { "position",
			"scrollDirection:1=ScrollDirection.horizontal,2=ScrollDirection.vertical",
			"scrollDetail:1=ScrollDetail.atLeft,2=ScrollDetail.atTop,3=ScrollDetail.atRight,4=ScrollDetail.atBottom,5=ScrollDetail.lineLeft,6=ScrollDetail.lineUp,7=ScrollDetail.lineRight,8=ScrollDetail.lineDown,9=ScrollDetail.pageLeft,10=ScrollDetail.pageUp,11=ScrollDetail.pageRight,12=ScrollDetail.pageDown,13=ScrollDetail.thumbTrack,14=ScrollDetail.thumbPosition" })
	@DialogCaption(text = "%sparkGroupBase.scroll.DialogCaptionText")
	@InsertDialog(name = "%sparkGroupBase.scroll.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkGroupBase.scroll.TreeTextText")
	@UserData(data = "Scroll")
	@TreeIcon(icon = "icons/mouse.gif")
	public void scroll(final Integer position, final ScrollDirection direction, final ScrollDetail detail) throws AbstractScriptException {
		// The enums go through in the order position, direction, detail, matching the three
		// annotation ids.
		replayEvent("Scroll", position, direction, detail);
	}

	/**
	 * The modifier codes run from 0 for none to 7 for Ctrl+Shift+Alt, matching the annotation's
	 * list.
	 */
	@Parameters(ids = { "keyCode",
			"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@DialogCaption(text = "%sparkGroupBase.type.DialogCaptionText")
	@InsertDialog(name = "%sparkGroupBase.type.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkGroupBase.type.TreeTextText")
	@UserData(data = "Type")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void type(final String keyCode, final KeyModifier keyModifier) throws AbstractScriptException {
		// This is the only event here with the keyboard icon; the others use the mouse icon.
		replayEvent("Type", keyCode, keyModifier);
	}

	// ---------------Properties------------------//

	public String getAlignmentBaseline() throws AbstractScriptException {
		// The typography getters that follow have no javadoc and return the raw string, with no
		// parsing or validation.
		return getProperty("alignmentBaseline");
	}

	/**
	 * Specifies if the row colors should alternate.
	 * 
	 * @return
	 * @throws AbstractScriptException
	 */
	public String getAlternatingItemColors() throws AbstractScriptException {
		return getProperty("alternatingItemColors");
	}

	/**
	 * A flag that indicated whether the layout will change to fit its new
	 * content.
	 * 
	 * @return
	 * @throws AbstractScriptException
	 */
	public Boolean getAutoLayout() throws AbstractScriptException {
		// Converted to Boolean by getPropertyBool; the String getters leave values unconverted.
		return getPropertyBool("autoLayout");
	}

	/**
	 * The color that is used for the base color in various styling operations
	 * of some child components
	 * 
	 * @return
	 * @throws AbstractScriptException
	 */
	public String getBaseColor() throws AbstractScriptException {
		return getProperty("baseColor");
	}

	public String getBlockProgression() throws AbstractScriptException {
		return getProperty("blockProgression");
	}

	/**
	 * Defines a sequence of characters that can be used as a line break if
	 * wrapping is set to 'normal'.
	 * 
	 * @return
	 * @throws AbstractScriptException
	 */
	public String getBreakOpportunity() throws AbstractScriptException {
		return getProperty("breakOpportunity");
	}

	public String getCffHinting() throws AbstractScriptException {
		return getProperty("cffHinting");
	}

	/**
	 * Clip the contents to the specified height and width and enable scrolling.
	 * 
	 * @return
     * @throws AbstractScriptException
     */
    public Boolean getClipAndEnableScrolling() throws AbstractScriptException {
        // Converted to Boolean, like the other flag getters.
        return getPropertyBool("clipAndEnableScrolling");
    }

    /**
     * A description of the application's color scheme as is declared with a CSS
     * declaration
     * 
     * @return String
     * 
     * @throws AbstractScriptException
     */
    public String getColor() throws AbstractScriptException {
        return getProperty("color");
    }

    /**
     * The alpha value to be used when drawing the group background's if the
     * background is visible
     * 
     * @return double
     * 
     * @throws AbstractScriptException
     */
    public Double getContentBackgroundAlpha() throws AbstractScriptException {
        return getPropertyDouble("contentBackgroundAlpha");
    }

    /**
     * The background color to use if the background is visible
     * 
     * @return String
     * 
     * @throws AbstractScriptException
     */
    public String getContentBackgroundColor() throws AbstractScriptException {
        return getProperty("contentBackgroundColor");
    }

    /**
     * The contentHeight specifies the combined height of all the included child
     * element instances.
     * 
     * @return double
     * 
     * @throws AbstractScriptException
     */
    public Double getContentHeight() throws AbstractScriptException {
        return getPropertyDouble("contentHeight");
    }

    /**
     * The contentWidth specifies the combined width of all the included child
     * element instances.
     * 
     * @return
     * @throws AbstractScriptException
     */
    public Double getContentWidth() throws AbstractScriptException {
        return getPropertyDouble("contentWidth");
    }

    public String getDigitCase() throws AbstractScriptException {
        return getProperty("digitCase");
    }

    public String getDigitWidth() throws AbstractScriptException {
        return getProperty("digitWidth");
    }

    public String getDirection() throws AbstractScriptException {
        return getProperty("direction");
    }

    /**
     * The alpha setting to be applied to the group and included children when the
     * group and its contents are disabled
     * 
     * @return double
     * 
     * @throws AbstractScriptException
     */
    public Double getDisabledAlpha() throws AbstractScriptException {
        return getPropertyDouble("disabledAlpha");
    }

    public String getDominantBaseline() throws AbstractScriptException {
        return getProperty("dominantBaseline");
    }

    /**
     * The Color of the focus rectangle in Enum notation or regular notation.
     * 
     * @return String
     * 
     * @throws AbstractScriptException
     */
    public String getFocusColor() throws AbstractScriptException {
        return getProperty("focusColor");
    }

    /**
     * The color to use for the focused text selection background on a text
     * entry. via the Enum notation, numeric notation, string notation or
     * 'normal' which does not apply any filter
     * 
     * @return String
     * 
     * @throws AbstractScriptException
     */
    public String getFocusedTextSelectionColor() throws AbstractScriptException {
        return getProperty("focusedTextSelectionColor");
    }

    public String getFontFamily() throws AbstractScriptException {
        return getProperty("fontFamily");
    }

    public String getFontLookup() throws AbstractScriptException {
        return getProperty("fontLookup");
    }

    public Double getFontSize() throws AbstractScriptException {
        return getPropertyDouble("fontSize");
    }

    public String getFontStyle() throws AbstractScriptException {
        return getProperty("fontStyle");
    }

    public String getFontWeight() throws AbstractScriptException {
        return getProperty("fontWeight");
    }

    /**
     * The horizontalScrollPosition represents the current state of the
     * horizontal scrollPosition.
     * 
     * @return double
     * 
     * @throws AbstractScriptException
     */
    public Double getHorizontalScrollPosition() throws AbstractScriptException {
        return getPropertyDouble("horizontalScrollPosition");
    }

    /**
     * The color to use for the inactive text selection background on a text
     * entry. via the Enum notation, numeric notation, string notation or
     * 'normal' which does not apply any filter
     * 
     * @return int
     * 
     * @throws AbstractScriptException
     */
    public Integer getInactiveTextSelectionColor() throws AbstractScriptException {
        // Returns Integer, while focusedTextSelectionColor returns String; scripts comparing the
        // two colours must convert one of them.
        return getPropertyInt("inactiveTextSelectionColor");
    }

    public String getJustificationRule() throws AbstractScriptException {
        return getProperty("justificationRule");
    }

    public String getJustificationStyle() throws AbstractScriptException {
        return getProperty("justificationStyle");
    }

    public String getKerning() throws AbstractScriptException {
        return getProperty("kerning");
    }

    /**
     * Provides a way for the Flash player to resolve leading distances.
     * 
     * @return String
     * 
     * @throws AbstractScriptException
     */
    public String getLeadingModel() throws AbstractScriptException {
        return getProperty("leadingModel");
    }

    public String getLigatureLevel() throws AbstractScriptException {
        return getProperty("ligatureLevel");
    }

    /**
     * Should line through text decoration be applied to the text
     * 
     * @return boolean
     * 
     * @throws AbstractScriptException
     */
    public Boolean getLineThrough() throws AbstractScriptException {
        return getPropertyBool("lineThrough");
    }

    public String getLocale() throws AbstractScriptException {
        return getProperty("locale");
    }

    /**
     * If set to true, and the blendMode property is set to BlendMode.ALPHA, and
     * if the display object is on the stage, Flash Player or AIR uses the
     * background color to clip the display object and create the alpha channel.
     * 
     * @return boolean
     * 
     * @throws AbstractScriptException
     */
    public Boolean getLuminosityClip() throws AbstractScriptException {
        return getPropertyBool("luminosityClip");
    }

    public Boolean getLuminosityInvert() throws AbstractScriptException {
        return getPropertyBool("luminosityInvert");
    }

    /**
     * The specific alpha mask type to use.
     * 
     * @return
     * @throws AbstractScriptException
     */
    public String getMaskType() throws AbstractScriptException {
        return getProperty("maskType");
    }

    /**
     * Whether the group receives mouse events where it is transparent.
     * 
     * @return boolean
     * 
     * @throws AbstractScriptException
     */
    public Boolean getMouseEnabledWhereTransparent() throws AbstractScriptException {
        return getPropertyBool("mouseEnabledWhereTransparent");
    }

    /**
     * A read-only property that returns the number of child components in this
     * container.
     * 
     * @return Integer
     * 
     * @throws AbstractScriptException
     */
    public Integer getNumElements() throws AbstractScriptException {
        // Comes from the live object at call time, so it changes as children are added or removed.
        return getPropertyInt("numElements");
    }

    public Double getParagraphEndIndent() throws AbstractScriptException {
        return getPropertyDouble("paragraphEndIndent");
    }

    public Double getParagraphSpaceAfter() throws AbstractScriptException {
        return getPropertyDouble("paragraphSpaceAfter");
    }

    public Double getParagraphSpaceBefore() throws AbstractScriptException {
        return getPropertyDouble("paragraphSpaceBefore");
    }

    public Double getParagraphStartIndent() throws AbstractScriptException {
        return getPropertyDouble("paragraphStartIndent");
    }

    public String getRenderingMode() throws AbstractScriptException {
        return getProperty("renderingMode");
    }

    /**
     * Indicates the behavior of the layout if its content is larger or smaller
     * than the actual group view.
     * 
     * @return
     * @throws AbstractScriptException
     */
    public String getResizeMode() throws AbstractScriptException {
        return getProperty("resizeMode");
    }

    /**
     * The color to use for the Rollover highlight of a row
     * 
     * @return Integer
     * 
     * @throws AbstractScriptException
     */
    public Integer getRollOverColor() throws AbstractScriptException {
        // Returned as Integer, like the inactive and unfocused selection colours, unlike the
        // String colour getters.
        return getPropertyInt("rollOverColor");
    }

    /**
     * The color of the accented content within the application e.g. resize grip
     * etc. check boxes and radio buttons.
     * 
     * @return String
     * 
     * @throws AbstractScriptException
     */
    public String getSymbolColor() throws AbstractScriptException {
        return getProperty("symbolColor");
    }

    public String getTabStops() throws AbstractScriptException {
        return getProperty("tabStops");
    }

    public String getTextAlign() throws AbstractScriptException {
        return getProperty("textAlign");
    }

    public String getTextAlignLast() throws AbstractScriptException {
        return getProperty("textAlignLast");
    }

    /**
     * A read-only property that specifies the alpha value of the text. A value
     * of zero means fully transparent, a value of 1 means fully opaque.
     * 
     * @return Double
     * 
     * @throws AbstractScriptException
     */
    public Double getTextAlpha() throws AbstractScriptException {
        // Expected range is 0 (transparent) to 1 (opaque), as a Double.
        return getPropertyDouble("textAlpha");
    }

    public String getTextDecoration() throws AbstractScriptException {
        return getProperty("textDecoration");
    }

    public Double getTextIndent() throws AbstractScriptException {
        return getPropertyDouble("textIndent");
    }

    public String getTextJustify() throws AbstractScriptException {
        return getProperty("textJustify");
    }

    public String getTextRotation() throws AbstractScriptException {
        return getProperty("textRotation");
    }

    public String getTypographicCase() throws AbstractScriptException {
        return getProperty("typographicCase");
    }

    /**
     * The color to use for the unfocused text selection background on a text
     * entry. via the Enum notation, numeric notation, string notation or
     * 'normal' which does not apply any filter.
     * 
     * @return int
     * 
     * @throws AbstractScriptException
     */
    public Integer getUnfocusedTextSelectionColor() throws AbstractScriptException {
        return getPropertyInt("unfocusedTextSelectionColor");
    }

    /**
     * The verticalScrollPosition represents the current state of the vertical
     * scrollPosition.
     * 
     * @return double
     * 
     * @throws AbstractScriptException
     */
    public Double getVerticalScrollPosition() throws AbstractScriptException {
        return getPropertyDouble("verticalScrollPosition");
    }

    public String getWhiteSpaceCollapse() throws AbstractScriptException {
        return getProperty("whiteSpaceCollapse");
    }

    // ---- Additional Methods ---- //

	public void verifyCells(final String cells, final CellTest[] cellTest) throws AbstractScriptException {
			// Runs the shared test routine with Verification; assertCells differs only in passing
			// Assertion instead.
			test(cells, cellTest, TestType.Verification);
	}

	public void assertCells(final String cells, final CellTest[] cellTest) throws AbstractScriptException {
			// Only the TestType differs from verifyCells; the cells string and cellTest array are
			// passed unchanged.
			test(cells, cellTest, TestType.Assertion);
	}
	
	public String getCell(int row, int col) throws AbstractScriptException {
		// Uses the table cell lookup inherited from the superclass; row and col are passed
		// unchanged.
		return super.getTableCell(row, col);
	}
	
	public void storeCell(String variable, int row, int col) throws AbstractScriptException {
		// Reads the same cell as getCell would, storing it under the given variable name instead
		// of returning it.
		super.storeTableCell(variable, row, col);
	}

}
