package oracle.oats.scripting.modules.formsFT.helper.ebs.test.util;

import java.awt.Component;
import java.util.Vector;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

/**
 * FlexWindow Field getter utilities
 *
 */
public class FlexWindowUtil {
    public FlexWindowUtil() {
        super();
    }

    /**
     * Gets Cancel button in {@code oracle.apps.fnd.ui.FlexWindow}.
     * @param flexWindow an {@code oracle.apps.fnd.ui.FlexWindow} instance
     * @return instance of {@code oracle.ewt.button.PushButton}
     */
    public static PushButton getCancelButton(Component flexWindow) {
        return (PushButton) ReflectionUtility.getFieldValue(flexWindow, "m_cancelButton");
    }

    /**
     * Gets Clear button in {@code oracle.apps.fnd.ui.FlexWindow}.
     * @param flexWindow an {@code oracle.apps.fnd.ui.FlexWindow} instance
     * @return instance of {@code oracle.ewt.button.PushButton}
     */
    public static PushButton getClearButton(Component flexWindow) {
        return (PushButton) ReflectionUtility.getFieldValue(flexWindow, "m_clearButton");
    }

    /**
     * Gets Help button in {@code oracle.apps.fnd.ui.FlexWindow}.
     * @param flexWindow an {@code oracle.apps.fnd.ui.FlexWindow} instance
     * @return instance of {@code oracle.ewt.button.PushButton}
     */
    public static PushButton getHelpButton(Component flexWindow) {
        return (PushButton) ReflectionUtility.getFieldValue(flexWindow, "m_helpButton");
    }

    /**
     * Gets Combinations button in {@code oracle.apps.fnd.ui.FlexWindow}.
     * @param flexWindow an {@code oracle.apps.fnd.ui.FlexWindow} instance
     * @return instance of {@code oracle.ewt.button.PushButton}
     */
    public static PushButton getCombinationsButton(Component flexWindow) {
        return (PushButton) ReflectionUtility.getFieldValue(flexWindow, "m_combinationsButton");
    }

    /**
     * @param flexWindow an {@code oracle.apps.fnd.ui.FlexWindow} instance
     * @param row int value
     * @param column int value
     * @return the text field of the segment at the given row and column
     */
    public static LWTextField getFlexField(Component flexWindow, int row, int column) {
        // m_segments --> Vector of segment rows
        Vector m_segments = (Vector)ReflectionUtility.getFieldValue(flexWindow, "m_segments");

        // each element in this Vector is a segment row
        Object segmentRow = m_segments.elementAt(row);

        // use column number as array index to get the correct segment field
        Object segmentField =
            ReflectionUtility.executeMethod(segmentRow, "getSegmentField", new Class[] { int.class },
                                                             new Object[] { new Integer(column) });

        // get the lightweight text fields
        LWTextField field = (LWTextField)ReflectionUtility.executeMethod(segmentField, "getField");

        return field;
    }
}
