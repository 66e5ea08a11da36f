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
 * Class that wraps the mx.controls.DateField elements in Flex.
 */
@UserData(data = "FlexDateField")
@UIObjectName(name = "%dateField.uiObjectName")
public class DateField extends ComboBase {
    /** FlexDateField objects are added to FlexRecorders. */
    public DateField(FlexFTService ftService, int uid, String id) {
        // The uid and id go unchanged to ComboBase, which identifies the Flex element being
        // driven.
        super(ftService, uid, id);
    }
    
    /**
     * Recording value changed event
     * 
     * @param newDate The new date set in the textbox part of the DateField element.
     * @throws AbstractScriptException
     */
    @UserData(data = "Change")
    @TreeIcon(icon = "icons/mouse.gif")
    @TreeText(text = "%dateField.change.TreeTextText")
    @InsertDialog(name = "%dateField.change.InsertDialogName", treeOrder = 10)
    @DialogCaption(text = "%dateField.change.DialogCaptionText")
    @Parameters(ids = "newDate")
    public void change(String newDate) throws AbstractScriptException {
        // The event name "Change" has to match the @UserData value above, so the recorded step and
        // the replayed event share one name.
        replayEvent("Change", newDate);
    }

    /**
     * Recording calendar changed event
     * 
     * @param dcd DateChooserDetail type.
     * @throws AbstractScriptException
     */
    @UserData(data = "ScrollDate")
    @TreeIcon(icon = "icons/mouse.gif")
    @TreeText(text = "%dateField.scroll.TreeTextText")
    @InsertDialog(name = "%dateField.scroll.InsertDialogName", treeOrder = 10)
    @DialogCaption(text = "%dateField.scroll.DialogCaptionText")
    @Parameters(ids = "dateChooserDetail:1=DateChooserDetail.nextMonth,2=DateChooserDetail.prevMonth,3=DateChooserDetail.nextYear,4=DateChooserDetail.prevYear")
    public void scrollDate(DateChooserDetail dcd) throws AbstractScriptException {
        // The dcd value is sent as given, and @Parameters offers it as one of four choices
        // numbered 1 to 4: next month, previous month, next year, previous year.
        replayEvent("ScrollDate", dcd);
    }
    
    /**
     * Recording calendar changed event (deprecated).
     * 
     * @param dcd DateChooserDetail type. Use the scrollDate event instead.
     * @throws AbstractScriptException
     */
    @Deprecated
    public void scroll(DateChooserDetail dcd) throws AbstractScriptException {
        // This sends the same "ScrollDate" event as scrollDate, so older scripts that call scroll
        // play back the same way.
        replayEvent("ScrollDate", dcd);
    }
    
