/*
 * Recorded Forms node action element that holds two attributes: a screenshot, stored as a file
 * expression, and a path expression. setScreenShot passes the image bytes and the folder found by
 * getRecordedFolder to ScreenShotUtil.createScreenShotFile, then stores the returned file under
 * the SCREENSHOT key. getScreenShotFilename reads that file name back. The path can be set from a
 * string, which is wrapped in a Literal, or from any expression.
 */
package oracle.oats.scripting.modules.formsFT.modelElements.recorded;

import java.io.File;

import oracle.oats.scripting.models.IScreenShot;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.ScreenShotUtil;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.FileExpression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.stores.folder.FolderStore;

public class RecordedFormsNodeActionElement extends RecordedElement implements IScreenShot {
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedFormsNodeActionElement.class.getName());
    
  public static final String SCREENSHOT = "screenshot";
  public static final String PATH = "path";
    
  public RecordedFormsNodeActionElement(Model model, int id) {
    super(model, id);
  }
    
  public RecordedFormsNodeActionElement(ModelElementType type, Model model) {
    super(type, model);
  }
    
  public RecordedFormsNodeActionElement(Model model) {
    super(model);
  }
  public void setScreenShot(byte[] screenShot) {
    File imageFile = ScreenShotUtil.createScreenShotFile(screenShot, getRecordedFolder(), this, SCREENSHOT);
    // Null bytes clear the attribute rather than storing a file expression, although the file call
    // above still runs first.
    setAttribute(SCREENSHOT, screenShot == null ? null : new FileExpression(imageFile));
  }

  /**
   * Returns null when the model's store is not a FolderStore or the lookup fails, because every
   * Throwable is swallowed; that null is then handed on as the folder.
   */
  private String getRecordedFolder(){
    try{
      FolderStore folderStore = (FolderStore)(Object)getModel().getModelStore();
      File f = folderStore.getFolder();
      return f.getAbsolutePath();
    }catch(Throwable e){
    }
    return null;
  }

  public String getScreenShotFilename() {
    Expression e = getAttribute(SCREENSHOT, null);
    // Returns null both when no screenshot is set and when the attribute holds some other kind of
    // expression.
    if (e instanceof FileExpression) {
      return ((FileExpression)e).getFilename();
    } else {
      return null;
    }
  }
  public Expression getPath() {
    return getAttribute(PATH, null);
  }
  public void setPath(String path) {
    // A null string clears the attribute; any other string is stored as a Literal.
    setPath(path == null ? null : new Literal(path));
  }
  public void setPath(Expression path) {
    setAttribute(PATH, path);
  }
}
