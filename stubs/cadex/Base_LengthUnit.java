/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** Length units of written files. */
public enum Base_LengthUnit {
    Base_LU_Millimeters, Base_LU_Centimeters, Base_LU_Meters, Base_LU_Inches, Base_LU_Feet
}
