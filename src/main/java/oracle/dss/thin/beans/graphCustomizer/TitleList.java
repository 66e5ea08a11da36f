package oracle.dss.thin.beans.graphCustomizer;

import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.thin.beans.dataViewCustomizer.TitleEntry;

/**
 * The titles of a graph in the titles section, in order: title, subtitle, footnote, X axis,
 * Y1 axis and Y2 axis title.
 */
public class TitleList
{
  public TitleList(ThinBeanUI owner)
  {
    m_entries = new TitleEntry[] {
      new TitleEntry("ti", "gc_Title", "gc_InTitle", owner),
      new TitleEntry("st", "gc_Subtitle", "gc_InSubtitle", owner),
      new TitleEntry("fn", "gc_Footnote", "gc_InFootnote", owner),
      new TitleEntry("xt", "gc_XAxisTitle", "gc_InXAxisTitle", owner),
      new TitleEntry("y1", "gc_Y1AxisTitle", "gc_InY1AxisTitle", owner),
      new TitleEntry("y2", "gc_Y2AxisTitle", "gc_InY2AxisTitle", owner),
    };
  }

  public int getCount() { return m_entries.length; }
  public TitleEntry getEntry(int index) { return m_entries[index]; }

  public TitleEntry getTitle() { return m_entries[0]; }
  public TitleEntry getSubtitle() { return m_entries[1]; }
  public TitleEntry getFootnote() { return m_entries[2]; }
  public TitleEntry getXAxisTitle() { return m_entries[3]; }
  public TitleEntry getY1AxisTitle() { return m_entries[4]; }
  public TitleEntry getY2AxisTitle() { return m_entries[5]; }

  private final TitleEntry[] m_entries;
}
