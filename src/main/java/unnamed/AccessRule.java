/*
 * Declares boolean queries for an open or locked state and for checks on an access type, some
 * taking a date.
 */
package unnamed;

import java.util.Date;

public interface AccessRule {

	boolean isOpen();
	boolean isLocked();
	boolean allows(AccessType accessType);
	boolean allowsAt(AccessType accessType, Date date);
	boolean deniesAt(AccessType accessType, Date date);
	boolean denies(AccessType accessType);
	boolean isRestricted(AccessType accessType);
	boolean allowsOn(Date date);

}
