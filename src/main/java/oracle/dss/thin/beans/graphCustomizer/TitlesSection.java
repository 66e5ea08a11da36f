package oracle.dss.thin.beans.graphCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.dataView.DataviewTitles;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.dataView.TokenSubstitutionAdapter;
import oracle.dss.graph.GraphBaseTitle;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.dataViewCustomizer.DataviewPageContext;
import oracle.dss.thin.beans.dataViewCustomizer.TitleEntry;
import oracle.dss.thin.beans.graph.ThinGraph;

/**
 * The titles section of the graph customizer: the text of each title of the graph and whether it
 * is shown, and the tokens (such as the date) that can be inserted into a title. Applying it
 * (validateNext) writes the texts and shown flags back to the graph.
 */
public class TitlesSection extends BaseGraphPage
{
  public TitlesSection()
  {
    setThinBeanName("ts");
    m_titleList = new TitleList(this);
    for (int i = 0; i < m_titleList.getCount(); i++)
    {
      addChild(m_titleList.getEntry(i).getTitleTextBox());
      addChild(m_titleList.getEntry(i).getTitleCheckBox());
    }
  }

  public String getTitle()
  {
    return super.getTitle() != null ? super.getTitle() : getResourceString("gc_Titles");
  }

  public TitleList getTitleList() { return m_titleList; }

  public void setDataviewPageContext(DataviewPageContext context)
  {
    super.setDataviewPageContext(context);
    init();
  }

  /** Sets each entry from the graph's title. */
  public void init()
  {
    ThinGraph graph = getGraph();
    if (graph == null)
      return;
    Object[] titles = titles(graph);
    for (int i = 0; i < titles.length; i++)
      m_titleList.getEntry(i).init(text(titles[i]), shown(titles[i]));
  }

  /** { label, token } of each token the graph's titles can hold. */
  public String[][] getInsertList()
  {
    ThinGraph graph = getGraph();
    TokenSubstitution tokens = graph != null ? graph.getTokenSubstitution() : null;
    if (tokens == null)
      tokens = new TokenSubstitutionAdapter(graph);
    String[] names = tokens.getTokens();
    String[][] list = new String[names.length][];
    for (int i = 0; i < names.length; i++)
      list[i] = new String[] { getResourceString(names[i]), names[i] };
    return list;
  }

  /** Writes the entries to the graph's titles. */
  public boolean validateNext(QueryParameterProvider provider)
  {
    ThinGraph graph = getGraph();
    if (graph == null)
      return true;
    Object[] titles = titles(graph);
    for (int i = 0; i < titles.length; i++)
    {
      TitleEntry entry = m_titleList.getEntry(i);
      if (!entry.isVisible())
        continue;
      String text = entry.getText();
      if (titles[i] instanceof GraphBaseTitle)
      {
        ((GraphBaseTitle)titles[i]).setText(text);
        ((GraphBaseTitle)titles[i]).setVisible(entry.isShown());
      }
      else if (titles[i] instanceof DataviewTitles)
      {
        ((DataviewTitles)titles[i]).setText(text);
        ((DataviewTitles)titles[i]).setVisible(entry.isShown());
      }
    }
    return true;
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new TitlesSectionBean(this);
  }

  /** The titles in the order of the title list; the X axis title is the O1 title on an ordinal axis. */
  private static Object[] titles(ThinGraph graph)
  {
    return new Object[] { graph.getDataviewTitle(), graph.getDataviewSubtitle(), graph.getDataviewFootnote(),
                          graph.isO1AxisSupported() ? (Object)graph.getO1Title() : graph.getX1Title(),
                          graph.getY1Title(), graph.getY2Title() };
  }

  private static String text(Object title)
  {
    if (title instanceof GraphBaseTitle)
      return ((GraphBaseTitle)title).getText();
    return title instanceof DataviewTitles ? ((DataviewTitles)title).getText() : null;
  }

  private static boolean shown(Object title)
  {
    if (title instanceof GraphBaseTitle)
      return ((GraphBaseTitle)title).isVisible();
    return title instanceof DataviewTitles && ((DataviewTitles)title).isVisible();
  }

  private TitleList m_titleList;
}
