package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.Component;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * This class controls which class is allowed to install Listeners to a certain
 * EventId
 * 
 */

public class InstallListenerPermissions
{
	// Map EventId, Permission
	private static Map<EventId, Permission> s_map = Collections
			.synchronizedMap(new HashMap<EventId, Permission>());

	/**
	 * @return true if a new listener for eventId applied to component c can be
	 *         registered. Returns false if the listener must not be registered.
	 */
	public static boolean isGranted(EventId eventId, Component c)
	{
		// With no entry for eventId, any class may register. Otherwise the entry is an allow list
		// when granted and a deny list when not. A match is any listed class of which c is an
		// instance, subclasses included.
		Permission perm = s_map.get(eventId);
		if (perm == null)
		{
			// no data so anybody can register
			return true;
		}

		Class[] classes = perm.getClasses();
		boolean bFound = false;
		for (Class clz : classes)
		{
			if (clz != null && clz.isInstance(c))
			{
				bFound = true;
				break;
			}
		}

		if (perm.isGranted())
		{
			// register allowed if found
			return bFound;
		}
		else
		{
			// register allowed if NOT found
			return !bFound;
		}
	}

	/**
	 * The first call for an eventId fixes whether its list allows or denies. Later calls only add
	 * classes, and a call with the other mode throws.
	 */
	public static void addInstallRights(EventId eventId, boolean bGranted,
			Class[] classes) throws Exception
	{
		Permission perm = s_map.get(eventId);
		if (perm != null)
		{
			boolean bPermitted = perm.isGranted();
			if (bPermitted ^ bGranted) // bPermitted != bGranted
			{
				throw new Exception(
						"install rights must not change, when observer works. EventId " + eventId.toString());
			}
			perm.add(classes);
		}
		else
		{
			perm = new Permission(bGranted, classes);
			s_map.put(eventId, perm);
		}
	}

	private static class Permission
	{
		boolean m_bGranted;
		HashSet<Class> m_classes;

		Permission(boolean bGranted, Class[] classes)
		{
			m_bGranted = bGranted;

			m_classes = new HashSet<Class>();
			for (Class clz : classes)
			{
				m_classes.add(clz);
			}
		}

		boolean isGranted()
		{
			return m_bGranted;
		}

		boolean contains(Class clz)
		{
			return m_classes.contains(clz);
		}

		void add(Class[] classes)
		{
			for (Class clz : classes)
			{
				m_classes.add(clz);
			}
		}

		void add(Class clz)
		{
			m_classes.add(clz);
		}

		Class[] getClasses()
		{
			Class[] ret = new Class[m_classes.size()];
			return m_classes.toArray(ret);
		}
	}
}
