/*
 * Contract for a device that performs mouse and keyboard actions at screen points and captures the
 * screen image. setSettings lets an implementation read playback settings that later actions use.
 */
package oracle.oats.scripting.modules.image.common.api.internal;

import java.awt.image.BufferedImage;

import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

public interface IImageActionDevice {

	/**
	 * Single click at the given screen point.
	 */
	public void click(Point point) throws Exception;

	/**
	 * Double click at the given screen point.
	 */
	public void doubleClick(Point point) throws Exception;

	/**
	 * The UI action event dispatch
	 */

	public void rightClick(Point point) throws Exception;

	/**
	 * The UI action event dispatch
	 */

	public void hover(Point point) throws Exception;

	/**
	 * The UI action event dispatch
	 */
	public void input(Point point, String text) throws Exception;

	/**
	 * The UI action event dispatch
	 */
	public void dragTo(Point pointFrom, Point pointTo, Double dragSpeed) throws Exception;

	/**
	 * Capture the screen image
	 */
	public BufferedImage captureScreenImage() throws Exception;

	/**
	 * Set the user defined setting
	 */
	public void setSettings(VUserSettings settings);

}
