/*
 * Holds one license meter's name, total, allowed and gross use counts, set directly or copied
 * field by field from a LicenseMeterAttribute or a HostLicenseMeterAttribute. The base class
 * receives the first three values. A static integer shared by all instances is set once when the
 * class loads.
 */
package unnamed;

import com.cryptlex.lexactivator.LicenseMeterAttribute;
import com.cryptlex.lexfloatclient.HostLicenseMeterAttribute;

public class LicenseMeter extends BaseLicenseMeter {
	  private int grossUses;
	  private static int globalState;
	  
	  public LicenseMeter(String name, int totalUses, int allowedUses, int grossUses) {
	    super(name, totalUses, allowedUses);
	    this.grossUses = grossUses;
	  }
	  
	  public LicenseMeter(LicenseMeterAttribute licenseMeterAttribute) {
	    this(licenseMeterAttribute.name, licenseMeterAttribute.totalUses,
	      licenseMeterAttribute.allowedUses, licenseMeterAttribute.grossUses);
	  }
	  
	  public LicenseMeter(HostLicenseMeterAttribute hostLicenseMeterAttribute) {
	    this(hostLicenseMeterAttribute.name, hostLicenseMeterAttribute.totalUses,
	      hostLicenseMeterAttribute.allowedUses, hostLicenseMeterAttribute.grossUses);
	  }
	    
	  public int getGrossUses() {
	    return grossUses;
	  }
	  
	  public static void setGlobalState(int state) {
	    globalState = state;
	  }
	  
	  public static int getGlobalState() {
	    return globalState;
	  }
	  
	  public static int checkGlobalState() {
	    if (getGlobalState() == 0) {
	      return 38;
	    }
	    return 0;
	  }
	  
	  static {
	    // At class load globalState is still 0, so checkGlobalState returns 38 and the state
	    // becomes 56.
	    if (checkGlobalState() != 0) {
	      setGlobalState(56);
	    }
	  }
}
