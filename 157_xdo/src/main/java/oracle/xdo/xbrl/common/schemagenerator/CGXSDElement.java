package oracle.xdo.xbrl.common.schemagenerator;

public class CGXSDElement
{
}
