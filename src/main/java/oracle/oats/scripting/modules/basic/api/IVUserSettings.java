package oracle.oats.scripting.modules.basic.api;


/**
 * Exposes a read-only recorded-value flag and a settable databank-use flag.
 */
public interface IVUserSettings
{
    public boolean getUseRecordedValue();
    
    public boolean getIsUsingDatabank();

    public void setIsUsingDatabank( boolean isUsingDatabank );
}