    /**
     * Textbox edit event. 
     * 
     * @param key1 Key to be typed into the textbox part of DateField.
     * @param modifier The modifier for the key typed. Value picked from the KeyModifier dropdown.
     * @throws AbstractScriptException
     */ 
    @UserData(data = "Type")
    @TreeIcon(icon = "icons/keyboard.gif")
    @TreeText(text = "%dateField.type.TreeTextText")
    @InsertDialog(name = "%dateField.type.InsertDialogName", treeOrder = 10)
    @DialogCaption(text = "%dateField.type.DialogCaptionText")
    @Override
    @Parameters(ids = { "keyCode", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
    public void type(String key1, KeyModifier modifier) throws AbstractScriptException {
        // The key text and the modifier are sent in that order, which is the same order as the
        // @Parameters ids.
        replayEvent("Type", key1, modifier);
    }

    /**
     * The value of the selectedDate property of the DateField element instance.
     * 
     * @return Selected date.
     * @throws AbstractScriptException
     */
    public String getSelectedDate() throws AbstractScriptException {
        // The selected date comes back as text and is not parsed into a date type.
        return getProperty("selectedDate");
    }
    
    /**
     * The value of the disabledDays property of the DateField element instance.
     * 
     * @return Returns the inactive days.
     * @throws AbstractScriptException
     */
    public String getDisabledDays() throws AbstractScriptException {
        // The disabled days come back as a single string, so a caller has to split or parse it
        // before using it.
        return getProperty("disabledDays");
    }

    /**
     * The value of the disabledRanges property of the DateField element instance.
     * 
     * @return Returns the inactive date ranges.
     * @throws AbstractScriptException
     */
    public String getDisabledRanges() throws AbstractScriptException {
        // The disabled ranges also come back as one string, not as a structured list.
        return getProperty("disabledRanges");
    }
    
    /**
     * The value of the displayedMonth property of the DateField element instance.
     * 
     * @return Returns the month of the calendar currently being displayed.
     * @throws AbstractScriptException
     */
    public Double getDisplayedMonth() throws AbstractScriptException {
        // The displayed month is read as a Double, so a caller has to convert it to an integer
        // before comparing it.
        return getPropertyDouble("displayedMonth");
    }

    /**
     * The value of the displayedYear property of the DateField element instance.
     * 
     * @return Returns the year of the calendar currently being displayed.
     * @throws AbstractScriptException
     */
    public Double getDisplayedYear() throws AbstractScriptException {
        // The displayed year is read as a Double, the same way as the month.
        return getPropertyDouble("displayedYear");
    }

    /**
     * The value of the firstDayOfWeek property of the DateField element instance.
     * 
     * @return The value is an int which can be one of the following: 0=sunday 1=monday
     *         2=tuesday 3=wednesday 4=thursday 5=friday 6=saturday. The firstDayOfWeek
     *         property specifies the day of the week on which the day names begin.
     * @throws AbstractScriptException
     */
    public Double getFirstDayOfWeek() throws AbstractScriptException {
        // This is read as a Double, so a value of 1.0 means Monday in the 0 to 6 numbering given
        // above.
        return getPropertyDouble("firstDayOfWeek");
    }

    /**
     * The value of the maxYear property of the DateField element instance.
     * 
     * @return The maxYear property defines the highest year the DateField control
     *         displays in the Year selector drop-down list. To select a larger year,
     *         enter a year directly in the text field.
     * @throws AbstractScriptException
     */
    public Double getMaxYear() throws AbstractScriptException {
        // Only the year drop-down is limited by this value; a larger year can still be typed into
        // the text field.
        return getPropertyDouble("maxYear");
    }

    /**
     * The value of the minYear property of the DateField element instance.
     * 
     * @return The minYear property defines the lowest year the DateField
     *         control displays in the Year selector drop-down list. To select a
     *         lesser year, enter a year directly in the text field.
     * @throws AbstractScriptException
     */
    public Double getMinYear() throws AbstractScriptException {
        // Only the year drop-down is limited by this value; a smaller year can still be typed into
        // the text field.
        return getPropertyDouble("minYear");
    }
    
    /**
     * The value of the showToday property of the DateField element instance.
     * 
     * @return The showToday property is a Boolean flag that determines whether the
     *         DateField control highlights today's date with
     *         the todayColor color.
     * @throws AbstractScriptException
     */
    public Boolean getShowToday() throws AbstractScriptException {
        // This is read with getPropertyBool, and todayColor has no effect when it is false.
        return getPropertyBool("showToday");
    }

    /**
     * The value of the yearNavigationEnabled property of the DateField element instance.
     * 
     * @return The yearNavigationEnabled property is a Boolean flag that determines
     *         whether the prevYear and nextYear buttons appear in the calendar
     *         dropdown element.
     * @throws AbstractScriptException
     */
    public Boolean getYearNavigationEnabled() throws AbstractScriptException {
        // This is read as a Boolean from the yearNavigationEnabled property.
        return getPropertyBool("yearNavigationEnabled");
    }

    /**
     * The value of the headerColors property of the DateField element instance.
     * 
     * @return The headerColors property is an array that specifies the colors for
     *         the two rows in the DateField header. This property
     *         does not normally need to be set, as the DateField
     *         control automatically picks up theme colors from its parent view.
     * @throws AbstractScriptException
     */
    public String getHeaderColors() throws AbstractScriptException {
        // The header colors array comes back as a single string.
        return getProperty("headerColors");
    }
    
    /**
     * The value of the rollOverColor property of the DateField element instance.
     * 
     * @return The rollOverColor property specifies the color of the highlighted dates
     *         and interior day name cell.
     * @throws AbstractScriptException
     */
    public String getRollOverColor() throws AbstractScriptException {
        // The color comes back as text, in whatever format the element reports it.
        return getProperty("rollOverColor");
    }

    /**
     * The value of the todayColor property of the DateField element instance.
     * 
     * @return The todayColor property specifies the color of the border around today's date.
     *         This value is ignored if the showToday property is false.
     * @throws AbstractScriptException
     */
    public String getTodayColor() throws AbstractScriptException {
        // The value still comes back when showToday is false, even though it is not applied then.
        return getProperty("todayColor");
    }
}
