package oracle.oats.scripting.modules.siebelFT.api.cas;

/**
 * Enumeration of valid Checkbox States 
 */
public enum CheckboxState {
  /**
   * Constant order matters: the Parameters annotations on the set actions number these 0, 1 and 2
   * in this order.
   */
  On, Off, Indeterminate
}
