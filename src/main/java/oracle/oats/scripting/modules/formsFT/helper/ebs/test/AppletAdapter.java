/*
 * Wraps the forms-client applet adapter component so scripts can read the hosted applet's name,
 * select activities in a flow diagram applet, and close the applet. The hosted applet is looked up
 * by name in the table that AppletAdapterUtility returns. Every method on the hosted flow classes
 * is called through ReflectionUtility by class name. Selection work runs through
 * GUIUtility.invokeAndWait on the component. None of these methods read their replayer argument.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.test;

import java.applet.Applet;
import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.JavaContainer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.ebs.util.AppletAdapterUtility;
import oracle.oats.scripting.modules.formsFT.helper.test.TestComponent;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class AppletAdapter extends TestComponent {
	private static final String COMPONENT_NAME_APPLETADAPTER = "oracle.apps.fnd.formsClient.AppletAdapter";
	private static final String COMPONENT_NAME_FLOWDIAGRAM = "oracle.apps.fnd.flow.FlowDiagram";
	private static final String COMPONENT_NAME_TASKFLOW = "oracle.apps.fnd.flow.TaskFlow";
	private static final String COMPONENT_NAME_PROCESSACTIVITY = "oracle.apps.fnd.flow.ProcessActivity";
	private static final String COMPONENT_NAME_TREEVIEWER = "oracle.apps.fnd.hierarchy.client.TreeViewer";
	
	static{
		// Registers appletName as this class's entry in the inherited m_propertyNames map.
		String[] propertyNames = new String[]{"appletName"};
		m_propertyNames.put(AppletAdapter.class, propertyNames);
	}
	
	public AppletAdapter(MessageHandler handler,Component component) {
		super(handler, component);
		this.testComponentName = "appletAdapter";
	}

	/**
	 * Passes only when a JavaContainer handler is paired with an AppletAdapter component; any
	 * other pairing throws.
	 */
	protected void validateHC() {
		if(!(	(handler instanceof JavaContainer) &&
				ReflectionUtility.isInstance(COMPONENT_NAME_APPLETADAPTER, component))){
			throw new RuntimeException("Invalid handler or component for [AppletAdapter]: h--" + handler + ", c--" + component);
		}
	}
	
	public String getAppletName(){
		return AppletAdapterUtility.getAppletName(this);
	}
	
	public Applet getApplet(){
		Hashtable applets = AppletAdapterUtility.getApplets(this);
		// Yields null when no applet is stored under the current applet name.
		return (Applet)applets.get(getAppletName());
	}

	/**
	 * Only the "click" act on a FlowDiagram applet changes anything; other acts or applet types
	 * return silently. The activity named obj is selected in the current flow unless it is already
	 * selected. If no activity has that name, the flow's selection is cleared.
	 */
	public void execute(final String obj, final String act, Replayer replayer) throws Exception{
		if(ReflectionUtility.isInstance(COMPONENT_NAME_APPLETADAPTER, component)){
			GUIUtility.invokeAndWait(component, new Runnable(){
				public void run() {
					Applet applet = getApplet();
					if(ReflectionUtility.isInstance(COMPONENT_NAME_FLOWDIAGRAM,applet)){
						Object tf = AppletAdapterUtility.getCurrentFlow(applet);						
						if("click".equals(act)){
							Vector pas = AppletAdapterUtility.getProcessActivities(tf);							
							Object process = null;
							for(int i = 0; i < pas.size(); i++){
								Object pa = pas.get(i);
								String name = (String) ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_PROCESSACTIVITY, pa, "getName");
								if(name.equals(obj)){
									process = pa;
									break;
								}
							}
							
							if(process != null){
								// The reference comparison skips setSelected when the matching
								// activity is already the selected one.
								if(process !=	ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_TASKFLOW, tf, "getSelectedActivity")){
									ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_TASKFLOW, tf, "setSelected", 
											new Class[]{ReflectionUtility.getClass(COMPONENT_NAME_PROCESSACTIVITY)}, new Object[]{process});
								}
							}else{
								ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_TASKFLOW, tf, "clearSelected");
							}
						}						
					}
			}});
		}else{
			throw new RuntimeException("Can't find AppletAdapter! [cause] Wrong AppletAdapter component type " + (component == null?"null":component.getClass().toString()));
		}
	}

	/**
	 * Unlike execute, an unknown name here leaves the selection untouched, and a match is set
	 * selected even if it already is. The activity list is taken from the applet rather than from
	 * the flow.
	 */
	public void click(final String value, Replayer replayer) throws Exception{
		if(ReflectionUtility.isInstance(COMPONENT_NAME_APPLETADAPTER, component)){
			GUIUtility.invokeAndWait(component, new Runnable(){
				public void run() {
					Applet applet = getApplet();
					if(ReflectionUtility.isInstance(COMPONENT_NAME_FLOWDIAGRAM,applet)){
						Object tf = AppletAdapterUtility.getCurrentFlow(applet);
						Vector pas = AppletAdapterUtility.getProcessActivities(applet);							
						Object process = null;
						for(int i = 0; i < pas.size(); i++){
							Object pa = pas.get(i);
							String name = (String) ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_PROCESSACTIVITY, pa, "getName");
							if(name.equals(value)){
								process = pa;
								break;
							}
						}
						if(process != null){
							ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_TASKFLOW, tf, "setSelected", 
									new Class[]{ReflectionUtility.getClass(COMPONENT_NAME_PROCESSACTIVITY)}, new Object[]{process});
						}						
					}
			}});
		}else{
			throw new RuntimeException("Can't find AppletAdapter! [cause] Wrong AppletAdapter component type " + (component == null?"null":component.getClass().toString()));
		}
	}
	
	/**
	 * Runs on the calling thread, not through invokeAndWait. A TreeViewer applet is closed through
	 * its exit method; any other applet is closed by destroying the adapter component itself.
	 */
	public void closeApplet(Replayer replayer) throws Exception{
		Applet target = getApplet();
		if(ReflectionUtility.isInstance(COMPONENT_NAME_TREEVIEWER, target)){
			ReflectionUtility.executeMethod(COMPONENT_NAME_TREEVIEWER, target, "exit");
		}else{
			ReflectionUtility.executeMethod(COMPONENT_NAME_APPLETADAPTER, component, "destroy");
		}
	}
}
