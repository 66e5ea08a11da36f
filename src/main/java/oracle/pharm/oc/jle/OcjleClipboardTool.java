package oracle.pharm.oc.jle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.tool.ClipboardTool;
import oracle.bali.jle.tool.SelectedItemProvider;
import oracle.bali.jle.tool.undo.ClipboardUndo;
import oracle.ewt.undo.UndoableEditEvent;

/**
 * Ocjle cut and paste for undo-redo feature
 */
public class OcjleClipboardTool extends ClipboardTool {

    /**
     * Constructor for the class
     * @param selectionListener - provider which tells ClipboardTool what is selected for cut and copy.
     */
    public OcjleClipboardTool( SelectedItemProvider selectionListener )
    {
        super( selectionListener );
    }

    /* (non-Javadoc)
     * @see oracle.bali.jle.tool.ClipboardTool#processCut(oracle.bali.jle.LayoutItem[])
     */
    public LayoutItem[] processCut( LayoutItem[] items )
    {
        // Undo is recorded only when the cut produced items; a null result leaves the undo history
        // unchanged.
        LayoutItem[] cutItems = super.processCut( items );
        if( cutItems != null )
        {
            // The boolean marks this undo entry as a cut; the paste entry passes false.
            ClipboardUndo undo = new ClipboardUndo(cutItems, true, this);
            getCanvas().processUndoableEditEvent(new UndoableEditEvent(this, undo));

        }
        return cutItems;
    }

    /* (non-Javadoc)
     * @see oracle.bali.jle.tool.ClipboardTool#processPaste()
     */
    public LayoutItem[] processPaste()
    {
        // As with cut, a null paste result records no undo entry.
        LayoutItem[] items = super.processPaste();
        if( items != null )
        {
            ClipboardUndo undo = new ClipboardUndo(items, false, this);
            getCanvas().processUndoableEditEvent(new UndoableEditEvent(this, undo));

        }
        return items;
    }
}
