package oracle.oats.scripting.modules.functionalTest.common.api.internal.types;

import java.io.Serializable;

/**
 * The extra information block that a test object carries beside its attributes.
 */
public class InfoEx implements Serializable {

	private static final long serialVersionUID = 1L;
}
