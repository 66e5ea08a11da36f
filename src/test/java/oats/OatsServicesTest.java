package oats;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.activemq.command.ActiveMQBytesMessage;
import org.junit.jupiter.api.Test;

import oracle.oats.jagent.ivus.AgentAuthMan;
import oracle.oats.jagent.ivus.AgentDownloadManager;
import oracle.oats.jms.BytesMessageDataWrapper;
import oracle.oats.services.AuthenticationManager.AuthenticationManagerBean;
import oracle.oats.services.DownloadManager.DownloadManagerBean;
import oracle.oats.services.StorageManager.ILocationInfo;
import oracle.oats.services.StorageManager.StorageManager;

/**
 * The controller server's beans that keep agent settings in a repository (authentication data,
 * download rules), with the storage bean the container would inject played by an in-memory
 * store; and the data-collector protocol's reading and writing of bytes messages.
 */
class OatsServicesTest {

	/** The repository files, by repository and path. */
	private final Map<String, String> files = new HashMap<String, String>();

	private StorageManager.StorageManagerLocal storage() {
		return (StorageManager.StorageManagerLocal) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { StorageManager.StorageManagerLocal.class }, (proxy, method, args) -> {
					String key = args[0] + "|" + args[1];
					switch (method.getName()) {
					case "save":
						files.put(key, (String) args[2]);
						return null;
					case "delete":
						files.remove(key);
						return null;
					case "loadThroughStream":
						return new ByteArrayInputStream(files.get(key).getBytes(StandardCharsets.UTF_8));
					case "exists":
						return files.containsKey(key) ? Proxy.newProxyInstance(getClass().getClassLoader(),
								new Class<?>[] { ILocationInfo.class }, (p, m, a) -> null) : null;
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	private void inject(Object bean) throws Exception {
		Field f = bean.getClass().getDeclaredField("storage");
		f.setAccessible(true);
		f.set(bean, storage());
	}

	@Test
	void authenticationDataIsStoredAndReadBack() throws Exception {
		AuthenticationManagerBean bean = new AuthenticationManagerBean();
		inject(bean);
		bean.setAuthenticationData("repo", new AgentAuthMan(new String[][] { { "http://shop/a&b", null, "ann", null, "p\"w<" } }), null);
		String[][] auth = bean.getAuthenticationData("repo", null).getAuthData();
		assertArrayEquals(new String[] { "http://shop/a&b", "ann", "p\"w<" }, auth[0]);
		bean.setAuthenticationData("repo", null, null);
		assertTrue(files.isEmpty());
	}

	@Test
	void aProjectWithoutDownloadRulesGetsTheDefaultRuleStored() throws Exception {
		DownloadManagerBean bean = new DownloadManagerBean();
		inject(bean);
		AgentDownloadManager first = bean.getDownloadData("repo");
		assertEquals(1, first.getEnabledRules().get("img").size());
		assertFalse(files.isEmpty());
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
}
