/*
 * Lets the user pick a save target in a file chooser, saves the context there in the given format,
 * and reports the outcome to a tracker. It also merges a scale, an optional matrix taken from a
 * file, an item transform and a global config transform into one matrix.
 */
package unnamed;

import annotations.NotNull;
import annotations.Nullable2;
import geometry.Matrix4;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;

public class SaveHelper {

  public static boolean saveWithLog(@NotNull Format format, @NotNull Context context, @NotNull Messages messages) {
    ActionEvent2 tracker = TrackerFactory.create("", messages.toString(), null);
    boolean outcome = chooseAndSave(format, context, tracker);
    // The tracker receives exactly the value returned to the caller.
    tracker.setResult(outcome);
    return outcome;
  }

  public static boolean chooseAndSave(@NotNull Format format, @NotNull Context context, @NotNull ActionEvent2 tracker) {
    ArrayList exts = new ArrayList<>();
    // exts goes on to the chooser, and the second list is not kept.
    format.collect(false, exts, new ArrayList());
    AccessRight accessRight = context.getAccessRight();
    String fileName = FileNamer.nameFor(accessRight, context.getName(),true);
    // With no access right, the chooser opens with no starting location.
    File pos = (accessRight != null ? Workspace.locate(accessRight).toFile() : null);
    FileSelection fs = FileChooserUtil.choose(
            ChooserMode.SAVE_ONE, pos, fileName, exts);
    // A cancelled dialog returns false without saving or recording anything.
    if (!fs.isConfirmed()) {
      return false;
    }
    Path source = fs.getFile().toPath();
    boolean saved = context.save(format, source, tracker);
    // The save is recorded whether it succeeded or failed.
    Workspace.recordSave(source, saved, null, null);
    return saved;
  }

  public static Matrix4 buildResult(LeafItem kind, @Nullable2 Path source, Item item, double scale, Config2 config) {
    Matrix4 base = null;
    // A base matrix is looked up only for MSZ with a non-empty source. Otherwise base stays null,
    // as does a missing item or config part, and the converter receives those nulls.
    if (kind == Format.MSZ && !CollectionUtils.isEmpty(source)) {
      FileEntry file = EntryLookup.find(source);
      if (file != null) {
        base = file.toMatrix();
      }
    }
    var pos = (item != null ? item.getTransform() : null);
    var global = (config != null ? config.resolve(false) : null);
    return CoordinateConverter.convert(scale, base, pos, global);
  }

}
