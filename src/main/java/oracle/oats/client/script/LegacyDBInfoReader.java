package oracle.oats.client.script;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.client.databank.DatabankVariable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the databanks of an older script from its script.xml: each <code>databank</code>
 * element (alias and file attributes) with its <code>variable</code> children (name attribute).
 * The files are in the given repository, unless a file is named by its absolute path.
 */
public class LegacyDBInfoReader {

	private final String repository;
	private final ArrayList<DataBankInfo> databankInfos = new ArrayList<DataBankInfo>();

	public LegacyDBInfoReader(String repository) {
		this.repository = repository;
	}

	public void loadFromStream(InputStream in) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		NodeList dbs = doc.getElementsByTagName("databank");
		for (int i = 0; i < dbs.getLength(); i++) {
			Element db = (Element) dbs.item(i);
			DataBankInfo info = new DataBankInfo();
			info.setAlias(db.getAttribute("alias"));
			info.setDatabankFileName(db.getAttribute("file"));
			info.setUseAbsolutePath(new java.io.File(info.getDatabankFileName()).isAbsolute());
			info.setRepositoryPath(repository);
			NodeList vars = db.getElementsByTagName("variable");
			for (int j = 0; j < vars.getLength(); j++)
				info.getVariables().add(new DatabankVariable(((Element) vars.item(j)).getAttribute("name")));
			databankInfos.add(info);
		}
	}

	public ArrayList<DataBankInfo> getDatabankInfos() {
		return databankInfos;
	}
}
