package oracle.oats.scripting.modules.applet2.common.api.event;

import java.lang.reflect.Method;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaCompInfoNode;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

/**
 * This class represents a verify method action to be send over socket
 * It extends the JavaRecordedData
 * It stores: method info
 *
 */
public class JavaRecordedVerifyMethodData extends JavaRecordedData {
	private static final long serialVersionUID = 1L;
	private Method m_method;
	
	public JavaRecordedVerifyMethodData(JavaTestObject src, JavaCompInfoNode srcTree, Method method) {
		super(RecordType.VERIFICATION, src, Action.VERIFY, srcTree);
		m_method = method;
	}

	public JavaRecordedVerifyMethodData(JavaRecordedData recData, Method method) {
		super(RecordType.VERIFICATION, recData.getSource(), Action.VERIFY, recData.getSourceTree());
		m_method = method;
	}
	
	/**
	 * gets method info for the action
	 * @return m_method: method info for the action
	 */
	public Method getMethod() {
		return m_method;
	}
	
	/**
	 * sets method info for the verify action
	 * @param method: method info for the action
	 */
	public void setmethod(Method method) {
		m_method = method;
	}
}
