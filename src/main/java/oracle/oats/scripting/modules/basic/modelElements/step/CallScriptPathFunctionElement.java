package oracle.oats.scripting.modules.basic.modelElements.step;

import java.io.File;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Represents the script-defined function call
 * in the form {@link oracle.oats.scripting.models.ModelElementType#STEP}. <br><br>
 * Call step has the following property for special attribute for scriptPathFunc:<br>
 * <ul>
 *  <li> name: the script function or method name that will be called.
 *  <li> repository: the repository path of the script.
 *  <li> script: the script name, combined with repository to form the alias.
 *  <li> parameters:  same parameters from {@link CallFunctionElement}.
 *  </ul>
 *
 */
@StepDescriptionTypeName(descriptionName = "basic.call")
public class CallScriptPathFunctionElement extends CallFunctionElement implements IDynamicSubScriptElement {
    /**
     * Element type of current {@link Model}.
     */
    @SuppressWarnings("hiding")
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(CallScriptPathFunctionElement.class.getName());

    /**
     * Represents the script repository attribute name.
     */
    public static final String ATTR_REPOSITORY = "repository";

    /**
     * Represents the script name attribute name.
     */
    public static final String ATTR_SCRIPT = "script";

    /**
     * Constructor for new element.
     *
     * @param model {@link Model}instance
     */
    public CallScriptPathFunctionElement(Model model) {
        this(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for specific element type.
     *
     * @param elemType {@link ModelElementType} enabled type
     * @param model    {@link Model} instance
     */
    public CallScriptPathFunctionElement(ModelElementType elemType, Model model) {
        super(elemType, model);
    }

    /**
     * Constructor discussed by Model.
     *
     * @param model  {@link Model} instance
     * @param nodeId node id
     */
    public CallScriptPathFunctionElement(Model model, int nodeId) {
        super(model, nodeId);
    }

    /**
     * Sets script repository with string.
     *
     * @param repository string of the script repository
     */
    public void setRepository(String repository) {
        // Always wraps the string, so a null repository becomes a literal rather than clearing the
        // attribute.
        setRepository(new Literal(repository));
    }

    /**
     * Sets script repository with literal string type expression.
     *
     * @param repository Expression script repository
     */
    public void setRepository(Expression repository) {
        setAttribute(ATTR_REPOSITORY, repository);
    }

    /**
     * Gets script repository.
     *
     * @return script repository
     */
    public Expression getRepository() {
        return getAttribute(ATTR_REPOSITORY);
    }

    /**
     * Sets script with string.
     *
     * @param script string of the script
     */
    public void setScript(String script) {
        // Always wraps the string, so a null script becomes a literal rather than clearing the
        // attribute.
        setScript(new Literal(script));
    }

    /**
     * Sets script with literal string type expression.
     *
     * @param script Expression script
     */
    public void setScript(Expression script) {
        setAttribute(ATTR_SCRIPT, script);
    }

    /**
     * Gets script.
     *
     * @return script
     */
    public Expression getScript() {
        return getAttribute(ATTR_SCRIPT);
    }

    /**
     * Builds the alias from repository and script joined by the file separator.
     *
     * @return alias literal or <code>null</code> if repository or script is not set
     */
    @Override
    public Expression getAlias() {
        // The alias is not stored as an attribute; it is rebuilt from repository and script on
        // every call.
        Expression repository = getRepository();
        Expression script = getScript();
        if (repository != null && script != null) {
            // Both parts are cast to Literal, so this only works when they were stored as
            // literals. With "repo" and "Script1" the alias on Unix is "repo/Script1"; the
            // separator follows the local platform.
            return new Literal(new StringBuilder(String.valueOf(((Literal) repository).getValue()))
                    .append(File.separator)
                    .append(((Literal) script).getValue())
                    .toString());
        }
        // Null whenever either part is missing.
        return null;
    }
}
