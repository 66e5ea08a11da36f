/*
 * Rendering writes the dependencies of a BILovOpenWindowAction first and the action's lov init
 * script second. The action never receives this bean itself, only a ChoiceBean built inside render
 * whose ID is the action's lov source.
 */
package oracle.dss.thin.beans.util;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.collection.AttributeMap;

//
//class LovActionDependenciesBean
//

// Renders the dependencies of an lov open window action, followed by
// the action's lov init script
public class LovActionDependenciesBean extends BaseWebBean
{
    private BILovOpenWindowAction m_action;

    public LovActionDependenciesBean(BILovOpenWindowAction action)
    {
        // All three arguments are null, so the bean has no namespace, local name or ID of its own.
        super(null, null, null);
        m_action = action;
    }
    
    /**
     * Public wrapper around the inherited getAttributeMap, so outside code can reach this bean's
     * attribute map.
     */
    public AttributeMap _getAttributeMap()
    {
        return getAttributeMap();
    }
    
    public void render(RenderingContext context, UINode node) throws IOException
    {
        // This ChoiceBean is not rendered here; it only carries the lov source ID.
        ChoiceBean dummyNode = new ChoiceBean();
        dummyNode.setID(m_action.getLovSource());
        ScriptBean initScript = new ScriptBean();
        initScript.setText(m_action.bi_getLovInitFunction());
        m_action.writeDependencies(context, dummyNode);
        // The script is rendered after writeDependencies, so it lands after the dependency output.
        initScript.render(context);
    }
}
