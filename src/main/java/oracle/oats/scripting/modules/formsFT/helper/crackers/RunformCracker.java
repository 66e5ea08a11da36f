/*
 * Forces the Forms client to ask for name recording by rewriting two private fields of a Runform
 * through reflection. mServerURL gets a record=names query parameter, and mServerArgs gets a
 * space-separated record=names argument. An existing record= value is replaced rather than
 * duplicated, and crack always returns true, even when mServerURL is missing.
 */
package oracle.oats.scripting.modules.formsFT.helper.crackers;

import oracle.forms.engine.Runform;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

import org.apache.log4j.Logger;

/**
 * Cracker to instrument the instance of Runform.
 * 
 *
 */
public class RunformCracker  {
	private static final Logger m_logger = Logger.getLogger(RunformCracker.class);

	private static RunformCracker m_instance = null;
	
public static synchronized RunformCracker getInstance(){
	if (m_instance == null) m_instance = new RunformCracker();
	return m_instance;
}

private RunformCracker() {
}


	/**
	 * Cracked method to add parameter "record=names" to the JWS URL
	 * @param main
	 * @return
	 */
	public boolean crack(Runform main) {
		m_logger.debug("JWS Start, try to add \"record=names\" in mServerURL. Main Class:" + main.getApplet().getClass().getName());

		String mServerURL = (String)ReflectionUtility.getFieldValue(main, "mServerURL");
		if(mServerURL == null) {
			m_logger.error("mServerURL can not be found!");
		}else {
			m_logger.debug("oldServerURL: " + mServerURL);
			if(mServerURL.indexOf("?") < 0) {
				mServerURL += ("?" + "record=names");
			}else if(mServerURL.indexOf("?") == (mServerURL.length() - 1)){
				mServerURL += "record=names";
			}else if(mServerURL.indexOf("record=names") < 0) {
				// With a query, record=x is replaced up to the next &, so ?a=1&record=x&b=2
				// becomes ?a=1&record=names&b=2, and ?a=1 without record= becomes
				// ?a=1&record=names.
				int i = mServerURL.indexOf("record=");
				if(i >= 0) {
					int j = mServerURL.indexOf("&", i);
					if(j < 0) {
						mServerURL = mServerURL.substring(0, i) + "record=names";
					}else {
						mServerURL = mServerURL.substring(0, i) + "record=names" + mServerURL.substring(j);
					}	
				}else {
					mServerURL += ("&" + "record=names");
				}
			}
			
			ReflectionUtility.setFieldValue(main, "mServerURL", mServerURL);
			m_logger.debug("newmServerURL: " + mServerURL);
		}
		
		String mServerArgs = (String)ReflectionUtility.getFieldValue(main, "mServerArgs");
		m_logger.debug("oldServerArgs: " + mServerArgs);
		if(mServerArgs == null) {
			return true;
		}else {
			if(mServerArgs.indexOf("record=names") < 0) {
				// Same rule with a space as separator: "a b" becomes "a b record=names", and
				// "record=x c" becomes "record=names c".
				int i = mServerArgs.indexOf("record=");
				if(i >= 0) {
					int j = mServerArgs.indexOf(" ", i);
					if(j < 0) {
						mServerArgs = mServerArgs.substring(0, i) + "record=names";
					}else {
						mServerArgs = mServerArgs.substring(0, i) + "record=names" + mServerArgs.substring(j);
					}	
				}else {
					mServerArgs += (" " + "record=names");
				}
			}
			ReflectionUtility.setFieldValue(main, "mServerArgs", mServerArgs);	
			m_logger.debug("newServerArgs: " + mServerArgs);
		}		

		return true;
	}
}
