/*
 * Turns a SnapshotNode subtree into one nested XML string, with one element per node and its
 * children written inside it. The element name is the wrapper's simple class name, or the name the
 * caller maps it to. Attributes come from each property of the raw Forms message, minus the names
 * in SnapshotDisplayFilter, and the top-level message also gets FORMS_ID, FORMS_CLASSNAME and
 * FORMS_LOGICAL_NAME first. Embedded child messages are flattened into the same attribute list,
 * and repeated names get _1, _2 suffixes. Attribute values are XML-encoded; names are not.
 */
package oracle.oats.scripting.modules.formsLT.shared.snapshots;

import java.awt.Point;
import java.awt.Rectangle;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.envelope.MessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.utilities.XmlEncoder;

class SnapshotXmlWriter {
    private final static String ELEMENT_OPEN = "<{0}>";
    private final static String ELEMENT_CLOSE = "</{0}>";
    private final static String SPACER = " ";

    public static String snapshotToXml(SnapshotNode node, Map<String,String> classNicenameMap) {
        String xmlSnapshot = writeXml(node,SnapshotDisplayFilter.getInstance(),classNicenameMap);
        return xmlSnapshot;
    }

    private static String writeXml(SnapshotNode snapshotNode, SnapshotDisplayFilter filter,
		Map<String,String> classNicenameMap) {
	StringBuilder finalXML = new StringBuilder(256);

	WrappedMessage wm = snapshotNode.getWrappedMessage();
	// A node without a message yields an empty string, which also drops all of its children from
	// the output.
	if(wm==null) {
	    return "";
	}
	List<KeyValuePair> keyValuePairs = wrappedMessageToKeyValuePairs(wm,filter);
	String attributes = keyValuePairsToAttributes(keyValuePairs);

	// For a nested class this differs from the FORMS_CLASSNAME attribute, which keeps the
	// Outer$Inner text after the last dot.
	String className = wm.getClass().getSimpleName();
	String objType = className;
	if(classNicenameMap!=null&&classNicenameMap.containsKey(className)) {
	    objType = classNicenameMap.get(className);
	}
	// String.valueOf turns a null mapped name into the element name "null".
	String openTag = MessageFormat.format(ELEMENT_OPEN,new StringBuilder(String.valueOf(objType)).append(attributes)
							     .toString());
	finalXML.append(openTag);



	if(snapshotNode.hasChildren()) {
	    List<SnapshotNode> children = snapshotNode.getChildren();
	    for(int i = 0; i < children.size(); i++) {
		SnapshotNode child = children.get(i);

		String openClose = writeXml(child, filter,classNicenameMap);
		finalXML.append(openClose);
	    }
	}

	String closeTag = MessageFormat.format(ELEMENT_CLOSE,objType);
	finalXML.append(closeTag);

	return finalXML.toString();
    }

    private static String keyValuePairsToAttributes(List<KeyValuePair> keyValuePairs) {

	StringBuilder attributes = new StringBuilder(keyValuePairs.size() * 16);
	for (int i = 0; i < keyValuePairs.size(); i++) {
	    KeyValuePair pair = keyValuePairs.get(i);
	    attributes.append(SPACER).append(pair.getKey()).append('=');
	    // Only the value passes through XmlEncoder; the key is written as is.
	    attributes.append('"').append(XmlEncoder.xmlEncode(pair.getValue())).append('"');

	}
	return attributes.toString();
    }

    private static List<KeyValuePair> wrappedMessageToKeyValuePairs(WrappedMessage wm, SnapshotDisplayFilter filter) {
	return wrappedMessageToKeyValuePairs(wm,filter,0);
    }

