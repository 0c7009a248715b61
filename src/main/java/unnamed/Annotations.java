/*
 * Empty subclass that inherits PropertyHolder's key-value storage without adding anything.
 */
package unnamed;

public class Annotations extends PropertyHolder
{
}
