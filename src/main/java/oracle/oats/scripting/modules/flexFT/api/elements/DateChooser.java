package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * API set for methods in the DateChooser component
 */
@UserData (data = "FlexDateChooser")
@UIObjectName (name = "%dateChooser.uiObjectName")
public class DateChooser extends FlexObject {

        // DateChooser extends FlexObject directly and does not implement ITableTest, so it has no
        // cell checks.
        public DateChooser(FlexFTService ftService, int id, String name) {
            super(ftService, id, name);
        }

    // Java Docs
    /**
     * Changes the DateChooser to the new date
     * @param newDate Date to set
     * @parameter newDate, "Date to set"
     * @throws AbstractScriptException
     */
    // Java Docs
    @Parameters (ids = { "newDate" })
    @DialogCaption (text = "%dateChooser.change.DialogCaptionText")
    @InsertDialog (name = "%dateChooser.change.InsertDialogName", treeOrder = 10)
    @TreeText (text = "%dateChooser.change.TreeTextText")
    @UserData (data = "Change")
    @TreeIcon (icon = "icons/mouse.gif")
    public void change(String newDate) throws AbstractScriptException {
        // newDate is forwarded as a String. Its format must match what the Flex side parses, since
        // nothing here converts it.
        replayEvent("Change",newDate);
    }

    // Java Docs
    /**
     * Scrolls the date chooser given the detail value.
     * @param detail Whether to scroll to the next or previous month or year
     * @parameter detail, "Whether to scroll to the next or previous month or year"
     * @throws AbstractScriptException
     */
    // Java Docs
    @Parameters (ids = { "dateChooserDetail:1=DateChooserDetail.nextMonth,2=DateChooserDetail.prevMonth,3=DateChooserDetail.nextYear,4=DateChooserDetail.prevYear" })
    @DialogCaption (text = "%dateChooser.scroll.DialogCaptionText")
    @InsertDialog (name = "%dateChooser.scroll.InsertDialogName", treeOrder = 10)
    @TreeText (text = "%dateChooser.scroll.TreeTextText")
    @UserData (data = "Scroll")
    @TreeIcon (icon = "icons/mouse.gif")
    public void scroll(DateChooserDetail detail) throws AbstractScriptException {
        // The @Parameters codes 1 to 4 list only nextMonth through prevYear, so the recorder never
        // offers none. A script can still pass none or null, which is sent unchanged.
        replayEvent("Scroll",detail);
    }

    // Java Docs
    /**
     * Simulates a keyboard press on the date chooser
     * @param keyCode The code for the key to be pressed
     * @param keyModifier The key to use with key press
     * @parameter keyCode, "The code for the key to be pressed"
     * @parameter keyModifier, "The key to use with key press"
     * @throws AbstractScriptException
     */
    // Java Docs
    @Parameters (ids = {"keyCode", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})// parameter annotations
    @DialogCaption(text = "%dateChooser.type.DialogCaptionText")
    @InsertDialog(name = "%dateChooser.type.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%dateChooser.type.TreeTextText")
    @UserData(data = "Type")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void type(String keyCode, KeyModifier keyModifier) throws AbstractScriptException {
        // keyCode is text, sent together with one of the eight KeyModifier combinations listed in
        // @Parameters.
        replayEvent("Type",keyCode,keyModifier);
    }

