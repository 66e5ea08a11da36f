package oracle.dss.thin.beans.util;

import oracle.cabo.ui.beans.form.ChoiceBean;

//
// NoMacChoiceBean
//
// This extends from ChoiceBean simply so we can override getNamespaceURI().
//
public class NoMacChoiceBean extends ChoiceBean
{
    public NoMacChoiceBean()
    {
    }
    
    public NoMacChoiceBean(String id)
    {
        super(id);
    }
    
    /**
     * Puts the element in the BI beans namespace, so renderers registered there handle it.
     */
    @Override // ElementBean
    public String getNamespaceURI()
    {
        return "http://xmlns.oracle.com/bibeans";
    }
}
