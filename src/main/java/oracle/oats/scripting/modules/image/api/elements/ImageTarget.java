package oracle.oats.scripting.modules.image.api.elements;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.text.MessageFormat;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Rect;
import oracle.oats.scripting.modules.image.api.annotations.NeedOffset;
import oracle.oats.scripting.modules.image.api.annotations.TestMethod;
import oracle.oats.scripting.modules.image.api.exceptions.ImageCommonException;
import oracle.oats.scripting.modules.image.api.exceptions.ImageFailException;
import oracle.oats.scripting.modules.image.api.exceptions.ImageTimeoutException;
import oracle.oats.scripting.modules.image.api.exceptions.ImageVerifyException;
import oracle.oats.scripting.modules.image.api.exceptions.ImageWaitAppearException;
import oracle.oats.scripting.modules.image.api.exceptions.ImageWaitDisappearException;
import oracle.oats.scripting.modules.image.api.internal.ImageWithRectanglePackage;
import oracle.oats.scripting.modules.image.api.internal.i18n.ImageMessages;
import oracle.oats.scripting.modules.image.common.api.internal.IImageActionDevice;

import org.opencv.core.Core;

/**
 * The ImageTarget object
 * 
 */
@UIObjectName(name = "%imageTarget.uiObjectName")
public class ImageTarget extends ImageObject {

	public ImageTarget(String imageName, Integer offsetX, Integer offsetY, Double threshold, IteratingVUser vuser, String title, IImageActionDevice imageActionImpl, Integer recId) {
		super(imageName, offsetX, offsetY, threshold, vuser, title, imageActionImpl, recId);
	}

	/*
	 * Capture screen at first and match the image to a specific similarity.
	 * Reports a failure if target not found in specific duration
	 */
	@NeedOffset
	@Parameters(ids = {})
	@DialogCaption(text = "%imageTarget.click.DialogCaptionText")
	@InsertDialog(name = "%imageTarget.click.InsertDialogName", treeOrder = 90)
	@TreeText(text = "%imageTarget.click.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void click() throws Exception {
		onStartAction(this.getClass());
		double usedThreshold = 0d;
		try {
			usedThreshold = m_threshold;
			ImageWithRectanglePackage resultPacket = this.findImageFromDesktopInTime(usedThreshold);
			Point offsetPoint = calculateOffset(resultPacket);
			m_imageActionImpl.click(offsetPoint);
			onEndAction(resultPacket, null, ImageMessages.IMAGE_RESULT_SUMMARY_CLICK);
		} catch (ImageTimeoutException imageTimeout) {
			ImageFailException e = imageTimeout.getImageFailException();
			// A timeout is rewrapped so the message gives the configured threshold next to the
			// best similarity the last failed match reached. Any other exception is passed through
			// unchanged.
			onActionFail(new ImageCommonException(MessageFormat.format(ImageMessages.IMAGE_RESULT_SUMMARY_COMMON_ERROR, m_threshold, e.getSimilraity()), e));
		} catch (Exception tex) {
			onActionFail(tex);
		}
	}

	/*
	 * Capture screen at first and match the image to a specific similarity.
	 * Reports a failure if target not found in specific duration
	 */
	@NeedOffset
	@Parameters(ids = {})
	@DialogCaption(text = "%imageTarget.doubleClick.DialogCaptionText")
	@InsertDialog(name = "%imageTarget.doubleClick.InsertDialogName", treeOrder = 100)
	@TreeText(text = "%imageTarget.doubleClick.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void doubleClick() throws Exception {
		onStartAction(this.getClass());
		double usedThreshold = 0d;
		try {
			usedThreshold = m_threshold;
			ImageWithRectanglePackage resultPacket = this.findImageFromDesktopInTime(usedThreshold);
			Point offsetPoint = calculateOffset(resultPacket);
			m_imageActionImpl.doubleClick(offsetPoint);
			onEndAction(resultPacket, null, ImageMessages.IMAGE_RESULT_SUMMARY_DOUBLE_CLICK);
		} catch (ImageTimeoutException imageTimeout) {
			ImageFailException e = imageTimeout.getImageFailException();
			onActionFail(new ImageCommonException(MessageFormat.format(ImageMessages.IMAGE_RESULT_SUMMARY_COMMON_ERROR, m_threshold, e.getSimilraity()), e));
		} catch (Exception tex) {
			onActionFail(tex);
		}
	}

