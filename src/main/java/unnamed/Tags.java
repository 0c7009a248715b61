/*
 * PropertyHolder subtype with no additions; keys and values go through the inherited bag.
 */
package unnamed;

public class Tags extends PropertyHolder
{
}
