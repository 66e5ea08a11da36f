/*
 * Wraps a task element so scripts can query its contents. Each method forwards to an inherited
 * call and returns that call's result unchanged. The calls are either a named remote method
 * (GetClassCount, GetRepositoryName, GetRepositoryNameByIndex) or the base class's child-object
 * and child-path helpers.
 */
package oracle.oats.scripting.modules.siebelFT.api.cas;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;

// SIEBTASK
@UserData(data = "SiebTask")
@UIObjectName(name = "%task.uiObjectName")
public class Task extends AbstractSiebelFTElement {

    public Task(final SiebelFTService svc, final int recordId, final String template) {
        super(svc, recordId, template);
    }

    public Integer getClassCount(String ClassName) throws AbstractScriptException {
        return invokeMethodInteger("GetClassCount", ClassName);
    }

    public String getRepositoryName(String ClassName, String UIName) throws AbstractScriptException {
        return invokeMethodString("GetRepositoryName", new Object[]{ClassName, UIName});
    }

    /**
     * ClassIndex goes to GetRepositoryNameByIndex as the second argument, after the class name; no
     * bounds check against getClassCount is made here.
     */
    public String getRepositoryNameByIndex(String ClassName, Integer ClassIndex) throws AbstractScriptException {
        return invokeMethodString("GetRepositoryNameByIndex", new Object[]{ClassName, ClassIndex});
    }

    @Override
    public String childPathFromRepositoryName(String lastClassName, String repositoryName)
            throws AbstractScriptException {
        return super.childPathFromRepositoryName(lastClassName, repositoryName);
    }

    /**
     * This no-argument form passes null as the class filter to the base helper, so no class name
     * is supplied.
     */
    public String[] getChildObjects() throws AbstractScriptException {
        return super.getChildObjects(null);
    }

    @Override
    public String[] getChildObjects(String clazz) throws AbstractScriptException {
        return super.getChildObjects(clazz);
    }

}
