// Stands in for sun.misc.REException (removed from the JDK in 9), thrown by RegexpPool.add.
package jdkcompat;

public class REException extends Exception {
    public REException(String msg) {
        super(msg);
    }
}
