package oracle.dss.thin.beans.dataView;

/**
 * The title of a thin view.
 */
public class Title extends BaseTitle
{
  public Title(ThinDataview view)
  {
    super(view);
  }

  public String getComponentName()
  {
    return "Title";
  }
}
