package oracle.apps.fnd.profiles;

/**
 * A level at which a profile option value is set (site, application, responsibility, user, ...).
 */
public class ProfileOptionLevel
{
}
