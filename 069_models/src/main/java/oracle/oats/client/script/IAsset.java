package oracle.oats.client.script;

/**
 * An asset a script uses (another script, a databank, a function or object library, a jar).
 */
public interface IAsset
{
    enum Type
    {
        SCRIPT, DATABANK, FUNCLIB, OBJECTLIB, GENERICJAR, UNDEFINED
    }
}
