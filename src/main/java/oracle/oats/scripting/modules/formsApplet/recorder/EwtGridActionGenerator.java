/*
 * Records clicks and keyboard focus changes on a grid as selectCell, editCell or focusCell actions
 * with 1-based row and column arguments. isReady resolves the grid class by name into the static
 * array that getSupportClasses returns. processMouseAction handles left-button presses inside the
 * grid's inner bounds and finds the cell from canvas coordinates. processTextAction waits briefly,
 * then reads the focused position from the grid's fields. Both paths ignore grids whose selection
 * is not single-selection and prefer editCell while the grid is editing.
 */
package oracle.oats.scripting.modules.formsApplet.recorder;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.util.Objects;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.recorder.DefaultActionGenerator;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecMouseClickEvent;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecQueueItem;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class EwtGridActionGenerator extends DefaultActionGenerator {
    /**
     * Holds null until isReady finds the grid class and is shared by every instance.
     */
    private static Class[] ewtSupportClasses = new Class[1];

    @Override
    public Class[] getSupportClasses() {
        return ewtSupportClasses;
    }

    public static boolean isReady() {
        Class clz = ReflUtil.getClass("oracle.ewt.grid.Grid");
        if (clz != null) {
            ewtSupportClasses[0] = clz;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Action processMouseAction(RecQueueItem recItem) {
        // The class check is an exact name match, so subclasses of the grid are rejected, unlike
        // isSupportedGridSelection, which accepts subclasses.
        if (!recItem.action.equals("mousePressed") || recItem.event == null || !recItem.event.getSource().getClass().getName().equals("oracle.ewt.grid.Grid"))
            return Action.IGNORE;

        Object grid = recItem.event.getSource();
        RecMouseClickEvent recClick = (RecMouseClickEvent) (Object) recItem.event;
        
        // Only the first mouse button is recorded.
        if(recClick.getButton() != InputEvent.BUTTON1_MASK) {
            return Action.IGNORE;
        }
        // Selects or edits cell
        Rectangle gridRect = (Rectangle)ReflUtil.executeMethod(grid,"getInnerBounds");
        // A null bounds result or a point outside the inner bounds records nothing.
        if ((gridRect != null) && (gridRect.contains(recClick.getPoint().x,recClick.getPoint().y))){
            
            // getRowAt and getColumnAt take canvas coordinates, so the outer click point is
            // converted first.
            Point canvasPoint = (Point) ReflUtil.executeMethod(grid,"convertOuterToCanvas",new Class[] {int.class, int.class},
                      new Object[] {new Integer(recClick.getPoint().x),new Integer(recClick.getPoint().y)});
            
            // Adding 1 makes the index 1-based; any negative result becomes zero or less and fails
            // the check below. Example: row 0 becomes 1.
            int rowIndex = ((Integer) ReflUtil.executeMethod(grid,"getRowAt", new Class[] { int.class }, new Object[] { new Integer(canvasPoint.y)})).intValue() + 1;
            int columnIndex = ((Integer) ReflUtil.executeMethod(grid,"getColumnAt", new Class[] { int.class }, new Object[] { new Integer(canvasPoint.x)}))
                      .intValue() + 1;
            if (rowIndex >= 1 && columnIndex >= 1) {
                Object gridSelection = ReflUtil.executeMethod(grid,"getGridSelection");
                // Grids using any other selection model are not recorded.
                if (!isSupportedGridSelection(gridSelection)){
                    return Action.IGNORE;
                }
                Action action = null;
                // While the grid is editing, editCell is chosen over selectCell.
                if ((Boolean)ReflUtil.executeMethod(grid,"isEditing")) {
                    action = new Action("editCell");
                } else {
                    action = new Action("selectCell");
                }
                
                action.addArgument(new Argument(rowIndex));
                action.addArgument(new Argument(columnIndex));
                return action;
            }
            return Action.IGNORE;
        }
        return Action.IGNORE;
    }
    
    @Override
    public Action processTextAction(RecQueueItem recItem) {
        // Events with no source event, or from a class other than the exact grid class, are
        // ignored.
        if (recItem.event == null
                || !recItem.event.getSource().getClass().getName().equals("oracle.ewt.grid.Grid"))
            return Action.IGNORE;

        Object grid = recItem.event.getSource();
        // give the grid time to process the pending event
        try{
            // Blocks the calling thread for 100 ms; an interruption is only printed and processing
            // continues.
            Thread.sleep(100);
        }catch (InterruptedException e) {
            e.printStackTrace();
                }

        // Without a focus cell there is nothing to record.
        Object focusCell = ReflUtil.executeMethod(grid,"getFocusCell");

        if (focusCell == null){
            return Action.IGNORE;
        }
        // Row and column come from the grid's own fields, not from the focus cell, and are made
        // 1-based.
        int rowIndex = (Integer)ReflUtil.getFieldValue(grid,"row") + 1;
        int columnIndex = (Integer)ReflUtil.getFieldValue(grid,"column") + 1;

        Object gridSelection = ReflUtil.executeMethod(grid,"getGridSelection");
        if (!isSupportedGridSelection(gridSelection)){
            return Action.IGNORE;
        }
        
        Action action = null;
        // check editCell
        if ((Boolean)ReflUtil.executeMethod(grid,"isEditing")) {
            action = new Action("editCell");
        } else {
            // check selectCell und focusCell
            Object[] selectCells = (Object[]) ReflUtil.executeMethod(gridSelection,"getSelectedCells");
            if (selectCells == null || selectCells.length == 0){
                return Action.IGNORE;
            }
            
            Object selectCell = selectCells[0];
            // Objects.equals tolerates null field values. Example: selected cell (2,3) with focus
            // (2,4) yields focusCell; matching cells yield selectCell.
            if (Objects.equals(ReflUtil.getFieldValue(selectCell,"row"), ReflUtil.getFieldValue(focusCell,"row"))
                    && Objects.equals(ReflUtil.getFieldValue(selectCell,"column"), ReflUtil.getFieldValue(focusCell,"column")))
                action = new Action("selectCell");
            else
                action = new Action("focusCell");
        }
        
        action.addArgument(new Argument(rowIndex));
        action.addArgument(new Argument(columnIndex));
        return action;

    }
    
    private boolean isSupportedGridSelection(Object gridSelection) {
        return ReflUtil.isInstance(gridSelection, "oracle.ewt.grid.SingleSelection");
    }
        
}
