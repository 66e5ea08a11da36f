/*
 * Date chooser scroll steps, each bound to a fixed integer code that getValue returns; none is 0.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

public enum DateChooserDetail {
    none(0),
    nextMonth(1),
    prevMonth(2),
    nextYear(3),
    prevYear(4);

    public int getValue() {
        return m_value;
    }

    private DateChooserDetail(int value) {
        m_value = value;
    }

    private int m_value;
}
