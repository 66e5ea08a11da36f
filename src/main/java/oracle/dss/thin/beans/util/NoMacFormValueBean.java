/*
 * A FormValueBean that differs only in reporting the BI beans namespace URI; each constructor
 * passes straight through to the matching FormValueBean one.
 */
package oracle.dss.thin.beans.util;

import oracle.cabo.ui.beans.form.FormValueBean;

//
// NoMacFormValueBean
//
public class NoMacFormValueBean extends FormValueBean
{
    public NoMacFormValueBean()
    {
    }
    
    public NoMacFormValueBean(String id)
    {
        super(id);
    }
    
    public NoMacFormValueBean(String name, String value)
    {
        super(name, value);
    }
    
    @Override // ElementBean
    public String getNamespaceURI()
    {
        return "http://xmlns.oracle.com/bibeans";
    }
}
