package oracle.oats.scripting.modules.basic.modelElements.result;

import java.io.File;

import oracle.oats.scripting.models.IModelStore;
import oracle.oats.scripting.models.IModelStore2;
import oracle.oats.scripting.models.IScreenShot;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.ScreenShotUtil;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.FileExpression;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * This class provides a model element for a test in the results script.
 */
@StepDescriptionTypeName(descriptionName = "basic.test")
public class ResultTestElement extends ResultModelElement implements IScreenShot {
	/**
	 * Used both as the attribute key for the image file and as the name passed when creating the
	 * screenshot file.
	 */
	public static final String SCREENSHOT = "screenshot";
	/**
	 * the model element type identifier for instances of ResultTestElement
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			ResultTestElement.class.getName());

	/**
	 * constructs a ResultTestElement item belonging to the specified model.
	 * 
	 * @param model
	 *            the model that this element belongs to
	 */
	public ResultTestElement(final Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * constructs a ResultTestElement belonging to the specified model.
	 * 
	 * @param modelElementType
	 *            the model element type of the element
	 * @param model
	 *            the model that this element belongs to
	 */
	public ResultTestElement(final ModelElementType modelElementType,
			final Model model) {
		super(modelElementType, model);
	}

	/**
	 * constructs a ResultTestElement belonging to the given model and with the
	 * given id.
	 * 
	 * @param model
	 *            the model that this element belongs to
	 * @param id
	 *            the id of this element in the model
	 */
	public ResultTestElement(final Model model, final int id) {
		super(model, id);
	}

	/**
	 * Flag attribute that setScreenShot turns to true; no code here ever stores false.
	 */
	public static final String ATTR_HASSCREENSHOT = "hasscreenshot";

	/**
	 * Does this result element have a screen shot?
	 * 
	 * @return true or false
	 */
	public boolean hasScreenShot() {
		Expression attri = getAttribute(ATTR_HASSCREENSHOT);
		// Both a missing flag and a non-boolean flag count as no screenshot.
		if (attri != null) {
			if (attri instanceof LiteralBoolean) {
				LiteralBoolean b = (LiteralBoolean) attri;

				return b.getBooleanValue();
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Set the screen shot data for this result test element.
	 * 
	 * @param screenShot
	 */
	public void setScreenShot(byte[] screenShot) {
		// A null array changes nothing, so an existing screenshot stays and can't be cleared this
		// way.
		if (screenShot != null) {
			// The flag is set before the file is written, so if file creation throws, the element
			// already reports a screenshot.
			setAttribute(ATTR_HASSCREENSHOT, new LiteralBoolean(true));
			// The folder may be null when the store is not an IModelStore2 or has no folder.
			File imageFile = ScreenShotUtil.createScreenShotFile(screenShot,
					getResultsFolder(), this, SCREENSHOT);
			setAttribute(SCREENSHOT, new FileExpression(imageFile));
		}
	}

	protected String getResultsFolder() {
		File f = null;
		IModelStore store = getModel().getModelStore();
		// Only IModelStore2 exposes a folder; other stores give null.
		if (store instanceof IModelStore2) {
			IModelStore2 resultStore = (IModelStore2) store;
			f = resultStore.getFolder();
		}
		return f == null ? null : f.getAbsolutePath();

	}

	@Override
	public String getScreenShotFilename() {
		// Returns null unless the screenshot attribute holds a FileExpression, for example when
		// setScreenShot was never called with data.
		Expression e = getAttribute(SCREENSHOT, null);
		if (e instanceof FileExpression) {
			return ((FileExpression) e).getFilename();
		}
		return null;
	}
}
