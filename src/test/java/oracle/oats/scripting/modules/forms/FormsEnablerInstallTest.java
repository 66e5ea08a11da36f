package oracle.oats.scripting.modules.forms;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.oats.scripting.modules.forms.cmdlineEnabler.Main;
import oracle.oats.scripting.modules.forms.common.helperInstaller.LinuxInstaller;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The forms enabler (cmdlineEnabler.Main) on a fresh installation; the Linux helper installer with no browser JRE plug-in. */
class FormsEnablerInstallTest
{
    @TempDir
    Path dir;

    private void write(Path file, String text) throws Exception
    {
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes("UTF-8"));
    }

    @Test
    void firstEnableGrantsTheCopiedHelperJars() throws Exception
    {
        String m = "oracle.oats.scripting.modules.";
        String[][] plugins = {
            {"formsFT.helper", "formsFT.helper.jar", "rule/XPathGenerationRules_FORMS.xml"}, {"formsFT.common.api", "formsFT.common.api.jar"},
            {"applet.helper", "applet.helper.jar"}, {"applet.common.api", "applet.common.api.jar"}, {"basic.api", "basic.api.jar"},
            {"basic.xpath.api", "basic.xpath.api.jar"}, {"functionalTest.api", "functionalTest.api.jar"},
            {"functionalTest.common.api", "functionalTest.common.api.jar"}, {"applet2.helper", "applet2.helper.jar"},
            {"formsApplet.helper", "formsApplet.helper.jar"}, {"formsFT.lib3rdparty", "lib/log4j/log4j.jar"}};
        for (String[] p : plugins)
        {
            Path folder = dir.resolve("openScript/plugins/" + m + p[0] + "_1.0.0");
            write(folder.resolve("META-INF/MANIFEST.MF"), "Manifest-Version: 1.0\nBundle-SymbolicName: " + m + p[0] + "\nBundle-Version: 1.0.0\n\n");
            for (int i = 1; i < p.length; i++)
                write(folder.resolve(p[i].startsWith("lib/") || p[i].startsWith("rule/") ? p[i] : m + p[i]), p[i]);
        }
        Path jre = dir.resolve("jre");
        write(jre.resolve("bin/java.exe"), "#!/bin/sh\necho 'java version \"1.7.0_45\"' >&2\n");
        jre.resolve("bin/java.exe").toFile().setExecutable(true);
        write(jre.resolve("lib/security/java.security"), "policy.url.1=file:${java.home}/lib/security/java.policy\n");

        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Djava.io.tmpdir=" + dir, "-cp", System.getProperty("java.class.path"), Main.class.getName(),
            "-installDir", dir.resolve("openScript").toString(), "-enableForms", "true", "-jre", jre.toString());
        pb.environment().put("OATS_HOME", dir.resolve("oats").toString());
        pb.redirectErrorStream(true).redirectOutput(dir.resolve("out.txt").toFile());
        assertEquals(0, pb.start().waitFor(), new String(Files.readAllBytes(dir.resolve("out.txt")), "UTF-8"));

        String policy = new String(Files.readAllBytes(dir.resolve("oats/FormsFT/oats_forms_test.java.policy")), "UTF-8");
        File helper = dir.resolve("oats/FormsFT/FormsFTHelper/" + m + "formsFT.helper.jar").toFile();
        assertTrue(helper.exists());
        assertTrue(policy.contains("grant codebase \"" + helper.toURI().toURL() + "\""), policy);
        assertFalse(policy.contains("INVALID"), policy);
    }

    @Test
    void linuxInstallerListsNothingWhereNoPluginIsFound()
    {
        assertDoesNotThrow(() -> LinuxInstaller.main(new String[0]));
    }
}
