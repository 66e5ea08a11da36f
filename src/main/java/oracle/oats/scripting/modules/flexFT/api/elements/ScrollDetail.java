/*
 * Numbers the fourteen scroll details from 1 to 14, in the same order and with the same numbers as
 * ScrollBar's scrollDetail parameter list.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

/**
 * Enum that describes the type or extent of a scroll action.
 */
public enum ScrollDetail {
  atLeft(1), atTop(2), atRight(3), atBottom(4), lineLeft(5), lineUp(6), lineRight(7), lineDown(8),
  pageLeft(9), pageUp(10), pageRight(11), pageDown(12), thumbTrack(13), thumbPosition(14);

  private int m_value;

  private ScrollDetail(int value) {
    this.m_value = value;
  }

  public int getValue() {
    return m_value;
  }
}
