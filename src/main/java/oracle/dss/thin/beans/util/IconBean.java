package oracle.dss.thin.beans.util;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.laf.icon.Icon;

/**
 * IconBean is a UINode that renders an Icon object.
 */
public class IconBean extends BaseWebBean
{
  /**
   * With null namespace and name, no renderer is looked up through the usual bean mechanism;
   * render here draws m_icon directly.
   */
  public IconBean(Icon icon)
  {
    super(null, null, null);
    m_icon = icon;
  }

  /**
   * Publish the protected getAttributeMap method.
   */
  public AttributeMap _getAttributeMap()
  {
    // This exposes the attributes so they can be passed to Icon.renderIcon.
    return getAttributeMap();
  }

  /**
   * Render the icon.
   */
  public void render(RenderingContext context, UINode node)
    throws IOException
  {
    ((IconBean)node).getIcon().renderIcon(context, 
      ((IconBean)node).getAttributeMap());
  }

  /**
   * Get the icon for this component.
   */
  public Icon getIcon()
  {
    return m_icon;
  }

  public static IconBean getIconBean(RenderingContext context,
                                     String iconName) {
    // This defaults to the BI beans namespace.
    return getIconBean(context, "http://xmlns.oracle.com/bibeans", iconName);
  }
  
  //
  // Creates an Icon-rendering component for the specified icon.
  //
  public static IconBean getIconBean(RenderingContext context,
                                     String namespace, String iconName) {
    // The icon comes from the context's look and feel, so the same name can give different icons
    // in different looks.
    return new IconBean(context.getLookAndFeel().getIcon(namespace, iconName));
  }

  // Icon object to render
  private Icon m_icon;

}
