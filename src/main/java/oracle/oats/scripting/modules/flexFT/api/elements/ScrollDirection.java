/*
 * Numbers the two scroll directions 1 and 2, matching ScrollBar's scrollDirection choices.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

/**
 * Enum that specifies the direction of a scroll action.
 */
public enum ScrollDirection {
  horizontal(1), vertical(2);

  private int m_value;

  private ScrollDirection(int value) {
    this.m_value = value;
  }

  public int getValue() {
    return m_value;
  }
}
