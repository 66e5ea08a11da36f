package oracle.sysman.emd.fetchlets.ats;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.tools.ToolProvider;

import org.eclipse.osgi.util.ManifestElement;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import oracle.sysman.emSDK.agent.datacollection.CollectionFactory;
import oracle.sysman.emSDK.agent.datacollection.CollectionRow;
import oracle.sysman.emSDK.agent.fetchlet.FetchletContext;

/**
 * The ATS fetchlet's script preparation (databank aliases, the databank option and the JWG rewrite) and its run of
 * script packages through the beacon in the plug-in folder that plugin-layout.sh lays out.
 */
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
		out.putNextEntry(new JarEntry("resources/script.xml"));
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
		String xml = new String(readAll(jar, "resources/script.xml"), StandardCharsets.UTF_8);
		assertTrue(xml.contains("<databank alias=\"emp\" file=\"" + empPath + "\"/>"), xml);
		assertTrue(xml.contains("<databank alias=\"dept\" file=\"d.csv\"/>"), xml);
		assertEquals("class script {}", new String(readAll(jar, "script.java"), StandardCharsets.UTF_8));
		jar.close();
		assertTrue(new File(jwg + ".backup").isFile());

		String props = new String(Files.readAllBytes(new File(t.getEncryptPropPath()).toPath()), StandardCharsets.UTF_8);
		assertEquals("oracle.oats.authman.password=" + oracle.oats.utilities.PasswordUtils.hashPasswordSaltless("pw"), props.trim());
	}

	@Test
	void transformsAJwgWhoseScriptXmlIsStored() throws Exception {
		String jwg = makeJwg();
		// stored, so the entry's size and CRC stand in the archive before its data
		byte[] xml = "<script><databank alias=\"emp\" file=\"old.csv\"/></script>".getBytes(StandardCharsets.UTF_8);
		JarEntry stored = new JarEntry("resources/script.xml");
		stored.setMethod(ZipEntry.STORED);
		stored.setSize(xml.length);
		CRC32 crc = new CRC32();
		crc.update(xml);
		stored.setCrc(crc.getValue());
		Manifest mf = new Manifest();
		mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		mf.getMainAttributes().putValue("Bundle-SymbolicName", "oracle.oats.scripts.Login");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jwg), mf)) {
			out.putNextEntry(stored);
			out.write(xml);
		}
		Strategy strategy = strategy(jwg, Strategy.ROUND_ROBIN, null);
		new Transformer(strategy, new DatabankTransform(strategy).transformDatabankFiles()).transformJWG(ManifestElement.class);
		try (JarFile jar = new JarFile(jwg)) {
			String empPath = new File(dir.toFile(), "dbOverride/emp.csv").getPath();
			assertEquals("<script><databank alias=\"emp\" file=\"" + empPath + "\"/></script>",
					new String(readAll(jar, "resources/script.xml"), StandardCharsets.UTF_8));
		}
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

	/** The agent's side: getMetric for each "txnId[,property,value...]" request, printing the rows. */
	public static void main(String[] args) throws Exception {
		ATSFetchlet fetchlet = new ATSFetchlet();
		Properties env = new Properties();
		env.setProperty("APPLICATION_DIR_BEACON", args[0]);
		env.setProperty("FETCHLET_STATE_DIR", args[0]);
		env.setProperty("PLUGIN_ROOT_DIR", args[1]);
		for (String arg : Arrays.asList(args).subList(2, args.length)) {
			String[] kv = arg.split(",");
			Properties request = new Properties();
			for (String key : new String[] { "TxnName", "txnId" })
				request.setProperty(key, kv[0]);
			request.setProperty("BeaconName", "local");
			request.setProperty("beaconId", "bcn1");
			request.setProperty("serviceId", "svc1");
			request.setProperty("granularity", "page");
			for (int j = 1; j < kv.length; j += 2)
				request.setProperty(kv[j], kv[j + 1]);
			for (CollectionRow row : fetchlet.getMetric(request, new ArrayList<>(), new CollectionFactory(), new FetchletContext(env),
					null, new HashMap<>()).getCollectionRows()) {
				StringBuilder line = new StringBuilder("row");
				for (int c = 0; c < 14; c++)
					line.append('|').append(row.getCollectionValueIdx(c));
				System.out.println(line);
			}
		}
		System.exit(0); // the framework's threads stay
	}

	/** The beacon's zip of a script package: scriptName.txt and script/<name>.jwg. */
	private void scriptZip(File beacon, String name, String source, String scriptXml) throws Exception {
		Path src = dir.resolve(name + "/script.java");
		Files.createDirectories(src.getParent());
		try (InputStream in = getClass().getResourceAsStream(source)) {
			Files.copy(in, src);
		}
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-source", "8", "-target", "8", "-cp",
				System.getProperty("java.class.path"), src.toString()));
		Manifest mf = new Manifest();
		mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		mf.getMainAttributes().putValue("Bundle-SymbolicName", "oracle.oats.scripts." + name);
		File jwg = dir.resolve(name + ".jwg").toFile();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jwg), mf)) {
			out.putNextEntry(new JarEntry("script.class"));
			out.write(Files.readAllBytes(dir.resolve(name + "/script.class")));
			out.putNextEntry(new JarEntry("resources/script.xml"));
			out.write(scriptXml.getBytes(StandardCharsets.UTF_8));
		}
		zip(new File(beacon, name + "_bcn1.zip"), "scriptName.txt", name.getBytes(StandardCharsets.UTF_8), "script/" + name + ".jwg",
				Files.readAllBytes(jwg.toPath()));
	}

	private static void zip(File zip, Object... entries) throws Exception {
		zip.getParentFile().mkdirs();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (int i = 0; i < entries.length; i += 2) {
				out.putNextEntry(new ZipEntry((String) entries[i]));
				out.write((byte[]) entries[i + 1]);
			}
		}
	}

	@Test
	void runsScriptZipsThroughTheBeaconOfThePluginFolder() throws Exception {
		File plugin = dir.resolve("plugin").toFile();
		Process layout = new ProcessBuilder("bash", new File("plugin-layout.sh").getAbsolutePath(), plugin.getPath()).inheritIO().start();
		assertEquals(0, layout.waitFor());
		File beacon = dir.resolve("beacon").toFile();
		scriptZip(beacon, "web", "/ats/UsersScript.java.txt", "<script><databank alias=\"users\" file=\"users.csv\"><variable name=\"name\"/></databank></script>");
		zip(new File(beacon, "web_bcn1_db.zip"), "users.csv", "name\nann\nbob\n".getBytes(StandardCharsets.UTF_8));
		scriptZip(beacon, "fail", "/start/FailScript.java.txt", "<script/>");

		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		http.createContext("/index.html", x -> {
			byte[] page = "<html><body>hello</body></html>".getBytes(StandardCharsets.UTF_8);
			x.sendResponseHeaders(200, page.length);
			x.getResponseBody().write(page);
			x.close();
		});
		http.start();
		List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Dlog4j.configuration=" + new File("src/main/config/log4j.properties").toURI(),
				"-Dpage.url=http://localhost:" + http.getAddress().getPort() + "/index.html", "-cp", System.getProperty("java.class.path"),
				FetchletAtsTest.class.getName(), beacon.getPath(), plugin.getPath()));
		String roundRobin = "web,usageOptions,roundRobin,databankAliasMapping,users=users.csv";
		cmd.addAll(Arrays.asList(roundRobin, roundRobin, "fail,usageOptions,noDatabank", "gone"));
		File log = dir.resolve("agent.log").toFile();
		Process agent = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).redirectOutput(log).start();
		boolean ended = agent.waitFor(180, TimeUnit.SECONDS);
		agent.destroyForcibly();
		http.stop(0);
		String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		assertTrue(ended, out);
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : out.split("\n"))
			if (line.startsWith("row|"))
				rows.add(line.split("\\|", -1));
		assertEquals(9, rows.size(), out);
		// columns after "row": transaction, beacon, step, row type, status, total, dns, connect, first byte, body, error
		String[] txn = rows.get(0);
		assertEquals("web|local||transaction|1", String.join("|", Arrays.copyOfRange(txn, 1, 6)), out);
		assertTrue(Long.parseLong(txn[6]) > 0 && txn[11].isEmpty(), out);
		assertEquals("[1] Home of ann|page|1", String.join("|", Arrays.copyOfRange(rows.get(1), 3, 6)), out);
		assertEquals("[1] Home of bob|page|1", String.join("|", Arrays.copyOfRange(rows.get(4), 3, 6)), out); // the next record
		assertEquals("fail|local||transaction|0", String.join("|", Arrays.copyOfRange(rows.get(6), 1, 6)), out);
		assertTrue(rows.get(6)[11].startsWith("Playback Error: ") && rows.get(6)[11].contains("check failed"), out);
		assertEquals("[1] Check|page|0", String.join("|", Arrays.copyOfRange(rows.get(7), 3, 6)), out);
		assertEquals("gone|local||transaction|0", String.join("|", Arrays.copyOfRange(rows.get(8), 1, 6)), out);
		assertTrue(rows.get(8)[11].startsWith("Error: Beacon syncrhonization did not transfer the needed files"), out); // no gone_bcn1.zip
	}
}
