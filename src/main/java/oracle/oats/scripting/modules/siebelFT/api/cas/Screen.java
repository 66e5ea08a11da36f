package oracle.oats.scripting.modules.siebelFT.api.cas;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;

/**
 * Represents a siebFT Screen. 
 *
 * <p>
 * To obtain a suitable object reference, please use {@link SiebelFTService#resolveObject} or 
 * {@link AbstractSiebelFTElement#getScreen}.
 *
 */
@UserData(data="SiebScreen")
@UIObjectName(name="%screen.uiObjectName")
public class Screen extends AbstractSiebelFTElement {

	/**
	 * Screen Constructor
	 * 
	 * @param service SiebelFTService instance
	 * @param recid record id
	 * @param path UI element path
	 */
	public Screen(SiebelFTService service, int recid, String path) {
		super(service, recid, path);
	}

	/**
	 * Calls low level method Screen.GetClassCount(VClassName As String).
	 * @param ClassName a String containing the class name of the required classes, or an empty string,
	 * which returns a count of all visible elements.
	 * @return Integer containing a count of the elements of the specified class within this Screen.
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public Integer getClassCount(String ClassName) throws AbstractScriptException { 
		// An empty class name counts all visible elements instead of one class.
		return invokeMethodInteger("GetClassCount", ClassName);
	}


	

	/**
	 * Calls low level method Screen.GetRepositoryName(VClassName As UIClassNames, UIName As String) As String.
	 * @param ClassName - a String representing the class name of the defined pattern object.
	 * @param UIName - a String containing the English name of the object, or the Repository Name if unknown.
	 * @return a String representing the name of the specified object in the repository, such as "PageTabs", or "Accounts".
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public String getRepositoryName(String ClassName, String UIName) throws AbstractScriptException { 
		// Both arguments are always sent, in the order class name then UI name.
		return invokeMethodString("GetRepositoryName", new Object[] {ClassName, UIName});
	}

	/**
	 * Calls low level method Screen.GetRepositoryNameByIndex(VClassName As UIClassNames, ClassIndex As Long) As String.
	 * @param ClassName - a String representing the class name of the defined pattern object.
	 * @param ClassIndex - an Integer representing the zero based index of the required object
	 * @return a String representing the name of the specified object in the repository, such as "PageTabs", or "Accounts".
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public String getRepositoryNameByIndex(String ClassName, Integer ClassIndex) throws AbstractScriptException { 
		// The class name comes first and the zero based index second, matching the element
		// method's signature.
		return invokeMethodString("GetRepositoryNameByIndex", new Object[] {ClassName, ClassIndex});
	}


	/**
	 * Overridden only to make the inherited behaviour available on Screen; the work is done by the
	 * superclass.
	 */
	@Override
	public String childPathFromRepositoryName(String className, String repositoryName) throws AbstractScriptException {
		return (super.childPathFromRepositoryName(className, repositoryName));
	}

	/**
	 * Returns a String array listing all child objects of this object.
	 * 
	 * @return String[] of child object names
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public String[] getChildObjects() throws AbstractScriptException {
		// A null class name asks the superclass for child objects of every class.
		return (super.getChildObjects(null));
	}


	/**
	 * Overridden only to expose the inherited method on Screen; the class name narrows the result.
	 */
	@Override
	public String[] getChildObjects(String className) throws AbstractScriptException {
		return (super.getChildObjects(className));
	}




}
