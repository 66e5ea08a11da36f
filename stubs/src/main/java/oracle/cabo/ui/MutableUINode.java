// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A UI node whose attributes and children can be changed.
package oracle.cabo.ui;

public interface MutableUINode extends UINode
{
    public void setAttributeValue(AttributeKey key, Object value);
    public void setID(String id);
    public void addIndexedChild(UINode child);
    public void addIndexedChild(int index, UINode child);
    public void setIndexedChild(int index, UINode child);
    public UINode removeIndexedChild(int index);
    public void clearIndexedChildren();
    public void setNamedChild(String name, UINode child);
}
