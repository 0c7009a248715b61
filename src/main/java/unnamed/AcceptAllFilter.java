/*
 * Filters names for DirectoryLister's listing by lowercased suffix; on rejection, when Session
 * flags are set, it replaces the lister's shared global filter with an empty three-slot array.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class AcceptAllFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        Session[] filter = DirectoryLister.getGlobalFilter();
        if(name.toLowerCase().endsWith(""))
            return true;
        if(Session.getFlags() != null)
            DirectoryLister.setGlobalFilter(new Session[3]);

        return false;
    }
}
