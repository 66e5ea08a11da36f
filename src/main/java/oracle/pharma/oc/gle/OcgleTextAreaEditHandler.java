/*
 * Supplies one shared inline edit handler whose editor is a word-wrapping lightweight text area,
 * so long label text wraps while it is edited.
 */
package oracle.pharma.oc.gle;

import oracle.bali.jle.tool.EWTTextEditHandler;
import oracle.bali.jle.tool.InlineEditHandler;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.textWrapper.WordWrapper;

/** This handler edits label text inline in a word-wrapping text area.
 */
public class OcgleTextAreaEditHandler extends EWTTextEditHandler
{
    protected LWTextComponent createComponent()
    {
        LWTextArea componentTextArea = new LWTextArea();
        componentTextArea.setTextWrapper(WordWrapper.getTextWrapper());
        return componentTextArea;
    }

    static private InlineEditHandler _sHandler = null;

    private OcgleTextAreaEditHandler()
    {
    }

    static public InlineEditHandler getInlineEditHandler()
    {
        // The handler is created lazily on first request, and the private constructor means every
        // caller gets this single instance.
        if (_sHandler == null)
        {
            _sHandler = new OcgleTextAreaEditHandler();
        }

        return _sHandler;
    }
}
