/*
 * Produces a select action that names the label of the EWT tab the user picked. isReady stores the
 * EWT tab bar class as the supported class. processSemanticAction accepts only tab bar events
 * cloned into TabBarEventClone whose item has the EWT tab item class name, and reads that item's
 * label by reflection.
 */
package oracle.oats.scripting.modules.formsApplet.recorder;

import java.lang.reflect.Method;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.common.api.utilities.Logger;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecQueueItem;
import oracle.oats.scripting.modules.applet2.helper.recorder.TabbedPageActionGenerator;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;
import oracle.oats.scripting.modules.formsApplet.recorder.event.TabBarEventClone;

/**
 * Generates select actions for EWT tab bars.
 */

public class EwtTabbedPageActionGenerator extends TabbedPageActionGenerator {

	private static Class[] ewtSupportClasses = new Class[1];

	/**
	 * Static cache, shared by every instance. It is looked up from the first accepted item's class
	 * and reused for every later item.
	 */
	private static Method getLabelMtd 	= null;

	public Class[] getSupportClasses() {
		return ewtSupportClasses;
	}
	static public boolean isReady() {
		Class<?> clz = ReflUtil.getClass("oracle.ewt.tabBar.TabBar");
		if (clz != null) {
			ewtSupportClasses[0] = clz;
			return true;
		}
		return false;
	}	
    public static Logger logger = Logger.getLogger("EwtTabbedPageActionGenerator");

    public Action processSemanticAction(RecQueueItem recItem) {

		Object src = recItem.event.getSource();
		// Matching is by class name suffix, so a subclass with a different name returns IGNORE.
		if(!src.getClass().getName().endsWith("tabBar.TabBar")) // $JL-SIMPLE_STRING$
			return Action.IGNORE;
		
		if (!(recItem.event instanceof TabBarEventClone))
			return Action.IGNORE;
		
		Object item = ((TabBarEventClone)recItem.event).getItem();
		if(item==null)
			return Action.IGNORE;
		
		Class<?> clz = item.getClass();
		if(!clz.getName().endsWith("tabBar.TabBarItem")) // $JL-SIMPLE_STRING$
			return Action.IGNORE;
		
		// A failed lookup is logged and leaves the cache null, so the next item tries again.
		if(getLabelMtd==null) {
			try {
				getLabelMtd = clz.getMethod("getLabel");
			} catch (Exception e) {
				logger.debug("error getting getLabel method", e);
				return Action.IGNORE;
			}
		}
		
		try {
			// Example: a tab labelled General yields select("General"). A failing call or a
			// non-String result is logged and gives IGNORE.
			String lbl = (String) getLabelMtd.invoke(item);
			Action ret = new Action("select");
            ret.addArgument(new Argument(lbl));
            return ret;
		} catch (Exception e) {
			logger.debug("error calling getLabel method", e);
			return Action.IGNORE; 
		}
    }

}
