package models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.models.CompositeModelChangeListener;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.stores.folder.ProjectFolderStore;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.jupiter.api.Test;

/**
 * ProjectFolderStore in its host, the IDE runtime: Equinox started with the Eclipse platform
 * bundles (resources, file buffers, text) and the models plug-in; model.xml is written and read
 * through workspace text file buffers.
 */
public class ModelsProjectStoreTest
{
   static final String[] BUNDLE_CLASSES = { "org.eclipse.core.runtime.IProgressMonitor@start", "org.eclipse.core.runtime.RegistryFactory@start",
         "org.eclipse.core.runtime.jobs.Job@start", "org.eclipse.core.runtime.preferences.IEclipsePreferences@start",
         "org.eclipse.core.internal.content.ContentTypeManager@start", "org.eclipse.equinox.app.IApplication",
         "org.eclipse.core.runtime.Platform@start", "org.eclipse.core.expressions.Expression", "org.eclipse.core.filesystem.EFS",
         "org.eclipse.core.resources.ResourcesPlugin@start", "org.eclipse.core.commands.Command", "org.eclipse.jface.text.IDocument",
         "org.eclipse.core.filebuffers.FileBuffers@start" };

   /** The models plug-in as a bundle folder: its descriptor and a manifest naming it. */
   static File modelsBundle(File dir) throws Exception
   {
      File bundle = new File(dir, "oracle.oats.scripting.models");
      new File(bundle, "META-INF").mkdirs();
      try (InputStream in = ModelsProjectStoreTest.class.getResourceAsStream("/oracle/oats/scripting/models/plugin.xml"))
      {
         Files.copy(in, new File(bundle, "plugin.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
      try (FileOutputStream out = new FileOutputStream(new File(bundle, "META-INF/MANIFEST.MF")))
      {
         out.write(("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: oracle.oats.scripting.models;singleton:=true\n"
               + "Bundle-Version: 1.0.0\nRequire-Bundle: org.eclipse.core.runtime\n").getBytes("UTF-8"));
      }
      return bundle;
   }

   static void startIde(File dir) throws Exception
   {
      StringBuilder bundles = new StringBuilder();
      for (String spec : BUNDLE_CLASSES)
      {
         String[] parts = spec.split("@");
         File jar = new File(Class.forName(parts[0], false, ModelsProjectStoreTest.class.getClassLoader()).getProtectionDomain().getCodeSource().getLocation().toURI());
         bundles.append("reference:").append(jar.toURI()).append(parts.length > 1 ? "@start," : ",");
      }
      bundles.append("reference:").append(modelsBundle(dir).toURI());
      Map<String, String> props = new HashMap<String, String>();
      props.put("osgi.bundles", bundles.toString());
      props.put("osgi.install.area", dir.toURI().toString());
      props.put("osgi.configuration.area", new File(dir, "configuration").toURI().toString());
      props.put("osgi.instance.area", new File(dir, "workspace").toURI().toString());
      props.put("osgi.clean", "true");
      props.put("eclipse.ignoreApp", "true");
      props.put("osgi.noShutdown", "true");
      // the bundles' classes are the ones on this class path
      props.put("osgi.parentClassloader", "app");
      props.put("org.osgi.framework.bootdelegation", "*");
      props.put("org.osgi.framework.executionenvironment", "OSGi/Minimum-1.0,OSGi/Minimum-1.1,J2SE-1.2,J2SE-1.3,J2SE-1.4,J2SE-1.5,JavaSE-1.6");
      props.put("org.osgi.framework.system.packages", "javax.xml.parsers,javax.xml.transform,javax.xml.transform.dom,javax.xml.transform.stream,"
            + "org.w3c.dom,org.xml.sax,org.xml.sax.ext,org.xml.sax.helpers,com.ibm.icu.text,com.ibm.icu.util,org.osgi.service.prefs;version=1.1.1");
      EclipseStarter.setInitialProperties(props);
      EclipseStarter.startup(new String[] { "-clean" }, null);
   }

   @Test
   public void projectStoreWritesAndReadsThroughFileBuffers() throws Exception
   {
      File dir = Files.createTempDirectory("ide").toFile();
      startIde(dir);
      try
      {
         IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("scripts");
         project.create(null);
         project.open(null);
         File folder = new File(project.getLocation().toFile(), "script1");
         folder.mkdirs();
         ModelElementType step = new ModelElementType(StepElement.class.getName());

         ProjectFolderStore store = new ProjectFolderStore(folder, project);
         Model model = new Model(store, step, new CompositeModelChangeListener());
         ModelElement e = ModelElement.create(step, model);
         model.getRootModelElement().add(e);
         e.setAttribute("name", new Literal("Log in"));
         store.commit(new NullProgressMonitor());
         assertTrue(project.getFile("script1/model.xml").exists());

         ProjectFolderStore reopened = new ProjectFolderStore(folder, project);
         Model model2 = new Model(reopened, step, new CompositeModelChangeListener());
         reopened.refresh(new NullProgressMonitor());
         ModelElement e2 = model2.getRootModelElement().getChildElementsList().get(0);
         assertEquals("Log in", e2.getStringAttr("name", null));
         assertEquals(e.getId(), e2.getId());
      } finally
      {
         EclipseStarter.shutdown();
      }
   }
}
