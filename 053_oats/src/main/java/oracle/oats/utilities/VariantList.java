package oracle.oats.utilities;

import java.util.ArrayList;

/**
 * A list of values of any type, as sent in messages.
 */
public class VariantList extends ArrayList<Object> {

	private static final long serialVersionUID = 1L;
}
