package Prilafen.DataObjects.Scripts.Web.Testable;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Scripts.TestableObject;

/**
 * Base of the embedded objects (applets, ActiveX controls) of a page.
 */
public class EmbeddedObject extends TestableObject
{
    public EmbeddedObject()
    {
    }

    public EmbeddedObject(EmbeddedObject source)
    {
        super(source);
    }

    public EmbeddedObject(IDomElement element)
    {
        super(element);
    }

    public EmbeddedObject(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }
}
