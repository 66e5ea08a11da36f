package oracle.oats.scripting.modules.formsLT.shared.snapshots;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;

/**
 * Represents a form element, enclosing all data belonging to that form element,
 * and all child elements of the form element.
 */
public class SnapshotNode implements Serializable, Comparable 
{
	/**
	 * Used as attribute keys in the XML written for a SnapshotNode.
	 */
	public static final String FORMS_ID = "FORMS_ID";
	public static final String FORMS_CLASSNAME = "FORMS_CLASSNAME";
	public static final String FORMS_LOGICAL_NAME = "FORMS_LOGICAL_NAME";
	
	private static final long serialVersionUID = 1L;

	private static final String NEW_LINE = "\r\n";

	/**
	 * The unique Forms handlerId of this node.
	 */
	private final int m_id;
	
	/**
	 * These are all of the SnapshotNodes that are children of this one.
	 */
	private final List<SnapshotNode> m_childItems;
	
	/**
	 * Contains all of the Forms data for one Forms Handler.
	 */
	private final WrappedMessage m_wm;
	
	private final String m_logicalName;
	
	/**
	 * Constructor 
	 * @param id a unique Forms handlerId.
	 * @param wm the message holding the handler's data; also supplies the logical name.
	 */
	public SnapshotNode(Integer id, WrappedMessage wm)
	{
		// Throws NullPointerException when wm is null, because the logical name is read from it.
		this(id,wm.getLogicalName(),wm);
	}

	public SnapshotNode(Integer id, String logicalName, WrappedMessage wm)
	{
		m_id = id;
		m_logicalName = logicalName;
		m_childItems = new ArrayList<SnapshotNode>();
		m_wm = wm;
	}

	public void addChild(SnapshotNode item)
	{
		m_childItems.add(item);
	}

	public void removeChild(SnapshotNode item) {
		m_childItems.remove(item);
	}

	/**
	 * Clears depth first, emptying every descendant's list, so that any other holder of a child
	 * sees it with no children either.
	 */
	public void removeAllChildren() {
		while(m_childItems.size() > 0) {
			SnapshotNode child = m_childItems.get(0);
			if(child.hasChildren()) {
				child.removeAllChildren();
			}

			// Removes from the front each pass until empty; with an ArrayList each removal shifts
			// the remaining elements.
			m_childItems.remove(0);
		}
	}

	public WrappedMessage getWrappedMessage()
	{
		return m_wm;
	}
	
	public boolean hasChildren()
	{
		return !m_childItems.isEmpty();
	}

	public List<SnapshotNode> getChildren()
	{
		return m_childItems;
	}

	public String getLogicalName()
	{
		return m_logicalName;
	}

	public String getXMLRepresentation(Map<String,String> mapNiceClassNames) 
	{
		return SnapshotXmlWriter.snapshotToXml(this,mapNiceClassNames);
	}
	
	/**
	 * Orders nodes by handler id alone and throws ClassCastException for anything that is not a
	 * SnapshotNode.
	 */
	@Override
	public int compareTo(Object anotherSnapshot) 
	{
		SnapshotNode data = (SnapshotNode) anotherSnapshot;
		int thisVal = m_id;
		int anotherVal = data.m_id;
		return (thisVal < anotherVal ? -1 : (thisVal == anotherVal ? 0 : 1));

	}

	/**
	 * Identity is the handler id only, so two nodes with the same id but different messages are
	 * equal and hash alike.
	 */
	@Override
	public int hashCode() {
		return m_id;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(obj instanceof SnapshotNode){
			SnapshotNode data = (SnapshotNode) obj;
			if(m_id == data.m_id) {
				return true;
			} else {
				return false;
			}
		}else{
			return false;
		}
	}

	@Override
	public String toString(){
		return toString(0);
	}

	/**
	 * Indents each level with one dash per depth, then appends the node's XML, and recurses into
	 * the children in their stored order.
	 */
	private String toString(int depth){
		Object[] childItems = m_childItems.toArray();
		StringBuilder sb = new StringBuilder(256);
		for(int i=0;i<depth;i++){
			sb.append("-");
		}
		String className = m_wm.getClass().getName();
		String objType = className.substring(className.lastIndexOf(".")+1);
		sb.append(objType).append(": ").append(m_id).append(NEW_LINE).append(m_wm.toXML());
		for(int i=0; i < childItems.length;i++){
			SnapshotNode child = (SnapshotNode)childItems[i];
			sb.append(child.toString(depth+1));
		}
		return sb.toString();
	}
}
