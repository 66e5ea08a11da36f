// Stand-in for the MIB loader of the AdventNet SNMP API (com.adventnet.snmp.mibs), a commercial
// library that no package registry serves. Only the members that the data collector's MibFiles calls.
// It reads the plain SMI forms "name OBJECT IDENTIFIER ::= { parent n }" and "name OBJECT-TYPE
// SYNTAX ... ACCESS|MAX-ACCESS ... DESCRIPTION "..." ::= { parent n }", under the standard
// roots (iso, org, dod, internet, mgmt, mib-2, private, enterprises); imports are not followed.
package com.adventnet.snmp.mibs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads MIB modules from files and keeps them by module name.
 */
public class MibOperations {

	private static final Pattern MODULE = Pattern.compile("([A-Za-z][\\w-]*)\\s+DEFINITIONS\\s*::=\\s*BEGIN");
	private static final Pattern DEFINITION = Pattern.compile(
			"([a-z][\\w-]*)\\s+(OBJECT IDENTIFIER|OBJECT-TYPE|MODULE-IDENTITY|OBJECT-IDENTITY)(.*?)::=\\s*\\{\\s*([\\w-]+)\\s+(\\d+)\\s*\\}",
			Pattern.DOTALL);
	private static final Pattern ACCESS = Pattern.compile("(?:MAX-)?ACCESS\\s+([\\w-]+)");
	private static final Pattern DESCRIPTION = Pattern.compile("DESCRIPTION\\s+\"([^\"]*)\"");
	private static final Pattern SYNTAX = Pattern.compile("SYNTAX\\s+SEQUENCE\\s+OF");

	private final Map<String, MibModule> m_modules = new HashMap<String, MibModule>();

	/** Loads the module of the file; a file that holds no module definition is an error. */
	public void loadMibModule(String fileName) throws IOException {
		String text = read(fileName);
		String name = moduleName(text);
		if (name == null)
			throw new IOException("no MIB module definition in " + fileName);
		m_modules.put(name, new MibModule(name, buildTree(stripComments(text))));
	}

	/** The name of the module that the file defines, or null. */
	public String getModuleNameDefinition(String fileName) {
		try {
			return moduleName(read(fileName));
		} catch (IOException e) {
			return null;
		}
	}

	public MibModule getMibModule(String name) {
		return name == null ? null : m_modules.get(name);
	}

	private static String read(String fileName) throws IOException {
		File f = new File(fileName);
		if (!f.isFile())
			f = new File(fileName.replace('\\', File.separatorChar));
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
	}

	private static String moduleName(String text) {
		Matcher m = MODULE.matcher(stripComments(text));
		return m.find() ? m.group(1) : null;
	}

	private static String stripComments(String text) {
		return text.replaceAll("--[^\\n]*", "");
	}

	private static MibNode buildTree(String text) {
		Map<String, MibNode> nodes = new LinkedHashMap<String, MibNode>();
		MibNode iso = new MibNode("iso", new int[] { 1 });
		nodes.put("iso", iso);
		String[][] roots = { { "org", "iso", "3" }, { "dod", "org", "6" }, { "internet", "dod", "1" },
				{ "mgmt", "internet", "2" }, { "mib-2", "mgmt", "1" }, { "private", "internet", "4" },
				{ "enterprises", "private", "1" } };
		for (String[] r : roots)
			add(nodes, r[0], r[1], Integer.parseInt(r[2]));
		Matcher m = DEFINITION.matcher(text);
		while (m.find()) {
			MibNode node = add(nodes, m.group(1), m.group(4), Integer.parseInt(m.group(5)));
			if (node == null)
				continue;
			String body = m.group(3);
			if ("OBJECT-TYPE".equals(m.group(2))) {
				Matcher a = ACCESS.matcher(body);
				if (a.find())
					node.setAccess(a.group(1).startsWith("read-write") || a.group(1).startsWith("read-create")
							? MibNode.READ_WRITE : a.group(1).startsWith("read") ? MibNode.READ_ONLY : MibNode.NOT_ACCESSIBLE);
				node.setTable(SYNTAX.matcher(body).find());
			}
			Matcher d = DESCRIPTION.matcher(body);
			if (d.find())
				node.setDescription(d.group(1).replaceAll("\\s+", " ").trim());
		}
		return iso;
	}

	private static MibNode add(Map<String, MibNode> nodes, String name, String parentName, int number) {
		MibNode parent = nodes.get(parentName);
		if (parent == null)
			return null;
		int[] poid = parent.getOID();
		int[] oid = new int[poid.length + 1];
		System.arraycopy(poid, 0, oid, 0, poid.length);
		oid[poid.length] = number;
		MibNode node = new MibNode(name, oid);
		parent.getChildList().addElement(node);
		nodes.put(name, node);
		return node;
	}
}
