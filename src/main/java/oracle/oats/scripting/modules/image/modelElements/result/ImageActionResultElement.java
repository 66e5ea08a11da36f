package oracle.oats.scripting.modules.image.modelElements.result;

import java.awt.Rectangle;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import oracle.oats.scripting.models.IPriviewImageListResult;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ScreenShotUtil;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.FileExpression;
import oracle.oats.scripting.models.expressions.LiteralDouble;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.functionalTest.modelElements.result.ResultActionElement;

@StepDescriptionTypeName(descriptionName = "ft.image.action")
public class ImageActionResultElement extends ResultActionElement implements IPriviewImageListResult {

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ImageActionResultElement.class.getName());

	private static final String RECT_X_ATT_NAME = "RECT_X";
	private static final String RECT_Y_ATT_NAME = "RECT_Y";
	private static final String RECT_WIDTH_ATT_NAME = "RECT_WIDTH";
	private static final String RECT_HEIGHT_ATT_NAME = "RECT_HEIGHT";

	private static final String RECT_DEST_X_ATT_NAME = "RECT_DEST_X";
	private static final String RECT_DEST_Y_ATT_NAME = "RECT_DEST_Y";
	private static final String RECT_DEST_WIDTH_ATT_NAME = "RECT_DEST_WIDTH";
	private static final String RECT_DEST_HEIGHT_ATT_NAME = "RECT_DEST_HEIGHT";

	private static final String IMAGE_SIMILARITY_ATT_NAME = "IMAGE_SIMILARITY_ATT_NAME";
	private static final String IMAGE_SIMILARITY_DEST_ATT_NAME = "IMAGE_SIMILARITY_DEST_ATT_NAME";

	private static final String IMAGE_TEST_TARGET_IMAGE_ATT_NAME = "IMAGE_TEST_TARGET_IMAGE";
	private static final String IMAGE_TEST_TARGET_DEST_IMAGE_ATT_NAME = "IMAGE_TEST_TARGET_DEST_IMAGE";

	private static final String IMAGE_TEST_TARGET_IMAGE_FOLLOW_NAME = "_target";
	private static final String IMAGE_TEST_TARGET_DEST_IMAGE_FOLLOW_NAME = "_dest";

	/**
	 * Create new image action result element.
	 * 
	 * @param rst
	 *            - result model.
	 */
	public ImageActionResultElement(Model rst) {
		super(ELEMENT_TYPE, rst);
	}

	/**
	 * Create new image action result element from input attribute model.
	 * 
	 * @param type
	 *            - model element type.
	 * @param model
	 *            - result model.
	 */
	public ImageActionResultElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
	 * Create new image action result element from input result model.
	 * 
	 * @param rst
	 *            - result model.
	 * @param elementId
	 *            - element id.
	 */
	public ImageActionResultElement(Model rst, int elementId) {
		super(rst, elementId);
	}

	/**
	 * Set result rectangle.
	 * 
	 * @param rect
	 *            - rect value.
	 */
	public void setRectangle(Rectangle rect) {
		setAttribute(RECT_X_ATT_NAME, new LiteralInt(rect.x));
		setAttribute(RECT_Y_ATT_NAME, new LiteralInt(rect.y));
		setAttribute(RECT_WIDTH_ATT_NAME, new LiteralInt(rect.width));
		setAttribute(RECT_HEIGHT_ATT_NAME, new LiteralInt(rect.height));
	}

	/**
	 * Get source result rectangle.
	 * 
	 * @return - the rectangle
	 */
	public Rectangle getRectangle() {

		// Only the x attribute is checked, so an element with x set but y, width or height missing
		// fails with a NullPointerException instead of returning null; setRectangle always writes
		// all four together.
		LiteralInt x = (LiteralInt) getAttribute(RECT_X_ATT_NAME);
		if (x == null) {
			return null;
		}
		LiteralInt y = (LiteralInt) getAttribute(RECT_Y_ATT_NAME);
		LiteralInt width = (LiteralInt) getAttribute(RECT_WIDTH_ATT_NAME);
		LiteralInt height = (LiteralInt) getAttribute(RECT_HEIGHT_ATT_NAME);

		return new Rectangle(x.getIntValue(), y.getIntValue(), width.getIntValue(), height.getIntValue());

	}

	/**
	 * Set result destination image rectangle.
	 * 
	 * @param destRect
	 *            - the rectangle value.
	 */
	public void setDestRectangle(Rectangle destRect) {
		setAttribute(RECT_DEST_X_ATT_NAME, new LiteralInt(destRect.x));
		setAttribute(RECT_DEST_Y_ATT_NAME, new LiteralInt(destRect.y));
		setAttribute(RECT_DEST_WIDTH_ATT_NAME, new LiteralInt(destRect.width));
		setAttribute(RECT_DEST_HEIGHT_ATT_NAME, new LiteralInt(destRect.height));
	}

	/**
	 * Get destination image rectangle
	 * 
	 * @return - reactangle value.
	 */
	public Rectangle getDestRectangle() {

		// As in getRectangle, only the x attribute decides between returning null and building a
		// rectangle.
		LiteralInt x = (LiteralInt) getAttribute(RECT_DEST_X_ATT_NAME);
		if (x == null) {
			return null;
		}
		LiteralInt y = (LiteralInt) getAttribute(RECT_DEST_Y_ATT_NAME);
		LiteralInt width = (LiteralInt) getAttribute(RECT_DEST_WIDTH_ATT_NAME);
		LiteralInt height = (LiteralInt) getAttribute(RECT_DEST_HEIGHT_ATT_NAME);

		return new Rectangle(x.getIntValue(), y.getIntValue(), width.getIntValue(), height.getIntValue());

	}

	/**
	 * Set the comparation image similarity.
	 * 
	 * @param similarity
	 *            - similarity value.
	 */
	public void setImageSimilarity(Double similarity) {
		setAttribute(IMAGE_SIMILARITY_ATT_NAME, new LiteralDouble(similarity));
	}

	/**
	 * Get the image similarity result.
	 * 
	 * @return - image similarity value.
	 */
	public Double getImageSimilarity() {
		// Null means no similarity was ever recorded, which is distinct from a similarity of zero.
		LiteralDouble similarity = (LiteralDouble) getAttribute(IMAGE_SIMILARITY_ATT_NAME);
		if (similarity == null) {
			return null;
		}
		return similarity.getDoubleValue();
	}

	/**
	 * Set image comparison result destination image similarity.
	 * 
	 * @param destSimilarity
	 *            - image similarity value.
	 */
	public void setDestImageSimilarity(Double destSimilarity) {
		setAttribute(IMAGE_SIMILARITY_DEST_ATT_NAME, new LiteralDouble(destSimilarity));
	}

	/**
	 * Get the destination image similarity result.
	 * 
	 * @return - similarity result value.
	 */
	public Double getDestImageSimilarity() {
		LiteralDouble similarity = (LiteralDouble) getAttribute(IMAGE_SIMILARITY_DEST_ATT_NAME);
		if (similarity == null) {
			return null;
		}
		return similarity.getDoubleValue();
	}

	/**
	 * Writes the image bytes to "<results folder>/<id><followName><ext>", for example id 12 with
	 * "_target" and a PNG gives "12_target.png", then records that file as an attribute. Calling
	 * it again for the same element and suffix overwrites the earlier file.
	 */
	private void setImage(byte[] screenShot, String followName, String attributeName) {
		File imageFile = null;
		StringBuilder sb = new StringBuilder();
		// The extension is taken from the image bytes, not from the caller, so the same element
		// can produce different file names for different formats.
		sb.append(getResultsFolder()).append(File.separator).append(getId()).append(followName)
				.append(ScreenShotUtil.getFileExtByContents(screenShot));
		String imagePath = sb.toString();
		imageFile = new File(imagePath);
		FileOutputStream outStream = null;
		DataOutputStream data = null;

		// Write failures are ignored; the file attribute is set regardless.
		try {
			outStream = new FileOutputStream(imageFile);
			data = new DataOutputStream(outStream);
			data.write(screenShot);
			data.flush();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			// Closing the DataOutputStream also closes the underlying FileOutputStream; the second
			// close is then a no-op.
			try {
				if (data != null) {
					data.close();
				}
				if (outStream != null) {
					outStream.close();
				}
			} catch (IOException e) {
			}
		}
		// The attribute is set even when the write failed, so getTargetImageName may name a file
		// that is missing or partly written; getPriviewImageList guards against this with
		// exists().
		setAttribute(attributeName, new FileExpression(imageFile));

	}

	/**
	 * Set the test target image.
	 * 
	 * @param screenShot
	 *            - the image bytes.
	 */
	public void setTargetImage(byte[] screenShot) {
		// A null image leaves any earlier target image attribute and file untouched instead of
		// clearing them.
		if (screenShot == null) {
			return;
		}
		setImage(screenShot, IMAGE_TEST_TARGET_IMAGE_FOLLOW_NAME, IMAGE_TEST_TARGET_IMAGE_ATT_NAME);
	}

	/**
	 * Get the target image file name.
	 * 
	 * @return - file name.
	 */
	public String getTargetImageName() {
		// Any non-file expression stored under this name is treated as no image.
		Expression e = getAttribute(IMAGE_TEST_TARGET_IMAGE_ATT_NAME, null);
		if (e instanceof FileExpression) {
			return ((FileExpression) e).getFilename();
		}
		return null;
	}

	/**
	 * Set the test dest image.
	 * 
	 * @param screenShot
	 *            - the image bytes.
	 */
	public void setTargetDestImage(byte[] screenShot) {
		// A null image leaves any earlier destination image attribute and file untouched.
		if (screenShot == null) {
			return;
		}
		setImage(screenShot, IMAGE_TEST_TARGET_DEST_IMAGE_FOLLOW_NAME, IMAGE_TEST_TARGET_DEST_IMAGE_ATT_NAME);
	}

	/**
	 * Get the dest image file name.
	 * 
	 * @return - file name.
	 */
	public String getTargetDestImageName() {
		Expression e = getAttribute(IMAGE_TEST_TARGET_DEST_IMAGE_ATT_NAME, null);
		if (e instanceof FileExpression) {
			return ((FileExpression) e).getFilename();
		}
		return null;
	}

	@Override
	public File[] getPriviewImageList(String folderPath) {

		ArrayList<File> fileList = new ArrayList<File>();

		File imageFile = null;
		if (getTargetImageName() != null) {
			imageFile = new File(new File(folderPath), getTargetImageName());
			if (imageFile.exists()) {
				fileList.add(imageFile);
			}
		}

		if (getTargetDestImageName() != null) {
			imageFile = new File(new File(folderPath), getTargetDestImageName());
			if (imageFile.exists()) {
				fileList.add(imageFile);
			}
		}

		return fileList.toArray(new File[0]);
	}

}
