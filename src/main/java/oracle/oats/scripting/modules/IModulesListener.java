/*
 * Callback told about each module id added to or removed from a Modules list.
 */
package oracle.oats.scripting.modules;

public interface IModulesListener
{
    public void onModuleAdded(ModuleId newModule);
    public void onModuleRemoved(ModuleId removedModule);
}