	/*
	 * Capture screen at first and match the image to a specific similarity.
	 * Reports a failure if target not found in specific duration
	 */
	@NeedOffset
	@Parameters(ids = {})
	@DialogCaption(text = "%imageTarget.rightClick.DialogCaptionText")
	@InsertDialog(name = "%imageTarget.rightClick.InsertDialogName", treeOrder = 100)
	@TreeText(text = "%imageTarget.rightClick.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void rightClick() throws Exception {
		onStartAction(this.getClass());
		double usedThreshold = 0d;
		try {
			usedThreshold = m_threshold;

			ImageWithRectanglePackage resultPacket = this.findImageFromDesktopInTime(usedThreshold);

			Point offsetPoint = calculateOffset(resultPacket);
			m_imageActionImpl.rightClick(offsetPoint);

			onEndAction(resultPacket, null, ImageMessages.IMAGE_RESULT_SUMMARY_RIGHT_CLICK);
		} catch (ImageTimeoutException imageTimeout) {
			ImageFailException e = imageTimeout.getImageFailException();
			onActionFail(new ImageCommonException(MessageFormat.format(ImageMessages.IMAGE_RESULT_SUMMARY_COMMON_ERROR, m_threshold, e.getSimilraity()), e));
		} catch (Exception tex) {
			onActionFail(tex);
		}
	}

	/*
	 * Capture screen at first and match the image to a specific similarity.
	 * Reports a failure if target not found in specific duration
	 */
	@NeedOffset
	@Parameters(ids = {})
	@DialogCaption(text = "%imageTarget.hover.DialogCaptionText")
	@InsertDialog(name = "%imageTarget.hover.InsertDialogName", treeOrder = 100)
	@TreeText(text = "%imageTarget.hover.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void hover() throws Exception {
		onStartAction(this.getClass());
		double usedThreshold = 0d;
		try {
			usedThreshold = m_threshold;

			ImageWithRectanglePackage resultPacket = this.findImageFromDesktopInTime(usedThreshold);

			Point offsetPoint = calculateOffset(resultPacket);

			m_imageActionImpl.hover(offsetPoint);

			onEndAction(resultPacket, null, ImageMessages.IMAGE_RESULT_SUMMARY_HOVER);
		} catch (ImageTimeoutException imageTimeout) {
			ImageFailException e = imageTimeout.getImageFailException();
			onActionFail(new ImageCommonException(MessageFormat.format(ImageMessages.IMAGE_RESULT_SUMMARY_COMMON_ERROR, m_threshold, e.getSimilraity()), e));
		} catch (Exception tex) {
			onActionFail(tex);
		}
	}

	/*
	 * Capture screen at first and match the image to a specific similarity.
	 * Reports a failure if target not found in specific duration
	 */
	@NeedOffset
	@Parameters(ids = { "text" })
	@DialogCaption(text = "%imageTarget.input.DialogCaptionText")
	@InsertDialog(name = "%imageTarget.input.InsertDialogName", treeOrder = 100)
	@TreeText(text = "%imageTarget.input.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void input(String text) throws Exception {
		onStartAction(this.getClass());
		double usedThreshold = 0d;
		try {
			// Transformation happens before the search, so the text typed and the text in the
			// summary are both the transformed value.
			text = super.transform(text);
			usedThreshold = m_threshold;
			ImageWithRectanglePackage resultPacket = this.findImageFromDesktopInTime(usedThreshold);

			Point offsetPoint = calculateOffset(resultPacket);
			m_imageActionImpl.input(offsetPoint, text);

			onEndAction(resultPacket, null, //
					MessageFormat.format(ImageMessages.IMAGE_RESULT_SUMMARY_INPUT_TEXT, text));
		} catch (ImageTimeoutException imageTimeout) {
			ImageFailException e = imageTimeout.getImageFailException();
			onActionFail(//
					new ImageCommonException(MessageFormat.format( //
							ImageMessages.IMAGE_RESULT_SUMMARY_COMMON_ERROR, m_threshold, //
							e.getSimilraity()), e));
		} catch (Exception tex) {
			onActionFail(tex);
		}
	}

