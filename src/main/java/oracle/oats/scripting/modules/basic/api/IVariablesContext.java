package oracle.oats.scripting.modules.basic.api;

/**
 * Gives access to special variables, optionally by Variables.Scope, to global and own Variables,
 * and to a parent context.
 */
public interface IVariablesContext 
{

    public Object getSpecialVariable(String key);
    
     public Object getSpecialVariable(String key, Variables.Scope scope);

    public IVariablesContext getParentContext();

    public Variables getGlobalVariables();

    public Variables getVariables();
}
