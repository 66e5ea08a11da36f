package oracle.oats.scripting.modules.basic.api;

/**
 * Callbacks run before a variable is retrieved by key, and after with its value.
 */
public interface IVariablesListener 
{
	public void onBeforeVariableRetrieved(String key);
	
	public void onVariableRetrieved(String key, Object val);
}
