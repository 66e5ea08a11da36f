package Prilafen.DataObjects.Scripts.Web.Testable;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Scripts.Resource;

/**
 * A resource of a page, base of the embedded objects (applets, ActiveX controls) of a page.
 */
public class EmbeddedObject extends Resource
{
    public EmbeddedObject()
    {
    }

    public EmbeddedObject(EmbeddedObject source)
    {
        super(source);
    }

    /** Built from the element of a page's DOM; the base keeps nothing of it. */
    public EmbeddedObject(IDomElement element)
    {
    }

    public EmbeddedObject(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }
}
