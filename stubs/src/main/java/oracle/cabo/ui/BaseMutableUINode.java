// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A UI node holding its attributes, indexed children and named children. Attribute values that
// are BoundValues are read from the rendering context when asked for.
package oracle.cabo.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;

public class BaseMutableUINode implements MutableUINode
{
    private String m_namespace;
    private String m_localName;
    private final Map m_attrs = new LinkedHashMap();
    private final List m_children = new ArrayList();
    private final Map m_named = new LinkedHashMap();

    public BaseMutableUINode(String namespace, String localName, String id)
    {
        this(namespace, localName);
        if (id != null)
            setID(id);
    }

    public BaseMutableUINode(String namespace, String localName)
    {
        m_namespace = namespace;
        m_localName = localName;
    }

    public String getNamespaceURI()
    {
        return m_namespace;
    }

    public String getLocalName()
    {
        return m_localName;
    }

    public String getID()
    {
        return (String)m_attrs.get(UIConstants.ID_ATTR);
    }

    public void setID(String id)
    {
        setAttributeValue(UIConstants.ID_ATTR, id);
    }

    public void setAttributeValue(AttributeKey key, Object value)
    {
        if (value == null)
            m_attrs.remove(key);
        else
            m_attrs.put(key, value);
    }

    /** The value as set, without resolving BoundValues. */
    public Object getAttributeValue(AttributeKey key)
    {
        return m_attrs.get(key);
    }

    public Object getAttributeValue(RenderingContext context, AttributeKey key)
    {
        Object v = m_attrs.get(key);
        if (v instanceof BoundValue)
            v = ((BoundValue)v).getValue(context);
        return v;
    }

    /** The attributes, as set. */
    protected oracle.cabo.ui.collection.AttributeMap getAttributeMap()
    {
        oracle.cabo.ui.collection.AttributeMap map = new oracle.cabo.ui.collection.AttributeMap();
        for (Iterator i = m_attrs.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry e = (Map.Entry)i.next();
            map.setAttribute((AttributeKey)e.getKey(), e.getValue());
        }
        return map;
    }

    public Iterator getAttributeNames(RenderingContext context)
    {
        return new ArrayList(m_attrs.keySet()).iterator();
    }

    public int getIndexedChildCount(RenderingContext context)
    {
        return m_children.size();
    }

    public UINode getIndexedChild(RenderingContext context, int index)
    {
        return (UINode)m_children.get(index);
    }

    public void addIndexedChild(UINode child)
    {
        m_children.add(child);
    }

    public void addIndexedChild(int index, UINode child)
    {
        m_children.add(index, child);
    }

    public void setIndexedChild(int index, UINode child)
    {
        m_children.set(index, child);
    }

    public UINode removeIndexedChild(int index)
    {
        return (UINode)m_children.remove(index);
    }

    public void clearIndexedChildren()
    {
        m_children.clear();
    }

    public UINode getNamedChild(RenderingContext context, String name)
    {
        return (UINode)m_named.get(name);
    }

    public void setNamedChild(String name, UINode child)
    {
        if (child == null)
            m_named.remove(name);
        else
            m_named.put(name, child);
    }

    private oracle.cabo.ui.collection.UINodeList m_nodeList;

    /** A list that decides how the indexed children render (such as once per data object). */
    public void setIndexedNodeList(oracle.cabo.ui.collection.UINodeList list)
    {
        m_nodeList = list;
    }

    public oracle.cabo.ui.collection.UINodeList getIndexedNodeList()
    {
        return m_nodeList;
    }

    public Iterator getChildNames(RenderingContext context)
    {
        return new ArrayList(m_named.keySet()).iterator();
    }

    /** The renderer registered for this node's type, else the generic XHTML renderer. */
    public Renderer getRenderer(RenderingContext context)
    {
        return getRenderer(context, this);
    }

    /** The renderer of a node of this kind; a subclass may give its own. */
    protected Renderer getRenderer(RenderingContext context, UINode node)
    {
        Renderer r = RendererRegistry.getRenderer(getNamespaceURI(), getLocalName());
        return r != null ? r : XhtmlLafRenderer.getDefault();
    }

    public void render(RenderingContext context) throws IOException
    {
        render(context, this);
    }

    public void render(RenderingContext context, UINode dataNode) throws IOException
    {
        Boolean rendered = (Boolean)getAttributeValue(context, UIConstants.RENDERED_ATTR);
        if (Boolean.FALSE.equals(rendered))
            return;
        getRenderer(context).render(context, this);
    }

    public String toString()
    {
        return getClass().getName() + "[" + m_localName + (getID() == null ? "" : " id=" + getID()) + "]";
    }
}
