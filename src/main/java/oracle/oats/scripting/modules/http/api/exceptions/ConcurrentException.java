package oracle.oats.scripting.modules.http.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.http.api.internal.bundles.ThinBrowserResources;

/**
 * Concurrent module exceptions thrown
 * 
 */
public class ConcurrentException extends AbstractScriptException
{

    public static final long serialVersionUID = 1L;
    private static final String INVALID_CONCURRENT_OPERATION_EXCEPTION = "INVALID_CONCURRENT_OPERATION_EXCEPTION";
    private static final String CONCURRENT_TIMEOUT_EXCEPTION = "CONCURRENT_TIMEOUT_EXCEPTION";
    private static final String NO_CONCURRENT_SECTION_EXCEPTION = "NO_CONCURRENT_SECTION_EXCEPTION";
    private static final String CONCURRENT_SECTION_NOT_FOUND_EXCEPTION = "CONCURRENT_SECTION_NOT_FOUND_EXCEPTION";
    private static final String COMPONENT_ID = "http";

    private ConcurrentException(String msg, String errorCode)
    {
        // The cause is always null here; every factory below reports a condition detected by the
        // caller rather than wrapping another exception.
        super(msg, null, COMPONENT_ID, errorCode);
    }


    /**
     * Thrown when a concurrent operation times out.
     * @param timeout the timeout in seconds
     * @param concurrentSectionId the concurrentId of the section the command is in (for display if not null)
     * @return the ConcurrentException
     */
    public static ConcurrentException createConcurrentTimeoutException(long timeout, String concurrentSectionId)
    {
        // A null section id selects the message key without the section placeholder, so the text
        // never shows a literal "null" section.
        if (concurrentSectionId == null)
        {
            return new ConcurrentException(ThinBrowserResources.getLocalizedMessage("CONCURRENT_TIMEOUT_EXCEPTION",timeout), CONCURRENT_TIMEOUT_EXCEPTION);
        }
        // Both branches use the same error code, so recovery handling does not depend on whether a
        // section id was known.
        return new ConcurrentException(ThinBrowserResources.getLocalizedMessage("CONCURRENT_TIMEOUT_EXCEPTION_IN_SECTION",timeout,concurrentSectionId),
                CONCURRENT_TIMEOUT_EXCEPTION);
    }

    /**
     * Thrown when some functions are not allowed to be called within a concurrentSection.
     * I.e.: concurrentSectionStart, concurrentSectionEnd...
     * @param localizedMessage the name of the method that may not be called
     * @param concurrentSectionId the concurrentId of the section the command is in (for display if not null)
     * @return the ConcurrentException
     */
    public static ConcurrentException createInvalidConcurrentOperationException(String localizedMessage, String concurrentSectionId)
    {
        if (concurrentSectionId == null)
        {
            return new ConcurrentException(ThinBrowserResources.getLocalizedMessage("INVALID_CONCURRENT_OPERATION",localizedMessage),
                    INVALID_CONCURRENT_OPERATION_EXCEPTION);
        }
        // The section id is passed after the method name, matching the placeholder order of the
        // in-section message key.
        return new ConcurrentException(ThinBrowserResources.getLocalizedMessage("INVALID_CONCURRENT_OPERATION_IN_SECTION",localizedMessage,concurrentSectionId),
                INVALID_CONCURRENT_OPERATION_EXCEPTION);
    }

    /**
     * When we try to do concurrent command outside of a concurrent section
     * @return the ConcurrentException
     */
    public static ConcurrentException createNoConcurrentSectionException()
    {
        // The message has no arguments, because being outside any section leaves no section id to
        // report.
        return new ConcurrentException(ThinBrowserResources.getLocalizedMessage("NO_CONCURRENT_SECTION"),
                NO_CONCURRENT_SECTION_EXCEPTION);
    }

    /**
     * When we look for a specific concurrentSection id without success
     * 
     * @param id the concurrent id of the section
     * @return the ConcurrentException
     */
    public static ConcurrentException createConcurrentSectionNotFoundException(String id)
    {
        return new ConcurrentException(ThinBrowserResources.getLocalizedMessage("CONCURRENT_SECTION_NOT_FOUND",id),
                CONCURRENT_SECTION_NOT_FOUND_EXCEPTION);
    }

}
