package oracle.oats.jagent.exevuser.script;

import oracle.oats.runitem.IRunItemStep;

/**
 * This manages a step within a test.
 * 
 */
public class Step implements IRunItemStep 
{
    private int m_stepNumber;
    private String m_description;
    private int m_testCaseId;
    private int m_testStepId;
    private String m_regex;
    private String m_attachmentFileName;
    /**
     * Kept as a string, unlike the integer test case and test step ids.
     */
    private String m_testStepAttachmentId;

    /**
     * Constructor for the object.
     */
    public Step()
    {
    }
    
    /**
     * Constructor for the object.
     * 
     * @param stepNumber for the step
     * @param description for this test step
     * @param testCaseId for the step
     * @param testStepId for the step
     * @param attachmentFileName for the step
     */
    public Step(int stepNumber, String description, int testCaseId, int testStepId, String attachmentFileName)
    {
        m_stepNumber = stepNumber;
        m_description = description;
        m_testCaseId = testCaseId;
        m_testStepId = testStepId;
        m_attachmentFileName = attachmentFileName;
    }

    /**
     * Get the step number.
     * 
     * @return the step number.
     */
    public int getStepNumber()
    {
        return m_stepNumber;
    }

    /**
     * Set the step number.
     * 
     * @param stepNumber the step number
     */
    public void setStepNumber(int stepNumber)
    {
        this.m_stepNumber = stepNumber;
    }

    /**
     * Get the description for this step.
     * 
     * @return the description for this step
     */
    public String getDescription()
    {
        return m_description;
    }

    /**
     * Set the description for this step.
     * 
     * @param description the description for this step
     */
    public void setDescription(String description)
    {
        this.m_description = description;
    }

    /**
     * Get the test step id for this step.
     * 
     * @return the test step id for this step
     */
    public int getTestStepId()
    {
        return m_testStepId;
    }

    /**
     * Set the test step id for this step.
     * 
     * @param testStepId the test step id for this step.
     */
    public void setTestStepId(int testStepId)
    {
        this.m_testStepId = testStepId;
    }

    /**
     * Get the test case id for this step.
     * 
     * @return the test case id for this step
     */
    public int getTestCaseId()
    {
        return m_testCaseId;
    }

    /**
     * Set the test case id for this step.
     * 
     * @param testCaseId the test case id for this step.
     */
    public void setTestCaseId(int testCaseId)
    {
        this.m_testCaseId = testCaseId;
    }

    /**
     * Get the file name for this step.
     * 
     * @return the file name for this step
     */
    public String getAttachmentFileName()
    {
        return m_attachmentFileName;
    }

    /**
     * Set the file name for this step.
     * 
     * @param attachmentFileName the file name for this step
     */
    public void setAttachmentFileName(String attachmentFileName)
    {
        this.m_attachmentFileName = attachmentFileName;
    }

    /**
     * Get the test step attachment id.
     * 
     * @return the attachment id for this step
     */
    public String getTestStepAttachmentId()
    {
        return m_testStepAttachmentId;
    }

    /**
     * set the attachment id
     * 
     * @param testStepAttachmentId the test step attachment id
     */
    public void setTestStepAttachmentId(String testStepAttachmentId)
    {
        this.m_testStepAttachmentId = testStepAttachmentId;
    }

    /**
     * Get the regular expression associated with this step.
     * 
     * @return the regular expression for this step
     */
    public String getRegex()
    {
        return m_regex;
    }

    /**
     * Set the regular expression associated with this step.
     * 
     * @param regex the regular expression
     */
    public void setRegex(String regex)
    {
        this.m_regex = regex;
    }
    
    @Override
    public String getTitle()
    {
        // The title reported through IRunItemStep is the description, so setDescription changes it
        // too.
        return m_description;
    }
    
    @Override
    public int getIndex()
    {
        // The index is the step number as set, not the position within ExeScript's list.
        return m_stepNumber;
    }
    
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // Example: step number 3 with description "Login" gives "[3] title=Login"; with no
        // description only "[3] " is produced.
        sb.append("[").append(String.valueOf(getIndex())).append("] ");
        if(getTitle()!=null)
            sb.append("title=").append(this.getTitle());
        return sb.toString();
    }
    
    
}
