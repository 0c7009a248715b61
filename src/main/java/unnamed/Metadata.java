/*
 * Adds nothing to PropertyHolder; it stores and reads values through that bag.
 */
package unnamed;

public class Metadata extends PropertyHolder
{
}
