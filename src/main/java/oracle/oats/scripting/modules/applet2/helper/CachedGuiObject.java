package oracle.oats.scripting.modules.applet2.helper;

public class CachedGuiObject {
	
	/**
	 * -1 marks an entry whose key has not been assigned yet.
	 */
	public int key = -1;
	public Object obj;
}