	/*
	 * Capture screen at first and match both images to a specific similarity.
	 * Reports an ImageTimeoutException if either is not found in specific duration
	 */
	@NeedOffset
	@Parameters(ids = { "destImageName", "destOffsetX", "destOffsetY", "destThreshold" })
	@DialogCaption(text = "%imageTarget.dragTo.DialogCaptionText")
	@InsertDialog(name = "%imageTarget.dragTo.InsertDialogName", treeOrder = 100)
	@TreeText(text = "%imageTarget.dragTo.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void dragTo(final String destImageName, final int destOffsetX, final int destOffsetY, final double destThreshold) throws Exception {
		onStartAction(this.getClass());
		ImageWithRectanglePackage fromPacket = null;
		ImageFailException fromException = null;
		ImageWithRectanglePackage toPacket = null;
		ImageFailException toException = null;
		boolean ifFromFind = false, ifToFind = false;
		long startTime = System.currentTimeMillis();
		// Both templates are matched against the same captured screen, so the drag source and
		// destination positions always come from one moment; a new capture is taken only when
		// either match failed.
		do {// enter a do-while-loop to find both drag and dest images from the
			// same screen
			ifFromFind = false;
			ifToFind = false;
			double usedThreshold = m_threshold;
			final BufferedImage screen = m_imageActionImpl.captureScreenImage();
			BufferedImage sourceImg = getTYPE_3BYTE_BGRBufferedImage(screen);
			// Match source image
			BufferedImage targetImg = getTYPE_3BYTE_BGRBufferedImageByName(m_imageName);
			try {
				Core.MinMaxLocResult result = findImageFromImage(targetImg, sourceImg, usedThreshold);
				// maxLoc is used as the top-left of the match, so the matching method is assumed
				// to score better matches higher. The rectangle takes the template's own size.
				Rectangle rect = new Rectangle((int) result.maxLoc.x, (int) result.maxLoc.y, targetImg.getWidth(), targetImg.getHeight());
				fromPacket = new ImageWithRectanglePackage(sourceImg, rect, result.maxVal);
				ifFromFind = true;
			} catch (ImageFailException e) {
				// The failure is given the screen and template size so the report can still show
				// where the best candidate was.
				e.setImage(sourceImg);
				e.setSize(targetImg.getWidth(), targetImg.getHeight());
				fromException = e;
			}

			targetImg = getTYPE_3BYTE_BGRBufferedImageByName(destImageName);
			try {
				Core.MinMaxLocResult result = findImageFromImage(targetImg, sourceImg, destThreshold);
				Rectangle rect = new Rectangle((int) result.maxLoc.x, (int) result.maxLoc.y, targetImg.getWidth(), targetImg.getHeight());
				toPacket = new ImageWithRectanglePackage(sourceImg, rect, result.maxVal);
				ifToFind = true;
			} catch (ImageFailException e) {
				e.setImage(sourceImg);
				e.setSize(targetImg.getWidth(), targetImg.getHeight());
				toException = e;
			}
		} while ((!ifFromFind || !ifToFind) && (startTime + getTimeoutSetting()) > System.currentTimeMillis());

		// The drag starts from the source match plus this target's own offset, but the destination
		// is the top-left corner of the destination match plus destOffsetX and destOffsetY. For
		// example, a destination matched at (300, 120) with offsets (10, 5) drops at (310, 125).
		if (ifFromFind && ifToFind) {// both from and to found, start drag
			Point fromPoint = calculateOffset(fromPacket);
			Rectangle rct = toPacket.getRect();
			Point toPoint = new Point(rct.x, rct.y);
			toPoint.x += destOffsetX;
			toPoint.y += destOffsetY;
			m_imageActionImpl.dragTo(fromPoint, toPoint, getDragSpeedSetting());
			onEndAction(fromPacket, toPacket, ImageMessages.IMAGE_RESULT_SUMMARY_DRAG_TO);
		} else {
			// When only the destination failed, errorMsg is set to the destination message below.
			// When only the source failed, the source message is kept. When both failed, only the
			// source threshold and similarity are reported, though the destination details are
			// still attached to the exception.
			String errorMsg = "";
			ImageFailException exception = null;
			if (ifFromFind) {
				// The source was found, so a fresh failure is built around the source packet.
				// setDestInfo below can then always be called on a non-null exception.
				exception = new ImageFailException("", fromPacket);
			} else {
				exception = fromException;
				errorMsg = MessageFormat.format(ImageMessages.IMAGE_RESULT_SUMMARY_DRAG_FROM_ERROR, m_threshold, fromException.getSimilraity());
			}
			if (ifToFind) {
				exception.setDestInfo(toPacket.getRect(), toPacket.getSimilarity());
			} else {
				exception.setDestInfo(toException.getRect(), toException.getSimilraity());
				if (ifFromFind) {
					errorMsg = MessageFormat.format(ImageMessages.IMAGE_RESULT_SUMMARY_DRAG_TO_ERROR, destThreshold, toException.getSimilraity());
				}

			}
			onActionFail(new ImageTimeoutException(errorMsg, getTimeoutSetting(), exception));
		}
	}

