package oracle.oats.scripting.modules.functionalTest.common.api.internal.robot;

/**
 * A request that the robot service cannot play.
 */
public class RobotServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public RobotServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
