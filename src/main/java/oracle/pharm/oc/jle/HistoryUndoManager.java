package oracle.pharm.oc.jle;

import java.util.Vector;

import oracle.ewt.undo.CannotRedoException;
import oracle.ewt.undo.CannotUndoException;
import oracle.ewt.undo.UndoManager;
import oracle.ewt.undo.UndoableEdit;

/**
 * UndoManager that can list the edits to be undone or redone.
 */
public class HistoryUndoManager extends UndoManager
{
	public HistoryUndoManager()
	{
		super();
	}

	public HistoryUndoManager(int m_edits_limit)
	{
		super();
		setLimit(m_edits_limit);
	}

	// ********************** Public Methods *************************
	//
	/**
	 *      Undoes till the edit specified.
	 */
	public void undoTo(UndoableEdit edit) throws CannotUndoException
	{
		super.undoTo(edit);
	}

	/**
	 *      Redoes till the edit specified.
	 */
	public void redoTo(UndoableEdit redoEdit) throws CannotRedoException
	{
		super.redoTo(redoEdit);
	}

	/**
	 *      Returns the next significant edit to be undone, and null if there
	 *      is none.
	 */
	public UndoableEdit editToBeUndone()
	{
		return super.editToBeUndone();
	}

	/**
	 *      Returns the next significant edit to be redone if redo is invoked, and null if there
	 * is none.
	 */
	public UndoableEdit editToBeRedone()
	{
		return super.editToBeRedone();
	}

	/**
	 *       Returns an array of edits that will be undone if undo is invoked. The edits are ordered
	 *      in decreasing index order, from last to first.
	 */
	public UndoableEdit[] editsToBeUndone(int maxUndoables)
	{
		// The scan runs back from the next significant edit toward index 0. Only significant edits
		// are kept, so the array is sized for the worst case and then trimmed.
		UndoableEdit nextundo = editToBeUndone(); if (nextundo != null)
		{
			int lastedit = edits.indexOf(nextundo); if (lastedit < 0)
				return (new UndoableEdit[0]);   //nothing to be undone

			int undoablecount = 0;
			// Sized lastedit + 1 because every edit up to the next undo could be significant. For
			// example, with lastedit 4 there can be at most 5 entries.
			UndoableEdit[] undoeditlist = new UndoableEdit[lastedit + 1];
			undoeditlist[undoablecount] = nextundo;
			// The count includes the first entry, hence the + 1. The loop condition checks the
			// limit, so a limit of 1 returns only nextundo.
			while (lastedit > 0 && undoablecount + 1 != maxUndoables)
			{
				UndoableEdit temp = (UndoableEdit)edits.elementAt(--lastedit);
				if (temp.isSignificant()) undoeditlist[++undoablecount] = temp;
			}
			// Trims the unused slots left by skipped insignificant edits or by an early stop at
			// the limit.
			if ((undoablecount + 1) < undoeditlist.length)
			{
				UndoableEdit temp[] = new UndoableEdit[undoablecount + 1];
				System.arraycopy(undoeditlist, 0, temp, 0, undoablecount + 1);
				undoeditlist = temp;
			}
			return undoeditlist;
		}
		else
			return (new UndoableEdit[0]);   //nothing to be undone
	}

	/**
	 *      Returns an array of edits that will be redone if redo is invoked, and an empty array if there
	 * is none. The edits are ordered in increasing index order, from first to
	 * last.
	 */
	public UndoableEdit[] editsToBeRedone(int maxRedoables)
	{
		UndoableEdit nextRedo = editToBeRedone(); if (nextRedo != null)
		{
			Vector undoables = edits;
			int firstRedoIndex = undoables.indexOf(nextRedo);
			int editsize = undoables.size(); if (firstRedoIndex < 0)
				return (new UndoableEdit[0]);   //nothing to be redone

			int redoablecount = 0;
			// Sized to hold everything from the first redo to the end of the list, which covers
			// the case where every later edit is significant.
			UndoableEdit[] redoeditlist = new UndoableEdit[editsize - firstRedoIndex];
            redoeditlist[redoablecount] = nextRedo;
			// Walks forward to the last index. Insignificant edits are skipped, but they are still
			// counted in the index. Like the undo side, the limit counts nextRedo itself, so a
			// limit of 1 returns only nextRedo.
			while (firstRedoIndex < editsize - 1 && redoablecount + 1 != maxRedoables)
			{
				UndoableEdit temp = (UndoableEdit)edits.elementAt(++firstRedoIndex);
				if ( temp.isSignificant() ) redoeditlist[++redoablecount] = temp;
			}
			if ( (redoablecount + 1) < redoeditlist.length)
			{
				UndoableEdit temp[] = new UndoableEdit[redoablecount + 1];
				System.arraycopy(redoeditlist, 0, temp, 0, redoablecount + 1);
				redoeditlist = temp;
			}
			return redoeditlist;
		}
		else
			return (new UndoableEdit[0]);   //nothing to be redone
	}

	/**
	 *      Returns an array of edits that will be undone if undo is invoked, and an empty array if there
	 * is none. The edits are ordered in decreasing index order, from last to
	 * first.
	 */
	public final UndoableEdit[] editsToBeUndone() {
		// Integer.MAX_VALUE means no limit, because the count can never reach it.
		return(editsToBeUndone(Integer.MAX_VALUE));
	}

	/**
	 *      Returns an array of edits that will be redone if redo is invoked, and an empty array if there
	 * is none. The edits are ordered in increasing index order, from first to
	 * last.
	 */
	public final UndoableEdit[] editsToBeRedone() {
		return(editsToBeRedone(Integer.MAX_VALUE));

	}

    /**
     * Counts all held edits, both undoable and redoable.
     */
    public int getEditCount(){
        return edits.size();
    }
}
