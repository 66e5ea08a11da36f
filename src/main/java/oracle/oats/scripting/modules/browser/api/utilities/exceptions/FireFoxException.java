/*
 * Builds Firefox script exceptions for failures reading or saving profiles.ini and prefs and for
 * adding profiles. Each factory keeps the cause and uses its message key as the error code. The
 * private constructor leaves these factories as the only way to create one.
 */
package oracle.oats.scripting.modules.browser.api.utilities.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class FireFoxException extends AbstractScriptException
{
    private static final long serialVersionUID = 1L;
    public static final String COMPONENT_ID ="oracle.oats.scripting.modules.browser.api";
    
    private FireFoxException(String localizedMessage, Throwable cause, String errorCode)
    {
        super(localizedMessage, cause, COMPONENT_ID, errorCode);
    }


    /**
     * No profile name is passed, since profiles.ini is not tied to a single profile.
     */
    public static FireFoxException createSaveProfilesIniExcetion(Throwable cause)
    {
    	return new FireFoxException(MainResources.getLocalizedMessage("FIREFOX_PROFILES_INI_EXCEPTION"),cause, "FIREFOX_PROFILES_INI_EXCEPTION");
    }
    
    public static FireFoxException createAddProfileException(Throwable cause,String profileName)
    {
    	return new FireFoxException(MainResources.getLocalizedMessage("FIREFOX_ADD_PROFILE_EXCEPTION", new Object[]{profileName}),cause, "FIREFOX_ADD_PROFILE_EXCEPTION");
    }
    
    public static FireFoxException createReadProfilesIniException(Throwable cause)
    {
    	return new FireFoxException(MainResources.getLocalizedMessage("FIREFOX_READ_PROFILES_INI_EXCEPTION"), cause, "FIREFOX_READ_PROFILES_INI_EXCEPTION");
    }
    
    /**
     * The profile name is the only message argument, letting the text show whose prefs failed to
     * save.
     */
    public static FireFoxException createSavePrefsExcetion(Throwable cause, String profileName)
    {
    	return new FireFoxException(MainResources.getLocalizedMessage("FIREFOX_SAVE_PREFS_EXCEPTION", new Object[]{profileName}),cause, "FIREFOX_SAVE_PREFS_EXCEPTION");
    }
    
    /**
     * Mirrors the save factory but with the read key, so callers can tell read failures from write
     * failures by error code.
     */
    public static FireFoxException createReadPrefsExcetion(Throwable cause,String profileName)
    {
    	return new FireFoxException(MainResources.getLocalizedMessage("FIREFOX_READ_PREFS_EXCEPTION",new Object[]{profileName}),cause, "FIREFOX_READ_PREFS_EXCEPTION");
    }
}
