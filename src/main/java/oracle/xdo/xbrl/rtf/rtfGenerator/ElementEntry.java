/*
 * Holds one presentation element of a taxonomy, with its key, parent key, arc order and
 * slash-joined XPath. It also holds the links that place it in an in-memory tree: children,
 * parent, the tree's root and its depth.
 */
package oracle.xdo.xbrl.rtf.rtfGenerator;

import java.util.Vector;

public class ElementEntry
{

	public ElementEntry(String inElementName, String inElementLabel
	                  , long inElementPK    , long inParentElementPK
	                  , String inElementArcOrder, String inElementXPath)
    {
    	this.element_name=inElementName;
    	this.element_label=inElementLabel;
    	
    	this.element_PK=inElementPK;
    	this.parent_PK=inParentElementPK;
    	this.element_Arc_Order=inElementArcOrder;
    		
    	this.element_XPath=inElementXPath;
    	// Only this constructor creates childList; the no-argument one leaves it null, so isLeaf
    	// and adding children need this constructor.
    	this.childList=new Vector();
    }

	/**
	 * True when no children have been attached yet.
	 */
	public boolean isLeaf(){
		if (this.childList.size()==0) return true;
		return false;
	}

	public ElementEntry()
	{
	}
	
	public String element_name;
	public String element_label;
	public long   element_PK;
	public long   parent_PK;
	public String element_Arc_Order;
	public String element_XPath;
	
	//for building tree
	public Vector childList;
	public ElementEntry parentEntry;
	public ElementEntry topEntry;
	/**
	 * One for a root entry, and the parent's level plus one below it.
	 */
	public int level;
}
