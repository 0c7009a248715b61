package unnamed;

import java.io.File;
import java.util.List;

import javafx.stage.FileChooser;

/** Imports files into the program.
 *
 */
public interface FileImporter
{  /** If the importer is ready to go.
    *
    * @return {@code true} if it is.
    */
   boolean isReady();

   /** Import the entry described by {@code criteria}.
    *
    * @param criteria describes the entry.
    * @return {@code true} on success.
    */
   boolean importEntry( Criteria criteria );

   /** Import using an {@link Extension} built from {@code name}.
    *
    * @param name is the name to build the criteria from.
    * @return the result of {@link FileImporter#importEntry}.
    */
   default boolean importByName( String name )
   {  return importEntry( new Extension( name ) );
   }

   /** Import using the name of {@code file}.
    *
    * @param file is the file whose name is used.
    * @return the result of {@link FileImporter#importByName}.
    */
   default boolean importByFileName( File file )
   {  return importByName( file.getName() );
   }

   /** Import {@code file}.
    *
    * @param file is the file to import.
    * @param target is the destination of the import.
    * @param reporter receives reports of the import.
    * @param mWorldImg is the transform used for the import.
    * @return {@code true} on success.
    */
   boolean importFile( File file, SceneNode2 target, Reporter reporter, Geometry2.Matrix4 mWorldImg );

   /** Check if {@code savefile} is accepted by this importer.
    *
    * @param savefile is the task to check.
    * @return {@code false} unless overridden.
    */
   default boolean accepts( FileSaveTask savefile )
   {  return false;
   }

   /** Choose an entry from {@code target} that matches {@code match}.
    *
    * @param target is a list of entries to choose from.
    * @param match is a list of criteria to match.
    * @return the chosen entry.
    */
   ExtensionChooserFilter choose( List<ExtensionChooserFilter> target, List <Criteria> match );

   /** Make a chooser filter from a list of names.
    *
    * @param filter is a list of chooser filters.
    * @param match is a list of names to include.
    * @return the chooser filter.
    */
   FileChooser.ExtensionFilter buildFilter( List<FileChooser.ExtensionFilter> filter, List <String> match );
}
