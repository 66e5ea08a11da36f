/*
 * Renders the graph wizard by taking the GraphWizard from the node's attribute and passing it to
 * the inherited renderWizard. When the attribute is null, it creates a default wizard with the
 * context locale and logs a formatted resource message.
 */
package oracle.dss.thin.laf.browser.graphCustomizer;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.graphCustomizer.GraphWizard;
import oracle.dss.thin.beans.graphCustomizer.GraphWizardBean;
import oracle.dss.thin.laf.browser.wizard.WizardRenderer;

public class GraphWizardRenderer extends WizardRenderer implements Renderer
{

    public void render(RenderingContext context, UINode uiNode) throws IOException
    {

	// A value of another type fails this cast with a ClassCastException, so only null reaches the
	// fallback.
	GraphWizard oGraphWizard = (GraphWizard)uiNode.getAttributeValue(context, GraphWizardBean.GRAPH_CUSTOMIZER_ATTR);
	if (oGraphWizard == null)
        {
	    oGraphWizard = new GraphWizard();
        oGraphWizard.setLocale(context.getLocaleContext().getLocale());
        context.getErrorLog().logMessage(MessageFormat.format(oGraphWizard.getResourceString("19051"), 
	                                           new String[] {"GraphWizard", "GraphWizardBean"}));
	}

	renderWizard (context, uiNode, oGraphWizard);
    }

}
