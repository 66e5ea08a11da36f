package oracle.dss.dataView;

/**
 * A view component whose text is drawn in a font of its own; the font members come from each component.
 */
public interface FontAttribute
{
}
