package oracle.oats.core;

import java.util.Set;

/**
 * What IVUManager.startUsers hands back: how many users were created, the manager index of the
 * first one, and which of them report (Integer ids).
 */
public interface IStartUserData {

	int getUserCount();

	int getFirstUserId();

	Set getVisibleUserIds();
}
