package Prilafen.DataObjects.Scripts.Web.Testable;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Scripts.TestableObject;

import system.Collections.ArrayList;

/**
 * A image map of a page with its areas (ImageMapArea objects), which existence tests compare one by one.
 */
public class ImageMap extends TestableObject
{
    private ArrayList m_areas = new ArrayList();

    public ImageMap()
    {
    }

    public ImageMap(ImageMap source)
    {
        super(source);
        m_areas = (ArrayList) source.get_Areas().Clone();
    }

    public ImageMap(IDomElement element)
    {
        super(element);
    }

    public ImageMap(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new ImageMap(this);
    }

    public ArrayList get_Areas() { return m_areas; }
    public void set_Areas(ArrayList value) { m_areas = value; }

    public int get_ContentType()
    {
        return 12;
    }
}
