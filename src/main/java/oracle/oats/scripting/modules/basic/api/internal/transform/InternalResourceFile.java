package oracle.oats.scripting.modules.basic.api.internal.transform;

import java.lang.reflect.Field;

import oracle.oats.runitem.ResourceFile;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;

import org.apache.log4j.Logger;

public class InternalResourceFile {
	public static Logger logger = Logger.getLogger(InternalResourceFile.class);
	
	/**
	 * Returns null when the script package cannot be reached through reflection.
	 */
	public static ResourceFile get(String resFilepath, IteratingVUser vu ){
		/*
		 * this function calls internal methods to get an oracle.oats.runitem.ResourceFile
		 * given the iterating vuser and plain text path to a resource file 
		 */
		ScriptPackage sp; 
		sp = getScriptPackage(vu); 
		if (sp==null){
			return null;
		}
		return sp.getResourceFileObject(resFilepath); // this is the internal call
	}

	/**
	 * Reads the private m_scriptPackage field from the api ScriptPackage by reflection. Any
	 * failure, such as a renamed field, is logged and gives null.
	 */
	private static ScriptPackage getScriptPackage(IteratingVUser vu) {
		/*
		 * use reflection to get the actual scriptpackage which is hidden
		 * runitem.ScriptPackage that we need to use to call internal function to
		 * get the oracle.oats.runitem.ResourceFile instance.
		 */
		Field fld = null;
		try {
			@SuppressWarnings("rawtypes")
			Class clz =  oracle.oats.scripting.modules.basic.api.ScriptPackage.class; 
			fld = clz.getDeclaredField("m_scriptPackage");
			fld.setAccessible(true);
			ScriptPackage sp = (ScriptPackage) fld.get(vu.scriptPackage);
			return sp; 
		}catch (Exception e) {
			logger.error("error geting script package", e); 
		}finally{
			// Resets the accessible flag on this Field object whether or not the read succeeded.
			if (fld!=null){fld.setAccessible(false);}
		}
		return null; 
	}
}
