/*
 * Empty PropertyHolder subtype that keeps all of its key-value behaviour unchanged.
 */
package unnamed;

public class Options2 extends PropertyHolder
{
}
