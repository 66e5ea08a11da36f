package oracle.oats.client.databank;

import java.io.Serializable;

/**
 * A script variable that takes its value from a databank column.
 */
public class DatabankVariable implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	public DatabankVariable() {
	}

	public DatabankVariable(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
