package Prilafen.DataObjects.Scripts.Web.Testable;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Scripts.Resource;

/**
 * A resource of a page, base of the links (image map areas) of a page.
 */
public class Link extends Resource
{
    public Link()
    {
    }

    public Link(Link source)
    {
        super(source);
    }

    /** Built from the element of a page's DOM; the base keeps nothing of it. */
    public Link(IDomElement element)
    {
    }

    public Link(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }
}
