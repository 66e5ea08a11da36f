/*
 * Keeps nested forms from producing nested form elements by recording in a context property that a
 * form start has been written. The first prerender writes the real form and sets the flag; while
 * the flag is set, later prerenders get a span from getElementName instead. Postrender clears the
 * flag and closes the real form unless ENDFORM_ATTR is false. In that case it closes only the
 * element that getElementName returns, which is a span while the flag is set.
 */
package oracle.dss.thin.laf.browser.util;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.base.xhtml.FormRenderer;
import oracle.dss.thin.beans.util.PseudoFormBean;

/*
 * PseudoFormRenderer renders the form only once; nested renders
 * produce a span element instead. See PseudoFormBean.
 */
public class PseudoFormRenderer 
  extends FormRenderer
{
  private static final String BI_FORM_PRE_RENDER_CALLED = "_biFormPreRenderCalled";

  protected String getElementName(RenderingContext context, UINode node)
  {
    if (null == context.getProperty("http://xmlns.oracle.com/bibeans", BI_FORM_PRE_RENDER_CALLED))
      return super.getElementName(context, node);
    return "span";
  }

  @Override
  protected void renderAttributes(RenderingContext context, UINode node) throws IOException
  {
    // Only the real form start comes here; the span start in prerender writes no attributes.
    super.renderAttributes(context, node);
  }
  
  @Override
  public void prerender(RenderingContext context, UINode node) throws IOException
  {
    Object o = context.getProperty("http://xmlns.oracle.com/bibeans", BI_FORM_PRE_RENDER_CALLED);
    if (null == o) // suppress nested BI form renders
    {
      super.prerender(context, node);
      
      context.setProperty("http://xmlns.oracle.com/bibeans", BI_FORM_PRE_RENDER_CALLED, Boolean.TRUE);
    }
    else
    {
      String elementName = getElementName(context, node);
      if (elementName != null)
        context.getOutputMethod().startElement(elementName);
    }
  }
  
  @Override
  public void postrender(RenderingContext context, UINode node) throws IOException
  {
    Boolean endForm = (Boolean)node.getAttributeValue(context, PseudoFormBean.ENDFORM_ATTR);
    if ((endForm == null) || endForm)
    {
      // Clearing the flag here lets a later form in the same context render as a real form again.
      context.setProperty("http://xmlns.oracle.com/bibeans", BI_FORM_PRE_RENDER_CALLED, null);
      
      super.postrender(context, node);
    }
    else
    {
      String elementName = getElementName(context, node);
      if (elementName != null)
        context.getOutputMethod().endElement(elementName);
    }
  }
}
