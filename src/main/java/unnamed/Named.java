/*
 * A model that also exposes a name and a description.
 */
package unnamed;

public interface Named extends Model {
	
	String getName();
	
	String getDescription();
}
