/*
 * Declares a single callback that returns image bytes.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.util;

public interface IFailedScreenShotCreatorListener {

	byte[] getScreenShotWhenFailedResult();
	
}