	/*
	 * Capture screen at first and match the image to a specific similarity.
	 * Reports an ImageWaitAppearException if the target not found in the
	 * default timeout duration
	 */
	public void waitAppear() throws Exception {
		// Uses the configured timeout, where the overload lets the caller give a duration in
		// milliseconds.
		waitAppear(getTimeoutSetting());
	}

	/*
	 * Capture screen at first and match the image to a specific similarity.
	 * Reports an ImageWaitAppearException if the target not found in specific
	 * duration
	 */
	@Parameters(ids = { "timeOutMilliseconds:optional" })
	@DialogCaption(text = "%imageTarget.wait.DialogCaptionText")
	@InsertDialog(name = "%imageTarget.wait.InsertDialogName", treeOrder = 100)
	@TreeText(text = "%imageTarget.wait.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void waitAppear(final long timeOutMilliseconds) throws Exception {
		onStartAction(this.getClass());
		double usedThreshold = 0d;
		try {
			usedThreshold = m_threshold;
			ImageWithRectanglePackage resultPacket = this.findImageFromDesktopInTime(null, usedThreshold, timeOutMilliseconds);
			onEndAction(resultPacket, null, ImageMessages.IMAGE_RESULT_SUMMARY_TARGET_FOUND);
		} catch (ImageTimeoutException imageTimeout) {
			ImageFailException e = imageTimeout.getImageFailException();
			// Every failure, timeout or otherwise, is reported as an ImageWaitAppearException so
			// callers can catch one type. Non-timeout failures keep their own localized message.
			onActionFail(new ImageWaitAppearException(MessageFormat.format(ImageMessages.IMAGE_RESULT_SUMMARY_WAIT_APPEAR_ERROR, m_threshold, e.getSimilraity()), e));
		} catch (Exception tex) {
			ImageWaitAppearException exception = new ImageWaitAppearException(tex.getLocalizedMessage(), tex);
			onActionFail(exception);
		}
	}

	/*
	 * <p>Keep capturing screen until target is no longer exists which indicate
	 * that it matching similarity is below the threshold. </p> <p>Reports an
	 * ImageWaitDisappearException if the target is still present after the
	 * default timeout duration. </p>
	 */
	public void waitDisappear() throws Exception {
		waitDisappear(this.getTimeoutSetting());
	}

