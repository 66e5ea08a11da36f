package oracle.oats.utilities;

/**
 * Windows registry access through the reg command line tool: the browser module's
 * javaHelper RegistryUtility under this package's name. Where reg cannot run, queries give null.
 */
public class RegistryUtility extends oracle.oats.scripting.modules.browser.api.javaHelper.RegistryUtility {
}
