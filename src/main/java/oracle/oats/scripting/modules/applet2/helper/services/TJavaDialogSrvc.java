/*
 * Closes an AWT dialog by sending it a window-closing event, and reports success or the failure in
 * the returned ResultEvent.
 */
package oracle.oats.scripting.modules.applet2.helper.services;

import java.awt.Dialog;
import java.awt.event.WindowEvent;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;

/*
 * Implementation for java dialog.
 */
public class TJavaDialogSrvc {
    /**
     * Closes the dialog by dispatching a window-closing event.
     */
    public static ResultEvent close(Object target) {
        ResultEvent result = new ResultEvent();

        // Any target that is not a Dialog, including null, yields an error result rather than a
        // thrown exception.
        if (target == null || !(target instanceof Dialog)) {
            Dispatcher.setResultError(result, "close: wrong target");
            return result;
        }

        Dialog w = (Dialog) target;
        WindowEvent event = new WindowEvent(w, WindowEvent.WINDOW_CLOSING);
        try {
            // Success means only that the event was delivered; whether the dialog actually closes
            // depends on how it handles window closing.
            w.dispatchEvent(event);
            result.setSuccess(true);
        } catch (Exception e) {
            Dispatcher.setResultException(result, e);
        }

        return result;
    }


}
