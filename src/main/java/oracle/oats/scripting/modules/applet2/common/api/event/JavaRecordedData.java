/*
 * One recorded item: its RecordType, the source test object, the Action and the component tree of
 * the source. It has no setters, so these four values stay as the constructor set them. Subclasses
 * fix the type to VERIFICATION and the action to Action.VERIFY.
 */
package oracle.oats.scripting.modules.applet2.common.api.event;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaCompInfoNode;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.IEventMessage;

public class JavaRecordedData implements IEventMessage {
	private static final long serialVersionUID = 1L;
	public enum RecordType { ACTION, TRACE, VERIFICATION, SNAPSHOT, ERROR }

	private RecordType m_type;
	private JavaTestObject m_src;
	private Action m_action;
	private JavaCompInfoNode m_srcTree;
    
	public JavaRecordedData(RecordType type, JavaTestObject src, Action action, JavaCompInfoNode srcTree) {
		m_type = type;
		m_src = src;
		m_action = action;
		m_srcTree = srcTree;
	}

	public RecordType getType() {
		return m_type;
	}
	public JavaTestObject getSource() {
		return m_src;
	}
	public JavaCompInfoNode getSourceTree() {
		return m_srcTree;
	}
	public Action getAction() {
		return m_action;
	}
}
