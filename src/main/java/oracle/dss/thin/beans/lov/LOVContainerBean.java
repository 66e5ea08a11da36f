/*
 * UIX web bean for the "lovContainer" element that keeps its container under the biLovContainer
 * attribute, either as an LOVContainer or as a bound value. Each constructor registers the BI bean
 * renderers before anything else.
 */
package oracle.dss.thin.beans.lov;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.CaboUtils;

public class LOVContainerBean extends BaseWebBean
{
  public LOVContainerBean()
  {
    super( "http://xmlns.oracle.com/bibeans", "lovContainer", null );
    CaboUtils.registerBIBeanRenderers();
  }

  /**
   * The container is stored as given with no type check, so any object is accepted here.
   */
  public LOVContainerBean( Object container )
  {
    super( "http://xmlns.oracle.com/bibeans", "lovContainer", null );
    CaboUtils.registerBIBeanRenderers();
    setAttributeValue( LOVCONTAINER_ATTR, container );
  }

  public final void setLOVContainer( BoundValue container )
  {
    setAttributeValue( LOVCONTAINER_ATTR, container );
  }

  public final void setLOVContainer( LOVContainer container )
  {
    setAttributeValue( LOVCONTAINER_ATTR, container );
  }

  public final Object getLOVContainer()
  {
    return getAttributeValue( LOVCONTAINER_ATTR );
  }
  public static final AttributeKey LOVCONTAINER_ATTR =
    AttributeKey.getAttributeKey( "biLovContainer" );
}
