package oracle.oats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.oats.agent.messages.MarshallingException;
import oracle.oats.agent.messages.report.Report;
import oracle.oats.agent.messages.report.StabilityReport;
import oracle.oats.agent.messages.report.StatusPollReport;
import oracle.oats.agent.messages.report.SyncReport;
import oracle.oats.common.vulogging.report.RampupReport;
import oracle.oats.datasources.DiscoverResult;
import oracle.oats.datasources.OneDiscoverRequest;
import oracle.oats.datasources.OneSightImporter;
import oracle.oats.datasources.metadatas.GenericAgent;
import oracle.oats.datasources.metadatas.IDataSourceAgentMetadata;
import oracle.oats.datasources.metadatas.MetricConfigurationException;
import oracle.oats.datasources.metadatas.PerfmonAgent;
import oracle.oats.request.wgagent.NotifyAgentReport;
import oracle.oats.utilities.VariantList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The controller/server protocol pieces (request, datasources): agent report lists unpacked by the server,
 * data source agent metadata loaded from the agent and discovery configuration, and the rules
 * the agents apply to monitor properties and discovery results.
 */
class OatsServerProtocolTest {

	@Test
	void agentReportListIsUnpackedIntoTypedReports() throws Exception {
		oracle.oats.agent.report.StatusPollReport poll = new oracle.oats.agent.report.StatusPollReport(7, 2);
		poll.setTotalRuns(5);
		poll.setFailedRuns(1);
		poll.setCurrentPageName("Login");
		VariantList reports = new VariantList();
		reports.add(poll.toVariantList());
		reports.add(new oracle.oats.common.vulogging.report.SyncReport(7, 4, "checkout", 30, 10).toVariantList());
		reports.add(new RampupReport(3, 25).toVariantList());

		List<Report> list = new NotifyAgentReport(reports, "agent1").getReportList();

		assertEquals(3, list.size());
		StatusPollReport status = (StatusPollReport) list.get(0);
		assertEquals(7, status.getVUserID());
		assertEquals(2, status.getState());
		assertEquals(5, status.getTotalRuns());
		assertEquals(1, status.getFailedRuns());
		assertEquals("Login", status.getCurrentPage());
		SyncReport sync = (SyncReport) list.get(1);
		assertEquals("checkout", sync.getSyncPointName());
		assertEquals(10, sync.getReleaseTimeout());
		StabilityReport stable = (StabilityReport) list.get(2);
		assertEquals(3, stable.getGroupID());
		assertEquals(25, stable.getTotalUsers());
	}

	@Test
	void flatReportListAndBadReportsAreHandled() throws Exception {
		VariantList single = new RampupReport(1, 2).toVariantList();
		assertEquals(1, new NotifyAgentReport(single, "a").getReportList().size());

		VariantList unknown = new VariantList();
		VariantList bad = new VariantList();
		bad.add(9);
		unknown.add(bad);
		assertThrows(MarshallingException.class, () -> new NotifyAgentReport(unknown, "a").getReportList());

		VariantList cut = new VariantList();
		VariantList shortSync = new VariantList();
		shortSync.add(1);
		shortSync.add(7);
		cut.add(shortSync);
		assertThrows(MarshallingException.class, () -> new NotifyAgentReport(cut, "a").getReportList());
	}

	private static File writeAgentConfig(Path dir) throws Exception {
		File agents = dir.resolve("agents.xml").toFile();
		Files.write(agents.toPath(), ("<agents>"
				+ "<agent name=\"Perfmon\" class=\"" + PerfmonAgent.class.getName() + "\"/>"
				+ "<agent name=\"Generic\" class=\"" + GenericAgent.class.getName() + "\"/>"
				+ "</agents>").getBytes(StandardCharsets.UTF_8));
		Files.write(dir.resolve("discovery.xml"), ("<discoveries>"
				+ "<discoveryType agent=\"Perfmon\" name=\"InstanceName\" category=\"System\">"
				+ "<property name=\"ObjectName\" mandatory=\"true\" default=\"Processor\"/>"
				+ "<property name=\"Sampling\" key=\"SampleRate\" default=\"15\" hidden=\"true\"/>"
				+ "</discoveryType>"
				+ "<discoveryType agent=\"Perfmon\" name=\"Counters\" category=\"Other\"/>"
				+ "<discoveryType agent=\"Nobody\" name=\"Ignored\"/>"
				+ "</discoveries>").getBytes(StandardCharsets.UTF_8));
		return agents;
	}

