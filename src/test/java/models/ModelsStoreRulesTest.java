package models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.models.CompositeModelChangeListener;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.exception.IllegalModificationException;
import oracle.oats.scripting.models.modelStores.MemoryStore;
import oracle.oats.scripting.models.stores.folder.FolderStore;
import oracle.oats.scripting.models.store.util.xml.ModelConversionContext;
import oracle.oats.scripting.models.stores.folder.StoredModel;
import oracle.oats.utilities.xmlStream.core.DocumentAdapter;
import oracle.oats.utilities.xmlStream.core.XmlStream;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

/** Rules the stores rest on: shared objects in the XML stream, new stores, tree edits. */
public class ModelsStoreRulesTest
{
   static final ModelElementType STEP = new ModelElementType(StepElement.class.getName());

   @SuppressWarnings("unchecked")
   @Test
   public void xmlStreamKeepsSharedAndCyclicObjects() throws Exception
   {
      Map<String, Object> map = new HashMap<String, Object>();
      List<Object> list = new ArrayList<Object>();
      String shared = new String("shared");
      list.add(shared);
      list.add(shared);
      list.add(map);
      map.put("self", map);
      map.put("items", list);
      map.put("array", new String[] { "a", "b" });

      XmlStream stream = new XmlStream();
      Map<String, Object> back = (Map<String, Object>) stream.fromXML(stream.toXML(map));
      assertSame(back, back.get("self"));
      List<Object> items = (List<Object>) back.get("items");
      assertEquals(3, items.size());
      assertSame(items.get(0), items.get(1));
      assertSame(back, items.get(2));
      assertEquals("b", ((String[]) back.get("array"))[1]);
   }

   @Test
   public void plainXmlReadsThroughDocumentAdapter() throws Exception
   {
      ModelConversionContext context = new ModelConversionContext();
      context.initialize();
      String plain = "<model><root><id>0</id><parentId>-1</parentId><type>" + StepElement.class.getName() + "</type>"
            + "<attrs><entry><string>name</string><literal>\\41\\42</literal></entry></attrs>"
            + "<children><element><id>1</id><parentId>0</parentId></element></children></root></model>";
      XmlStream stream = new XmlStream();
      stream.setConversionContext(context);
      StoredModel model = (StoredModel) stream.fromXML(new DocumentAdapter(context).convertDOM(new StringReader(plain)));
      assertEquals(STEP, model.root.type);
      assertEquals("AB", model.root.attrs.get("name").toString());
      assertEquals(0, model.root.children.get(0).parentId);
   }

   @Test
   public void emptyFolderGivesNewModel() throws Exception
   {
      File dir = Files.createTempDirectory("empty").toFile();
      FolderStore store = new FolderStore(dir);
      Model model = new Model(store, STEP, new CompositeModelChangeListener());
      model.getRootModelElement().add(ModelElement.create(STEP, model));
      store.refresh(new NullProgressMonitor());
      ModelElement root = model.getRootModelElement();
      assertFalse(root.hasChildren());
      assertEquals(root.getId(), store.getElementIDsIterator().next().intValue());
      assertFalse(store.isDirty());
      assertFalse(new File(dir, FolderStore.XML_FILE_NAME).exists());
   }

   @Test
   public void treeEditsKeepOneParent() throws Exception
   {
      Model model = new Model(new MemoryStore(), STEP, new CompositeModelChangeListener());
      ModelElement root = model.getRootModelElement();
      ModelElement a = ModelElement.create(STEP, model);
      ModelElement b = ModelElement.create(STEP, model);
      ModelElement c = ModelElement.create(STEP, model);
      root.add(a);
      root.add(b, a);
      a.add(c);
      assertEquals(b.getId(), root.getChildElementsList().get(0).getId());
      assertThrows(IllegalModificationException.class, () -> model.getModelStore().storeChildElement(b, c));
      c.move(b, null);
      assertEquals(Integer.valueOf(b.getId()), c.getParentId());
      assertFalse(a.hasChildren());
      b.remove();
      assertNull(model.find(c.getId()));
      assertTrue(root.getChildElementsList().size() == 1);
   }
}
