/*
 * Declares string command names for listing or counting JREs, running an execute step, and
 * disabling or restoring the deploy cache.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

public interface IHelperInstaller {
	public final static String CMD_GETJRELIST = "getJREList";

	public final static String CMD_GETJRECOUNT = "getJRECount";

	public final static String CMD_EXECUTE = "execute";
	
	public final static String CMD_DISABLE_DEPLOY_CACHE = "disable_deploy_cache";
	public final static String CMD_RESTORE_DEPLOY_CACHE = "enable_restore_cache";

}