	@Test
	void oneSightMetricFileIsImportedIntoAZip(@TempDir Path dir) throws Exception {
		File agents = writeAgentConfig(dir);
		Files.write(dir.resolve("Metrics_en.hwm"), ("<HWM>"
				+ "<MetricItem name=\"CPU: Busy\" groupname=\"CPU\" type=\"1\" unitmeasure=\"%\" description=\"busy\""
				+ " itemdatatype=\"float\" reporttypeid=\"0\"><ItemAgent name=\"Perfmon\">"
				+ "<Property name=\"ObjectName\" value=\"Processor\"/></ItemAgent></MetricItem>"
				+ "<MetricItem name=\"Unknown\" groupname=\"x\" type=\"1\" unitmeasure=\"x\" description=\"x\""
				+ " itemdatatype=\"float\" reporttypeid=\"0\"><ItemAgent name=\"NoSuchAgent\"/></MetricItem>"
				+ "</HWM>").getBytes(StandardCharsets.UTF_8));
		File zip = dir.resolve("out.zip").toFile();

		OneSightImporter.main(new String[] { dir.toString(), agents.getPath(), zip.getPath() });

		java.util.List<String> names = new java.util.ArrayList<String>();
		try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(zip)) {
			for (java.util.Enumeration<? extends java.util.zip.ZipEntry> en = z.entries(); en.hasMoreElements();)
				names.add(en.nextElement().getName());
		}
		assertTrue(names.contains("cpu.busy.name.metric"), names.toString());
		assertTrue(names.contains("metrics.properties"));
		// the metric of an agent that is not configured is left out
		assertEquals(3, names.size(), names.toString());
	}

	@Test
	void agentMetadataComesFromTheAgentAndDiscoveryConfiguration(@TempDir Path dir) throws Exception {
		Map<String, IDataSourceAgentMetadata> agents = OneSightImporter.generateAgentMap(writeAgentConfig(dir).getPath());

		IDataSourceAgentMetadata perfmon = agents.get("Perfmon");
		assertNotNull(perfmon);
		assertNotNull(agents.get("Generic"));
		assertEquals(2, perfmon.getDiscoveryTypes().size());
		assertEquals("System", perfmon.getDiscoveryType("InstanceName").getCategory());
		assertEquals(1, perfmon.getDiscoveryTypesByCategory("Other").size());
		assertNull(perfmon.getDiscoveryType("Ignored"));

		// hidden defaults of the agent's discovery type are applied, given values are kept
		Properties props = new Properties();
		props.setProperty("SampleRate", "60");
		perfmon.applyHiddenProperties(props, "InstanceName");
		assertEquals("60", props.getProperty("SampleRate"));
		Properties fresh = new Properties();
		perfmon.applyHiddenProperties(fresh, "InstanceName");
		assertEquals("15", fresh.getProperty("SampleRate"));

		// a missing configuration is reported as such, with the file's error as its cause
		Exception missing = assertThrows(oracle.oats.services.StorageManager.StorageException.class,
				() -> OneSightImporter.generateAgentMap(dir.resolve("none.xml").toString()));
		assertEquals("error reading agent configuration", missing.getMessage());
		assertTrue(missing.getCause() instanceof java.io.FileNotFoundException);
	}

	@Test
	void monitorPropertiesAreDefaultedValidatedAndNamed() throws Exception {
		PerfmonAgent perfmon = new PerfmonAgent();
		Properties props = new Properties();
		perfmon.applyVisibleProperties(props);
		assertEquals("localhost", props.getProperty("HostName"));
		// ObjectName and CounterName are mandatory and have no default
		assertThrows(MetricConfigurationException.class, () -> perfmon.validate(props));
		props.setProperty("ObjectName", "Processor");
		props.setProperty("CounterName", "% Processor Time");
		assertTrue(perfmon.validate(props));

		GenericAgent generic = new GenericAgent();
		generic.setNamingFormat("<Agent>: <Filespec>[ (<Mode>)]");
		Properties named = new Properties();
		named.setProperty("Filespec", "/tmp/in.csv");
		assertEquals("Generic: /tmp/in.csv", generic.getComponentDisplayName("File", named));
		named.setProperty("Mode", "tail");
		assertEquals("Generic: /tmp/in.csv (tail)", generic.getComponentDisplayName("File", named));
	}

	@Test
	void discoveryResultsKeepResultsOrCarryTheFailure() throws Exception {
		PerfmonAgent perfmon = new PerfmonAgent();
		Properties request = new Properties();
		request.setProperty("NTNetBIOSName", "host1");
		request.setProperty("Username", "joe");
		OneDiscoverRequest req = new OneDiscoverRequest("req1", "Perfmon", request, null);

		Properties found = new Properties();
		found.setProperty("InstanceName", "_Total");
		DiscoverResult ok = perfmon.handleDiscoveryResult(req, 0, new Properties[] { found });
		assertTrue(ok.isSuccess());
		assertEquals(1, ok.getResults().length);

		Properties reason = new Properties();
		reason.setProperty("message", "error 0x0000052e logon failure");
		DiscoverResult badLogin = perfmon.handleDiscoveryResult(req, 5, new Properties[] { reason });
		assertFalse(badLogin.isSuccess());
		assertTrue(badLogin.getFailure().getMessage().startsWith("ds.badCredentials"));

		DiscoverResult other = perfmon.handleDiscoveryResult(req, 6, new Properties[0]);
		assertTrue(other.getFailure().getMessage().startsWith("ds.discoveryFailureReason"));
	}

	private static void writeJwg(File scriptDir, String modules) throws Exception {
		scriptDir.mkdirs();
		java.util.jar.Manifest mf = new java.util.jar.Manifest();
		mf.getMainAttributes().put(java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0");
		try (java.util.jar.JarOutputStream jar = new java.util.jar.JarOutputStream(
				new java.io.FileOutputStream(new File(scriptDir, scriptDir.getName() + ".jwg")), mf)) {
			if (modules != null) {
				jar.putNextEntry(new java.util.jar.JarEntry("module.properties"));
				jar.write(modules.getBytes(StandardCharsets.ISO_8859_1));
			}
		}
	}

	@Test
	void fileSystemRepositoryListsWorkspacesAndSupportedScripts(@TempDir Path dir) throws Exception {
		File ws = dir.resolve("ws1").toFile();
		writeJwg(new File(ws, "plain"), null);
		// no module is configured as supported, so a script that names one is left out
		writeJwg(new File(ws, "withModule"), "http=true\n");
		new File(dir.toFile(), "ws2").mkdirs();
		oracle.oats.services.repository.impl.FileSystemRepository repo = new oracle.oats.services.repository.impl.FileSystemRepository(null);
		repo.setName("Default");
		repo.setWorkspaceRoot(dir.toString());

		java.util.List<String> workspaces = new java.util.ArrayList<String>();
		for (oracle.oats.services.StorageManager.IWorkspaceInfo info : repo.queryWorkspaces())
			workspaces.add(info.getName());
		// the root itself is the workspace "."
		assertEquals(java.util.Arrays.asList(".", "ws1", "ws2"), workspaces);

		java.util.List<oracle.oats.services.StorageManager.ILocationInfo> scripts = repo.queryScripts("ws1", true);
		assertEquals(1, scripts.size());
		assertEquals("plain", scripts.get(0).getName());
		assertThrows(oracle.oats.services.StorageManager.StorageException.class, () -> repo.queryScripts("missing", true));
	}

	@Test
	void counterValuesOfOneTimestampAreAggregated() throws Exception {
		oracle.oats.client.console.counter.Counter max = new oracle.oats.client.console.counter.Counter(new oracle.oats.client.console.counter.CounterTuple("host|cpu"),
				new oracle.oats.client.console.counter.MaxAggregator());
		oracle.oats.client.console.counter.ICounterValue v = max.addValue(1000L, 3.0, 1, null);
		max.addValue(1000L, 7.0, 1, null);
		max.addValue(1000L, 5.0, 1, null);
		assertEquals(7.0, v.getValue(), 0.0);
		assertEquals(3, v.getWeight());

		oracle.oats.client.console.counter.Counter avg = new oracle.oats.client.console.counter.Counter(new oracle.oats.client.console.counter.CounterTuple("host|cpu"),
				new oracle.oats.client.console.counter.AverageAggregator());
		oracle.oats.client.console.counter.ICounterValue mean = avg.addValue(2000L, 10.0, 1, null);
		avg.addValue(2000L, 20.0, 1, null);
		assertEquals(15.0, mean.getValue(), 1e-9);
		// another timestamp starts a new value
		assertEquals(1.0, avg.addValue(3000L, 1.0, 1, null).getValue(), 0.0);
		assertEquals(2, avg.getValCount());
	}

	@Test
	void aQueuedDiscoveryFirstAsksTheCollectorToLoadItsAgent() throws Exception {
		oracle.oats.datasources.messaging.DataCollectorProtocolState state = oracle.oats.datasources.messaging.DataCollectorProtocolState
				.getState("dc-test");
		oracle.oats.datasources.messaging.DataCollectorProtocolAgent agent = new oracle.oats.datasources.messaging.DataCollectorProtocolAgent(
				"SNMP");
		agent.setState(state);
		oracle.oats.datasources.messaging.DiscoveryEntry.DiscoveryAdapter adapter = new oracle.oats.datasources.messaging.DiscoveryEntry.DiscoveryAdapter() {
			public int processInternally(Properties props) {
				return 1;
			}

			public Properties fixRequestProperties(Properties props) {
				return props;
			}

			public void serialize(java.io.DataOutput pkt, int index, Properties props) throws java.io.IOException {
				pkt.writeInt(index);
			}
		};
		oracle.oats.datasources.messaging.DiscoveryEntry entry = new oracle.oats.datasources.messaging.DiscoveryEntry("r1",
				new Properties(), adapter);
		agent.queueDiscovery(entry);
		assertTrue(entry.isQueued());
		assertTrue(state.get_sendQueue().contains(agent));

		// the agent is not loaded yet: the first packet loads it, by name
		java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(
				agent.generatePacket(false).getBytes()));
		assertEquals(2, in.readByte());
		assertEquals(1, in.readByte());
		assertEquals(1, in.readInt());
		assertEquals(2, in.readShort());
		assertEquals(4, in.readInt());
		StringBuilder name = new StringBuilder();
		for (int i = 0; i < 4; i++)
			name.append(in.readChar());
		assertEquals("SNMP", name.toString());
		assertEquals(oracle.oats.datasources.messaging.DiscoveryEntry.getByIndex(entry.getIndex()), entry);
	}

	private static java.io.InputStream xml(String text) {
		return new java.io.ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void definitionsWithMarkupInTheirValuesAreWrittenAsXmlThatReadsBack() throws Exception {
		String item = "<HWM><MetricItem name=\"Disk\" category=\"Disk &amp; Net\" type=\"1\" reporttypeid=\"0\">"
				+ "<Property name=\"Scale\"/><ItemAgent name=\"R&amp;D\"/></MetricItem></HWM>";
		oracle.oats.datasources.MetricMonitorDefinition metric = oracle.oats.datasources.MetricMonitorDefinition
				.loadFromXmlStream(null, xml(item), false);
		// a property without a value reads as empty, as one inside ItemAgent does
		assertEquals("", metric.getProperty("Scale"));
		assertEquals("R&D", oracle.oats.datasources.MetricMonitorDefinition
				.loadFromXmlStream(null, xml(metric.serializeToXML()), false).getAgent());

		org.w3c.dom.Node node = oracle.oats.datasources.AbstractMonitorDefinition
				.loadDocument(null, xml(item.replace("MetricItem", "Discovery"))).getElementsByTagName("Discovery").item(0);
		String written = oracle.oats.datasources.NamedDiscovery.loadFromXmlNode(null, node, false).serializeToXML(false);
		org.w3c.dom.Element discovery = oracle.oats.datasources.AbstractMonitorDefinition
				.loadDocument(null, xml(written)).getDocumentElement();
		assertEquals("Disk & Net", discovery.getAttribute("category"));
		assertEquals("R&D", ((org.w3c.dom.Element) discovery.getElementsByTagName("ItemAgent").item(0)).getAttribute("name"));
	}

	@Test
	void repositoryTreeUnderALinkedRootHoldsLocationsBelowTheRoot(@TempDir Path dir) throws Exception {
		File root = dir.resolve("repo").toFile();
		writeJwg(new File(root, "ws1/plain"), null);
		// a linked folder leads beside the root, to a directory whose name begins with the root's
		File sibling = dir.resolve("repoOld").toFile();
		sibling.mkdirs();
		Files.createSymbolicLink(root.toPath().resolve("ws1/old"), sibling.toPath());
		oracle.oats.services.repository.impl.FileSystemRepository repo = new oracle.oats.services.repository.impl.FileSystemRepository(null);
		repo.setName("Default");
		repo.setWorkspaceRoot(Files.createSymbolicLink(dir.resolve("link"), root.toPath()).toString());

		oracle.oats.services.StorageManager.StorageTreeNode tree = repo.getChildTree("ws1", null);
		assertEquals("ws1", tree.getLocation().getLocation());
		java.util.Set<String> children = new java.util.TreeSet<String>();
		for (oracle.oats.services.StorageManager.StorageTreeNode child : tree.getChildren())
			children.add(child.getLocation().getLocation());
		// the location outside the root is kept whole
		assertEquals(new java.util.TreeSet<String>(java.util.Arrays.asList("ws1/plain", sibling.getCanonicalPath())), children);
	}

	@Test
	void mibTreeKeepsArcZeroAndFindsScalarInstances(@TempDir Path dir) throws Exception {
		Files.write(dir.resolve("TEST-MIB.txt"), ("TEST-MIB DEFINITIONS ::= BEGIN\n"
				+ "test OBJECT IDENTIFIER ::= { enterprises 9999 }\n"
				+ "testEvents OBJECT IDENTIFIER ::= { test 0 }\n"
				+ "testUp OBJECT-TYPE SYNTAX Integer32 MAX-ACCESS read-only DESCRIPTION \"up\" ::= { testEvents 2 }\n"
				+ "testName OBJECT-TYPE SYNTAX DisplayString MAX-ACCESS read-only DESCRIPTION \"name\" ::= { test 1 }\n"
				+ "END\n").getBytes(StandardCharsets.ISO_8859_1));
		oracle.oats.dc.api.utils.MibFiles mibs = new oracle.oats.dc.api.utils.MibFiles();
		mibs.parseMibFile("TEST-MIB.txt", dir.toString(), (file, e) -> {
			throw new AssertionError(e);
		});
		// a scalar's instance ".0" finds the scalar, by text as by arcs
		assertEquals(".1.3.6.1.4.1.9999.1", mibs.getOIDString(mibs.findMatchingObjType(".1.3.6.1.4.1.9999.1.0")));
		assertNull(mibs.findMatchingObjType(".1.3.6.1.4.1.9999.1.1"));
		// the serialized tree keeps the arc 0 and the ids of its siblings
		oracle.oats.dc.api.utils.MibFiles copy = new oracle.oats.dc.api.utils.MibFiles();
		assertTrue(copy.deserialize(mibs.serialize()));
		assertEquals(".1.3.6.1.4.1.9999.0.2", copy.getOIDString(copy.findMatchingObjType(new int[] { 1, 3, 6, 1, 4, 1, 9999, 0, 2, 0 })));
		assertEquals(".1.3.6.1.4.1.9999.1", copy.getOIDString(copy.findMatchingObjType(new int[] { 1, 3, 6, 1, 4, 1, 9999, 1, 0 })));
	}

	@Test
	void stopRequestStopsEveryNamedCollectorOfTheCluster() throws Exception {
		final List<String> stopped = new java.util.ArrayList<String>();
		// the console engine of the server, as the request reaches it
		oracle.oats.ejb.IMessageConsumer console = (oracle.oats.ejb.IMessageConsumer) java.lang.reflect.Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { oracle.oats.ejb.IMessageConsumer.class, oracle.oats.client.IConsoleEngine.class },
				(proxy, method, args) -> {
					if (method.getName().equals("getLogger"))
						return org.apache.log4j.Logger.getLogger(getClass());
					if (method.getName().equals("stopDataCollector") && "dc2".equals(args[1]))
						throw new IllegalStateException("dc2 is busy");
					stopped.add(method.getName() + " " + args[1]);
					return null;
				});
		oracle.oats.request.datasources.RequestStopDataCollectors request = new oracle.oats.request.datasources.RequestStopDataCollectors(
				"t1", new oracle.oats.core.NodeConnectionSpec("t3://localhost:7001", "u", "p"), new String[] { "dc1", "dc2", "dc3" });
		request.invoke(console, null);
		// a failing collector does not keep the others running; its failure is the response's
		assertEquals(java.util.Arrays.asList("stopDataCollector dc1", "stopDataCollector dc3"), stopped);
		assertEquals("dc2 is busy", ((oracle.oats.ejb.BaseMessage) request.getResponseMessage()).getThrowable().getMessage());
	}

	@Test
	void sessionReportConfigurationLoadsWithItsSql(@TempDir Path output) throws Exception {
		Path reports = java.nio.file.Paths.get(oracle.oats.utilities.AppServerDirectory.getDataDir(), "olt", "reports");
		Files.createDirectories(reports.resolve("queries"));
		// the report folder's parent does not exist yet; report 2 has no query
		Files.write(reports.resolve("protocol-test-reports.xml"), ("<reportConfigs queryPath=\"queries\" reportPath=\"${reportRoot}/new/out\""
				+ " maxItems=\"10\" supportedDatabases=\"oracle\"><reportConfig id=\"1\" resourceName=\"r1\">"
				+ "<queryConfig name=\"q1\" file=\"protocol-test-q.xml\"/></reportConfig><reportConfig id=\"2\" resourceName=\"r2\"/>"
				+ "</reportConfigs>").getBytes(StandardCharsets.UTF_8));
		Files.write(reports.resolve("queries/protocol-test-q.xml"),
				"<top><sql name=\"q1\">SELECT name FROM t WHERE a&amp;lt;5</sql></top>".getBytes(StandardCharsets.UTF_8));

		oracle.oats.request.session.report.EngineConfig config = new oracle.oats.request.session.report.EngineConfig(null,
				"protocol-test-reports.xml", output.toString());
		assertTrue(new File(config.getReportPath()).isDirectory());
		assertNull(config.getReportConfig(2).getQueryConfig());
		assertEquals("SELECT name FROM t WHERE a<5", config.getReportConfig(1).getQueryConfig()
				.getSQL(new oracle.oats.request.session.report.Database(), new Properties()).trim());
	}

	/** Fills the folder, asks for it on two threads, the second while the first one purges it. */
	private static void assertPurgedBeforeHandedOut(Path folder, java.util.concurrent.Callable<String> get) throws Exception {
		for (int d = 0; d < 40; d++) {
			Files.createDirectories(folder.resolve("old" + d));
			for (int f = 0; f < 200; f++)
				Files.write(folder.resolve("old" + d + "/file" + f), new byte[1]);
		}
		Thread first = new Thread(() -> { try { get.call(); } catch (Exception e) { throw new RuntimeException(e); } });
		first.start();
		while (first.isAlive() && java.util.stream.IntStream.range(0, 40).allMatch(d -> Files.exists(folder.resolve("old" + d))))
			Thread.sleep(1);
		assertEquals(folder.toString(), get.call());
		assertFalse(Files.exists(folder), "the folder is handed out only once the purge is done");
		first.join();
	}

	@Test
	void theTempFoldersArePurgedBeforeAnyCallerGetsThemAndOtherTempFilesStay(@TempDir Path tmp) throws Exception {
		String systemTemp = System.getProperty("java.io.tmpdir");
		System.setProperty("java.io.tmpdir", tmp.toString());
		try {
			Path other = Files.createFile(tmp.resolve("another-program.txt"));
			Path olt = java.nio.file.Paths.get(oracle.oats.utilities.AppServerDirectory.getDataDir(), "oracle", "olt");
			assertPurgedBeforeHandedOut(olt.resolve("webui").resolve("olt.war").resolve(oracle.oats.utilities.AppServerDirectory.AGENTFILES_TEMPName),
					oracle.oats.utilities.AppServerDirectory::getAgentFilesTempStorageDir);
			assertPurgedBeforeHandedOut(olt.resolve("vudisplay_temp"), oracle.oats.utilities.AppServerDirectory::getVUDisplayTempStorageDir);
			assertTrue(Files.exists(other));
		} finally {
			System.setProperty("java.io.tmpdir", systemTemp);
		}
	}
}
