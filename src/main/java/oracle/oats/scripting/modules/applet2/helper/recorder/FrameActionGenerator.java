/*
 * Narrows the default generator to internal frames, top-level frames and dialogs, and inherits all
 * of its mouse, text and semantic handling unchanged.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JInternalFrame;

/**
 * The Class FrameActionGenerator.
 */
public class FrameActionGenerator extends DefaultActionGenerator
{
    
    /** The Constant SUPPORT_CLASSES. */
    public static Class[] SUPPORT_CLASSES = new Class[] { JInternalFrame.class,
            Frame.class, Dialog.class };
    
    @Override
    public Class[] getSupportClasses()
    {
        return SUPPORT_CLASSES;
    }
    
}
