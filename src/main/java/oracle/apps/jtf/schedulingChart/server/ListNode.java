/*
 * Singly linked node holding one object and a reference to the following node; SchedulingDataList
 * chains these from its first to its last node, and a null next marks the tail.
 */
package oracle.apps.jtf.schedulingChart.server;

import oracle.apps.fnd.common.VersionInfo;

class ListNode
{
	public static final String RCS_ID="$Header: ListNode.java 115.0 2004/03/16 23:36:22 pseo noship $";
	public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(ListNode.RCS_ID, "oracle.apps.jtf.schedulingChart.server" );
	
    Object data; 	 // reference to object in this node    
    ListNode next;   // reference to next node in list
 
    ListNode(Object object)
    {
    	this(object, null);
    }
 
	ListNode(Object object, ListNode node) { 
		data = object;   
		next = node;
	}
 
	Object getObject() { 
		return data; 
	}
	   
	ListNode getNext() { 
		return next; 
	}

}
