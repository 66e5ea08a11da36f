/*
 * Base test object that finds a stored template image on a live screenshot of the desktop and
 * records what it found. findImageFromDesktopInTime retries findImageFromDesktop every 50 ms until
 * a match or the timeout. Each attempt captures the screen through the shared action device,
 * converts both screenshot and template to 3-byte BGR, and runs OpenCV template matching, which is
 * accepted when its best score reaches the threshold. calculateOffset turns a match into a point
 * to act on. onStartAction, onEndAction and onActionFail bracket each action, attaching the
 * screenshot with the match regions outlined to the current result step.
 */
package oracle.oats.scripting.modules.image.api.elements;

import java.awt.AWTException;
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

import javax.imageio.ImageIO;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.NameValueData;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.transform.CustomFunctionSegment;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserHelper;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.TransformsUtil;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.FunctionalTestVUDisplayCreator;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.StepResultCreatorHandler;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;
import oracle.oats.scripting.modules.image.api.ImageApiPlugin;
import oracle.oats.scripting.modules.image.api.exceptions.ImageCommonException;
import oracle.oats.scripting.modules.image.api.exceptions.ImageFailException;
import oracle.oats.scripting.modules.image.api.exceptions.ImageTimeoutException;
import oracle.oats.scripting.modules.image.api.internal.ImageWithRectanglePackage;
import oracle.oats.scripting.modules.image.api.internal.i18n.ImageMessages;
import oracle.oats.scripting.modules.image.common.api.ImageFolderManager;
import oracle.oats.scripting.modules.image.common.api.internal.IImageActionDevice;
import oracle.oats.scripting.modules.image.common.api.lib3rdwrapper.OpencvLib;

import org.opencv.core.Core;

