package oracle.oats.scripting.modules.forms;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.Collections;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import oracle.oats.scripting.modules.forms.cmdlineEnabler.Main;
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
}
