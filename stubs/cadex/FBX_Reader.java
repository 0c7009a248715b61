/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** Reads FBX files (the stand-in: model listings). */
public class FBX_Reader extends Base_Reader {
}
