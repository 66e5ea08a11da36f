package models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import oracle.oats.scripting.models.CompositeModelChangeListener;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.stores.database.ResultOverviewStore;
import oracle.oats.scripting.modules.utilities.modelElements.recorded.RecordedSQLQueryResultElement;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

/** A playback session's result tree kept in embedded Derby, with its overview.properties. */
public class ModelsResultStoreTest
{
   static
   {
      System.setProperty("derby.stream.error.file", new File("target/derby.log").getAbsolutePath());
   }

   @Test
   public void resultTreeAndOverviewReadBack() throws Exception
   {
      File session = Files.createTempDirectory("session").toFile();
      ResultOverviewStore store = ResultOverviewStore.newEmbeddedStore(session);
      ResultModel model = new ResultModel(store, new CompositeModelChangeListener(), "script1", "session1");
      ResultModelElement root = (ResultModelElement) model.getRootModelElement();
      root.setAttribute("aborted", new LiteralBoolean(false));
      model.setLastUniqueId(1);
      ResultModelElement script = new ResultModelElement(model);
      root.add(script);
      script.setAttribute(ResultModelElement.ATTR_NAME, new Literal("script1"));
      script.setAttribute(ResultModelElement.ATTR_ITERATION_NUM, new LiteralInt(3));
      for (int i = 1; i <= 2; i++)
      {
         ResultModelElement step = new ResultModelElement(model);
         script.add(step);
         step.setAttribute(ResultModelElement.ATTR_NAME, new Literal("step " + i));
      }
      ModelElement query = new RecordedSQLQueryResultElement(model);
      script.add(query);
      query.setAttribute("sqlQueryTestValues", new Literal("row1;row2"));
      query.setAttribute("rows", new LiteralInt(2));
      assertTrue(new File(session, query.getId() + ".sqlQueryTestValues").isFile());
      store.commit(new NullProgressMonitor());
      model.destroy();

      Properties props = new Properties();
      try (FileReader r = new FileReader(new File(session, ResultOverviewStore.OVERVIEW_PROPERTIES)))
      {
         props.load(r);
      }
      assertEquals("script1", props.getProperty("name"));
      assertEquals("3", props.getProperty("iterationNum"));
      assertEquals("true", props.getProperty("root-" + ResultOverviewStore.ATTR_HAS_CHILDREN));
      assertNotEquals(store.getSessionGuid(), props.getProperty("root-" + ResultOverviewStore.ATTR_SESSION_GUID));

      ResultOverviewStore reopened = ResultOverviewStore.openWithEmbeddedStore(session);
      ResultModel model2 = new ResultModel(reopened, new CompositeModelChangeListener(), "script1", "session1");
      reopened.refresh(new NullProgressMonitor());
      assertEquals(store.getSessionGuid(), reopened.getSessionGuid());
      ModelElement root2 = model2.getRootModelElement();
      assertEquals(3, root2.getIntAttr(ResultModelElement.ATTR_ITERATION_NUM, null).intValue());
      ModelElement script2 = root2.getChildElementsList().get(0);
      assertEquals("script1", script2.getStringAttr(ResultModelElement.ATTR_NAME, null));
      List<ModelElement> steps = script2.getChildElementsList();
      assertEquals(3, steps.size());
      assertEquals("row1;row2", steps.get(2).getAttribute("sqlQueryTestValues").toString());
      assertEquals(2, steps.get(2).getIntAttr("rows", null).intValue());
      assertEquals("step 2", steps.get(1).getStringAttr(ResultModelElement.ATTR_NAME, null));
      assertTrue(steps.get(0) instanceof ResultModelElement);
      model2.destroy();
   }
}
