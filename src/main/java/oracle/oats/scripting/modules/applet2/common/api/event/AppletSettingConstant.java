/*
 * Fixed setting-name strings. Names are matched by their string value, so editing a value changes
 * which setting that name refers to. Only the values travel as text, and the Java constant names
 * are never sent.
 */
package oracle.oats.scripting.modules.applet2.common.api.event;

public class AppletSettingConstant {
	public final static String COMPTREE_LOCK_TEST_TIMEOUT = "CompTreeLockTestTimeout";
	public final static String PATH_ATTRIBUTE_ORDER = "pathAttributeOrder";
	public final static String ENUM_ALL_CONTAINERS = "enumAllContainers";
	public final static String IGNORE_CLASSES = "ignoreClasses";
	public final static String ENUM_CLASSES ="enumClasses";
	public final static String GENERATE_API_SELECTION_FOR_TREE ="generateApiSelectionForTree";
	public final static String CLICK_DLAY ="ClickDelay";
	public final static String CLICK_WAIT ="ClickWait";
	public final static String PORT_NUMBER ="appletCommunicationPortNum";
	public final static String COMP_PLAYBACK_MODE ="componentPlaybackMode";
}
