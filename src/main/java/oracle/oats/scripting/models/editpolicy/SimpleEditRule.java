package oracle.oats.scripting.models.editpolicy;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;

/**
 * The simple rule say a certain action may be done on a element with a child in
 * any position. The action may be add, remove, move...
 * 
 */
public class SimpleEditRule implements IEditRule {
    protected IEditPolicy.Accept acceptType;
    protected ModelElementType parentType;
    protected ModelElementType elType;

    protected IEditPolicy.Action actionType;

    public static final ModelElementType ROOT = new ModelElementType("root");
    public static final ModelElementType ANY = new ModelElementType("any");

    protected Model model;

    /**
     * Subclasses and create() are the only callers; create() picks RootEditRule or AnyTypeEditRule
     * when parentType is ROOT or ANY.
     */
    protected SimpleEditRule(IEditPolicy.Action actionType, IEditPolicy.Accept acceptType, ModelElementType parentType, ModelElementType elType) {
        this.actionType = actionType;
        this.acceptType = acceptType;
        this.parentType = parentType;
        this.elType = elType;
    }

    /**
     * Returns an edit rule for the given action, parent type and element type
     * 
     * @param actionType
     *            the action type: add, remove, move, or change for this rule
     * @param acceptType
     *            yes, no, maybe...
     * @param parentType
     *            the type of the parent element
     * @param elType
     *            the type of the modifying element
     * @return the edit rule created, or null for a change action
     */
    public static SimpleEditRule create(IEditPolicy.Action actionType, IEditPolicy.Accept acceptType, ModelElementType parentType,
            ModelElementType elType) {
        // No rule is created for "change" actions
        if (actionType.equals(IEditPolicy.Action.CHANGE))
            return null;
        // ROOT and ANY are compared with equals against the shared constants, so a rule built with
        // a different ModelElementType instance named the same way only matches if
        // ModelElementType.equals says so.
        if (parentType.equals(ROOT))
            return new RootEditRule(actionType, acceptType, elType);
        if (parentType.equals(ANY))
            return new AnyTypeEditRule(actionType, acceptType, elType);

        return new SimpleEditRule(actionType, acceptType, parentType, elType);
    };

    /**
     * @see IEditRule.accept
     */
    public IEditPolicy.Accept accept(IEditPolicy.Action actionType, ModelElement parent, ModelElementType elType) {
        // A null parent stands for the top of the model: only rules whose parent type is ROOT or
        // ANY can answer for it.
        if (parent == null) {
            // Returning null rather than NO means this rule has no opinion, so the policy can
            // consult other rules.
            if ((!parentType.equals(ROOT) && !parentType.equals(ANY)) || !actionType.equals(this.actionType)
                    || !elType.equals(this.elType))
                return null;
            else
                return acceptType;
        } else if (actionType.equals(this.actionType) && parent.getType().equals(parentType)
                && elType.equals(this.elType))
            return acceptType;
        else
            return null;
    }

    /**
     * Determines what action the rule represents
     * 
     * @return the action type
     */
    public IEditPolicy.Action getActionType() {
        return actionType;
    }

    /**
     * Returns the parent type
     * 
     * @return String type of the parent
     */
    public String getParentType() {
        return parentType.toString();
    }

    /**
     * Returns the type of the modification element of the action
     * 
     * @return String type of the modification element
     */
    public String getElementType() {
        return elType.toString();
    }

    public boolean isDefault() {
        return false;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    /**
     * @see IEditRule.acceptAdd()
     */
    public IEditPolicy.Accept acceptAdd(ModelElement parent, ModelElementType elType, ModelElement beforeElement) {
        // The position given by beforeElement is ignored; a simple rule accepts a child in any
        // position.
        return accept(IEditPolicy.Action.ADD, parent, elType);
    }

}
