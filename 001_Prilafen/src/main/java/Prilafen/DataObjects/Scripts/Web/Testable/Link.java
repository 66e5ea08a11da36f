package Prilafen.DataObjects.Scripts.Web.Testable;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Scripts.TestableObject;

/**
 * Base of the links (image map areas) of a page.
 */
public class Link extends TestableObject
{
    public Link()
    {
    }

    public Link(Link source)
    {
        super(source);
    }

    public Link(IDomElement element)
    {
        super(element);
    }

    public Link(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }
}
