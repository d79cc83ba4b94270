/*
 * Declares an empty public class with no fields or methods.
 */
package cma;

public class Test {
}