	/*
	 * <p>Keep capturing screen until target is no longer exists which indicate
	 * that it matching similarity is below the threshold. </p> <p>Reports an
	 * ImageWaitDisappearException if the target is still present after
	 * specified duration. </p>
	 */
	@Parameters(ids = { "timeOutMilliseconds:optional" })
	@DialogCaption(text = "%imageTarget.waitDisappear.DialogCaptionText")
	@InsertDialog(name = "%imageTarget.waitDisappear.InsertDialogName", treeOrder = 100)
	@TreeText(text = "%imageTarget.waitDisappear.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void waitDisappear(final long timeOutMilliseconds) throws Exception {
		// Here startTime is taken before onStartAction, so any time spent in it counts against the
		// timeout. The same order appears in verifyExistence.
		double usedThreshold = m_threshold;
		boolean ifExist = true;

		long startTime = System.currentTimeMillis();
		onStartAction(this.getClass());

		ImageWithRectanglePackage resultPacket = null;
		Exception resultException = null;
		ImageFailException e = null;
		// Only an ImageFailException counts as gone. Every successful match repeats the capture
		// until the deadline, so a target that never disappears uses up the whole timeout. Any
		// other exception is reported as a failure of the action.
		do {
			try {
				resultPacket = findImageFromDesktop(usedThreshold);
				ifExist = true;
			} catch (Exception tex) {
				resultException = tex;
				ifExist = false;
			}
		} while (ifExist && ((startTime + timeOutMilliseconds) > System.currentTimeMillis()));

		/*
		 * If result exception (generated by findImageFromDesktop) is null, it
		 * indicates image still exists after specific duration.
		 */
		if (!ifExist) {
			if (resultException instanceof ImageFailException) {
				resultPacket = new ImageWithRectanglePackage(//
						((ImageFailException) resultException).getImage(), //
						((ImageFailException) resultException).getRect(), //
						((ImageFailException) resultException).getSimilraity());
			} else {
				onActionFail(resultException);
				return;
			}
			onEndAction(resultPacket, null, ImageMessages.IMAGE_RESULT_SUMMARY_TARGET_DISAPPEARED);

		} else {
			// Reached only when every capture matched until the timeout, so resultPacket holds the
			// last successful match.
			e = new ImageFailException(//
					MessageFormat.format(ImageMessages.IMAGE_RESULT_SUMMARY_OVERTIME_STILL_EXIST, //
							timeOutMilliseconds), //
					resultPacket);

			ImageWaitDisappearException ie = new ImageWaitDisappearException(MessageFormat.format(ImageMessages.IMAGE_RESULT_SUMMARY_WAIT_DISAPPEAR_ERROR, m_threshold, e.getSimilraity()), e);
			onActionFail(ie);
		}
	}

	/*
	 * <p>Capture current screen and check if the target picture exist on the
	 * current screen. </p>
	 */
	@Parameters(ids = {})
	@DialogCaption(text = "%imageTarget.exists.DialogCaptionText")
	@InsertDialog(name = "%imageTarget.exists.InsertDialogName", treeOrder = 100)
	@TreeText(text = "%imageTarget.exists.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public boolean exists() {
		// Makes a single capture with no retry or timeout, unlike the other actions.
		double usedThreshold = m_threshold;
		boolean ifExist = false;
		onStartAction(this.getClass());
		ImageWithRectanglePackage resultPacket = null;
		ImageFailException e = null;
		try {
			resultPacket = this.findImageFromDesktop(usedThreshold);
			ifExist = true;
		} catch (Exception tex) {
			ifExist = false;
			if (tex instanceof ImageFailException) {
				e = (ImageFailException) tex;
				resultPacket = new ImageWithRectanglePackage(e.getImage(), e.getRect(), e.getSimilraity());
			}
		} finally {
			// In finally, so the outcome is reported whether or not a match was found.
			// resultPacket stays null when the failure was not an ImageFailException.
			onEndAction(resultPacket, null, MessageFormat.format(ImageMessages.IMAGE_RESULT_SUMMARY_EXISTS, ifExist));
		}
		// Any exception becomes false, so errors other than a failed match are reported as absence
		// and never reach the caller.
		return ifExist;
	}

	/*
	 * <p>Keep capturing screen until the presence of the target matches the
	 * expected existence, within the default timeout duration. </p>
	 */
	public void verifyExistence(final boolean ifShouldExists) throws AbstractScriptException {
		verifyExistence(ifShouldExists, getTimeoutSetting());
	}

