package oracle.dss.thin.beans.dataView;

/**
 * The footnote of a thin view.
 */
public class Footnote extends BaseTitle
{
  public Footnote(ThinDataview view)
  {
    super(view);
  }

  public String getComponentName()
  {
    return "Footnote";
  }
}
