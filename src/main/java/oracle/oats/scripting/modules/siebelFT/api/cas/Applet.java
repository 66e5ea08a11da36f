package oracle.oats.scripting.modules.siebelFT.api.cas;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;

/**
 * UserData and UIObjectName bind this class to the SiebApplet recorder type and a localized
 * display name looked up by key.
 */
@UserData(data = "SiebApplet")
@UIObjectName(name = "%applet.uiObjectName")
public class Applet extends AbstractSiebelFTElement{
    /**
     * Applet
     * 
     * @param service ServiceProvider that contains the service object.
     * @param recid the RECID.
     * @param path the corresponding unique path.
     * 
     */
    public Applet(final SiebelFTService service, final int recid, final String path) {
        super(service, recid, path);
    }
    
    /**
     * This is the GetActiveControlName method of the siebelFT driver.
     * It gets the label of the active web control in a Siebel record. 
     * 
     * @return the value of the active control of the applet as a string.
     * 
     * @throws AbstractScriptException
     * 
     */
    public String getActiveControlName() throws AbstractScriptException {
        // Delegates to the driver by method name, so the string must match the driver's name
        // exactly, including case.
        return invokeMethodString("GetActiveControlName");
    }

    /**
     * This is the SetActiveControl method of the siebelFT driver.
     * It sets the active control of the applet.
     * 
     * @param repName the repository name (repName) of the UI object you want to make active on the Siebel record. The RepName parameter must be a string.
     * 
     * @throws AbstractScriptException
     * 
     */
    public void setActiveControl(final String repName) throws AbstractScriptException {
        // The driver returns a value here, but it is discarded, so callers get no feedback beyond
        // an exception.
        invokeMethodObject("SetActiveControl", repName);
    }

    /**
     * This is the GetClassCount method of the siebelFT driver.
     * It gets the total number of specified UI objects in a Siebel record. 
     * Use this method to get the total number of UI objects of a specific type in a record. 
     * For example, you might use this method to get the total number of text boxes in a Siebel record.
     * 
     * @param ClassName the name of the UI class.
     * 
     * @return the total number of UI objects of the specified type as an Integer.
     * 
     * @throws AbstractScriptException
     * 
     */
    public Integer getClassCount(final String ClassName) throws AbstractScriptException {
        return invokeMethodInteger("GetClassCount", ClassName);
    }

    /**
     * This is the GetRepositoryNameByIndex method of the siebelFT driver.
     * It gets the repository name (RepName) of a UI object in a Siebel record according to its index (ClassIndex).
     * 
     * @param ClassName the name of the UI class.
     * @param ClassIndex the number for the UI object
     * 
     * @return the repository name (string) of the UI object in position ClassIndex.
     * 
     * @throws AbstractScriptException
     * 
     */
    public String getRepositoryNameByIndex(final String ClassName, final Integer ClassIndex) throws AbstractScriptException {
        // Several driver arguments go in one Object array in the driver's own order: class name
        // first, then index.
        return invokeMethodString("GetRepositoryNameByIndex", new Object[] {ClassName, ClassIndex});
    }

    /**
     * This is the IsControlExists method of the siebelFT driver.
     * It determines whether a specific UI object exists on a Siebel record.
     * 
     * @param RepName the repository name (RepName) of the UI object. The RepName parameter must be a string.
     * 
     * @return either True (the control exists) or False (the control does not exist) as a Boolean value.
     * 
     * @throws AbstractScriptException
     * 
     */
    public Boolean isControlExists(final String RepName) throws AbstractScriptException {
        return invokeMethodBoolean("IsControlExists", RepName);
    }

    /**
     * This is the GetRepositoryName method of the siebelFT driver.
     * It gets the repository name (RepName) of a UI object given the class name and the object UI (element) name.
     * 
     * @param ClassName the name of the UI class.
     * @param UIName the name of the UI object.
     * 
     * @return the repository name as a string.
     * 
     * @throws AbstractScriptException
     * 
     */
    public String getRepositoryName(final String ClassName, final String UIName) throws AbstractScriptException {
        // Arguments are passed in the order class name, then UI name; swapping them looks up the
        // wrong object.
        return invokeMethodString("GetRepositoryName", new Object[] {ClassName, UIName});
    }

    /**
     * This is the IsPopupApplet method of the siebelFT driver.
     * It gets whether the Siebel application running is a pop-up mode.
     * 
     * @return either True or False as a Boolean value.
     * 
     * @throws AbstractScriptException
     * 
     */
    public Boolean isPopupApplet() throws AbstractScriptException {
        // Read as a property rather than invoked as a method, even though the driver names it like
        // a method.
        return getPropertyBoolean("IsPopupApplet");
    }

    /**
     * This is the RecordCounter method of the siebelFT driver.
     * It gets the record counter number for the siebelFT object.
     * 
     * @return the record counter number as a string.
     * 
     * @throws AbstractScriptException
     * 
     */
    public String getRecordCounter() throws AbstractScriptException {
        // The counter comes back as raw text, not a number, so callers must parse it themselves.
        return getProperty("RecordCounter");
    }

    /**
     * Overridden only to make the inherited lookup part of this class's public API.
     */
    @Override
    public String childPathFromRepositoryName(String className, String repositoryName) throws AbstractScriptException {
        return super.childPathFromRepositoryName(className, repositoryName);
    }
    
    /**
     * Passing null as the class name asks for children of every class, not a filtered subset.
     */
    public String[] getChildObjects() throws AbstractScriptException {
        return super.getChildObjects(null);
    }
    
    @Override
    public String[] getChildObjects(String className) throws AbstractScriptException {
        return super.getChildObjects(className);
    }

}