	/*
	 * <p>Keep capturing screen until the presence of the target matches the
	 * expected existence, within the specified duration. </p>
	 */
	@TestMethod
	@Parameters(ids = { "ifShouldExists", "timeOutMilliseconds:optional" })
	@DialogCaption(text = "%imageTest.verifyExistence.DialogCaptionText")
	@InsertDialog(name = "%imageTest.verifyExistence.InsertDialogName", treeOrder = 100, category = "ImageTests")
	@TreeText(text = "%imageTest.verifyExistence.TreeTextText")
	@TreeIcon(icon = "icons/verifyExistence.gif")
	public void verifyExistence(final boolean ifShouldExists, final long timeOutMilliseconds) throws AbstractScriptException {
		double usedThreshold = m_threshold;
		boolean ifExist = false;
		long startTime = System.currentTimeMillis();
		onStartAction(this.getClass());
		ImageWithRectanglePackage resultPacket = null;
		Exception resultException = null;
		// Loops while the observed presence differs from the expected one, and stops once they
		// agree or the deadline passes. Like the other polling loops, it runs at least once, even
		// with a zero or negative timeout.
		do {
			try {
				/* Do the image finding - this returns result packet or exception */
				resultPacket = findImageFromDesktop(usedThreshold);
				/*
				 * after image is found, switch ifExist flag to true so if
				 * ifShouldExists is true, it will exit the while loop
				 */
				ifExist = true;
			} catch (Exception tex) {
				resultException = tex;
				ifExist = false;
			}
		} while (((ifExist && !ifShouldExists) || (!ifExist && ifShouldExists))//
				&& ((startTime + timeOutMilliseconds) > System.currentTimeMillis()));

		/* Generate result depends on ifExist and ifShouldExists */
		if ((ifExist && ifShouldExists) || (!ifExist && !ifShouldExists)) {
			// The found case keeps the last successful packet. The not-found case rebuilds a
			// packet from the failure so the report can show the captured screen.
			String result = ImageMessages.IMAGE_RESULT_SUMMARY_VERIFY_OK + " ";
			if (ifShouldExists) {
				result += ImageMessages.IMAGE_RESULT_SUMMARY_IMAGE_EXIST;
			} else {
				if (resultException instanceof ImageFailException) {
					resultPacket = new ImageWithRectanglePackage(//
							((ImageFailException) resultException).getImage(), //
							((ImageFailException) resultException).getRect(), //
							((ImageFailException) resultException).getSimilraity());
				} else {
					onActionFail(new ImageVerifyException(resultException.getLocalizedMessage(), resultException));
					return;
				}
				result += ImageMessages.IMAGE_RESULT_SUMMARY_IMAGE_NOT_EXIST;
			}
			onEndAction(resultPacket, null, result);

		} else {
			String result = "";
			if (ifShouldExists) {
				// Stays 0.0 when the last failure was not an ImageFailException, so the message
				// always has a number to format.
				Double similarity = 0.0;
				if (resultException instanceof ImageFailException) {
					similarity = ((ImageFailException) resultException).getSimilraity();
				}
				result = MessageFormat.format(ImageMessages.IMAGE_RESULT_SUMMARY_VERIFY_STILL_NOT_EXISTS_ERROR, m_threshold, similarity);
			} else {
				result = MessageFormat.format(ImageMessages.IMAGE_RESULT_SUMMARY_VERIFY_STILL_EXISTS_ERROR, m_threshold);
				// The target was still present, so resultPacket here is the last successful match.
				// It is wrapped so the failure carries that match.
				resultException = new ImageFailException("", resultPacket);
			}
			Exception exception = new ImageVerifyException(result, resultException);
			onActionFail(exception);
		}
	}

	/*
	 * Get image location relative to current screen. The return value is a Rect
	 * object which has x1, y1, x2, y2 as it's field
	 */
	public Rect getImageRect() {
		ImageWithRectanglePackage resultPacket;
		double usedThreshold = 0d;
		try {
			usedThreshold = m_threshold;
			resultPacket = this.findImageFromDesktopInTime(usedThreshold);
			Rectangle rect = resultPacket.getRect();
			// Converts width and height into the far corner. For example, a 40x20 match at (100,
			// 50) gives Rect(100, 50, 140, 70).
			return new Rect(rect.x, rect.y, rect.x + rect.width, rect.y + rect.height);
		} catch (Exception e) {
			// Any failure, including a timeout, returns null and is not reported through
			// onActionFail.
			return null;
		}

	}

}
