package oracle.oats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import oracle.oats.common.configuration.db.Application;

import org.junit.jupiter.api.Test;

/**
 * The configuration database entities (common.configuration.db) mapped on an in-memory Derby database, through the
 * program's persistence unit taken outside the server (its own transactions, no data source).
 */
public class OatsConfigDbTest {

	public static EntityManagerFactory configDb(String db) {
		java.util.Map<String, String> local = new java.util.HashMap<String, String>();
		local.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		local.put("javax.persistence.jtaDataSource", "");
		local.put("javax.persistence.jdbc.driver", "org.apache.derby.jdbc.EmbeddedDriver");
		local.put("javax.persistence.jdbc.url", "jdbc:derby:memory:" + db + ";create=true");
		return Persistence.createEntityManagerFactory("oracle.oats.common.configuration.db", local);
	}

	@Test
	void applicationSettingsAreStoredAndReadBack() {
		EntityManagerFactory emf = configDb("oatsconfig");
		try {
			EntityManager em = emf.createEntityManager();
			em.getTransaction().begin();
			Application app = new Application();
			app.setId(1);
			app.setName("oats");
			app.setSetting("oracle.load.profile.VUCount", "10", Application.ConfigurationType.General);
			em.persist(app);
			// an agent manager's port and user, in the workstation's "VUAgent"/"AgentManager" set
			oracle.oats.common.configuration.db.WorkstationDb ws = new oracle.oats.common.configuration.db.WorkstationDb();
			ws.setName("agent1");
			ws.setHostName("localhost");
			ws.setApplication(app);
			@SuppressWarnings("unchecked")
			java.util.Map<String, String> am = (java.util.Map<String, String>) ws.getPropertySet("VUAgent", "AgentManager");
			am.put("Port", "8793");
			am.put("Username", "");
			em.persist(ws);
			em.getTransaction().commit();
			int id = app.getId();
			em.close();

			EntityManager em2 = emf.createEntityManager();
			Application back = em2.find(Application.class, id);
			assertEquals("oats", back.getName());
			assertEquals("10", back.getSetting("oracle.load.profile.VUCount", Application.ConfigurationType.General));
			oracle.oats.common.configuration.db.WorkstationDb wsBack = (oracle.oats.common.configuration.db.WorkstationDb) em2
					.createQuery("SELECT w FROM WorkstationDb w WHERE w.name = 'agent1'").getSingleResult();
			java.util.Map<String, ?> amBack = wsBack.getPropertySet("VUAgent", "AgentManager");
			assertEquals("8793", amBack.get("Port"));
			// an empty value comes back empty (the database may keep it as NULL)
			assertEquals("", amBack.get("Username"));
			em2.close();
		} finally {
			emf.close();
		}
	}

	@Test
	void settingsAndDiscoveriesKeepTheirValuesThroughChanges() throws Exception {
		Application app = new Application();
		app.setSetting("oracle.load.profile.VUCount", "1", Application.ConfigurationType.DefaultGeneral);
		app.setSetting("oracle.load.profile.VUCount", "2", Application.ConfigurationType.General);
		assertEquals("2", app.getSetting("oracle.load.profile.VUCount", Application.ConfigurationType.General));
		app.removeSetting("oracle.load.profile.VUCount", Application.ConfigurationType.General);
		assertEquals("1", app.getSetting("oracle.load.profile.VUCount", Application.ConfigurationType.General));
		app.setSetting("oracle.load.profile.VUCount", "3", Application.ConfigurationType.DefaultGeneral);
		assertEquals("3", app.getSetting("oracle.load.profile.VUCount", Application.ConfigurationType.General));
		// a copy sent to a client reads its settings too
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
		out.writeObject(app);
		out.close();
		Application sent = (Application) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("3", sent.getSetting("oracle.load.profile.VUCount", Application.ConfigurationType.General));
		oracle.oats.common.configuration.db.ComponentTypeDb type = new oracle.oats.common.configuration.db.ComponentTypeDb("Web", "");
		type.getDiscoveries().put("agent1", new oracle.oats.datasources.metadatas.DiscoveryMemento());
		type.setDiscoveries(type.getDiscoveries());
		assertEquals(1, type.getDiscoveries().size());
	}

	@Test
	void aNewWorkstationPrintsAndItsPlainSubSetIsStoredUnderItsKey() {
		EntityManagerFactory emf = configDb("oatssubset");
		try {
			EntityManager em = emf.createEntityManager();
			em.getTransaction().begin();
			Application app = new Application();
			app.setId(1);
			app.setName("oats");
			em.persist(app);
			oracle.oats.common.configuration.db.WorkstationDb ws = new oracle.oats.common.configuration.db.WorkstationDb();
			ws.setName("agent1");
			ws.setHostName("localhost");
			ws.setApplication(app);
			assertTrue(ws.toString().contains("agent1"));
			@SuppressWarnings("unchecked")
			java.util.Map<String, java.util.Map<String, String>> set = (java.util.Map<String, java.util.Map<String, String>>) ws
					.getPropertySet("VUAgent", null);
			set.put("AgentManager", java.util.Collections.singletonMap("Port", "8793"));
			em.persist(ws);
			em.getTransaction().commit();
			em.close();

			EntityManager em2 = emf.createEntityManager();
			oracle.oats.common.configuration.db.WorkstationDb wsBack = (oracle.oats.common.configuration.db.WorkstationDb) em2
					.createQuery("SELECT w FROM WorkstationDb w WHERE w.name = 'agent1'").getSingleResult();
			assertEquals("8793", wsBack.getPropertySet("VUAgent", "AgentManager").get("Port"));
			em2.close();
		} finally {
			emf.close();
		}
	}
}
