/*
 * Matches a grid component that sits somewhere beneath an OTSHGridContainer. It ignores the action
 * and the manager.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.ebs;

import java.awt.Component;
import java.io.Serializable;

import oracle.apps.ast.hGrid.OTSHGridContainer;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;
import oracle.oats.scripting.modules.formsFT.helper.filter.forms.IFormsEventFilterable;

public class GridEventFilter implements IFormsEventFilterable {
  public GridEventFilter() {
  }

  /**
   * @param mgr -
   * the Event Filter Manager ( handle generating filter)
   */
  public boolean match(String actionName, Serializable[] actionArgs, boolean isFilterImmuned, Component src
      , IFormsEventFilterManager mgr) {
    // The grid type is compared by exact class name, so subclasses of the grid do not match. The
    // loop then climbs parents until an OTSHGridContainer is found or getParent returns null at
    // the top.
    if (src.getClass().getName().equals("oracle.ewt.grid.Grid")) {
      Component parent = src.getParent();
      while(null != parent){
        if(parent instanceof OTSHGridContainer)
          return true;
        else
          parent = parent.getParent();
      }
    }
    return false;
  }
}
