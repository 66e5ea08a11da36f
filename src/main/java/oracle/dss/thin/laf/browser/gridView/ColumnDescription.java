/*
 * Carries a column's maximum numeric character offset, fixed by the constructor, which always
 * replaces the field's initial -1.
 */
package oracle.dss.thin.laf.browser.gridView;

public class ColumnDescription {
    int m_maxNumericCharOffset = -1;

    public ColumnDescription(int maxNumericCharOffset) {
        this.m_maxNumericCharOffset = maxNumericCharOffset;
    }

    public int getMaxNumericCharOffset() {
        return this.m_maxNumericCharOffset;
    }
}
