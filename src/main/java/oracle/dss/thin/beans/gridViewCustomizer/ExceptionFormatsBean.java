/*
 * A web bean in the bibeans namespace, named "exFormats", that carries a format page to its
 * renderer through a single attribute. When the class loads, the static block registers
 * FormatCustomizerRenderer for that namespace and name, so any instance can be rendered.
 * EXCEPTIONFORMATS_ATTR is the same key as BIConstants.FORMATPAGE_ATTR, so code that reads
 * FORMATPAGE_ATTR sees the stored page.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;

public class ExceptionFormatsBean extends BaseWebBean
{
  static
  {
    oracle.cabo.ui.RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "exFormats",
      new oracle.dss.thin.laf.browser.gridViewCustomizer.FormatCustomizerRenderer());
  }

  /** Create a new ExceptionFormatsBean instance.
  */
  public ExceptionFormatsBean()
  {
    // No page is stored by this constructor; it must be set later through a setExceptionFormats
    // method.
    super( "http://xmlns.oracle.com/bibeans", "exFormats", null );
  }


  /** Create a new ExceptionFormatsBean instance.
  */
  public ExceptionFormatsBean( Object formats  )
  {
    super( "http://xmlns.oracle.com/bibeans", "exFormats", null );
    // The page object is stored directly, whereas the BoundValue setter stores a bound value under
    // the same key.
    setAttributeValue( EXCEPTIONFORMATS_ATTR, formats );
  }
    
  
  /** Sets the exceptionFormats attribute
  */
  public final void setExceptionFormats(BoundValue newValue)
  {
    setAttributeValue(EXCEPTIONFORMATS_ATTR, newValue);
  }
    
  /** Sets the exceptionFormats attribute
  */
  public final void setExceptionFormats( ExceptionFormats formats )
  {
    setAttributeValue(EXCEPTIONFORMATS_ATTR, formats );
  }

  /** Returns the exceptionFormats attribute
   */
  public final Object getExceptionFormats()
  {
    return getAttributeValue(EXCEPTIONFORMATS_ATTR);
  }

  // Attribute keys
  public final static AttributeKey EXCEPTIONFORMATS_ATTR = 
	BIConstants.FORMATPAGE_ATTR;
}
