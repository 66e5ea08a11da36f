/*
 * Wraps a task step element for read-only queries. Its methods forward to the inherited
 * remote-method and property helpers, returning counts, repository names, the active applet and
 * test titles, or hand child lookups to the base class. Nothing here fires events or records
 * results.
 */
package oracle.oats.scripting.modules.siebelFT.api.cas;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;

// SIEBTASKSTEP
@UserData(data = "SiebTaskStep")
@UIObjectName(name = "%taskStep.uiObjectName")
public class TaskStep extends AbstractSiebelFTElement {

    public TaskStep(final SiebelFTService svc, final int recordId, final String template) {
        super(svc, recordId, template);
    }

    public Integer getClassCount(String ClassName) throws AbstractScriptException {
        return invokeMethodInteger("GetClassCount", ClassName);
    }

    public String getRepositoryName(String ClassName, String UIName) throws AbstractScriptException {
        return invokeMethodString("GetRepositoryName", new Object[]{ClassName, UIName});
    }

    /**
     * The index is passed as an Integer after the class name; no bounds check against
     * getClassCount is made here.
     */
    public String getRepositoryNameByIndex(String ClassName, Integer ClassIndex) throws AbstractScriptException {
        return invokeMethodString("GetRepositoryNameByIndex", new Object[]{ClassName, ClassIndex});
    }

    public String getActiveApplet() throws AbstractScriptException {
        return getProperty("ActiveApplet");
    }

    /**
     * Unlike the string getters, AppletCount is read through getPropertyInteger and comes back as
     * an Integer.
     */
    public Integer getAppletCount() throws AbstractScriptException {
        return getPropertyInteger("AppletCount");
    }

    public String getTestStepTitle() throws AbstractScriptException {
        return getProperty("TestStepTitle");
    }

    public String getTestViewTitle() throws AbstractScriptException {
        return getProperty("TestViewTitle");
    }

    @Override
    public String childPathFromRepositoryName(String lastClassName, String repositoryName)
            throws AbstractScriptException {
        return super.childPathFromRepositoryName(lastClassName, repositoryName);
    }

    /**
     * This no-argument form supplies null as the class filter to the base helper.
     */
    public String[] getChildObjects() throws AbstractScriptException {
        return super.getChildObjects(null);
    }

    @Override
    public String[] getChildObjects(String clazz) throws AbstractScriptException {
        return super.getChildObjects(clazz);
    }

}
