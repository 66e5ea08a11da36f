package oracle.dss.thin.beans.dataView;

/**
 * The list of values of a page item of a thin view: the members of one layer of the page edge
 * (edge 2), of which the user picks the page to show.
 */
public class PageItemLOV extends FindMember
{
  public PageItemLOV()
  {
    setThinBeanName("PageItemLOV");
    setEdge(2);
  }
}
