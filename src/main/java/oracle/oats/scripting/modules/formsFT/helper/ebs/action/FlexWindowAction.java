package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;

/**
 * The actions recorded on a flexfield window. A field is named by value 0 (segment prompt) and
 * value 1 (column heading); when the prompt is unknown the field's row and column are used.
 */
public class FlexWindowAction extends AbstractAction
{
    static String quote(Object value)
    {
        return "\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static class FlexWindowPressedOKAction extends FlexWindowAction
    {
        public String toString() { return "clickOk()"; }
    }

    public static class FlexWindowPressedCancelAction extends FlexWindowAction
    {
        public String toString() { return "clickCancel()"; }
    }

    public static class FlexWindowPressedClearAction extends FlexWindowAction
    {
        public String toString() { return "clickClear()"; }
    }

    public static class FlexWindowPressedHelpAction extends FlexWindowAction
    {
        public String toString() { return "clickHelp()"; }
    }

    public static class FlexWindowCombinationAction extends FlexWindowAction
    {
        public String toString() { return "clickCombination()"; }
    }

    /** An action on one field: the field part of its script call, by name or by index. */
    public abstract static class FlexWindowFieldAction extends FlexWindowAction
    {
        private int row;
        private int column;

        public void setRow(int row) { this.row = row; }
        public int getRow() { return row; }
        public void setColumn(int column) { this.column = column; }
        public int getColumn() { return column; }

        String call(String method, boolean withText)
        {
            String text = withText ? ", " + quote(getValue(2)) : "";
            if (getValue(0) == null)
                return method + "ByIndex(" + row + ", " + column + text + ")";
            return method + "(" + quote(getValue(0)) + ", " + quote(getValue(1)) + text + ")";
        }
    }

    public static class FlexWindowListValuesAction extends FlexWindowFieldAction
    {
        public String toString() { return call("openDialog", false); }
    }

    public static class FlexWindowFieldGotFocusAction extends FlexWindowFieldAction
    {
        public String toString() { return call("setFieldFocus", false); }
    }

    public static class FlexWindowValidateFieldAction extends FlexWindowFieldAction
    {
        public String toString() { return call("setText", true); }
    }

    public static class FlexWindowValidateFieldAndPressOKAction extends FlexWindowFieldAction
    {
        public String toString() { return call("setTextAndClickOk", true); }
    }
}
