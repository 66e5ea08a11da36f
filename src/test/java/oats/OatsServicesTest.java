package oats;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.activemq.command.ActiveMQBytesMessage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.oats.OatsConfigDbTest;
import oracle.oats.common.configuration.db.Application;
import oracle.oats.core.SettingsConstants;
import oracle.oats.datasources.messaging.DataCollectorProtocolManager;
import oracle.oats.dc.api.utils.DataOutputMessage;

import oracle.oats.jagent.ivus.AgentAuthMan;
import oracle.oats.jagent.ivus.AgentDownloadManager;
import oracle.oats.jms.BytesMessageDataWrapper;
import oracle.oats.services.AuthenticationManager.AuthenticationManagerBean;
import oracle.oats.services.DownloadManager.DownloadManagerBean;
import oracle.oats.services.StorageManager.IRepositoryInfo;
import oracle.oats.services.StorageManager.StorageManagerBean;
import oracle.oats.utilities.repository.RepositoryPaths;

/**
 * The controller server's beans that keep agent settings in a repository (authentication data,
 * download rules), through the storage bean over a file-system repository whose entry is in the
 * configuration database, as the container would inject them; and the data-collector protocol's
 * reading and writing of bytes messages.
 */
class OatsServicesTest {

	private static EntityManagerFactory db;
	private static StorageManagerBean storage;
	private static File root;

	@BeforeAll
	static void repository(@TempDir File dir) throws Exception {
		root = dir;
		db = OatsConfigDbTest.configDb("oatsservices");
		storage = new StorageManagerBean();
		EntityManager em = db.createEntityManager();
		set(storage, "em", em);
		em.getTransaction().begin();
		Application app = new Application();
		app.setId(1);
		app.setName("oats");
		em.persist(app);
		storage.createRepository(IRepositoryInfo.RepositoryType.FILE_SYSTEM, "repo", dir.getPath(), "", true);
		em.getTransaction().commit();
	}

	@AfterAll
	static void close() {
		db.close();
	}

	private static void set(Object bean, String field, Object value) throws Exception {
		Field f = bean.getClass().getDeclaredField(field);
		f.setAccessible(true);
		f.set(bean, value);
	}

	private void inject(Object bean) throws Exception {
		set(bean, "storage", storage);
	}

	@Test
	void authenticationDataIsStoredAndReadBack() throws Exception {
		AuthenticationManagerBean bean = new AuthenticationManagerBean();
		inject(bean);
		bean.setAuthenticationData("repo", new AgentAuthMan(new String[][] { { "http://shop/a&b", null, "ann", null, "p\"w<" } }), null);
		String[][] auth = bean.getAuthenticationData("repo", null).getAuthData();
		assertArrayEquals(new String[] { "http://shop/a&b", "ann", "p\"w<" }, auth[0]);
		bean.setAuthenticationData("repo", null, null);
		assertNull(storage.exists("repo", SettingsConstants.OATS_OFT_DIR + File.separator + "AuthMan.dat"));
	}

	@Test
	void aProjectWithoutDownloadRulesGetsTheDefaultRuleStored() throws Exception {
		DownloadManagerBean bean = new DownloadManagerBean();
		inject(bean);
		AgentDownloadManager first = bean.getDownloadData("repo");
		assertEquals(1, first.getEnabledRules().get("img").size());
		assertTrue(new File(root, "DownloadManager.dat").isFile());
		AgentDownloadManager stored = bean.getDownloadData("repo");
		assertEquals("src", stored.getEnabledRules().get("img").get(0).getLocation());
	}

	@Test
	void bytesMessageWrapperReadsWhatItWrote() throws Exception {
		ActiveMQBytesMessage message = new ActiveMQBytesMessage();
		BytesMessageDataWrapper out = new BytesMessageDataWrapper(message);
		out.writeInt(-120);
		out.writeUTF("agent-1");
		out.writeBoolean(true);
		out.writeLong(1L << 40);
		message.reset();
		BytesMessageDataWrapper in = new BytesMessageDataWrapper(message);
		assertEquals(-120, in.readInt());
		assertEquals("agent-1", in.readUTF());
		assertTrue(in.readBoolean());
		assertEquals(1L << 40, in.readLong());
	}

	@Test
	void aFileIsSavedAtItsRepositoryPath() throws Exception {
		File file = File.createTempFile("upload", ".txt");
		java.nio.file.Files.write(file.toPath(), "data".getBytes("UTF-8"));
		storage.saveFrom(file, RepositoryPaths.get("/repo/ws/upload.txt"));
		assertArrayEquals("data".getBytes("UTF-8"), java.nio.file.Files.readAllBytes(new File(root, "ws/upload.txt").toPath()));
		file.delete();
	}

	@Test
	void bytesMessageLinesKeepAnEmptyLine() throws Exception {
		ActiveMQBytesMessage message = new ActiveMQBytesMessage();
		message.writeBytes("a\r\n\nb".getBytes("ISO-8859-1"));
		message.reset();
		BytesMessageDataWrapper in = new BytesMessageDataWrapper(message);
		assertEquals("a", in.readLine());
		assertEquals("", in.readLine());
		assertEquals("b", in.readLine());
		assertNull(in.readLine());
	}

	@Test
	void aShortPingIsAnsweredAndABadDebugRequestDoesNotStopTheCollector() {
		final java.util.List<byte[]> sent = new java.util.ArrayList<byte[]>();
		DataCollectorProtocolManager dc = new DataCollectorProtocolManager() {
			@Override
			public void sendMessage(DataOutputMessage msg, String dcId) {
				sent.add(msg.getBytes());
			}
		};
		dc.getDCState("dc1").set_state(0);
		dc.processMessage("dc1", new byte[] { 0, 4, 7 });
		// the ping's answer, then the setup requests as the collector replies to each
		assertEquals(2, sent.size());
		assertEquals((byte) ~7, sent.get(0)[4]);
		dc.processMessage("dc1", new byte[] { 0, 2, 0 });
		dc.processMessage("dc1", new byte[] { 0, 2, 0 });
		assertEquals(3, sent.size());
		dc.getDebugInfo("dc1", "IIC:x");
		dc.getDebugInfo("dc1", "IIC:42");
		assertEquals(4, sent.size());
	}
}
