package oracle.sysman.emInternalSDK.ssa.cloudapi.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.database.DbPlatformInstance;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.database.EMDatabaseService;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra.AssemblyInstance;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra.Cloud;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra.EMCloudService;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra.Vdc;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.jaas.EMJaasCloudService;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.library.EMLibraryService;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.library.Repository;

/** The cloud REST clients against a server on localhost that answers JSON. */
class CloudClientTest {

	private HttpServer server;
	private final List<String> requests = new ArrayList<>();
	private String base;

	@BeforeEach
	void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().toString().replaceAll("\\?.*", "");
			requests.add(exchange.getRequestMethod() + " " + path + " " + exchange.getRequestHeaders().getFirst("Accept") + " "
					+ exchange.getRequestHeaders().getFirst("Authorization"));
			int status = 200;
			String body;
			if (path.endsWith("/ssa/em/cloud"))
				body = "{\"uri\":\"/ssa/em/cloud\",\"name\":\"Java Cloud\"}";
			else if (path.endsWith("/em/cloud"))
				body = "{\"uri\":\"/em/cloud\",\"name\":\"Home Cloud\",\"tags\":[\"a\",\"b\"]}";
			else if (path.endsWith("/em/library"))
				body = "{\"repositories\":[{\"uri\":\"/em/library/r1\",\"name\":\"sw\"}]}";
			else if (path.endsWith("/vdc/1"))
				body = "{\n  \"uri\": \"/vdc/1\",\n  \"name\": \"dev\",\n  \"total\": 2\n}\n";
			else if (path.endsWith("/db/1"))
				body = "{\"uri\":\"/db/1\",\"name\":\"orcl\"}";
			else if (path.endsWith("/db/2"))
				body = "{\"uri\":\"/db/2\",\"name\":\"orcl\",\"params\":{\"username\":\"scott\"}}";
			else if (path.endsWith("/ai/1"))
				body = "{\"uri\":\"/ai/1\",\"name\":\"web\",\"params\":{\"assembly_instance_name\":\"web\"}}";
			else if (path.endsWith("/vm/7"))
				body = "{\"uri\":\"/vm/7\",\"messages\":[{\"text\":\"VM is locked\"}]}";
			else {
				status = 404;
				body = "{\"messages\":[{\"text\":\"no such resource\",\"code\":\"NF\"}]}";
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		base = "http://localhost:" + server.getAddress().getPort();
	}

	@AfterEach
	void stop() {
		server.stop(0);
	}

	@Test
	void readsTheCloudWithBasicAuthenticationAndItsMediaType() throws Exception {
		Cloud cloud = new EMCloudService(base, "admin", "secret").getCloud();
		assertEquals("Home Cloud", cloud.getName());
		assertEquals(2, cloud.getTags().size());
		String auth = "Basic " + Base64.getEncoder().encodeToString("admin:secret".getBytes(StandardCharsets.UTF_8));
		assertEquals("GET /em/cloud application/oracle.com.cloud.common.Cloud+json " + auth, requests.get(0));
	}

	@Test
	void listsTheLibraryRepositories() throws Exception {
		List<Repository> repositories = new EMLibraryService(base, "admin", "secret").listAllRepositories();
		assertEquals(1, repositories.size());
		assertEquals("sw", repositories.get(0).getName());
	}

	@Test
	void readsTheJavaCloudAndADatabaseInstance() throws Exception {
		assertEquals("Java Cloud", new EMJaasCloudService(base, "admin", "secret").getCloud().getName());
		assertEquals("orcl", new EMDatabaseService(base, "admin", "secret").getDbPlatformInstance("db/1").getName());
		assertTrue(requests.get(1).startsWith("GET /db/1 application/oracle.com.cloud.common.DbPlatformInstance+json "), requests.get(1));
	}

	@Test
	void aRetrievedInstanceTakesANewValueInItsParams() throws Exception {
		DbPlatformInstance db = new EMDatabaseService(base, "admin", "secret").getDbPlatformInstance("db/2");
		db.setPassword("tiger");
		assertEquals("tiger", ((Jsonable) db.getAttributeValue("params")).getAttributeValue("password"));
		assertTrue(db.getParams() == db.getAttributeValue("params"));
		AssemblyInstance assembly = new EMCloudService(base, "admin", "secret").getAssemblyInstance("ai/1");
		assembly.setRequestName("nightly");
		assertEquals("nightly", ((Jsonable) assembly.getAttributeValue("params")).getAttributeValue("request_name"));
		assertTrue(assembly.getParams() == assembly.getAttributeValue("params"));
	}

	@Test
	void readsAPrettyPrintedVdcThroughItsAttributes() throws Exception {
		Vdc vdc = new EMCloudService(base, "admin", "secret").getVdc("vdc/1");
		assertEquals("dev", vdc.getAttributeValue("name"));
		assertEquals("2", vdc.getAttributeValue("total"));
	}

	@Test
	void anErrorStatusCarriesTheServersMessages() throws Exception {
		ServiceInteractionException e = assertThrows(ServiceInteractionException.class,
				() -> new EMCloudService(base, "admin", "secret").getVdc("vdc/none"));
		assertEquals(404, e.getHttpResponseCode());
		assertEquals("no such resource", e.getMessages().get(0).getText());
	}

	@Test
	void aDeleteReportsTheMessagesOfTheResource() throws Exception {
		LibraryServiceException e = assertThrows(LibraryServiceException.class,
				() -> new EMCloudService(base, "admin", "secret").deleteVM("vm/7"));
		assertTrue(e.getMessage().contains("VM is locked"), e.getMessage());
		assertEquals("VM is locked", e.getRelevantMessages().get(0).getText());
	}
}
