/*
 * Assembles a text call to one stored procedure and prints it to standard output. Callers set the
 * package and procedure name, then add scalar values one at a time. Each value is wrapped in
 * scalar tags, plus CDATA when it holds a character from a fixed set, and is stored with its debug
 * name in two parallel lists. submit() joins the marker prefix, "package.name", the values in
 * insertion order and the marker postfix, logs the names and values, then prints the block.
 */
package oracle.oats.jagent.applications.taas.cmb;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.jagent.applications.taas.log.TaasLogger;

import org.apache.log4j.Logger;

public class CommandBlock {

	private static Logger g_logger = Logger.getLogger(CommandBlock.class);
	private static TaasLogger t_logger = new TaasLogger(g_logger);

	/**
	 * The prefix stops inside the name attribute's opening quote, so submit must follow it with
	 * the procedure and then the closing quote and bracket.
	 */
	private static final String CMDBLK_COMMON_PREFIX = "$$$--*$$<commandBlock><executeProc name=\"";
	private static final String CMDBLK_COMMON_POSTFIX = "</executeProc></commandBlock>$$$*--$$";
	private static final String CMDBLK_SCALAR_VALUE_PREFIX = "<scalar>";
	private static final String CMDBLK_SCALAR_VALUE_POSTFIX = "</scalar>";
	private static final String CMDBLK_CDATA_VALUE_PREFIX = "<![CDATA[";
	private static final String CMDBLK_CDATA_VALUE_POSTFIX = "]]>";
	private String procedurePackage;
	private String procedureName;
	/**
	 * Parallel lists: every addScalarValue appends to both, so index i of debugNameList names
	 * entry i here.
	 */
	private List<String> valueList = new ArrayList<String>();
	private List<String> debugNameList = new ArrayList<String>();

	public String getProcedurePackage() {
		return procedurePackage;
	}

	public void setProcedurePackage(String procedurePackage) {
		this.procedurePackage = procedurePackage;
	}

	public String getProcedureName() {
		return procedureName;
	}

	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}

	/**
	 * If the package or name is never set, it shows up as the text null in the block. The block is
	 * printed with print, not println, so no line break follows the postfix.
	 */
	public void submit() {

		StringBuilder sb = new StringBuilder();

		sb.append(CMDBLK_COMMON_PREFIX);

		sb.append(procedurePackage);
		sb.append(".");
		sb.append(procedureName);
		sb.append("\">");

		if (valueList != null) {
			for (String value : valueList) {
				sb.append(value);
			}
		}

		sb.append(CMDBLK_COMMON_POSTFIX);

		generateDebug();

		// The log gets the block without its first two characters; the full
		// block is printed to the console.
		t_logger.debug("(Part of) command block is: "
				+ sb.toString().substring(2));

		System.out.print(sb.toString());
	}

	private void generateDebug() {

		if (valueList == null || valueList.isEmpty()) {
			t_logger.debug("No parameter value for this command block");
			return;
		}

		StringBuilder sb = new StringBuilder();
		sb.append("value for command block: - ");

		for (int i = 0; i < valueList.size(); i++) {
			sb.append(debugNameList.get(i)).append(":").append(valueList.get(i));

			if (i < valueList.size() - 1) {
				sb.append(" - ");
			}
		}

		t_logger.debug(sb.toString());
	}

	/**
	 * For example, "abc" is stored as <scalar>abc</scalar>, "a&b" as
	 * <scalar><![CDATA[a&b]]></scalar>, and a null value as <scalar>null</scalar>.
	 */
	public void addScalarValue(String value, String debugName) {

		StringBuilder sb = new StringBuilder();
		sb.append(CMDBLK_SCALAR_VALUE_PREFIX);

		boolean cdataFormat = containsSpecialChar(value);

		if (cdataFormat) {
			sb.append(CMDBLK_CDATA_VALUE_PREFIX);
		}

		sb.append(value);

		if (cdataFormat) {
			sb.append(CMDBLK_CDATA_VALUE_POSTFIX);
		}

		sb.append(CMDBLK_SCALAR_VALUE_POSTFIX);
		valueList.add(sb.toString());
		debugNameList.add(debugName);
	}

	public void addScalarValue(String value) {
		addScalarValue(value, null);
	}

	private boolean containsSpecialChar(String value) {
		if (value == null)
			return false;

		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (("<>\"%?&_").indexOf(c) != -1) {
				return true;
			}
		}
		return false;
	}

	public void addScalarValue(int value, String debugName) {
		addScalarValue(String.valueOf(value), debugName);
	}

	public void addScalarValue(int value) {
		addScalarValue(value, null);
	}

	public void addScalarValue(long value) {
		addScalarValue(value, null);
	}

	/**
	 * The long sentinel -1 becomes the empty scalar <scalar></scalar>; any other value is sent as
	 * its decimal text. The int overloads do no such mapping, so an int -1 is sent as "-1".
	 */
	public void addScalarValue(long value, String debugName) {
		if (CommandBlockConstants.CMB_SCALABLE_LONG_VALUE_DEFAULT == value) {
			addScalarValue("", debugName);
		} else {
			addScalarValue(String.valueOf(value), debugName);
		}
	}
}
