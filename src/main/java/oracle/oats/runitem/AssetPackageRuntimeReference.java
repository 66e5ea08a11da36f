package oracle.oats.runitem;

/**
 * A script package used as an asset (a child script or a function library) under an alias.
 */
public class AssetPackageRuntimeReference implements IAssetRuntimeReference {

	private final ScriptPackage scriptPackage;
	private final String alias;
	private boolean circular;

	public AssetPackageRuntimeReference(ScriptPackage scriptPackage, String alias) {
		this.scriptPackage = scriptPackage;
		this.alias = alias;
	}

	public ScriptPackage get() {
		return scriptPackage;
	}

	public String getAlias() {
		return alias;
	}

	/** The function library class of the package, null when it is not a library. */
	public String getLibClass() {
		return scriptPackage == null ? null : scriptPackage.getLibClass();
	}

	/** Whether the package is reached again from inside itself. */
	public boolean isCircular() {
		return circular;
	}

	public void setCircular(boolean circular) {
		this.circular = circular;
	}
}
