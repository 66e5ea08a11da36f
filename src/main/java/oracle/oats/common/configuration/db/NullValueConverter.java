package oracle.oats.common.configuration.db;

import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.converters.Converter;
import org.eclipse.persistence.sessions.Session;

/**
 * Converter of the property value columns: some databases store an empty text as NULL, so a
 * NULL read back becomes the empty text it was; values are written unchanged.
 */
public class NullValueConverter implements Converter {

	private static final long serialVersionUID = 1L;

	public Object convertObjectValueToDataValue(Object objectValue, Session session) {
		return objectValue;
	}

	public Object convertDataValueToObjectValue(Object dataValue, Session session) {
		return dataValue == null ? "" : dataValue;
	}

	public boolean isMutable() {
		return false;
	}

	public void initialize(DatabaseMapping mapping, Session session) {
	}
}
