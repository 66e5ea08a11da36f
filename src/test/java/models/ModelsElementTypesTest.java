package models;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import oracle.oats.scripting.models.CompositeModelChangeListener;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;
import oracle.oats.scripting.models.stores.folder.FolderStore;
import oracle.oats.scripting.modules.siebelFT.modelElements.recorded.RecordedEventElement;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.webdom.modelElements.result.ResultFrameElement;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

/** Every element type of the script modules' element packages is made by name and keeps its attributes through a save and load. */
public class ModelsElementTypesTest
{
   /** The packages of element types under oracle/oats/scripting/modules. */
   static final String[] PACKAGES = {
         "adf/modelElements/recorded", "adf/modelElements/step", "adfload/modelElements", "amfLT/modelElements/recorded",
         "amfLT/modelElements/result", "amfLT/modelElements/step", "applet2/modelElements/recorded",
         "applet2/modelElements/result", "applet2/modelElements/step", "blockScenarios/modelElements/step",
         "browser/modelElements/result", "browser/modelElements/step", "enterpriseOne/modelElements/recorded",
         "enterpriseOne/modelElements/step", "flexFT/modelElements/recorded", "flexFT/modelElements/step",
         "formsFT/modelElements/recorded", "formsFT/modelElements/step", "formsLT/modelElements/step",
         "functionalTest/modelElements/expressions", "functionalTest/modelElements/recorded",
         "functionalTest/modelElements/result", "functionalTest/modelElements/stepModel",
         "functionalTest/modelElements/utility", "image/modelElements/result", "image/modelElements/step",
         "jet/modelElements/step", "openui/modelElements/recorded", "openui/modelElements/step",
         "sharedData/modelelements/step", "siebelFT/modelElements/recorded", "siebelFT/modelElements/step",
         "utilities/modelElements/recorded", "utilities/modelElements/step", "utilities/modelElements/utility",
         "webdom/modelElements/recorded", "webdom/modelElements/result", "webdom/modelElements/step" };

   static List<String> elementClasses() throws Exception
   {
      List<String> names = new ArrayList<String>();
      Path src = new File("src/main/java").toPath();
      for (String pkg : PACKAGES)
      {
         try (Stream<Path> files = Files.list(src.resolve("oracle/oats/scripting/modules/" + pkg)))
         {
            for (Path p : files.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList()))
            {
               String name = src.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.java$", "");
               Class<?> c = Class.forName(name);
               if (ModelElement.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers()))
               {
                  names.add(name);
               }
            }
         }
      }
      return names;
   }

   /** The first attribute the element declares large from store version 0 (the folder store's), or null. */
   static String largeInFolderStore(ModelElement e)
   {
      LargeAttributeDeclaration decl = e.getClass().getAnnotation(LargeAttributeDeclaration.class);
      for (String entry : decl == null ? new String[0] : decl.largeAttribues())
      {
         if (!entry.contains(":version="))
         {
            return entry;
         }
      }
      return null;
   }

   @Test
   public void everyElementTypeSurvivesSaveAndLoad() throws Exception
   {
      List<String> types = elementClasses();
      assertTrue(types.size() > 40, "element types found: " + types.size());
      File dir = Files.createTempDirectory("elements").toFile();
      FolderStore store = new FolderStore(dir);
      Model model = new Model(store, new ModelElementType(StepElement.class.getName()), new CompositeModelChangeListener());
      List<Integer> ids = new ArrayList<Integer>();
      int large = 0;
      for (String type : types)
      {
         ModelElement e = ModelElement.create(new ModelElementType(type), model);
         assertEquals(type, e.getClass().getName());
         model.getRootModelElement().add(e);
         e.setAttribute("title", new Literal("of " + type));
         String attr = largeInFolderStore(e);
         if (attr != null)
         {
            e.setAttribute(attr, new Literal("large " + type));
            assertTrue(new File(dir, e.getId() + "." + attr).isFile());
            large++;
         }
         ids.add(e.getId());
      }
      assertTrue(large > 0);
      store.commit(new NullProgressMonitor());

      FolderStore loaded = new FolderStore(dir);
      Model model2 = new Model(loaded, new ModelElementType(StepElement.class.getName()), new CompositeModelChangeListener());
      loaded.refresh(new NullProgressMonitor());
      List<ModelElement> children = model2.getRootModelElement().getChildElementsList();
      assertEquals(types.size(), children.size());
      for (int i = 0; i < types.size(); i++)
      {
         ModelElement e = children.get(i);
         assertEquals(types.get(i), e.getClass().getName());
         assertEquals(ids.get(i).intValue(), e.getId());
         assertEquals("of " + types.get(i), e.getStringAttr("title", null));
         String attr = largeInFolderStore(e);
         if (attr != null)
         {
            assertEquals("large " + types.get(i), e.getAttribute(attr).toString());
         }
      }
   }

   /** A recorded event's parameters, kept as message XML in a CDATA block, read back before and after a save and load. */
   @Test
   public void recordedEventParamsComeBack() throws Exception
   {
      File dir = Files.createTempDirectory("params").toFile();
      FolderStore store = new FolderStore(dir);
      Model model = new Model(store, new ModelElementType(StepElement.class.getName()), new CompositeModelChangeListener());
      RecordedEventElement e = (RecordedEventElement) ModelElement.create(RecordedEventElement.ELEMENT_TYPE, model);
      model.getRootModelElement().add(e);
      assertNull(e.getParams());
      Object[] params = { "a b&c<d>", 5, true, new Object[] { "x" } };
      e.setParams(params);
      assertArrayEquals(params, (Object[]) e.getParams());
      store.commit(new NullProgressMonitor());

      FolderStore loaded = new FolderStore(dir);
      Model model2 = new Model(loaded, new ModelElementType(StepElement.class.getName()), new CompositeModelChangeListener());
      loaded.refresh(new NullProgressMonitor());
      RecordedEventElement e2 = (RecordedEventElement) model2.getRootModelElement().getChildElementsList().get(0);
      assertArrayEquals(params, (Object[]) e2.getParams());
   }

   @Test
   public void contentsGivenInAnotherEncodingReadBack() throws Exception
   {
      Model model = ModelsPersistenceTest.newModel();
      ResultFrameElement e = (ResultFrameElement) ModelElement.create(new ModelElementType(ResultFrameElement.class.getName()), model);
      e.setContents("caf\u00e9".getBytes("ISO-8859-1"), "ISO-8859-1");
      assertEquals("caf\u00e9", e.getContents());
      RecordedNavElement nav = (RecordedNavElement) ModelElement.create(new ModelElementType(RecordedNavElement.class.getName()), model);
      nav.setContentCharset("UTF-16");
      nav.setContents("caf\u00e9".getBytes("ISO-8859-1"), "ISO-8859-1");
      assertEquals("caf\u00e9", nav.getContents());
   }
}
