/*
 * Pairs the two trigger kinds with the numeric codes 1 (mouse) and 2 (keyboard) used in Tree's
 * Parameters annotations.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

/**
 * Flex Tree component trigger event. Indicates which trigger sent the event (mouse-click or keyboard)
 *
 */
public enum TriggerEvent {
    /** mouse code **/
    Mouse(1),
    /** keyboard code **/
    Keyboard(2);
    
    private int m_value;
  
    private TriggerEvent(int val) {
      m_value = val;
    }
    
    public int getValue() {
      return m_value;
    }
}