    private static List<KeyValuePair> wrappedMessageToKeyValuePairs(WrappedMessage wm, SnapshotDisplayFilter filter, int depth) 
    {
	// These identity attributes are added only at depth 0, so a child message contributes just its
	// own properties.
	String formsId = String.valueOf(wm.getHandlerId());
	String formsClassName = wm.getClass().getName();
	formsClassName = formsClassName.substring(formsClassName.lastIndexOf('.')+1);
	String logicalName = (wm.getLogicalName()==null) ? "NO-NAME" : wm.getLogicalName();

	List<KeyValuePair> keyValuePairs = new ArrayList<KeyValuePair>();

	if (depth == 0) {
	    keyValuePairs.add(new KeyValuePair(SnapshotNode.FORMS_ID,formsId));
	    keyValuePairs.add(new KeyValuePair(SnapshotNode.FORMS_CLASSNAME,formsClassName));
	    keyValuePairs.add(new KeyValuePair(SnapshotNode.FORMS_LOGICAL_NAME,logicalName));
	}

	// Maps each original key to the counter of the last pair kept under it. For example, a first K
	// is kept as K and stores 1; a second K starts at 1, clashes and becomes K_1, storing 2; a
	// third starts at 2 and becomes K_2 straight away, without retrying K_1.
	HashMap<String,Integer> map = new HashMap<String,Integer>();

	Message msg = wm.getRawMessage();
	for(int i = 0; i < msg.size(); i++) {
	    int type = msg.getPropertyAt(i);
	    // The lookup depends on the message's Forms version, and a type with no FormsID gets the
	    // key "NULL".
	    FormsID id = FormsID.getInstance(wm.getFormsVersion(),type);

	    String key = (id!=null) ? id.getName() : "NULL";
	    Object value = msg.getValueAt(i);

	    // depth rises for each child message in this loop, but any depth above 0 only means the
	    // identity attributes are left out.
	    if(8==type) {//Forms_Properties.Child_Message
		depth++;
		long time = System.currentTimeMillis();
		WrappedMessage wmChild = wm.getContext().
						  getMessageHandlerFactory().
						  createWrappedMessage(new MessageEnvelope((Message)value,time,time),wm.isClientMessage());

		// The child's pairs are already filtered and de-duplicated among themselves; here they are
		// only renamed until they no longer clash with the pairs kept so far, so a child K next to
		// a parent K becomes K_1.
		List<KeyValuePair> subKeyValuePairs = wrappedMessageToKeyValuePairs(wmChild,filter,depth);
		for(int j =0; j<subKeyValuePairs.size();j++) {
		    KeyValuePair subPair = subKeyValuePairs.get(j);
		    while (keyValuePairs.contains(subPair)) {
			subPair.makeKeyUnique();
		    }
		    keyValuePairs.add(subPair);
		}
	    } else {
		KeyValuePair pair = new KeyValuePair(key,getStringValueOfObject(value));
		// A filtered key is dropped before de-duplication, so it never uses up a suffix number.
		if (shouldDisplayKeyValuePair(pair,filter)) {
		    if(map.containsKey(key)) {
	pair.setUniqueCounter(map.get(key));
		    }
		    while (keyValuePairs.contains(pair)) {
			pair.makeKeyUnique();
		    }
		    keyValuePairs.add(pair);
		    map.put(key,pair.getUniqueCounter());
		}

	    }
	}
	return keyValuePairs;
    }

    private static String getStringValueOfObject(Object obj)
    {
	StringBuilder sb = new StringBuilder();
	// Arrays are joined with commas and no escaping: {"a","b"} gives "a,b", and bytes {1,-2} give
	// "1,-2". Point(3,4) gives "x=3,y=4".
	if(obj instanceof String[]) {
	    String[] data = (String[]) obj;
	    for(int j = 0; j < data.length; j++) {
		sb.append(data[j]);
		if(j < data.length - 1) {
		    sb.append(',');
		}
	    }
	} else if(obj instanceof byte[]) {
	    byte[] data = (byte[]) obj;
	    for(int j = 0; j < data.length; j++) {
		sb.append(data[j]);
		if(j < data.length - 1) {
		    sb.append(',');
		}
	    }
	} else if(obj instanceof Point){
	    Point p = (Point)obj;
	    sb.append("x=").append(p.x);
	    sb.append(",y=").append(p.y);
	} else if(obj instanceof Rectangle ){
	    Rectangle r = (Rectangle)obj;
	    sb.append("x=").append(r.x);
	    sb.append(",y=").append(r.y);
	    sb.append(",w=").append(r.width);
	    sb.append(",h=").append(r.height);
	}else {
	    // A null value becomes the text "null".
	    sb.append(String.valueOf(obj));
	}
	return sb.toString();
    }

    private static boolean shouldDisplayKeyValuePair(KeyValuePair keyValuePair,SnapshotDisplayFilter filter){
	boolean displayFlag = true;
	List<String> filters = filter.getFilters();
	// Checks every filter entry without stopping early; a null key is never filtered.
	for(String filterItem: filters) {
	    String key = keyValuePair.getKey();
	    if(key!=null && key.equalsIgnoreCase(filterItem)) {
		displayFlag = false;
	    }
	}
	return displayFlag;
    }

    private static class KeyValuePair 
    {
	private String m_originalKey;
	private String m_uniqueKey; // for repeating keys
	private String m_value;
	/**
	 * The next suffix number this pair will try; each makeKeyUnique call uses it and then
	 * increments it.
	 */
	int uniqueCounter = 1;

	public KeyValuePair(String propKey, String propValue)
	{
	    m_uniqueKey = propKey;
	    m_originalKey = propKey;
	    m_value = propValue;
	}

	public void setUniqueCounter(int count) {
	    uniqueCounter = count;
	}

	public int getUniqueCounter() {
	    return uniqueCounter;
	}

	public String getKey()
	{
	    return m_uniqueKey;
	}

	public String getValue() {
	    return m_value;
	}

	/**
	 * The suffix is always added to the original key, so repeated calls give K_1 and then K_2,
	 * never K_1_2.
	 */
	public void makeKeyUnique()
	{
	    m_uniqueKey = new StringBuilder(String.valueOf(m_originalKey)).append('_').append(uniqueCounter++)
			  .toString();
	}

	/**
	 * Pairs are equal when their current keys match ignoring case, whatever their values;
	 * list.contains relies on this to detect name clashes.
	 */
	@Override
	public boolean equals(Object o) 
	{
	    if (o == null) {
		return false;
	    }

	    if (!(o instanceof KeyValuePair)) {
		return false;
	    }

	    if (o == this) {
		return true;
	    }

	    KeyValuePair pair = (KeyValuePair)o;
	    String thisVal = this.m_uniqueKey;
	    String anotherVal = pair.m_uniqueKey;
	    return (thisVal.equalsIgnoreCase(anotherVal));
	}
    }
}
