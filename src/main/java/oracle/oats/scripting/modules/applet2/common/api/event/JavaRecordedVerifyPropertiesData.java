package oracle.oats.scripting.modules.applet2.common.api.event;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaCompInfoNode;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Attribute;

/**
 * This class represents a verify properties action to be send over socket
 * It extends the JavaRecordedData
 * It stores: the associated attribute
 *
 */
public class JavaRecordedVerifyPropertiesData extends JavaRecordedData {
	private static final long serialVersionUID = 1L;
	private Attribute m_attribute;
	
	public JavaRecordedVerifyPropertiesData(JavaTestObject src, JavaCompInfoNode srcTree, Attribute attribute) {
		super(RecordType.VERIFICATION, src, Action.VERIFY, srcTree);
		m_attribute = attribute;
	}

	public JavaRecordedVerifyPropertiesData(JavaRecordedData recData, Attribute attribute) {
		super(RecordType.VERIFICATION, recData.getSource(), Action.VERIFY, recData.getSourceTree());
		m_attribute = attribute;
	}
	
	/**
	 * gets the associated attribute
	 * @return m_attribute: the associated attribute
	 */
	public Attribute getAttribute() {
		return m_attribute;
	}
	
	/**
	 * sets the associated attribute
	 */
	public void setAttributes(Attribute attribute) {
		m_attribute = attribute;
	}
}
