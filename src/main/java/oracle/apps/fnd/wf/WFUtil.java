/*
 * Calls a workflow engine URL built from the context's web agent plus a tool path and turns the
 * reply into either success or a visible error dialog. The first line of the reply decides the
 * outcome, and any other reply is gathered into the dialog text. The overload taking a component
 * reloads that component when the call succeeds.
 */
package oracle.apps.fnd.wf;

import java.awt.Component;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import oracle.apps.fnd.common.VersionInfo;

/*
 *  Workflow monitor utility functions.  The general utility functions
 *  are inherited from WFBaseUtil.
 */
public class WFUtil extends WFBaseUtil

{
  static public final String RCS_ID = "$Header: WFUtil.java 120.2.12010000.2 2008/08/09 05:44:10 devtwo ship $";
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

    /**
     * The component must implement ReloadListener, or the cast fails; it is reloaded only when no
     * error dialog was produced.
     */
    public static ErrorDialog handleUrl(Component component, Frame parentFrame,
                                        WFContext wContext, String toolUrl)
    {
        ErrorDialog dialog = handleUrl(parentFrame, wContext, toolUrl);
        
        if (dialog == null)
        {
            ((ReloadListener)component).reload();
            return null;
        }
        else
            return dialog;
    }
  
    public static ErrorDialog handleUrl(Frame parentFrame, WFContext wContext,
                                        String toolUrl)
    {
        ErrorDialog dialog = null;
        BufferedReader br = null;
        InputStream is = null;
        URL url = null;
        WFResourceManager wResStore = wContext.wResStore;
        
        try {
            // A malformed combined address is caught by the outer handler, not the I/O one.
            url = new URL(wContext.getWebAgent() + toolUrl);
  
            try {
                URLConnection urlConnection = url.openConnection();
                
                // Caching is off so each call really reaches the engine.
                urlConnection.setUseCaches(false);
                
                is = urlConnection.getInputStream();
                // The language code is used as the charset name; an unsupported one raises
                // UnsupportedEncodingException, an IOException, and ends up in the I/O error
                // dialog.
                String encoding = wContext.getCurrLangCode();
                br = new BufferedReader(new InputStreamReader(is, encoding));
                
                String line = br.readLine();
                
                // An empty reply means the engine gave no answer at all.
                if (line == null) {
                    dialog = new ErrorDialog(parentFrame, wContext,
                                             wResStore.getResourceText("WF", "WFMON_FAILED_TO_CALL_ENGINE"));
                    dialog.setVisible(true);
                }
                else if (line.equals("ENG_API_SUCC:")){
                    // The finally block still runs and closes the reader on this success path.
                    return null;
                }
                else {
                    //output error messages to a dialog
                    String msgs = line;
                    
                    while ((line = br.readLine()) != null) {
                        // Lines are joined with no separator between them.
                        msgs = msgs + line;
                    }
  
                    dialog = new ErrorDialog(parentFrame, wContext, msgs);                
                    dialog.setVisible(true);
                }            
            }
            catch (IOException e) {
                dialog = new ErrorDialog(parentFrame, wContext, wResStore.getResourceText("WF", "WFMON_IO_EXCEPTION_OWA") + url);
                dialog.setVisible(true);
            }
            finally {
                // Closing the reader also closes the stream, so the stream is closed directly only
                // when no reader was built.
                try {
                    if (br != null)
                        br.close();
                    else if (is != null)
                        is.close();
                }
                catch (IOException e) {
                }
            }
            
        }
        catch (MalformedURLException mE) {
            dialog =  new ErrorDialog(parentFrame, wContext, wResStore.getResourceText("WF", "WFMON_MALFORED_URL") + " " + wContext.getWebAgent() + toolUrl + wResStore.getResourceText("WF", "WFMON_PASSED_AS_ARG"));
            dialog.setVisible(true);
        }
        
        // Returns the dialog already shown, or null on success.
        return dialog;
    }
}
