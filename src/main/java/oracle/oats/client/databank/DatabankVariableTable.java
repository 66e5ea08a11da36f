package oracle.oats.client.databank;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The variables a script binds to one databank (by its alias).
 */
public class DatabankVariableTable implements Serializable {

	private static final long serialVersionUID = 1L;

	private String alias;
	private final List<DatabankVariable> variables = new ArrayList<DatabankVariable>();

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public List<DatabankVariable> getVariables() {
		return variables;
	}
}
