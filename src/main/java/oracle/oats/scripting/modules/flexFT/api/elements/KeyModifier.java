package oracle.oats.scripting.modules.flexFT.api.elements;

/**
 * Enum used by events triggered in the Flex application.
 */
public enum KeyModifier {
    None(0), Ctrl(1), Shift(2), CtrlShift(3), Alt(4), CtrlAlt(5), ShiftAlt(6), CtrlShiftAlt(7);

    private int m_value;

    KeyModifier(int value) {
        m_value = value;
    }

    /**
     * This returns the numeric code, from 0 to 7.
     */
    public int getValue() {
        return m_value;
    }
}
