package models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.AllModules;
import oracle.oats.scripting.modules.Module;
import oracle.oats.scripting.modules.ModuleId;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.internal.registry.RegistryProviderFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * The module registry read from the extension registry. The test plays the host: it makes the
 * extension registry that the OSGi runtime would make, and contributes the plug-in descriptors of
 * the models and modules plug-ins and of three module plug-ins.
 */
public class ModelsModuleRegistryTest
{
   static final Object TOKEN = new Object();

   static synchronized IExtensionRegistry host() throws Exception
   {
      IExtensionRegistry registry = RegistryFactory.getRegistry();
      if (registry == null)
      {
         final IExtensionRegistry created = RegistryFactory.createRegistry(null, TOKEN, null);
         RegistryFactory.setDefaultRegistryProvider(() -> created);
         for (String plugin : new String[] { "oracle.oats.scripting.models", "oracle.oats.scripting.modules" })
         {
            InputStream in = ModelsModuleRegistryTest.class.getResourceAsStream("/" + plugin.replace('.', '/') + "/plugin.xml");
            created.addContribution(in, ContributorFactorySimple.createContributor(plugin), false, plugin, null, TOKEN);
         }
         registry = created;
      }
      return registry;
   }

   /** Lets another host (the IDE runtime of ModelsProjectStoreTest) install its registry later in this JVM. */
   @AfterAll
   static void releaseHost()
   {
      RegistryProviderFactory.releaseDefault();
   }

   static void module(IExtensionRegistry registry, String id, String version, String... dependencies)
   {
      StringBuilder xml = new StringBuilder("<plugin><extension point=\"oracle.oats.scripting.modules.modules\">");
      xml.append("<module id=\"").append(id).append("\" label=\"").append(id).append("\" version=\"").append(version).append("\"/></extension>");
      xml.append("<extension point=\"oracle.oats.scripting.modules.moduleDependencies\">");
      for (String dep : dependencies)
      {
         xml.append("<module id=\"").append(dep).append("\"/>");
      }
      xml.append("</extension></plugin>");
      registry.addContribution(new ByteArrayInputStream(xml.toString().getBytes()), ContributorFactorySimple.createContributor(id + ".plugin"),
            false, id, null, TOKEN);
   }

   @Test
   public void modulesVersionsAndDependencies() throws Exception
   {
      IExtensionRegistry registry = host();
      module(registry, "oracle.oats.scripting.modules.basic", "13.1.0");
      module(registry, "oracle.oats.scripting.modules.http", "13.1.0.1");
      module(registry, "oracle.oats.scripting.modules.adfload", "2.0.0", "oracle.oats.scripting.modules.http");

      AllModules all = AllModules.getSingleton();
      List<String> ids = new ArrayList<String>();
      for (Module m : all.getAvailableModules())
      {
         ids.add(m.getId().getId() + "_" + m.getVersion());
      }
      assertTrue(ids.contains("oracle.oats.scripting.modules.http_13.1.0.1"), ids.toString());
      assertEquals(3, ids.size());
      ModuleId adf = all.findModuleId("oracle.oats.scripting.modules.adfload");
      // its own dependency, plus basic, which every module needs
      List<ModuleId> deps = all.getDependencies(adf);
      assertEquals(2, deps.size());
      assertTrue(deps.contains(all.findModuleId("oracle.oats.scripting.modules.basic")));
      assertEquals(3, all.getDependenciesAndSelf(adf).size());
   }
}
