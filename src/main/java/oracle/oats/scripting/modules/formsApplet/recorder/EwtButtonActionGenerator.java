/*
 * Lets the inherited button recording logic handle EWT push buttons; isReady looks the class up by
 * name and, if found, stores it as the single supported class.
 */
package oracle.oats.scripting.modules.formsApplet.recorder;

import oracle.oats.scripting.modules.applet2.helper.recorder.ButtonActionGenerator;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class EwtButtonActionGenerator extends ButtonActionGenerator {
	private static Class[] ewtSupportClasses = new Class[1];
	
	public static boolean isReady(){
		Class clz = ReflUtil.getClass("oracle.ewt.button.PushButton");
		if(clz != null){
			ewtSupportClasses[0] = clz;
			return true;
		}else{
			return false;
		}
		
	}
	
	public Class[] getSupportClasses() {return ewtSupportClasses;}
	
}
