/*
 * Extends the ewt UndoManager with queries over the pending undo and redo history, read from the
 * inherited edits vector, and with a filter that keeps some edits out of that vector. The list
 * queries start at the edit the manager would undo or redo next and walk the vector backward or
 * forward. They keep only significant edits, up to a count.
 */
package oracle.pharma.oc.gle;

import java.util.Vector;

import oracle.ewt.undo.CannotRedoException;
import oracle.ewt.undo.CannotUndoException;
import oracle.ewt.undo.UndoManager;
import oracle.ewt.undo.UndoableEdit;
import oracle.ewt.undo.UndoableEditEvent;

public class HistoryUndoManager
  extends UndoManager
{

  public HistoryUndoManager()
  {
  }

  public HistoryUndoManager(int i)
  {
    setLimit(i);
  }


  public void undoTo(UndoableEdit undoableEdit) 
    throws CannotUndoException
  {
    super.undoTo(undoableEdit);
  }

  public void redoTo(UndoableEdit undoableEdit) 
    throws CannotRedoException
  {
    super.redoTo(undoableEdit);
  }  
  
  public UndoableEdit editToBeUndone()
  {
    return super.editToBeUndone();
  }

  public UndoableEdit editToBeRedone()
  {
    return super.editToBeRedone();
  }

  /**
   * Returns the next edit to undo, then earlier significant edits in reverse vector order, or an
   * empty array when nothing can be undone. Example: edits A,B,C,D with C next and limit 2 gives
   * C,B if B is significant, or C,A if only A is. A limit of zero or below never equals index + 1,
   * so every earlier significant edit is read.
   */
  public UndoableEdit[] editsToBeUndone(int limit)
  {
    UndoableEdit aUndoableEdit[] = null;

    UndoableEdit edttoBeUndone = editToBeUndone();

    if(edttoBeUndone != null )
    {
       // A position of -1 means the edit is not in the vector, and the method returns an empty
       // array.
       int startUndo = edits.indexOf(edttoBeUndone);

       if(startUndo < 0)
         return new UndoableEdit[0];

       // startUndo + 1 slots hold the next edit and every edit before it, which is the most that
       // can be returned.
       aUndoableEdit = new UndoableEdit[startUndo+1];

       int index = 0;

       aUndoableEdit[index] = edttoBeUndone;    
     
       // The limit is checked before each read, so the first edit always counts. With limit 1
       // the loop reads no further element.
       while( startUndo  > 0 && (index + 1) != limit )
       {
         UndoableEdit udEdit  = (UndoableEdit)edits.elementAt(--startUndo);

         if( udEdit.isSignificant())
            aUndoableEdit[++index] = udEdit; 
       }

       // The array is trimmed when insignificant edits or the limit left slots empty.
       int nLength = index+1;
       if(nLength < aUndoableEdit.length)
       {
         UndoableEdit aUndoableEdit1[] = new UndoableEdit[nLength];
         System.arraycopy(aUndoableEdit, 0, aUndoableEdit1, 0, nLength);
         aUndoableEdit = aUndoableEdit1;
       }
       
    }
    else
    {
      aUndoableEdit  = new UndoableEdit[0];
    } 
    return aUndoableEdit;

  }

  /**
   * Mirrors editsToBeUndone. It starts at the next edit to redo and moves toward the end of the
   * vector, so the result follows vector order.
   */
  public UndoableEdit[] editsToBeRedone(int limit)
  {
    UndoableEdit aUndoableEdit[] = null;


    UndoableEdit edtToberedone = editToBeRedone();

    if(edtToberedone != null )
    {
       Vector  vTmp  = edits; 
       int startRedo = vTmp.indexOf(edtToberedone);

       int numberOfRedo  = vTmp.size();
       
       if(startRedo < 0)
         return new UndoableEdit[0];

       // Sized for the next edit plus all later ones. For example, size 5 with startRedo 2 gives 3
       // slots.
       aUndoableEdit = new UndoableEdit[numberOfRedo  - startRedo];

       int index = 0;

       aUndoableEdit[index] = edtToberedone;    
     
       while( startRedo  < (numberOfRedo-1) && (index+1) != limit )
       {
         UndoableEdit uEdit  = (UndoableEdit)edits.elementAt(++startRedo);
         
         if(uEdit.isSignificant())
            aUndoableEdit[++index] = uEdit; 
       }

       int nLength = index+1;
       if(nLength < aUndoableEdit.length)
       {
         UndoableEdit aUndoableEdit1[] = new UndoableEdit[nLength];
         System.arraycopy(aUndoableEdit, 0, aUndoableEdit1, 0, nLength);
         aUndoableEdit = aUndoableEdit1;
       }

    }
    else
    {
      aUndoableEdit = new UndoableEdit[0];
    }

    return aUndoableEdit;
  }

  /**
   * Integer.MAX_VALUE as the limit makes every significant edit count.
   */
  public final UndoableEdit[] editsToBeRedone()
  {
    return editsToBeRedone(Integer.MAX_VALUE);    
  }

  public final UndoableEdit[] editsToBeUndone()
  {
    return editsToBeUndone(Integer.MAX_VALUE);
  }

  public int getEditCount()
  {
   return edits.size(); 
  }

  public void printEdits()
  {
    for(int i=0;i<edits.size();i++)
    {
       System.out.println(i+" : "+ ((UndoableEdit)(edits.elementAt(i))).getPresentationName());
    }
  }

  /**
   * An edit whose presentation name contains Select, Deselect, Create or Edit anywhere, matched
   * case-sensitively, is never passed to the inherited manager, and the method returns false.
   */
  public boolean addEdit(UndoableEdit edit)
	{
		if (edit.getPresentationName().indexOf("Select") < 0
				&& edit.getPresentationName().indexOf("Deselect") < 0
				&& edit.getPresentationName().indexOf("Create") < 0
				&& edit.getPresentationName().indexOf("Edit") < 0) {
			
			return super.addEdit(edit);
		}
		return false;

	}
  
  public void undoableEditHappened(UndoableEditEvent editEvent)
   {

    super.undoableEditHappened(editEvent);
  
   }
    

}
