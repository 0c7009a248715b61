/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** Reads STEP files (the stand-in: model listings). */
public class STEP_Reader extends Base_Reader {
}
