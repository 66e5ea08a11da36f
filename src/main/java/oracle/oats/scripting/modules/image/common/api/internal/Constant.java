/*
 * Shared string constants: the image folder name and PNG name patterns, keys under which
 * screenshot data is attached, and ids of image playback settings.
 */
package oracle.oats.scripting.modules.image.common.api.internal;

/**
 * 
 * This class holds the constants for the library
 * 
 */

public class Constant {
	public static final String IMAGE_FOLDER_NAME = "ImageLib";
	/**
	 * Folder name with a trailing slash, giving ImageLib/.
	 */
	public static final String IMAGE_FOLDER_NAME_WITHSLAH = IMAGE_FOLDER_NAME + "/";
	/**
	 * Wildcard form of the extension; PNG_EXTENTION is the suffix with its dot and PNG the bare
	 * format name.
	 */
	public static final String PNG_EXTENTION_FILTER = "*.png";
	public static final String PNG_EXTENTION = ".png";
	public static final String PNG = "png";

	/**
	 * Key names for a screenshot and its target rectangle and similarity; the DEST variants form a
	 * second set of the same keys.
	 */
	public static final String SCREEN_SHOT_ATTACH_KEY = "ScreenShot";
	public static final String SCREEN_SHOT_RECTANGLE_ATTACH_KEY = "targetRectangle";
	public static final String SCREEN_SHOT_DEST_RECTANGLE_ATTACH_KEY = "destTargetRectangle";
	public static final String SCREEN_SHOT_SIMILARITY_ATTACH_KEY = "targetSimilarity";
	public static final String SCREEN_SHOT_DEST_SIMILARITY_ATTACH_KEY = "destTargetSimilarity";
	public static final String SCREEN_SHOT_TARGET_ATTACH_KEY = "ScreenShotTarget";
	public static final String SCREEN_SHOT_TARGET_DEST_ATTACH_KEY = "ScreenShotTargetDest";

	// setting ids
	public static final String IMAGE_PLAYBACK_DEFAULT_TIMEOUT_ID = "image.DEFAULT_TIMEOUT";
	public static final String IMAGE_PLAYBACK_DRAG_SPEED_ID = "image.DRAG_SPEED";
	/**
	 * Read by ImageDesktopActionImpl.setSettings, which passes 0 as the fallback when the setting
	 * is absent.
	 */
	public static final String IMAGE_PLAYBACK_DELAY_BEFORE_ACTION_ID = "image.DELAY_BEFORE_ACTION";

}
