/* Stand-in for the native libraries of the CAD Exchanger SDK (CadExCore, CadExJava, CadExSTEP, CadExIFC,
 * CadExFBX, CadExMesh): an empty shared library, built once under each name, so that System.loadLibrary
 * finds them; the Java stand-in in stubs/cadex does the kernel's work. See the README. */
