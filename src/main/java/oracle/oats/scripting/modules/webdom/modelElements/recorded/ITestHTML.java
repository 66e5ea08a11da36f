package oracle.oats.scripting.modules.webdom.modelElements.recorded;

/**
 * The Interface ITestHTML used for add attribute isTestHTML into the <br>
 * bdl files for the HMTL elements recorded from the HTML pages which<br>
 * are imported from HMTL test client. It should be noted that RecordedFrameElement<br>
 * class where this interface attached is shared for both web application and html page upload. <br>
 * 
 */
public interface ITestHTML
{
    /**
     * Indicates whether the HTML element is from the HTML test client. 
     *
     * @param isTestHTML true if test html ,false for non-test html
     */
    void setIsTestHTML(boolean isTestHTML);

    /**
     * Indicates whether the HTML element is from the HTML test client. 
     *
     * @return true if test html ,false for non-test html
     */
    boolean getIsTestHTML();

}
