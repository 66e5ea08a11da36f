package oracle.oats.utilities.sysinfo;

/** The address width of the running virtual machine. */
public enum JVMDataModel {
	Width32Bits, Width64Bits, Unknown
}