    // Java Docs
    /**
     * Gets the selectedDate of the DateChooser
     * @return the String of DateChooser selectedDate property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getSelectedDate() throws AbstractScriptException {
      // The selected date comes back as a String, in whatever text form the Flex side produces.
      return getProperty("selectedDate");
    }

    // Java Docs
    /**
     * Gets the disabledDays of the DateChooser
     * @return the String of DateChooser disabledDays property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getDisabledDays() throws AbstractScriptException {
      // disabledDays and disabledRanges are list-valued but both are returned as single Strings.
      return getProperty("disabledDays");
    }

    // Java Docs
    /**
     * Gets the disabledRanges of the DateChooser
     * @return the String of DateChooser disabledRanges property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getDisabledRanges() throws AbstractScriptException {
      return getProperty("disabledRanges");
    }

    // Java Docs
    /**
     * Gets the allowDisjointSelection of the DateChooser
     * @return the Boolean of DateChooser allowDisjointSelection property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Boolean getAllowDisjointSelection() throws AbstractScriptException {
      // allowDisjointSelection and allowMultipleSelection are separate flags, each read on its
      // own.
      return getPropertyBool("allowDisjointSelection");
    }

    // Java Docs
    /**
     * Gets the displayedMonth of the DateChooser
     * @return the Double of DateChooser displayedMonth property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Double getDisplayedMonth() throws AbstractScriptException {
      // Month and year are read as Doubles, not Integers, so callers comparing them with whole
      // numbers must convert.
      return getPropertyDouble("displayedMonth");
    }

    // Java Docs
    /**
     * Gets the displayedYear of the DateChooser
     * @return the Double of DateChooser displayedYear property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Double getDisplayedYear() throws AbstractScriptException {
      return getPropertyDouble("displayedYear");
    }

    // Java Docs
    /**
     * Gets the firstDayOfWeek of the DateChooser
     * @return the Double of DateChooser firstDayOfWeek property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Double getFirstDayOfWeek() throws AbstractScriptException {
      // firstDayOfWeek is also a Double, although it is numbered like a day.
      return getPropertyDouble("firstDayOfWeek");
    }

    // Java Docs
    /**
     * Gets the maxYear of the DateChooser
     * @return the Double of DateChooser maxYear property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Double getMaxYear() throws AbstractScriptException {
      // maxYear and minYear are Doubles and are not checked against each other here.
      return getPropertyDouble("maxYear");
    }

    // Java Docs
    /**
     * Gets the minYear of the DateChooser
     * @return the Double of DateChooser minYear property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Double getMinYear() throws AbstractScriptException {
      return getPropertyDouble("minYear");
    }

    // Java Docs
    /**
     * Gets the allowMultipleSelection of the DateChooser
     * @return the Boolean of DateChooser allowMultipleSelection property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Boolean getAllowMultipleSelection() throws AbstractScriptException {
      return getPropertyBool("allowMultipleSelection");
    }

    // Java Docs
    /**
     * Gets the selectedRanges of the DateChooser
     * @return the String of DateChooser selectedRanges property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getSelectedRanges() throws AbstractScriptException {
      // Selected ranges come back as one String and are not parsed here.
      return getProperty("selectedRanges");
    }

    // Java Docs
    /**
     * Gets the showToday of the DateChooser
     * @return the Boolean of DateChooser showToday property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Boolean getShowToday() throws AbstractScriptException {
      return getPropertyBool("showToday");
    }

    // Java Docs
    /**
     * Gets the yearNavigationEnabled of the DateChooser
     * @return the Boolean of DateChooser yearNavigationEnabled property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Boolean getYearNavigationEnabled() throws AbstractScriptException {
      return getPropertyBool("yearNavigationEnabled");
    }

    // Java Docs
    /**
     * Gets the headerColors of the DateChooser
     * @return the String of DateChooser headerColors property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getHeaderColors() throws AbstractScriptException {
      return getProperty("headerColors");
    }

    // Java Docs
    /**
     * Gets the rollOverColor of the DateChooser
     * @return the String of DateChooser rollOverColor property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getRollOverColor() throws AbstractScriptException {
      return getProperty("rollOverColor");
    }

    // Java Docs
    /**
     * Gets the todayColor of the DateChooser
     * @return the String of DateChooser todayColor property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getTodayColor() throws AbstractScriptException {
      return getProperty("todayColor");
    }

    // Java Docs
    /**
     * Gets the color of the DateChooser
     * @return the String of DateChooser color property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getColor() throws AbstractScriptException {
      return getProperty("color");
    }

    // Java Docs
    /**
     * Gets the disabledColor of the DateChooser
     * @return the String of DateChooser disabledColor property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getDisabledColor() throws AbstractScriptException {
      return getProperty("disabledColor");
    }

    // Java Docs
    /**
     * Gets the fillColors of the DateChooser
     * @return the String of DateChooser fillColors property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getFillColors() throws AbstractScriptException {
      return getProperty("fillColors");
    }

    // Java Docs
    /**
     * Gets the fontFamily of the DateChooser
     * @return the String of DateChooser fontFamily property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getFontFamily() throws AbstractScriptException {
      return getProperty("fontFamily");
    }

    // Java Docs
    /**
     * Gets the fontSize of the DateChooser
     * @return the Double of DateChooser fontSize property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Double getFontSize() throws AbstractScriptException {
      return getPropertyDouble("fontSize");
    }

    // Java Docs
    /**
     * Gets the fontStyle of the DateChooser
     * @return the String of DateChooser fontStyle property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getFontStyle() throws AbstractScriptException {
      return getProperty("fontStyle");
    }

    // Java Docs
    /**
     * Gets the fontWeight of the DateChooser
     * @return the String of DateChooser fontWeight property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getFontWeight() throws AbstractScriptException {
      return getProperty("fontWeight");
    }

    // Java Docs
    /**
     * Gets the textAlign of the DateChooser
     * @return the String of DateChooser textAlign property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getTextAlign() throws AbstractScriptException {
      return getProperty("textAlign");
    }

    // Java Docs
    /**
     * Gets the textDecoration of the DateChooser
     * @return the String of DateChooser textDecoration property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getTextDecoration() throws AbstractScriptException {
      return getProperty("textDecoration");
    }

    // Java Docs
    /**
     * Gets the textIndent of the DateChooser
     * @return the Integer of DateChooser textIndent property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Integer getTextIndent() throws AbstractScriptException {
      // textIndent is the one numeric style here read as an Integer, while fontSize is read as a
      // Double.
      return getPropertyInt("textIndent");
    }

    // Java Docs
    /**
     * Gets the selectionColor of the DateChooser
     * @return the String of DateChooser selectionColor property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getSelectionColor() throws AbstractScriptException {
      return getProperty("selectionColor");
    }

}
