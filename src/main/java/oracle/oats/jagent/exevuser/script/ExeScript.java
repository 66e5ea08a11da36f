package oracle.oats.jagent.exevuser.script;

import java.util.ArrayList;
import java.util.Map;

import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.exception.ResultNotFoundException;
import oracle.oats.jagent.exevuser.ExeVUser;
import oracle.oats.runitem.IRunItem;
import oracle.oats.runitem.IRunItemStep;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.tester.common.MutableResults;

/**
 * This represents a single test case and its steps.
 * 
 */
public class ExeScript implements IRunItem
{
    private ScriptPackage m_scriptPackage;
    private String m_scriptId;
    private int m_testCaseId;
    private String m_controllerId;
    /**
     * Defaults to the ExeVUser class name until IRunItem_setExecutor replaces it.
     */
    private String m_executor=ExeVUser.class.getName();
    private String m_attachmentFileName;
    private ArrayList<Step> m_alSteps = new ArrayList<Step>();
    
    /**
     * Used for logging; the attachment file name prints as "null" when unset.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("scriptId=").append(m_scriptId);
        sb.append(" testCaseId=").append(m_testCaseId);
        sb.append(" file=").append(this.m_attachmentFileName);
        return sb.toString();
    }
    
    /**
     * Constructor for the object.
     */
    public ExeScript()
    {
        
    }
    
    /**
     * Constructor for the object.
     * 
     * @param scriptId for the test case
     * @param testCaseId for the test case
     */
    public ExeScript(String scriptId, int testCaseId)
    {
        m_scriptId = scriptId;
        m_testCaseId = testCaseId;
    }
    
    /**
     * Set the script id.
     * 
     * @param id the script id
     */
    public void setId(String id)
    {
        m_scriptId = id;
    }
    
    /**
     * get the test case id.
     * 
     * @return the testcase id.
     */
    public int getTestCaseId()
    {
        return m_testCaseId;
    }
    
    /**
     * Sets the test case id.
     * 
     * @param testCaseId the test case id.
     */
    public void setTestCaseId(int testCaseId)
    {
        m_testCaseId = testCaseId;
    }
    
    /**
     * Add a step to the test case.
     * 
     * @param step the step to add
     */
    public void addStep(Step step)
    {
        m_alSteps.add(step);
    }
    
    /**
     * Get a test case step.
     * 
     * @param stepNumber the position of the step in the test case
     * 
     * @return the step
     */
    public Step getStep(int stepNumber)
    {
        // stepNumber is a list position counted from zero, independent of Step.getStepNumber; an
        // index outside the list throws IndexOutOfBoundsException.
        return m_alSteps.get(stepNumber);
    }

    /**
     * Get the attachment file name.
     * 
     * @return the attachment file name.
     */
    public String getAttachmentFileName()
    {
        return m_attachmentFileName;
    }

    /**
     * Set the attachment file name.
     * 
     * @param attachmentFileName the attachment file name.
     */
    public void setAttachmentFileName(String attachmentFileName)
    {
        this.m_attachmentFileName = attachmentFileName;
    }

    @Override
    public String IRunItem_getControllerID()
    {
        return m_controllerId;
    }
    
    @Override
    public String[] IRunItem_getDBVars()
    {
        // Always null; callers must accept a missing databank variable list.
        return null;
    }
    
    @Override
    public String IRunItem_getExecutor()
    {
        return m_executor;
    }
    
    @Override
    public String IRunItem_getID()
    {
        return this.m_scriptId;
    }
    
    @Override
    public IRunItemStep[] IRunItem_getSteps()
    {
        // Steps come back in the order they were added, not sorted by step number.
        return m_alSteps.toArray(new Step[m_alSteps.size()]);
    }
    
    @Override
    public boolean IRunItem_prepareForNewRun(Map genvars, MutableResults results) throws ResultNotFoundException
    {
        // Always reports false and leaves results untouched.
        return false;
    }
    
    @Override
    public void IRunItem_RunMe(AbstractJavaAgent jagent) throws Exception
    {
        
    }
    
    @Override
    public void IRunItem_setControllerID(String id)
    {
        m_controllerId = id;
    }
    
    @Override
    public void IRunItem_setExecutor(String executor)
    {
        m_executor = executor;
    }
    
    @Override
    public void IRunItem_setScriptPackage(ScriptPackage pkg)
    {
        m_scriptPackage=pkg;
    }
    
    @Override
    public ScriptPackage IRunItem_getScriptPackage()
    {
        return m_scriptPackage;
    }
    
    @Override
    public String[] IRunItem_getDBAlias()
    {
        return null;
    }
    
}
