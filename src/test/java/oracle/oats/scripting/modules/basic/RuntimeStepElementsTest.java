package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.LiteralDouble;
import oracle.oats.scripting.models.stores.folder.FolderStore;
import oracle.oats.scripting.modules.Modules;
import oracle.oats.scripting.modules.basic.modelElements.step.IfElement;
import oracle.oats.scripting.modules.basic.modelElements.step.ThinkTimeElement;
import oracle.oats.scripting.modules.basic.modelElements.step.TryElement;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

/** The step elements (basic.modelElements.step) made by class name through ModelElement, as the script tree holds them. */
class RuntimeStepElementsTest {

  static final String STEP = "oracle.oats.scripting.modules.basic.modelElements.step.";

  static ModelElement add(Model model, ModelElement parent, String simpleName) throws Exception {
    ModelElement e = ModelElement.create(new ModelElementType(STEP + simpleName), model);
    parent.add(e);
    return e;
  }

  @Test
  void buildsAScriptTreeOfBasicStepsByName() throws Exception {
    File dir = Files.createTempDirectory("steps").toFile();
    FolderStore store = new FolderStore(dir);
    StepModel model = new StepModel(store, new Modules());
    ModelElement root = model.getRootModelElement();

    ModelElement run = add(model, root, "IterateElement");
    IfElement ifStep = (IfElement) add(model, run, "IfElement");
    ModelElement elseIf = add(model, run, "ElseIfElement");
    ModelElement otherwise = add(model, run, "ElseElement");
    add(model, run, "LogElement");
    TryElement tryStep = (TryElement) add(model, run, "TryElement");
    ModelElement catchStep = add(model, run, "CatchElement");
    ModelElement finallyStep = add(model, run, "FinallyElement");
    add(model, ifStep, "ForElement");
    add(model, ifStep, "WhileElement");
    add(model, tryStep, "DataBankElement");
    add(model, tryStep, "RunScriptElement");
    add(model, tryStep, "JavaCodeElement");
    ThinkTimeElement think = (ThinkTimeElement) add(model, otherwise, "ThinkTimeElement");
    think.setSeconds(2.5);

    // an if takes the else-if and else right after it, a try its catch and finally
    assertEquals(List.of(elseIf, otherwise), ifStep.getConnectedElements());
    assertEquals(List.of(catchStep, finallyStep), tryStep.getConnectedElements());
    assertEquals(7, run.getChildElementsList().size());
    assertEquals(run.getId(), model.getIterateElement().getId());

    store.commit(new NullProgressMonitor());
    FolderStore loaded = new FolderStore(dir);
    StepModel model2 = new StepModel(loaded, new Modules());
    loaded.refresh(new NullProgressMonitor());
    ModelElement run2 = model2.getRootModelElement().getChildElementsList().get(0);
    List<ModelElement> steps = run2.getChildElementsList();
    assertEquals(STEP + "TryElement", steps.get(4).getClass().getName());
    assertEquals(3, steps.get(4).getChildElementsList().size());
    ThinkTimeElement think2 = (ThinkTimeElement) steps.get(2).getChildElementsList().get(0);
    assertEquals(2.5, ((LiteralDouble) think2.getSeconds()).getDoubleValue());
  }
}
