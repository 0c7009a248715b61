/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** Settings of the FBX writer. */
public class FBX_WriterParameters extends Base_WriterParameters {
}
