/*
 * Declares an empty interface with no methods or constants.
 */
package lib.base;

public interface Placeholder {
}
