package oracle.oats.scripting.modules.forms;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import oracle.oats.scripting.modules.forms.cmdlineEnabler.Main;
import oracle.oats.scripting.modules.forms.cmdlineEnabler.util.JREInfo;
import oracle.oats.scripting.modules.forms.cmdlineEnabler.util.JREUtil;
import oracle.oats.scripting.modules.forms.cmdlineEnabler.util.PluginsFilter;
import oracle.oats.scripting.modules.forms.common.helperInstaller.JREHelperInstaller;
import oracle.oats.scripting.modules.forms.common.utility.JarFileUtility;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FormsCmdlineEnablerTest {

    @TempDir
    Path dir;

    @Test
    void disableMenusCreatesAndEnableRemovesTheMarker() {
        File install = new File(dir.toFile(), "openScript");
        File marker = new File(install, "openscript_configuration/hide.formsftm");
        marker.getParentFile().mkdirs();
        Main.main(new String[] { "-installDir", install.getPath(), "-disableMenus", "true" });
        assertTrue(marker.exists());
        Main.main(new String[] { "-installDir", install.getPath(), "-disableMenus", "false" });
        assertFalse(marker.exists());
    }

    @Test
    void removeFilesFromJarKeepsTheOtherEntries() throws Exception {
        File jar = new File(dir.toFile(), "a.jar");
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        for (String name : new String[] { "keep.txt", "drop.txt" }) {
            out.putNextEntry(new JarEntry(name));
            out.write(name.getBytes());
        }
        out.close();
        JarFileUtility.removeFilesFromJar(Collections.singletonList("drop.txt"), jar);
        JarFile jf = new JarFile(jar);
        assertNotNull(jf.getEntry("keep.txt"));
        assertNull(jf.getEntry("drop.txt"));
        jf.close();
    }

    @Test
    void jreWithUpdateBelowTenIsForbidden() throws Exception {
        File bin = new File(dir.toFile(), "jre/bin/java.exe");
        bin.getParentFile().mkdirs();
        Files.write(bin.toPath(), "#!/bin/sh\necho 'java version \"1.6.0_9\"' >&2\n".getBytes("UTF-8"));
        bin.setExecutable(true);
        assertTrue(Main.verifyJREIsOfficiallyForbiden(new JREInfo(new File(dir.toFile(), "jre").getPath())));
        assertTrue(JREHelperInstaller.isForbiddenOfficially("1.6.0_9"));
    }

    @Test
    void jreListIsEmptyWithoutTheRegistry() {
        assertEquals(0, JREUtil.getJREList().length);
    }

    @Test
    void pluginsFilterMatchesARepeatedSegmentAndSkipsAPluginWithoutVersion() throws Exception {
        String[][] plugins = { { "oracle.forms.x.forms", "Bundle-Version: 1.0.0\n" }, { "oracle.forms.y", "" } };
        for (String[] p : plugins) {
            File mf = new File(dir.toFile(), "plugins/" + p[0] + "_1.0.0/META-INF/MANIFEST.MF");
            mf.getParentFile().mkdirs();
            Files.write(mf.toPath(), ("Manifest-Version: 1.0\nBundle-SymbolicName: " + p[0] + "\n" + p[1] + "\n").getBytes("UTF-8"));
        }
        assertEquals(Collections.singletonList("plugins/oracle.forms.x.forms_1.0.0"),
                new PluginsFilter(new File(dir.toFile(), "plugins"), Arrays.asList("*.forms", "oracle.forms.y")).listPlugins());
    }
}
