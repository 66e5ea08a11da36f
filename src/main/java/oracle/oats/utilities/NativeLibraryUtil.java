package oracle.oats.utilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeLibraryUtil {

	/**
	 * Sets the system user paths.
	 * 
	 * @param newSystemUserPaths
	 * @throws IllegalAccessException
	 * @throws NoSuchFieldException
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void setSystemUserPaths(List<String> newSystemUserPaths) throws IllegalAccessException,
            NoSuchFieldException {

		// This lock is shared with getSystemUserPaths, and the field's previous accessibility is
		// restored afterwards.
		synchronized (NativeLibraryUtil.class) {
			Class clazz = ClassLoader.class;

			// This field is not a Java standard and only exists on some JVMs.
			Field field = clazz.getDeclaredField("usr_paths");
			boolean accessible = field.isAccessible();
			if (!accessible) {
				field.setAccessible(true);
			}
			try {
				// The field is static, so the object passed to set is ignored.
				field.set(clazz, newSystemUserPaths.toArray(new String[newSystemUserPaths.size()]));
			} finally {
				field.setAccessible(accessible);
			}
		}
	}

	/**
	 * Get the system user paths.
	 * 
	 * @return
	 * @throws IllegalAccessException
	 * @throws NoSuchFieldException
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List<String> getSystemUserPaths() throws IllegalAccessException, NoSuchFieldException {

		// Returns a mutable copy, so changing the list does not change the JVM's paths.
		synchronized (NativeLibraryUtil.class) {
			Class clazz = ClassLoader.class;

			// This field is not a Java standard and only exists on some JVMs.
			Field field = clazz.getDeclaredField("usr_paths");

			boolean accessible = field.isAccessible();
			if (!accessible) {
				field.setAccessible(true);
			}
			try {
				String[] usr_paths_original = (String[]) field.get(clazz);
				ArrayList userPaths = new ArrayList();
				userPaths.addAll(Arrays.asList(usr_paths_original));
				return userPaths;
			} finally {
				field.setAccessible(accessible);
			}
		}
	}
}
