package oracle.oats.scripting.modules.siebelFT;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.paths.ODSPath;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.paths.ODSSegment;

/**
 * Script paths and the object descriptions (ODS) of the application's test automation interface
 * convert into each other, as the service does before each call.
 */
class SiebelFTPathTest {

	static final String ODS = "<Obj ClassName=\"SiebApplication\" RepositoryName=\"Sales\"><Obj ClassName=\"SiebScreen\" RepositoryName=\"Accounts Screen\"/></Obj>";

	@Test
	void pathsAndObjectDescriptionsConvertBothWays() throws Exception {
		SiebelFTService service = new SiebelFTService();
		String path = service.ODSToPath(ODS);
		assertEquals("/siebelft:SiebApplication[@RepositoryName='Sales']/siebelft:SiebScreen[@RepositoryName='Accounts Screen']", path);
		assertEquals(ODS, service.PathToODS(path));

		String child = service.childPathFromRepositoryName(path, "SiebApplet", "Account List Applet");
		assertTrue(child.startsWith(path + "/siebelft:SiebApplet[@RepositoryName='Account List Applet']"), child);

		assertThrows(AbstractScriptException.class, () -> service.ODSToPath("<Obj ClassName='x'"));
		assertThrows(AbstractScriptException.class, () -> service.PathToODS("/siebelft:SiebApplication[@name='x']"));
	}

	@Test
	void indentedObjectDescriptionConverts() throws Exception {
		String ods = "<Obj ClassName=\"SiebApplication\" RepositoryName=\"Sales\">\n  <Obj ClassName=\"SiebScreen\" RepositoryName=\"Accounts Screen\"/>\n</Obj>";
		assertEquals("/siebelft:SiebApplication[@RepositoryName='Sales']/siebelft:SiebScreen[@RepositoryName='Accounts Screen']",
				new SiebelFTService().ODSToPath(ods));
	}

	@Test
	void aPathBuiltSegmentBySegmentWritesItsObjectDescription() {
		ODSPath path = new ODSPath((ODSSegment[]) null);
		path.addSegment(new ODSSegment("SiebApplication", "Sales"));
		path.addSegment(new ODSSegment("SiebScreen", "Accounts Screen"));
		assertEquals(ODS, path.toXmlString());
	}
}
