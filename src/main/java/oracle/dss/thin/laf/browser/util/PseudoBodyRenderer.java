/*
 * Lets a document body be split across two nodes, one writing only the opening part and one
 * writing only the close. START_BODY_ATTR gates prerender, attributes and content, and
 * END_BODY_ATTR gates postrender; a null flag means ordinary full body rendering. During a partial
 * or full page rendering pass, the start node pushes a partial root and stores its partial
 * rendering context as a context property. The end node reads that property back to turn off
 * script deferral, pop the root and write the deferred scripts. So the end node must render after
 * the start node in the same rendering context.
 */
package oracle.dss.thin.laf.browser.util;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.base.xhtml.BodyRenderer;
import oracle.cabo.ui.laf.base.xhtml.PartialRenderingContext;
import oracle.dss.thin.beans.util.PseudoBodyBean;

/*
 * The PseudoBodyRenderer is a special purpose body renderer that can render only the start or
 * the end of the document body. See PseudoBodyBean.
 */
public class PseudoBodyRenderer extends BodyRenderer 
{
  @Override
  protected void prerender(RenderingContext context, UINode node) throws IOException
  {
    Boolean startBody = (Boolean)node.getAttributeValue(context, PseudoBodyBean.START_BODY_ATTR);
    if ((null == startBody) || (true == startBody))
    {
      super.prerender(context, node);
      // Flushes buffered output so the body start is written out at once.
      context.getOutputMethod().flush();
    }
  }

  @Override
  protected void renderAttributes(RenderingContext context, UINode node) throws IOException
  {
    Boolean startBody = (Boolean)node.getAttributeValue(context, PseudoBodyBean.START_BODY_ATTR);
    if ((null == startBody) || (true == startBody))
      super.renderAttributes(context, node);
  }

  @Override
  protected void renderContent(RenderingContext context, UINode node) throws IOException
  {
    Boolean startBody = (Boolean)node.getAttributeValue(context, PseudoBodyBean.START_BODY_ATTR);
    // Null renders the children as a normal body would, and false writes no content.
    if (null == startBody)
      super.renderContent(context, node);
    else if (true == startBody)
    {
      if (!oracle.cabo.ui.partial.PartialPageRendererUtils.isPartialRenderingPass(context) &&
          !oracle.cabo.ui.partial.PartialPageRendererUtils.isFullRenderingPass(context))
        super.renderContent(context, node);
      else // capture the partial rendering context here; postrender uses it to close the partial root
      {
        oracle.cabo.ui.partial.PartialPageUtils.getPartialPageContext(context).pushPartialRoot(context);
        PartialRenderingContext pContext = oracle.cabo.ui.laf.base.xhtml.PartialRootRenderUtils.getPartialContext(context, false);
        context.setProperty("http://xmlns.oracle.com/bibeans", PseudoBodyBean.PARTIAL_RENDERING_CONTEXT_ATTR, pContext);
        // Scripts stay deferred from here until the matching end node turns deferral off.
        oracle.cabo.ui.laf.base.xhtml.PartialRootRenderUtils.scriptDefer(pContext, true);
      }
    }
  }
  
  @Override
  protected void postrender(RenderingContext context, UINode node) throws IOException
  {
    try
    {
      Boolean endBody = (Boolean)node.getAttributeValue(context, PseudoBodyBean.END_BODY_ATTR);
      if (null == endBody)
        super.postrender(context, node);
      else if (true == endBody)
      {
        if (oracle.cabo.ui.partial.PartialPageRendererUtils.isPartialRenderingPass(context) ||
            oracle.cabo.ui.partial.PartialPageRendererUtils.isFullRenderingPass(context))
        {
          Object prcObject = context.getProperty("http://xmlns.oracle.com/bibeans", PseudoBodyBean.PARTIAL_RENDERING_CONTEXT_ATTR);
          // Checking the class by name makes sure the stored property is a PartialRenderingContext
          // before the casts. If it is not, the partial-root steps are skipped, but the body is
          // still closed.
          if ((null != prcObject) && Class.forName("oracle.cabo.ui.laf.base.xhtml.PartialRenderingContext").isAssignableFrom(prcObject.getClass()))
          {
            oracle.cabo.ui.laf.base.xhtml.PartialRootRenderUtils.scriptDefer((PartialRenderingContext)prcObject, false); 
            oracle.cabo.ui.partial.PartialPageUtils.getPartialPageContext(context).popPartialRoot(context);
            oracle.cabo.ui.laf.base.xhtml.PartialRootRenderUtils.renderPartialScripts((PartialRenderingContext)prcObject, context.getOutputMethod());
          }
        }
        super.postrender(context, node);
      }
    }
    catch (Throwable thrown)
    {
      // Checked exceptions, such as ClassNotFoundException from the class lookup or an
      // IOException, leave this method unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
