package oracle.dss.dataView;

/**
 * Gives a view's controller the text shown when the pointer rests on a component.
 */
public class RolloverTextManager
{
}
