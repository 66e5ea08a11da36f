package oracle.oats.scripting.modules.siebelFT.api.cas;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;

/**
 * Wraps a Siebel view. It offers lookups by class and repository name, and child-object listing
 * delegated to the base element.
 */
@UserData(data = "SiebView")
@UIObjectName(name = "%view.uiObjectName")
public class View extends AbstractSiebelFTElement {

	public View(SiebelFTService service, int recid, String path) {
		super(service, recid, path);
	}

	/**
	 * Identifies the number of objects of a given Siebel Technologies-defined class in a view; for example, the number of applets in the current view.
	 */
        public Integer getClassCount(String ClassName) throws AbstractScriptException{
        // The class name is a Siebel class name, and the control does the counting.
        return invokeMethodInteger("GetClassCount", ClassName);
}

	/**
	 * Returns the repository name for objects of the given class in the view in the order specified.
	 */
        public String getRepositoryNameByIndex(String ClassName, Integer ClassIndex) throws AbstractScriptException{
        // Both arguments travel as one array, so the control receives them in the order class
        // name, then index.
        return invokeMethodString("GetRepositoryNameByIndex", new Object[]{ClassName, ClassIndex});
}

	/**
	 * Returns the applet's repository name according to the specified user name.
	 */
        public String getRepositoryName(String ClassName, String UIName) throws AbstractScriptException{
        return invokeMethodString("GetRepositoryName", new Object[]{ClassName, UIName});
}

	@Override
	public String childPathFromRepositoryName(String className, String repositoryName) throws AbstractScriptException{
		// This is overridden only to call the base version, which makes it publicly reachable
		// through this type.
		return super.childPathFromRepositoryName(className, repositoryName);
	}

	public String[] getChildObjects() throws AbstractScriptException{
		// Passing null as the class name is how this asks the base element for children of every
		// class.
		return super.getChildObjects(null);
	}

	@Override
	public String[] getChildObjects(String className) throws AbstractScriptException{
		return super.getChildObjects(className);
	}
}
