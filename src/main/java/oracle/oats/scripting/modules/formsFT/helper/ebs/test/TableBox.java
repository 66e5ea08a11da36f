/*
 * Drives a table-box dialog during replay: OK and Cancel are sent as ActionEvents to the
 * component's actionPerformed, and cell edits locate their target through the component's private
 * mComponents grid. Cell methods take user-view row and column numbers. collectValidComponent and
 * TableBoxUtility map these to absolute grid positions, and getValidComponent then returns the
 * matching cell only if it can be changed. The String overloads parse their arguments and delegate
 * to the int overloads.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.test;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Map;

import oracle.apps.fnd.ui.FormattedTextField;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.ebs.util.TableBoxUtility;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

/**
 * Helper class to run TableBox scripts.
 *
 */
public class TableBox extends EBSTestWindowComponent {
    
    //Class name of TableBoxMessenger
    private static final String HANDLER_NAME = "oracle.apps.fnd.formsClient.TableBoxMessenger";
    
    //Class name of TableBox's UI component
    private static final String COMPONENT_NAME = "oracle.apps.fnd.ui.TableBox";
    
    /**
     * Standard constructor.
     * @param handler see super class
     * @param component see super class
     */
    public TableBox(MessageHandler handler, Component component) {
        super(handler, component);
        testComponentName = "tableBox";
    }
    
    /**
     * Rejects the pair unless the handler and the component are instances of the two class names
     * above, checked by name through ReflectionUtility.
     */
    protected void validateHC() {
        if (!(ReflectionUtility.isInstance(HANDLER_NAME, handler) && ReflectionUtility.isInstance(COMPONENT_NAME, component))) {
            throw new RuntimeException("Invalid handler or component for [TableBox]: h--" + handler + ", c--" + component);
        }
    }
    
    /**
     * Click OK.
     */
    public void clickOk(Replayer replayer) throws Exception {
        // The command string "OK" is the only difference from clickCancel; the event is passed to
        // the component's actionPerformed by reflection from inside GUIUtility.invokeAndWait.
        final ActionEvent ae = new ActionEvent(component, ActionEvent.ACTION_PERFORMED, "OK");
        GUIUtility.invokeAndWait(component, new Runnable() {
            public void run() {
                ReflectionUtility.executeMethod(COMPONENT_NAME, component, "actionPerformed", new Class[] { ActionEvent.class }, new Object[] { ae });
            }
        });
    }
    
    /**
     * Click Cancel.
     */
    public void clickCancel(Replayer replayer) throws Exception {
       final ActionEvent ae = new ActionEvent(component, ActionEvent.ACTION_PERFORMED, "CANCEL");
       GUIUtility.invokeAndWait(component, new Runnable() {
          public void run() {
            ReflectionUtility.executeMethod(COMPONENT_NAME, component, "actionPerformed", new Class[] { ActionEvent.class }, new Object[] { ae });
          }
       });     
    }
    
    /**
     * Set text for a cell.
     *
     * @param row row number
     * @param column column number
     * @param value text value to input
     */
    public void setText(String row, String column, String value, Replayer replayer) throws Exception {
        // Integer.parseInt throws NumberFormatException for empty or non-numeric row or column
        // text, before any cell is looked up.
        int iRow = Integer.parseInt(row);
        int iColumn = Integer.parseInt(column);
        setText(iRow, iColumn, value);
    }
    
    /**
     * Set text for a cell.
     * @param row row number counted from 0
     * @param column column number counted from 0
     * @param value text
     */
    public void setText(int row, int column, String value) throws Exception {
        // Null and empty text are refused, so this method cannot be used to clear a cell.
        if (value == null || "".equals(value)) {
            throw new Exception("Text value is empty.");
        }
        // The grid and the coordinate map are rebuilt on every call, so the lookup reflects the
        // cells' current enabled state.
        Component[][] cs = (Component[][]) ReflectionUtility.getDeclaredField(COMPONENT_NAME, component, "mComponents");
        Map collection = collectValidComponent(cs);
        Component c = getValidComponent(row, column, collection, cs);
        if (c == null) {
            throw new Exception("Component {row(" + row + "),column(" + column + ")} is not editable or enabled.");
        }
        // Only a FormattedTextField receives the text; if the matched cell is a checkbox, the call
        // returns without changing it.
        if (c instanceof FormattedTextField) {
            FormattedTextField tf = (FormattedTextField) c;
            tf.setText(value);
        } 
    }
    
    /**
     * Set a check.
     *
     * This operation applies to LWCheckbox.
     *
     * @param row row number
     * @param column column number
     */
    public void check(String row, String column, Replayer replayer) throws Exception {
        int iRow = Integer.parseInt(row);
        int iColumn = Integer.parseInt(column);
        check(iRow, iColumn);  
    }
    
    /**
     * Set a check. This method takes numeric row and column value.
     *
     * This operation applies to LWCheckbox.
     *
     * @param row row number
     * @param column column number
     */
    public void check(int row, int column) throws Exception {
        Component[][] cs = (Component[][]) ReflectionUtility.getDeclaredField(COMPONENT_NAME, component, "mComponents");
        Map collection = collectValidComponent(cs);
        Component c = getValidComponent(row, column, collection, cs);
        if (c == null) {
            throw new Exception("Component {row(" + row + "),column(" + column + ")} is not editable or enabled.");
        }
        // Inverts the current state rather than setting it, so calling check on an already checked
        // box clears it.
        if (c instanceof LWCheckbox) {
            LWCheckbox box = (LWCheckbox) c;
            if (box.getState()) {
                box.setState(false);
            } else {
                box.setState(true);
            }
        } 
    }
    
    private Map collectValidComponent(Component[][] cs) {
        // mNumRow and mNumCol are read through toString and then parsed, giving the row and column
        // counts that bound the scan in TableBoxUtility.
        int mRow = Integer.parseInt(ReflectionUtility.getDeclaredField(COMPONENT_NAME, component, "mNumRow").toString());
        int mCol = Integer.parseInt(ReflectionUtility.getDeclaredField(COMPONENT_NAME, component, "mNumCol").toString());
        return TableBoxUtility.collectValidComponent(mRow, mCol, cs);
    }
    
    protected String getComponentClassName() {
        return COMPONENT_NAME;
    }
    
    protected String getHandlerClassName() {
        return HANDLER_NAME;
    }
    
    /**
     * Finds the absolute cell whose user-view position equals (row, column). Example: if only
     * cs[2][0] and cs[4][0] are enabled in absolute column 0, they map to user views (0,0) and
     * (1,0), so row 1, column 0 returns cs[4][0]. The map counts enabled text fields, but here a
     * text field must also be editable, so an enabled read-only field yields null.
     */
    public Component getValidComponent(int row, int column, Map collection, Component[][] cs) throws Exception {
        Point userView = new Point(row, column);
        for (Iterator it = collection.keySet().iterator(); it.hasNext();) {
            Point p = (Point) it.next();
            Point up = (Point) collection.get(p);
            if (up != null && up.equals(userView)) {
                Component c = cs[p.x][p.y];
                if (c instanceof FormattedTextField) {
                    if (((FormattedTextField) c).isEditable()) {
                        return c;
                    }
                } else if (c instanceof LWCheckbox) {
                    if (((LWCheckbox) c).isEnabled()) {
                        return c;
                    }
                }
                // User-view values are unique in the map, so the scan stops at the first match
                // whether or not that cell qualified.
                break;
            }
        }
        return null;
    }
}
