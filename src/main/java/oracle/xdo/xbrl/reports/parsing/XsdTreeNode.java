/*
 * Tree node holding a name, an id and its parent's id, linked to its parent object. Static helpers
 * find the nearest common ancestor of two nodes and a '/'-separated relative path from one node to
 * another. Both helpers follow only parent references, so a node built from a bare parent id
 * counts as a root for them.
 */
package oracle.xdo.xbrl.reports.parsing;

public class XsdTreeNode {
    String name;
    long id;
    long parentID;
    XsdTreeNode parent;

    public XsdTreeNode() {
    }

    /**
     * Stores only the parent id; parent stays null.
     */
    public XsdTreeNode(String name,long id,long pid) {
        this.name=name;
        this.id=id;
        this.parentID=pid;
    }

    /**
     * Copies the parent's id, or -1 when there is no parent.
     */
    public XsdTreeNode(String name,long id,XsdTreeNode parent) {
        this.name=name;
        this.id=id;
        if (parent != null)  {
            this.parentID=parent.getID();
        } else {
            this.parentID=-1;
        }
        this.parent=parent;
    }

    public void setID(long id) {
        this.id=id;
    }

    public long getID() {
        return this.id;
    }

    public void setParentID(long id) {
        this.parentID=id;
    }

    public long getParentID() {
        return this.parentID;
    }

    public void setName(String name) {
        this.name=name;
    }

    public String getName() {
        return this.name;
    }

    public XsdTreeNode getParent() {
        return this.parent;
    }

    public void setParent(XsdTreeNode parent) {
        this.parent=parent;
    }

    /**
     * Builds the path by the common ancestor of the two nodes. With none, the result is toNode's
     * full path from its root, such as "a/c/d". When fromNode is the ancestor, it is the downward
     * path below it: from c to 9 in the sample tree gives "d/8/9". Otherwise it climbs, then
     * descends: from d to f gives "../../b/f".
     */
    public static String getRelativePath(XsdTreeNode fromNode,XsdTreeNode toNode) {
        String nodeName="",nodePath="";
        XsdTreeNode childNode=fromNode,pNode=toNode;

        // Calls the XsdTreeNode overload below, which compares id, name and parent id.
        if (fromNode != null && fromNode.equals(toNode)) {
            return toNode.getName();
        }

        XsdTreeNode nca=XsdTreeNode.getNCA(fromNode,toNode);

        if (nca == null || nca == fromNode) {
            // fromNode does not belongs to toNode orTree
            // get toNode complete path

            while( pNode != null && pNode.getParent() != nca) {

                nodePath ="/"+pNode.getName()+nodePath;

                pNode=pNode.getParent();
            } 

            // pNode is now the node just below the ancestor, or toNode's root when there is none.
            nodePath = pNode.getName()+nodePath;

        } else {
            // toNode is an ancestor of fromNode, so the path only climbs: one ".." for each level
            // between them.
            if (nca == toNode) {
               // fromNode belongs to toNode Tree
               // build relative path from fromNode to root of the toNode Tree
               while ( childNode != null && childNode.getParent() != nca) {
                               
                    nodeName = "../"+nodeName;

                    childNode = childNode.getParent();
            
                }
                
                // The loop stops one level below toNode, so this final ".." covers the last step:
                // from 9 to c gives "../../..".
                if (childNode != null) {
                    nodeName = nodeName+"..";
                }
                nodePath=nodeName;
            } else {
           
                // fromNode is a node in toNode Tree
                // toNode is another one
                nodeName="";
                pNode=toNode;
                while ( childNode.getParent() != nca) {
                
                    nodeName = nodeName+"../";
                    // get ancestor level for fromNode

                    childNode = childNode.getParent();
            
                }

                // One more step climbs from the ancestor's child to the ancestor itself.
                nodeName=nodeName+"../";
            
                while ( pNode.getParent() != nca) {
                
                    nodePath = "/"+pNode.getName()+nodePath;

                    pNode = pNode.getParent();
            
                }
                nodePath=nodeName+pNode.getName()+nodePath;
            }
        }

        return nodePath;
    }

    public static XsdTreeNode getNCA(XsdTreeNode node1, XsdTreeNode node2) {
        XsdTreeNode nca;

        // The third argument keeps the original node2 so the walk can restart from it.
        nca=XsdTreeNode.getNCA(node1,node2,node2);
        return nca;

    }


    /**
     * Walks node2 up through its parents, looking for node1 or a direct parent-child pair. When
     * node2's chain runs out, node1 moves up one level and node2 restarts from the original. For d
     * and f in the sample tree the search ends at a.
     */
    private static XsdTreeNode getNCA(XsdTreeNode node1, XsdTreeNode node2,XsdTreeNode hardPtNode2) {
        if (node2 == node1) {
            return node1;
        }
        if (node2 == null || node1 == null) {
            return null;
        }
        if (node1.getParent() != null && node1.getParent() == node2) {
            return node2;
        }
        if (node2.getParent() != null && node2.getParent() == node1) {
            return node1;
        }
        node2.getParent();
        if (node2.getParent() != null) {
            return XsdTreeNode.getNCA(node1,node2.getParent(),hardPtNode2);
        } else {
            if (node1.getParent() != null) {
                return XsdTreeNode.getNCA(node1.getParent(),hardPtNode2,hardPtNode2);
            } else {
                // Both nodes are roots here, so a null node1 is passed and the call returns null.
                return XsdTreeNode.getNCA(node1.getParent(),hardPtNode2.getParent(),hardPtNode2.getParent());
            }
        }

    }

    /**
     * Builds a sample tree: a has children b, c and g; b has f; c has d and e; d has 8; 8 has 9
     * and 10; e has 11. Node 12 is detached and has only a parent id.
     */
    public static void main(String args[]) {
        XsdTreeNode rNode=null,cNode1=null,cNode3=null,cNode4=null,cNode5=null;
        XsdTreeNode cNode6=null,cNode7=null,cNode8=null,cNode9=null,cNode10=null,cNode11=null,cNode12=null;
        rNode=new XsdTreeNode("a",1,-1);

        cNode1=new XsdTreeNode("b",2,rNode);

        cNode3=new XsdTreeNode("c",3,rNode);

        cNode4=new XsdTreeNode("d",4,cNode3);
        cNode5=new XsdTreeNode("e",5,cNode3);

        cNode6=new XsdTreeNode("f",6,cNode1);
        cNode7=new XsdTreeNode("g",7,rNode);

        cNode8=new XsdTreeNode("8",8,cNode4);
        cNode9=new XsdTreeNode("9",9,cNode8);

        cNode10=new XsdTreeNode("10",10,cNode8);
        cNode11=new XsdTreeNode("11",11,cNode5);

        cNode12=new XsdTreeNode("12",12,999);
    }

    private String child2Parent(XsdTreeNode childNode,XsdTreeNode parentNode) {
        String path="";
        do  {      
            path=path+childNode.getName();
            childNode=childNode.getParent();
       } while (childNode != null && childNode.getParent() != parentNode);

       if ( childNode == null) {
           path = null;
       }
       return path;

    }


    /**
     * Overloads Object.equals rather than overriding it, so it is chosen only when the argument's
     * static type is XsdTreeNode; calls through an Object-typed argument use Object.equals.
     */
    public boolean equals(XsdTreeNode node2) { 
        if (node2.getID() == this.id && node2.getName().equals(this.name) && node2.getParentID() == this.parentID) {
            return true;
        } else {
            return false;
       }
    }

    private XsdTreeNode currentNode=null;
            
}
