/*
 * A result step whose only payload is a screenshot image. setScreenShot hands the bytes to
 * ScreenShotUtil to write a file in the results folder of the model's store, then keeps a
 * FileExpression for it under the screenshot attribute. The folder is taken from a FolderStore,
 * else from an IModelStore2, else null. Unlike ResultActionElement, it keeps no separate flag.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.result;

import java.io.File;

import oracle.oats.scripting.models.IModelStore;
import oracle.oats.scripting.models.IModelStore2;
import oracle.oats.scripting.models.IScreenShot;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ScreenShotUtil;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.FileExpression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.models.stores.folder.FolderStore;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultStepElement;

@StepDescriptionTypeName(descriptionName="ft.screenshot")
public class ResultScreenShotElement extends ResultStepElement implements IScreenShot {

  public static final String SCREENSHOT = "screenshot";
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultScreenShotElement.class.getName());

  public ResultScreenShotElement(Model model) {
    super(ELEMENT_TYPE, model);
  }

  public ResultScreenShotElement(ModelElementType type, Model model) {
    super(type, model);
  }

  public ResultScreenShotElement(Model model, int id) {
    super(model, id);
  }

  
  public void setScreenShot(byte[] screenShot) {
    File imageFile = ScreenShotUtil.createScreenShotFile(screenShot, getResultsFolder(), this, SCREENSHOT); 
    // Null bytes leave the attribute cleared, so getScreenShotFilename then returns null.
    setAttribute(SCREENSHOT, screenShot == null ? null : new FileExpression(imageFile));
  }

  protected String getResultsFolder() {    
    File f = null;
    IModelStore store = getModel().getModelStore();
    // Checking FolderStore before IModelStore2 decides which getFolder is used when a store is
    // both.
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
    // Any non-file value, including a cleared attribute, yields null.
    if(e instanceof FileExpression) {
      return ((FileExpression)e).getFilename();
    }
    return null;
  }
}
