/*
 * Adds no members to MemoryCleanData; CleanOptions builds on it.
 */
package unnamed;

public class BaseCleanOptions extends MemoryCleanData {
}
