/*
 * Declares an empty final implementation of Placeholder that adds no members.
 */
package app.core;

import lib.base.Placeholder;

public final class PlaceholderImpl implements Placeholder {
}
