/*
 * Holds what is known about one grid data cell: its raw and formatted values, the view format and
 * style, a numeric character offset and a group-sort flag. All are set once through a constructor
 * and read back through getters, with no setters.
 */
package oracle.dss.thin.laf.browser.gridView;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;

public class DataCellDescription {
    protected Object m_rawValue;
    protected Object m_formattedValue;
    protected ViewFormat m_viewFormat;
    protected ViewStyle m_viewStyle;
    protected int m_numericCharOffset;
    protected boolean m_groupSort;

    /**
     * Stores every argument as given, with no null or range checks, so callers must pass what
     * later readers expect.
     */
    public DataCellDescription(Object rawValue, Object formattedValue, ViewFormat viewFormat, ViewStyle viewStyle, int numericCharOffset, boolean groupSort) {
        this.m_rawValue = rawValue;
        this.m_formattedValue = formattedValue;
        this.m_viewFormat = viewFormat;
        this.m_viewStyle = viewStyle;
        this.m_numericCharOffset = numericCharOffset;
        this.m_groupSort = groupSort;
    }

    /**
     * Shorter form for cells without group sorting; it delegates to the full constructor with
     * groupSort set to false.
     */
    public DataCellDescription(Object rawValue, Object formattedValue, ViewFormat viewFormat, ViewStyle viewStyle, int numericCharOffset) {
        this(rawValue, formattedValue, viewFormat, viewStyle, numericCharOffset, false);
    }

    public Object getRawValue() {
        return this.m_rawValue;
    }

    public Object getFormattedValue() {
        return this.m_formattedValue;
    }

    public ViewFormat getViewFormat() {
        return this.m_viewFormat;
    }

    public ViewStyle getViewStyle() {
        return this.m_viewStyle;
    }

    public int getNumericCharOffset() {
        return this.m_numericCharOffset;
    }

    public boolean isGroupSort() {
        return this.m_groupSort;
    }
}