public class ImageObject 
extends AbstractFunctionalTestObject
{
	private static final long serialVersionUID = 1L;
	/**
	 * Fallback in milliseconds, used when the image.DEFAULT_TIMEOUT setting is absent.
	 */
	private static final long DEFAULT_TIMEOUT = 10000;
	
	protected String m_imageName = null;
	protected Integer m_offsetX = null;
	protected Integer m_offsetY = null;
	protected Double m_threshold = null;
	
	protected IteratingVUser m_vu;
	
	protected ImageFolderManager m_imageFolderManager;

	protected String m_showingTitle;
	protected IImageActionDevice m_imageActionImpl;
	
	/**
	 * vuser must be non-null with a readable script package. When its script path is null, the
	 * folder manager stays null, so only resourceFile names can be resolved later.
	 */
	public ImageObject(String imageName, Integer offsetX, Integer offsetY, Double threshold, IteratingVUser vuser, String title, IImageActionDevice imageActionImpl, Integer recId)
	{
		super(new TestObject(), recId);
		
		m_imageName = imageName;
		m_offsetX = offsetX;
		m_offsetY = offsetY;
		m_threshold = threshold;
		
		m_vu = vuser;
		m_showingTitle = title;
		m_imageActionImpl = imageActionImpl;
		
		String path = m_vu.getScript().getScriptPackage().getScriptPath();
		if (path != null)
		{
			// Image files are looked up relative to the directory that holds the script path.
			m_imageFolderManager = new ImageFolderManager(new File(path).getParent());
		}

		// These handlers receive the step results this object produces.
		this.addResultHandler(new StepResultCreatorHandler(vuser));
		addResultHandler(new FunctionalTestVUDisplayCreator(vuser));
	}
	
	/**
	 * find image from image
	 * @param target
	 * @param sourceImage
	 * @param threshold
	 * @return
	 * @throws ImageFailException 
	 */
	protected static Core.MinMaxLocResult findImageFromImage(BufferedImage target, BufferedImage sourceImage, double threshold) 
			throws ImageFailException
	{
		double similarity = 0d;
		Core.MinMaxLocResult minMaxLocResult = OpencvLib.findImageFromImage(target, sourceImage);

		similarity = minMaxLocResult.maxVal;
		
		// The best match's maxVal must reach the threshold. For example, with a threshold of 0.9 a
		// maxVal of 0.93 is accepted, while 0.85 throws an ImageFailException built from the match
		// result.
		if(threshold <= similarity)
		{ // found
			return minMaxLocResult;
		}
		else
		{
			// throw image not found exception...
			ImageFailException exceptionToThrow = ImageFailException.createImageFailException(minMaxLocResult);
			throw exceptionToThrow;
		}
	}
	
	protected BufferedImage getTYPE_3BYTE_BGRBufferedImageByName(String imageName) throws AbstractScriptException, IOException
	{
		byte[] bytes = (byte[])null;
		// The name is parsed as a transform expression. Bytes are fetched through Transforms,
		// using the user's variables, only when the first segment is a resourceFile custom
		// function.
		Segment segment = SegmentParserHelper.getInstance().parse(imageName);
        if (segment instanceof SegmentList) 
        {
            Segment se = ((SegmentList) segment).get(0);
        	if ((se instanceof CustomFunctionSegment) && ((CustomFunctionSegment)se).getFunctionId().equals("resourceFile")) 
	        {
	            bytes = Transforms.transformBytes(imageName, m_vu.variables);
	        }
        }
	    BufferedImage targetImg = null;
	    // A null or empty byte result falls back to reading the name as a file through the folder
	    // manager.
	    if ((bytes != null) && (bytes.length != 0)) 
	    {
	    	targetImg = getTYPE_3BYTE_BGRBufferedImage(bytes);
	    } 
	    else 
	    {
	    	targetImg = m_imageFolderManager.getTYPE_3BYTE_BGRBufferedImageFromFile(imageName);
	    }
		return targetImg;

	}
	
	/**
	 * Redraws any image type into a new 3-byte BGR image of the same size, so the screenshot and
	 * the template reach the matcher in one pixel layout.
	 */
	protected static BufferedImage getTYPE_3BYTE_BGRBufferedImage(BufferedImage image)
	{
		BufferedImage bufferedImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_3BYTE_BGR);
		Graphics2D g = bufferedImage.createGraphics();
		g.drawImage(image,
		        	0, 0, image.getWidth(), image.getHeight(),
		        	null);
		g.dispose();		
		return bufferedImage;
	}
	
	protected static BufferedImage getTYPE_3BYTE_BGRBufferedImage(byte[] bytes) throws IOException
	{
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
		if (image == null)
		{
			throw new IOException("No installed reader recognizes the format of the image bytes");
		}
		return getTYPE_3BYTE_BGRBufferedImage(image);
	}
	
	/**
	 * 	findImageFromDesktopInTime
	 * @param threshold
	 * @return
	 * @throws ImageTimeoutException
	 */
	protected ImageWithRectanglePackage findImageFromDesktopInTime(double threshold) throws ImageTimeoutException
	{
		// A null name makes findImageFromDesktop use m_imageName.
		return findImageFromDesktopInTime(null, threshold);
	}
	
	protected long getTimeoutSetting()
	{
		return m_vu.settings.getLong("image.DEFAULT_TIMEOUT", DEFAULT_TIMEOUT);
	}
	
	protected Double getDragSpeedSetting() {
		String speedStr = m_vu.settings.get("image.DRAG_SPEED");
		// Returns null when image.DRAG_SPEED is unset. A non-numeric value makes Double.valueOf
		// throw NumberFormatException.
		if (speedStr == null) return null;
		return Double.valueOf(speedStr);
	}
	
	protected ImageWithRectanglePackage findImageFromDesktopInTime(String imageName, double threshold) throws ImageTimeoutException
	{
		
		long defaultTimeout = getTimeoutSetting();
		return findImageFromDesktopInTime(imageName, threshold, defaultTimeout);
	}
	
	protected ImageWithRectanglePackage findImageFromDesktopInTime(String imageName, double threshold, 
				long timeOutMilliseconds) throws ImageTimeoutException
	{
			boolean ifExist = false;
	
			Exception exception = null;
			
			long startTime = System.currentTimeMillis();
			
			ImageWithRectanglePackage packet = null;
			
			// The loop searches at least once, even with a zero timeout, and retries while the
			// start time plus the timeout is still ahead of now. For example, a timeout of 10000
			// ms started at t=0 keeps retrying until t reaches 10000. An interruption ends the
			// search at once; any other exception counts as a miss, and only the last one is kept.
			do
			{
				try {
					Thread.sleep(50);
					if (imageName == null)
						packet = findImageFromDesktop(threshold);
					else
						packet = findImageFromDesktop(imageName, threshold);	
					ifExist = true;
				} 
				catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					ifExist = false;
					exception = e;
					break;
				}
				catch (Exception e) {
					ifExist = false;
					exception = e;
				}
			}while((!ifExist) && (startTime + timeOutMilliseconds > System.currentTimeMillis()));		

			if(ifExist)
			{
				return packet;
			}
			else
			{
				// The timeout goes into the message, and the last failed attempt is passed as the
				// cause.
				throw new ImageTimeoutException(MessageFormat.format(ImageMessages.IMAGE_RESULT_SUMMARY_OVERTIME, timeOutMilliseconds),timeOutMilliseconds,exception);
			}

	}
	
	protected ImageWithRectanglePackage findImageFromDesktop(double threshold) throws Exception,
			ImageFailException, AbstractScriptException, AWTException, IOException
	{
		return findImageFromDesktop(m_imageName, threshold);
	}
	
	protected ImageWithRectanglePackage findImageFromDesktop(String imageName, double threshold) throws Exception
	{
		// A fresh screenshot is taken on every attempt, so each poll sees the current screen.
		BufferedImage image = m_imageActionImpl.captureScreenImage();
		BufferedImage sourceImage = getTYPE_3BYTE_BGRBufferedImage(image);
		
		BufferedImage targetImg =getTYPE_3BYTE_BGRBufferedImageByName(imageName);	
		
		Core.MinMaxLocResult minMaxLocResult;
		Rectangle rect = null;
		try{
		minMaxLocResult = findImageFromImage(targetImg, sourceImage, threshold);
		
		
		// maxLoc is the top-left corner of the best match, so the rectangle spans the template's
		// size from there. For example, maxLoc (120, 40) with a 30×20 template covers x 120 to 150
		// and y 40 to 60.
		rect = new Rectangle((int)minMaxLocResult.maxLoc.x, 
				(int)minMaxLocResult.maxLoc.y, 
				targetImg.getWidth(), targetImg.getHeight());
		
		return new ImageWithRectanglePackage(sourceImage, rect, minMaxLocResult.maxVal);
		}
		catch(ImageFailException e)
		{
			// The failure carries the screenshot and template size, so the caller can attach them
			// to the failed result.
			e.setImage(sourceImage);
			e.setSize(targetImg.getWidth(), targetImg.getHeight());
			throw e;
		}

	}
	
	/**
	 * calculate the offset rectangle point.
	 * 
	 * @param packet
	 * @return point object
	 */
	protected Point calculateOffset(ImageWithRectanglePackage packet)
	{
		Rectangle rect = packet.getRect();
		Point point = new Point(rect.x, rect.y);
		// Both offsets are needed, otherwise the point is the match centre. For example, rect
		// (100, 50, 40, 20) gives (120, 60), and offsets 5 and -3 give (105, 47), measured from
		// the match's top-left corner.
		if((m_offsetX == null) || (m_offsetY == null))
		{
			point.x += rect.getWidth() / 2d;
			point.y += rect.getHeight() / 2d;
		}
		else
		{
			point.x += m_offsetX;
			point.y += m_offsetY;
		}
		return point;
	}

	
	protected void onEndAction(ImageWithRectanglePackage packet1, ImageWithRectanglePackage packet2, String summary)
	{
		
		// packet2 is a second, destination match and is outlined in green. When it is present,
		// packet1 must also be non-null, because its image and rectangle are read unchecked.
		if(packet2 != null)
		{
			setImageAndPointIntoResult(packet1.getImage(), packet1.getRect(),
										packet2.getRect(), packet1.getSimilarity(), packet2.getSimilarity());
		}
		else
		{
			if(packet1 != null)
			{
				setImageAndPointIntoResult(packet1.getImage(), packet1.getRect(), null, packet1.getSimilarity(), null);
			}
		}
		
		AttachedData data = new AttachedData();
		// The step is always recorded as PASS with the given summary. The base end-of-action
		// handling runs before the result is stored as the user's last result.
		Result result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, 0, null, data, summary);
		super.onEndAction();
		m_vu.setLastResult(result);
	}
	
	
	
	protected String transform(String s) throws AbstractScriptException
	{
		try
		{
			// The string is expanded with the user's variables and its recorded-value and databank
			// settings. If handleException returns without throwing, the original string comes
			// back unchanged.
			return TransformsUtil.transform(m_vu,  s, m_vu.variables,
					m_vu.settings.getUseRecordedValue(),
					m_vu.settings.getIsUsingDatabank());
		}
		catch (AbstractScriptException e)
		{
			m_vu.handleException(e);
		}
		return s;
	}

	@Override
	protected void onActionFail(Exception e) throws AbstractScriptException 
	{
		ImageFailException imageNotFoundException = null;
		// The image failure is taken either directly or from an ImageCommonException that wraps
		// it, so the failing screenshot still reaches the result.
		if(e instanceof ImageFailException)
		{
			imageNotFoundException = (ImageFailException)e;
		}
		else if(e instanceof ImageCommonException)
		{
			imageNotFoundException = ((ImageCommonException)e).getImageFailException();
		}
		if(imageNotFoundException != null)
		{
			setImageAndPointIntoResult(imageNotFoundException.getImage(), imageNotFoundException.getRect(), 
					imageNotFoundException.getDestRect(), imageNotFoundException.getSimilraity(),
					imageNotFoundException.getDestSimilraity());
		}
		
		AttachedData data = new AttachedData();
		// FAIL is recorded with the exception's localized message before the base failure handling
		// runs.
		Result result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, 0, new ScriptException(e), data, e.getLocalizedMessage());
		m_vu.setLastResult(result);
		super.onActionFail(e);
	}
	
	/**
	 * Does nothing without an image. The outlines are drawn onto the passed image itself, so any
	 * packet or exception holding it sees the marks afterwards.
	 */
	private void setImageAndPointIntoResult(BufferedImage image, Rectangle rect1, Rectangle rect2, Double similarity1, Double similarity2)
	{
		if(image == null)
		{
			return;
		}
		
		Graphics2D g = image.createGraphics();
		// SRC_OVER at alpha 0.5 blends the outlines at half opacity over the screenshot.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
		
		ByteArrayOutputStream targetBaos = null;
		ByteArrayOutputStream targetDestBaos = null;
		
		
		if(rect1 != null)
		{
			// Both crops are copied from the screenshot before any outline is drawn, so the
			// cropped PNGs contain no red or green frame.
			BufferedImage tempImage = new BufferedImage(rect1.width, rect1.height, BufferedImage.TYPE_3BYTE_BGR);
			Graphics2D tempg = tempImage.createGraphics();
			
			tempg.drawImage(image,
	                0, 0, rect1.width, rect1.height,
	                rect1.x, rect1.y, rect1.x + rect1.width, rect1.y + rect1.height,
	                null);
		    targetBaos = new ByteArrayOutputStream();
			try {
				ImageIO.write(tempImage, "png", targetBaos);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		if(rect2 != null)
		{
			BufferedImage tempImage = new BufferedImage(rect2.width, rect2.height, BufferedImage.TYPE_3BYTE_BGR);
			Graphics2D tempg = tempImage.createGraphics();
			
			tempg.drawImage(image,
	                0, 0, rect2.width, rect2.height,
	                rect2.x, rect2.y, rect2.x + rect2.width, rect2.y + rect2.height,
	                null);
		    targetDestBaos = new ByteArrayOutputStream();
			try {
				ImageIO.write(tempImage, "png", targetDestBaos);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}	

		
		if (rect1 != null)
		{
			g.setColor(Color.RED);
			g.setStroke(new BasicStroke(3));
			// The 3-pixel frame starts 2 px outside the rectangle and is 3 px larger. For example,
			// rect (100, 50, 40, 20) is framed at (98, 48) with size 43×23.
			g.drawRect(rect1.x - 2, rect1.y - 2, rect1.width + 3, rect1.height + 3);
		}
		if(rect2 != null)
		{
			g.setColor(Color.GREEN);
			g.setStroke(new BasicStroke(3));
			g.drawRect(rect2.x - 2, rect2.y - 2, rect2.width + 3, rect2.height + 3);
		}
		
		g.dispose();
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// An encode failure is only printed, and the attachment then holds whatever bytes the
			// stream received.
			ImageIO.write(image, "png", baos);
		} catch (IOException e) {
			e.printStackTrace();
		}

		byte[] ssData = baos.toByteArray();
		
		// Optional entries are added only when present, so readers must handle missing target,
		// destination, similarity and crop keys.
		NameValueData attachData = new NameValueData("ScreenShot");
		attachData.put("ScreenShotImg", ssData);
		if(rect1 != null)
		{
			attachData.put("targetRectangle", rect1);
		}
		if(rect2 != null)
		{
			attachData.put("destTargetRectangle", rect2);
		}
		if(similarity1 != null)
		{
			attachData.put("targetSimilarity", similarity1);
		}
		if(similarity2 != null)
		{
			attachData.put("destTargetSimilarity", similarity2);
		}
		if(targetBaos != null)
		{
			attachData.put("ScreenShotTarget", targetBaos.toByteArray());
		}
		if(targetDestBaos != null)
		{
			attachData.put("ScreenShotTargetDest", targetDestBaos.toByteArray());
		}
		
		// The data replaces the attachment of the current result step, so only the last call in a
		// step survives.
		this.getCurrentResultStep().setAttachedData(attachData);
	}
	
	
	
	
	/**
	 * Stack frame 0 is getStackTrace and frame 1 is this method, so this must be called directly
	 * from the action method whose name should be recorded.
	 */
	protected void onStartAction(Class c, Object[] args)
	{
		OnBeforeStartAction();
		// name of the action method that called this one
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		super.onStartAction(c, methodName, args);		
		// The title is appended with a space, so a title of Login turns an m_title of X into X
		// Login.
		if(m_showingTitle != null)
		{
			m_title += " " + m_showingTitle;
		}

	}
	
	protected String getBundleID() 
	{
		return ImageApiPlugin.PLUGIN_ID;
	}


}
