/*
 * Immutable record of one custom listener type: its listener class, the host component class name,
 * and the names of its add and remove methods.
 */
package oracle.oats.scripting.modules.formsApplet.recorder;

public class CustomListenerInfo{
	public final Class<?> listClass;
	public final String hostCompName;
	public final String addListMtdName;
	public final String removeListMtdName;
	
	public CustomListenerInfo(Class<?> listenerClz, String compName, String addMtd, String removeMtd){
		this.listClass = listenerClz;
		this.hostCompName = compName;
		this.addListMtdName = addMtd;
		this.removeListMtdName = removeMtd;
	}
}
