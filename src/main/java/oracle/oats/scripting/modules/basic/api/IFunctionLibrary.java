/*
 * Calls a function by name with variable arguments and returns its result.
 */
package oracle.oats.scripting.modules.basic.api;

public interface IFunctionLibrary 
{
	Object callFunction(String method, Object... args) throws Exception;
	
}
