package oracle.apps.fnd.oam.sdk.launchMode.restricted;

public class WarningInfo 
{
}
