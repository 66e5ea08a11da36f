package oracle.apps.jtf.schedulingChart.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.server.exception.EmptyListException;

/**
 * A singly linked list with head and tail pointers: insertion at either end is O(1), removal from
 * the back is O(n).
 */
class SchedulingDataList
{
	public static final String RCS_ID="$Header: SchedulingDataList.java 115.1 2004/05/11 17:40:25 pseo noship $";
	public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(SchedulingDataList.RCS_ID, "oracle.apps.jtf.schedulingDataList.server" );
   
	// reference to first node
	private ListNode firstNode;
	
	// reference to last node
	private ListNode lastNode;
	
	private String name;
	
	private int m_iElementCount;
	
	// constructor creates an empty named List object
	protected SchedulingDataList(String listName)
	{
		name = listName;
		lastNode = null;
		firstNode = null;
		m_iElementCount = 0;
	}
   
	/**
	 *  constructor create an empty List object
	 */
	protected SchedulingDataList() {
		this("list"); 
	}	
	
	
	/**
	 * The method insert a SchedulingData object at front of this list
	 * @param object Client command.
	 */ 
	protected synchronized void insertAtFront(Object object) { 
     
		if (isEmpty()) { 
			firstNode = lastNode = new ListNode(object);
		} 
		else { 
			firstNode = new ListNode(object, firstNode);
		}
       
		m_iElementCount++;
	}
	
	/**
	 * The method insert a SchedulingData object at back of this list
	 * @param object Client command.
	 */ 
	protected synchronized void insertAtBack(Object object){ 
		if (isEmpty()){ 
			firstNode = lastNode = new ListNode(object);
		} 
		else {
			// The new node is linked after the old tail first, and then it becomes the tail.
			lastNode = lastNode.next = new ListNode(object);
		}
   		
		m_iElementCount++;
	}
	
	/**
	 * The method remove the first node from this list
	 */  
	protected synchronized Object removeFromFront() throws EmptyListException{ 
		Object removedItem = null;
  		
		// throw exception if List is empty
		if(isEmpty()) 
        	throw new EmptyListException(name);
  		
		// retrieve data being removed
		removedItem = firstNode.data; 
  
		// reset references to nodes in list
		if (firstNode.equals(lastNode))
			lastNode = firstNode = null;
		else 
			firstNode = firstNode.next; 
       
		m_iElementCount--;
		
		return removedItem; // return removed data
	}

	/**
	 * The method remove the last node from this list
	 */  
	protected synchronized Object removeFromBack() throws EmptyListException{ 
		Object removedItem = null;
  		
		// throw exception if List is empty
		if(isEmpty()) 
        	throw new EmptyListException(name);
		
		// retrieve data being removed
		removedItem = lastNode.data;
  
		// reset references to nodes in list       
		if (!firstNode.equals(lastNode))
		{
			// locate new last node
			ListNode current = firstNode;
       
			// Walks from the head to the node just before the tail; with n nodes this takes n-2
			// steps.
			while (current.next != lastNode)
				current = current.next;
          
			// reset reference for previous node                               
			lastNode = current; 
			current.next = null;     
		}
		else 
			lastNode = firstNode = null;
  
		m_iElementCount--;
		return removedItem; // return removed data
	}

	/**
	 * The method determine whether this list is empty
	 */  
	protected synchronized boolean isEmpty(){
		// Emptiness depends only on the head, not on m_iElementCount.
		return (firstNode != null) ? false : true;
	}
 
	/**
	 *  The method walks the nodes of this list without producing output
	 */    
	protected synchronized void print(){
		if(isEmpty())
			return;
      
		ListNode current = firstNode;

		while (current != null)
		{
			current = current.next;
		}
	}
  
	protected synchronized int getElementCount() {
		return m_iElementCount;
	}
}
