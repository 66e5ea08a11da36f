package oracle.oats.scripting.modules.basic.api;

/**
 * Supplies an IVUserSettings object through a single getter.
 */
public interface IVUserSettingsProvider 
{
    public IVUserSettings getSettings();
}
