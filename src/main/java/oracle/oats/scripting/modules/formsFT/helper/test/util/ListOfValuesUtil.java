/*
 * Reaches into a list-of-values dialog and its data object through reflection. Widgets and the
 * ready row are read from private fields of the dialog handler. Row and column counts, cell values
 * and row caching come from declared methods called on the object from getLOVData, looked up under
 * that object's canonical class name. Field getters return null when the field is null, while the
 * count and cache getters unbox their results directly.
 */
package oracle.oats.scripting.modules.formsFT.helper.test.util;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.handler.ListValuesDialog;
import oracle.forms.ui.ListView;
import oracle.oats.scripting.modules.formsFT.helper.test.ListOfValues;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class ListOfValuesUtil {

    public static PushButton getCancelButton(ListOfValues lov) {
        // The handler from getHandler is the object that holds the field; a null value gives null,
        // and any other value must be a PushButton.
        Object field = ReflectionUtility.getFieldValue(lov.getHandler(), "mCancelButton");
        if (field != null) {
            return (PushButton) field;
        } else {
            return null;
        }
    }

    public static LWTextField getFindField(ListOfValues lov) {
        // This overload casts the handler to ListValuesDialog and delegates to the dialog form.
        return getFindField((ListValuesDialog) lov.getHandler());
    }

    public static LWTextField getFindField(ListValuesDialog lov) {
        Object field = ReflectionUtility.getFieldValue(lov, "mFindField");
        if (field != null) {
            return (LWTextField) field;
        } else {
            return null;
        }
    }

    /**
     * Integer.MIN_VALUE is returned when the field is null, a value apart from any non-negative
     * row index.
     */
    public static int getReadyRowIndex(ListOfValues lov) {
        Object field = ReflectionUtility.getFieldValue(lov.getHandler(), "mUpdateRowStart");
        if (field != null) {
            return (Integer) field;
        } else {
            return Integer.MIN_VALUE;
        }
    }

    public static int getLOVDataRowCount(ListOfValues lov) {
        // The result is cast to Integer and unboxed, so a null return would throw
        // NullPointerException.
        Object ret = ReflectionUtility.executeDeclaredMethod(lov.getLOVData().getClass().getCanonicalName(),
                lov.getLOVData(), "getRowCount");
        return (Integer) ret;
    }

    public static int getLOVDataColumnCount(ListOfValues lov) {
        Object ret = ReflectionUtility.executeDeclaredMethod(lov.getLOVData().getClass().getCanonicalName(),
                lov.getLOVData(), "getColumnCount");
        return (Integer) ret;
    }

    public static Object getLOVData(ListOfValues lov, int col, int row) {
        // Both parameters are declared as primitive int, so the lookup targets getData(int, int);
        // arguments are passed column first, then row.
        Class[] argTypes = new Class[2];
        argTypes[0] = argTypes[1] = int.class;
        Object[] args = new Object[2];
        args[0] = new Integer(col);
        args[1] = new Integer(row);
        return ReflectionUtility.executeDeclaredMethod(lov.getLOVData().getClass().getCanonicalName(),
                lov.getLOVData(), "getData", argTypes, args);
    }

    public static ListView getTable(ListOfValues lov) {
        return getTable((ListValuesDialog) lov.getHandler());
    }

    public static ListView getTable(ListValuesDialog lov) {
        Object field = ReflectionUtility.getFieldValue(lov, "mTable");
        if (field != null) {
            return (ListView) field;
        } else {
            return null;
        }
    }

    /**
     * Moves the table scroller vertically by unit steps and keeps its horizontal position. The new
     * vertical value is the current value plus unit times the unit increment: value 40, increment
     * 20 and unit 3 give 100, and a negative unit moves up.
     */
    public static void incretTableScroller(ListValuesDialog lov, int unit) {
        ScrollBox scroll = (ScrollBox) ReflectionUtility.getFieldValue(lov, "mTableScroller");
        LWScrollbar vBar = (LWScrollbar) ReflectionUtility.getFieldValue(scroll, "_vScroll");
        LWScrollbar hBar = (LWScrollbar) ReflectionUtility.getFieldValue(scroll, "_hScroll");
        scroll.setScrollPosition(hBar.getValue(), vBar.getValue() + vBar.getUnitIncrement() * unit);
    }

    /**
     * Passes row boxed for a declared isRowCached(int) call and unboxes the Boolean result.
     */
    public static boolean isLOVDataRowCached(ListOfValues lov, int row) {
        Class[] argTypes = new Class[1];
        argTypes[0] = int.class;
        Object[] args = new Object[1];
        args[0] = new Integer(row);
        Object ret = ReflectionUtility.executeDeclaredMethod(lov.getLOVData().getClass().getCanonicalName(),
                lov.getLOVData(), "isRowCached", argTypes, args);
        return (Boolean) ret;
    }
}
