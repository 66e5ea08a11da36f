/*
 * A result step for a recorded action that can carry a screenshot. The image bytes go to a file in
 * the results folder of the model's store via ScreenShotUtil. The element keeps only a flag and a
 * FileExpression naming that file, and getScreenShotFilename reads the name back. The folder comes
 * from a FolderStore, or else from any IModelStore2, and is null for other stores.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.result;

import java.io.File;

import oracle.oats.scripting.models.IModelStore;
import oracle.oats.scripting.models.IModelStore2;
import oracle.oats.scripting.models.IResultAction;
import oracle.oats.scripting.models.IScreenShot;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ScreenShotUtil;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.FileExpression;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.models.stores.folder.FolderStore;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultStepElement;

@StepDescriptionTypeName(descriptionName="ft.action")
public class ResultActionElement extends ResultStepElement implements IResultAction, IScreenShot {

  public static final String SCREENSHOT = "screenshot";
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultActionElement.class.getName());

  public static final String ATTR_HASSCREENSHOT = "hasscreenshot";
  public ResultActionElement(Model model) {
    super(ELEMENT_TYPE, model);
  }

  public ResultActionElement(ModelElementType type, Model model) {
    super(type, model);
  }

  public ResultActionElement(Model model, int id) {
    super(model, id);
  }

  public boolean hasScreenShot() {
    Expression attri = getAttribute(ATTR_HASSCREENSHOT);
    // Only a LiteralBoolean attribute counts; a missing flag or one of another type reads as
    // false.
    if(attri != null && attri instanceof LiteralBoolean) {
      LiteralBoolean b = (LiteralBoolean)attri;
      return b.getBooleanValue();
    }
    return false;    
  }

  public void setScreenShot(byte[] screenShot) {
    // Null bytes change nothing, so an existing screenshot and flag stay as they are; otherwise
    // the flag is set before the file is written.
    if(screenShot != null) {
      setAttribute(ATTR_HASSCREENSHOT, new LiteralBoolean(true));
      File imageFile = ScreenShotUtil.createScreenShotFile(screenShot, getResultsFolder(), this, SCREENSHOT); 
      setAttribute(SCREENSHOT, new FileExpression(imageFile));
    }
    
  }

  protected String getResultsFolder() {    
    File f = null;
    IModelStore store = getModel().getModelStore();
    // FolderStore is checked first, so a store that is both a FolderStore and an IModelStore2
    // takes its folder from FolderStore.getFolder.
    if(((Object)store) instanceof FolderStore) {
      FolderStore folderStore = (FolderStore)(Object)store;
      f = folderStore.getFolder();
    } else {
      if ( store instanceof IModelStore2 ) {
        IModelStore2 resultStore = (IModelStore2) store;
        f= resultStore.getFolder();
      }
    }
    return (f == null ? null : f.getAbsolutePath());
  }

  public String getScreenShotFilename() {
    Expression e = getAttribute(SCREENSHOT, null);
    // Returns null when no screenshot was set or the attribute holds something other than a file.
    if(e instanceof FileExpression) {
      return ((FileExpression)e).getFilename();
    }
    return null;
  }
}
