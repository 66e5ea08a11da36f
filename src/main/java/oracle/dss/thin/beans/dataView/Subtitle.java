package oracle.dss.thin.beans.dataView;

/**
 * The subtitle of a thin view.
 */
public class Subtitle extends BaseTitle
{
  public Subtitle(ThinDataview view)
  {
    super(view);
  }

  public String getComponentName()
  {
    return "Subtitle";
  }
}
