/*
 * Adds one rule to the inherited default rules, and that rule limits additions to step elements.
 * The rule reads an element type's text as a fully qualified class name and loads it by
 * reflection. An addition is accepted only when that class is assignable to StepElement, and every
 * other action is accepted.
 */
package oracle.oats.scripting.models.editpolicy;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;

import org.apache.log4j.Logger;

public class StepModelEditPolicy extends DefaultEditPolicy {

    private static final Logger logger = Logger.getLogger(StepModelEditPolicy.class.getName());

    protected void loadDefaultEditRules() {
        // The inherited defaults are loaded first, so this rule is added after them.
        super.loadDefaultEditRules();
        // Only step elements may be added
        IEditRule defaultAddRule = new IEditRule() {

            public IEditPolicy.Accept accept(IEditPolicy.Action actionType, ModelElement parent, ModelElementType elType) {
                if (actionType.equals(IEditPolicy.Action.ADD)) {
                    String sClsName = elType.toString();
                    // Loading fails when the text is not a loadable class name; the exception is
                    // logged and the addition is refused.
                    try {
                        Class cls = Class.forName(sClsName);
                        if (StepElement.class.isAssignableFrom(cls)) {
                            return IEditPolicy.Accept.YES;
                        }
                        return IEditPolicy.Accept.NO;
                    } catch (Exception ex) {
                        logger.error("StepElementEditPolicy: Error loading class: " + sClsName, ex);
                    }
                    return IEditPolicy.Accept.NO;
                }
                // Actions other than ADD are not restricted by this rule.
                return IEditPolicy.Accept.YES;
            }

            public IEditPolicy.Action getActionType() {
                return IEditPolicy.Action.ADD;
            }

            public boolean isDefault() {
                return true;
            }

            public void setModel(Model model) {
            }

            public IEditPolicy.Accept acceptAdd(ModelElement parent, ModelElementType elType, ModelElement beforeElement) {
                return accept(IEditPolicy.Action.ADD, parent, elType);
            }
        };
        addEditRule(defaultAddRule);
    }
}
