/*
 * Tree node for the captured Java component hierarchy: it wraps one JavaTestObject and links to
 * its parent and children. addChild keeps the two directions consistent by setting the child's
 * parent before storing it. Each node can also mark one child as selected by its index, and -1
 * means that no child is selected.
 */
package oracle.oats.scripting.modules.applet2.common.api.types;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class representing a JavaTestObject node within the full Java component tree,
 * including pointers to the parent and children.
 * 
 *
 */
public class JavaCompInfoNode implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /**
     * These fields are package-private, so other classes in this package can read and change them
     * directly, without the accessors.
     */
    JavaCompInfoNode m_parent = null;
    ArrayList<JavaCompInfoNode> m_children = new ArrayList<JavaCompInfoNode>();
    
    /**
     * -1 means no selection; the index is not checked when set, so getSelChild checks the range
     * itself.
     */
    int m_selChildIndex = -1;
    JavaTestObject m_data;
    
    /**
     * Instantiates a linked node containing a JavaTestObject.
     * @param data the JavaTestObject
     */
    public JavaCompInfoNode (JavaTestObject data) {
        m_data = data;
    }
    
    /**
     * Gets the parent.
     * @return the parent
     */
    public JavaCompInfoNode getParent () {
        return m_parent;
    }
    
    /**
     * Establishes a parent for this node to allow the structuring of a view of the Java component tree.
     * @param parent the parent node to connect
     */
    public void setParent(JavaCompInfoNode parent) {
        // Only the parent link is set here; the parent's child list is not updated, so addChild
        // should be used to build the tree.
        m_parent = parent;
    }
    
    /**
     * Gets the index of the currently selected child within the children of this node.
     * @return the selected child index
     */
    public int getSelChildIndex() {
        return m_selChildIndex;
    }
    
    /**
     * Sets the selected child index.
     * @param index
     */
    public void setSelChildIndex(int index) {
        m_selChildIndex = index;
    }
    
    public JavaCompInfoNode getSelChild() {
        // Out-of-range indexes give null: with three children, index 3 or -1 returns null, and
        // index 2 returns the last child.
        if (m_selChildIndex < 0 || m_selChildIndex > m_children.size() - 1) return null;
        return m_children.get(m_selChildIndex);
    }
    
    public boolean setSelChild(JavaTestObject childNode) {
        int index = -1;
        for (int i = 0; i < m_children.size() && index == -1; i++) {
            JavaTestObject data = m_children.get(i).m_data;
            if (childNode == null ? data == null : childNode.equals(data)) index = i;
        }
        if (index == -1) return false;
        m_selChildIndex = index;
        return true;
    }
    
    /**
     * Gets the JavaTestObject within this node.
     * @return the enclosed JavaTestObject
     */
    public JavaTestObject getCompInfo() {
        return m_data;
    }
    
    /**
     * Gets a list of all direct children of this node.
     * @return a list of all direct children
     */
    public JavaCompInfoNode[] getChildren() {
        // Returns a new array on each call, so changing the array does not change the tree.
        JavaCompInfoNode[] ret = new JavaCompInfoNode[m_children.size()];
        return m_children.toArray(ret);
    }
    
    /**
     * Adds a direct child to this node.
     * @param child a child to add
     */
    public void addChild(JavaCompInfoNode child) {
        // The parent link is set before the child is added, so the child already points back to
        // this node once it is in the list.
        child.setParent(this);
        m_children.add(child);
    }
}
