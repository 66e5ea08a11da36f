package oracle.sysman.emd.fetchlets.ats;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.eclipse.osgi.util.ManifestElement;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The ATS fetchlet's script preparation: databank aliases, the databank option and the JWG rewrite. */
class FetchletAtsTest {

	@TempDir
	Path dir;

	private String makeJwg() throws Exception {
		File scriptDir = new File(dir.toFile(), "script");
		scriptDir.mkdirs();
		Manifest mf = new Manifest();
		mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		mf.getMainAttributes().putValue("Bundle-SymbolicName", "oracle.oats.scripts.Login; singleton:=true");
		File jwg = new File(scriptDir, "Login.jwg");
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jwg), mf);
		out.putNextEntry(new JarEntry("script.xml"));
		out.write("<script>\n<databank alias=\"emp\" file=\"old.csv\"/>\n<databank alias=\"dept\" file=\"d.csv\"/>\n</script>"
				.getBytes(StandardCharsets.UTF_8));
		out.closeEntry();
		out.putNextEntry(new JarEntry("script.java"));
		out.write("class script {}".getBytes(StandardCharsets.UTF_8));
		out.close();
		File dbDir = new File(dir.toFile(), "dbOverride");
		dbDir.mkdirs();
		Files.write(new File(dbDir, "emp.csv").toPath(), "name\nscott\n".getBytes(StandardCharsets.UTF_8));
		return jwg.getPath();
	}

	private Strategy strategy(String jwg, String usage, String range) {
		return new Strategy(Collections.singletonList(jwg), dir.toString(), "emp=emp.csv", "bcn1", "svc1", "txn1", usage, null,
				null, "pw", range);
	}

	@Test
	void transformsJwgForRun() throws Exception {
		String jwg = makeJwg();
		Strategy strategy = strategy(jwg, Strategy.ROUND_ROBIN, null);
		DatabankTransform db = new DatabankTransform(strategy);
		String aliases = db.transformDatabankFiles();
		String empPath = new File(dir.toFile(), "dbOverride/emp.csv").getPath();
		assertEquals(empPath, DatabankMap.parseAliasInformation(aliases).getFilename("emp"));
		assertEquals("dbopts", db.getDBOptionName());
		assertEquals("alias=emp:startIndex=1:whenOut=loop_forever", db.getDBOptionValue());

		Transformer t = new Transformer(strategy, aliases);
		assertEquals(jwg, t.transformJWG(ManifestElement.class));
		JarFile jar = new JarFile(jwg);
		String bsn = jar.getManifest().getMainAttributes().getValue("Bundle-SymbolicName");
		assertTrue(bsn.matches("bcn1\\.svc1\\.txn1\\.\\d+\\.Login"), bsn);
		String xml = new String(readAll(jar, "script.xml"), StandardCharsets.UTF_8);
		assertTrue(xml.contains("<databank alias=\"emp\" file=\"" + empPath + "\"/>"), xml);
		assertTrue(xml.contains("<databank alias=\"dept\" file=\"d.csv\"/>"), xml);
		assertEquals("class script {}", new String(readAll(jar, "script.java"), StandardCharsets.UTF_8));
		jar.close();
		assertTrue(new File(jwg + ".backup").isFile());

		String props = new String(Files.readAllBytes(new File(t.getEncryptPropPath()).toPath()), StandardCharsets.UTF_8);
		assertEquals("oracle.oats.authman.password=" + oracle.oats.utilities.PasswordUtils.hashPasswordSaltless("pw"), props.trim());
	}

	private static byte[] readAll(JarFile jar, String name) throws Exception {
		return org.apache.commons.io.IOUtils.toByteArray(jar.getInputStream(jar.getEntry(name)));
	}

	@Test
	void databankOptionFollowsUsage() throws Exception {
		String jwg = makeJwg();
		DatabankTransform rr = new DatabankTransform(strategy(jwg, Strategy.ROUND_ROBIN, null));
		rr.transformDatabankFiles();
		rr.transformDatabankFiles();
		assertEquals("alias=emp:startIndex=2:whenOut=loop_forever", rr.getDBOptionValue()); // next record each run

		DatabankTransform bd = new DatabankTransform(strategy(jwg, Strategy.BEACON_DISTRIBUTION, "5-9"));
		bd.transformDatabankFiles();
		assertEquals("alias=emp:startIndex=5:rangeMin=5:rangeMax=9:whenOut=loop_over_range", bd.getDBOptionValue());

		DatabankTransform none = new DatabankTransform(strategy(jwg, Strategy.NO_DATABANK, null));
		assertNotNull(none.transformDatabankFiles());
		assertNull(none.getDBOptionName());

		assertThrows(IllegalArgumentException.class, () -> strategy(jwg, "sometimes", null));
		Files.delete(new File(dir.toFile(), "dbOverride/emp.csv").toPath());
		assertThrows(java.io.FileNotFoundException.class, () -> new DatabankTransform(strategy(jwg, Strategy.USER_DEFINED, null)).transformDatabankFiles());
	}
}
