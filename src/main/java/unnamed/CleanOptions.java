/*
 * Extends BaseCleanOptions without adding or changing any members.
 */
package unnamed;

public class CleanOptions extends BaseCleanOptions {
}
