/*
 * Declares a public class with no fields or methods.
 */
package oracle.oats.utest;

public class HTMLParserTest {
}
