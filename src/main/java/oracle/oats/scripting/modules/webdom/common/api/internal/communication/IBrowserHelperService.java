package oracle.oats.scripting.modules.webdom.common.api.internal.communication;

import oracle.oats.scripting.modules.webdom.common.api.exception.BrowserHelperException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.exception.WaitForPageTimeoutException;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.Result;

/**
 * Interface that decouples the playback from the communication module in browser helper.
 */
public interface IBrowserHelperService {

    /**
     * send message and wait for the response
     * 
     * @param message method call string
     * @param iTimeOut time to wait
     * @return Result
     * @throws BrowserHelperException
     * @throws PlaybackException
     * @throws WaitForPageTimeoutException time out to wait for the result
     */
    public Result sendMessage(String message, long iTimeOut) throws BrowserHelperException, PlaybackException, WaitForPageTimeoutException;

    /**
     * Sends message without waiting for response.
     * 
     * @param message
     * @throws BrowserHelperException
     * @throws PlaybackException
     * @throws WaitForPageTimeoutException
     */
    public void sendMessage(String message) throws BrowserHelperException, PlaybackException, WaitForPageTimeoutException;

    /**
     * Get the event timeout value.
     * 
     * @return int event timeout value
     */
    public int getEventTimeOut();
}
