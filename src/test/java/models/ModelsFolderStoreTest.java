package models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import oracle.oats.scripting.models.CompositeModelChangeListener;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.exception.ModelStoreException;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.expressions.LiteralLong;
import oracle.oats.scripting.models.expressions.ObfuscateExpression;
import oracle.oats.scripting.models.stores.folder.FolderStore;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

/** FolderStore: a model saved to a folder as model.xml and loaded back. */
public class ModelsFolderStoreTest
{
   static ModelElement child(Model model, ModelElement parent, String type)
   {
      ModelElement e = ModelElement.create(new ModelElementType(type), model);
      parent.add(e);
      return e;
   }

   @Test
   public void savedModelLoadsBackEqual() throws Exception
   {
      File dir = Files.createTempDirectory("store").toFile();
      FolderStore store = new FolderStore(dir);
      Model model = new Model(store, new ModelElementType(StepElement.class.getName()), new CompositeModelChangeListener());
      ModelElement root = model.getRootModelElement();
      ModelElement step = child(model, root, StepElement.class.getName());
      step.setAttribute("name", new Literal("Open <home> & \"log in\" ü"));
      step.setAttribute("count", new LiteralInt(7));
      step.setAttribute("big", new LiteralLong(1L << 40));
      step.setAttribute("enabled", new LiteralBoolean(true));
      step.setAttribute("password", new ObfuscateExpression("x1y2"));
      ModelElement inner = child(model, step, ModelElement.class.getName());
      inner.setAttribute("data", new ByteArrayExpression(new byte[] { 0, 10, 92, 65 }));
      child(model, root, StepElement.class.getName()).setAttribute("name", new Literal(""));
      store.commit(new NullProgressMonitor());
      assertTrue(new File(dir, FolderStore.XML_FILE_NAME).isFile());

      FolderStore loaded = new FolderStore(dir);
      Model model2 = new Model(loaded, new ModelElementType(StepElement.class.getName()), new CompositeModelChangeListener());
      loaded.refresh(new NullProgressMonitor());
      assertEquals(dump(root), dump(model2.getRootModelElement()));
      List<ModelElement> steps = model2.getRootModelElement().getChildElementsList();
      assertEquals(StepElement.class, steps.get(0).getClass());
      assertEquals(7, steps.get(0).getIntAttr("count", null).intValue());
      // new elements continue after the greatest loaded id
      assertTrue(ModelElement.create(new ModelElementType(StepElement.class.getName()), model2).getId() > inner.getId());
   }

   @Test
   public void cancelledCommitKeepsSavedModel() throws Exception
   {
      File dir = Files.createTempDirectory("store").toFile();
      FolderStore store = new FolderStore(dir);
      Model model = new Model(store, new ModelElementType(StepElement.class.getName()), new CompositeModelChangeListener());
      child(model, model.getRootModelElement(), StepElement.class.getName()).setAttribute("name", new Literal("saved"));
      store.commit(new NullProgressMonitor());
      File xml = new File(dir, FolderStore.XML_FILE_NAME);
      byte[] saved = Files.readAllBytes(xml.toPath());
      NullProgressMonitor cancelled = new NullProgressMonitor();
      cancelled.setCanceled(true);
      assertThrows(ModelStoreException.class, () -> store.commit(cancelled));
      assertEquals(new String(saved, "UTF-8"), new String(Files.readAllBytes(xml.toPath()), "UTF-8"));
   }

   static String dump(ModelElement e)
   {
      StringBuilder sb = new StringBuilder(e.getId() + ":" + e.getType() + "{");
      for (String name : new java.util.TreeSet<String>(e.getAttributeNames()))
      {
         sb.append(name).append('=').append(e.getAttribute(name).getClass().getSimpleName()).append(':').append(e.getAttribute(name).save()).append(';');
      }
      for (ModelElement c : e.getChildElementsList())
      {
         sb.append(dump(c));
      }
      return sb.append('}').toString();
   }
}
