/*
 * Holds seven arrays given to the constructor and hands them back through getters. Each array is
 * kept and returned by reference, with no copy, so a change made through one holder shows in every
 * other, and the public fields can also be read or reassigned directly.
 */
package oracle.dss.thin.laf.browser.dataView;

public class PagingControlModel
{
  public String[]    m_layers;
  public String[][]  m_members;
  public int[]       m_hPos;
  public int[]       m_hPosMax;
  public int[]       m_hPosStartIndex;
  public boolean[]   m_bNextMembers;
  public boolean[]   m_bPreviousMembers;

  /**
   * No null or length checks are made. The previous-members array comes before the next-members
   * array here, the reverse of the field order, so callers must pass them in this order.
   */
  public PagingControlModel(String[] layers,
                            String[][] members,
                            int[] hPos,
                            int[] hPosMax,
                            int[] hPosStartIndex,
                            boolean[] bPreviousMembers,
                            boolean[] bNextMembers)
  {
    m_layers = layers;
    m_members = members;
    m_hPos = hPos;
    m_hPosMax = hPosMax;
    m_hPosStartIndex = hPosStartIndex;
    m_bPreviousMembers = bPreviousMembers;
    m_bNextMembers = bNextMembers;
  }

  public String[] getLayers()
  { return m_layers; }

  public String[][] getMembers()
  { return m_members; }

  public int[] getHPos()
  { return m_hPos; }

  public int[] getHPosMax()
  { return m_hPosMax; }

  public int[] getHPosStartIndex()
  { return m_hPosStartIndex; }

  public boolean[] getPreviousMembers()
  { return m_bPreviousMembers; }

  public boolean[] getNextMembers()
  { return m_bNextMembers; }

}
