package oracle.oats.scripting.models;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import oracle.oats.util.BinaryUtil;
import oracle.oats.utilities.FileUtility;

import org.apache.log4j.Logger;

/**
 * Screen shot utilities.
 * <p/>
 */
public class ScreenShotUtil {

	/**
	 * File image extension.
	 */
	public static final String IMAGE_EXTENSION = ".jpg";

	/**
	 * Screen shot contents extension.
	 */
	public static final String SCREENSHOT = "screenshot";

	/**
	 * PNG Image header bytes.
	 */
	private static final byte[] PNG_HEADER = new byte[] { (byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A };
	/** Logger */
	private static final Logger m_logger = Logger.getLogger(ScreenShotUtil.class.getName());

	/**
	 * Retrieves the file from disk if available or writes the file from the stored contents of the graphic element
	 * <code>screenshot</code> file.
	 * 
	 * @param element
	 *        used see if it refers to an existing file.
	 * @param folderPath
	 *        where all image files are written or retrieved.
	 * @return the existing or created file. null if the element or folder path is null.
	 */
	public static File getScreenShotFile(IScreenShot element, String folderPath) {
		File imageFile = null;
		if (element != null && folderPath != null) {
			String filename = element.getScreenShotFilename();
			// When the element names its own file, that file is returned as is, without checking
			// that it exists and without writing anything.
			if (filename != null) {
				StringBuilder sb = new StringBuilder();
				sb.append(folderPath).append(File.separator).append(filename);
				imageFile = new File(sb.toString());
			} else {
				StringBuilder sb = new StringBuilder();
				sb.append(folderPath);
				// The derived name is always "<id>.jpg", whatever the stored bytes are. For
				// example, folder "imgs" and id 12 give "imgs/12.jpg", built from
				// "imgs/12.screenshot".
				sb.append(File.separator).append(element.getId()).append(IMAGE_EXTENSION);
				String imagePath = sb.toString();
				imageFile = new File(imagePath);
				// The file is written only when it is absent, so an existing image is never
				// overwritten. If there are no stored contents, the returned file may not exist.
				if (!imageFile.exists()) {
					byte[] contents = getScreenShotContents(element, folderPath);
					if (contents != null) {
						writeBytesToFile(contents, imageFile);
					}
				}
			}
		}
		return imageFile;
	}

	/**
	 * Retrieves the contents of <code>screenshot</code> file for the specified graphic element.
	 * 
	 * @param element
	 *        a graphic element that possesses a <code>screenshot</code> file in the provided folder path.
	 * @param folderPath
	 *        where the <code>screenshot</code> file is located.
	 * @return the contents of the <code>screenshot</code> file otherwise null.
	 */
	private static byte[] getScreenShotContents(IScreenShot element, String folderPath) {
		StringBuilder sb = new StringBuilder();
		sb.append(folderPath);
		sb.append(File.separator).append(element.getId()).append(".").append(SCREENSHOT);
		File contentsFile = new File(sb.toString());
		if (!contentsFile.exists()) {
			return null;
		}

		// read contents of screen shot
		try {
			// The screenshot file holds text that BinaryUtil turns into bytes. The text is decoded
			// with the platform default charset. Any failure is logged and yields null.
			return BinaryUtil.convertToBytes(new String(FileUtility.readBytesFromFile(contentsFile)));
		} catch (Exception e) {
			m_logger.error(new StringBuilder("Failed to read \"screenshot\" from file ").append(
					contentsFile.getAbsolutePath()).toString(), e);
		}
		return null;
	}

	/**
	 * Writes contents to file for specified model element in the provided folder path.
	 * 
	 * @param contents
	 *        to write to file in the provided folder path.
	 * @param folderPath
	 *        for the written file.
	 * @param element
	 *        for added screen shot file.
	 * @param attrName
	 *        not used
	 * @return the added screen shot file, otherwise null.
	 */
	public static File createScreenShotFile(byte[] contents, String folderPath, ModelElement element, String attrName) {
		File imageFile = null;
		if (element != null && folderPath != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(folderPath);
			// The extension comes from the contents, so contents must not be null. The same id can
			// therefore produce "12.png" here and "12.jpg" in getScreenShotFile.
			sb.append(File.separator).append(element.getId()).append(getFileExtByContents(contents));
			String imagePath = sb.toString();
			imageFile = new File(imagePath);
			writeBytesToFile(contents, imageFile);
		}
		return imageFile;
	}

	/**
	 * Gets the file extension based on the contents of the image.
	 * 
	 * @param contents
	 *        which contain header
	 * 
	 * @return file extension (.png or .jpg)
	 */
	public static String getFileExtByContents(byte[] contents) {
		// copyOfRange pads with zeros when the array is shorter than 8 bytes. Such short arrays
		// never match the PNG header and get ".jpg".
		byte[] header = Arrays.copyOfRange(contents, 0, 8);

		return Arrays.equals(header, PNG_HEADER) ? ".png" : IMAGE_EXTENSION;
	}

	/**
	 * Writes the specified contents to a file.
	 * 
	 * @param contents
	 *        to be written to the new file.
	 * @param file
	 *        where contents will be written.
	 */
	private static void writeBytesToFile(byte[] contents, File file) {
		FileOutputStream outStream = null;
		DataOutputStream data = null;
		try {
			// FileOutputStream truncates any existing file. Open and write errors are only logged,
			// so callers cannot tell a missing or partial file from a written one.
			outStream = new FileOutputStream(file);
			data = new DataOutputStream(outStream);
			data.write(contents);
			data.flush();
		} catch (FileNotFoundException e) {
			m_logger.warn("Screenshot file not created.", e);
		} catch (IOException e) {
			m_logger.warn("Failed to write contents of screenshot.", e);
		} finally {
			try {
				if (data != null) {
					// Closing the data stream also closes outStream, so the second close has no
					// further effect. Errors on close are ignored.
					data.close();
				}
				if (outStream != null) {
					outStream.close();
				}
			} catch (IOException e) {
			}
		}
	}

}
