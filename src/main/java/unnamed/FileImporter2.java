package unnamed;

import annotations.Nullable2;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;

import org.apache.commons.io.FilenameUtils;

public class FileImporter2 {
    private static Platform2 progressDialog;
    private static final String[] strings;

    static {
        String[] decoded = new String[27];
        int count = 0;
        String packed = "\u0011|\u001a\u0017\r]\\<1\u0006xw\u0018\u0017\u0012\t\u0005=c\u0018\u0017\r\u00046~\u001e\u001d\b9b\u0019\u0011\u0018G\\<\u0004<p\u001e\u0019$\u0016~J\b\rFS=r\u001eX\u0019@U=1\u000f\u0016\u000b[@xw\u0005\n_]Q=1\u0003\u0015\u000fFK,\u0003v?D0\u0016~J\u0019\fZ\\5s\u0006\u0001_OV*1\u001e\u0010\u001a\tQ9b\u0002C_]Q=1\u0006\u0017\u001eM\\<1\u0005\u0016\u001a\tP+1\u001f\u000b\u001aM\u0006xy\u000b\u000b\u0017\t\b9b\u0019\u001d\u0012KU!\u0006\u0011|\u001a\u0017\r]\f\u001bp\u0004\u0016\u0010]\u0019*t\u000b\u001c_\n\u0011|\u001a\u0017\r]P6vJ";
        int packedLength = "\u0011|\u001a\u0017\r]\\<1\u0006xw\u0018\u0017\u0012\t\u0005=c\u0018\u0017\r\u00046~\u001e\u001d\b9b\u0019\u0011\u0018G\\<\u0004<p\u001e\u0019$\u0016~J\b\rFS=r\u001eX\u0019@U=1\u000f\u0016\u000b[@xw\u0005\n_]Q=1\u0003\u0015\u000fFK,\u0003v?D0\u0016~J\u0019\fZ\\5s\u0006\u0001_OV*1\u001e\u0010\u001a\tQ9b\u0002C_]Q=1\u0006\u0017\u001eM\\<1\u0005\u0016\u001a\tP+1\u001f\u000b\u001aM\u0006xy\u000b\u000b\u0017\t\b9b\u0019\u001d\u0012KU!\u0006\u0011|\u001a\u0017\r]\f\u001bp\u0004\u0016\u0010]\u0019*t\u000b\u001c_\n\u0011|\u001a\u0017\r]P6vJ".length();
        char chunkLength = '\t';
        int offset = -1;
        int seed = 84;
        boolean lastPart = false;
        // Decodes the two packed string tables, one length-prefixed chunk at a time
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 12;
                        break;
                    case 1:
                        key = 69;
                        break;
                    case 2:
                        key = 62;
                        break;
                    case 3:
                        key = 44;
                        break;
                    case 4:
                        key = 43;
                        break;
                    case 5:
                        key = 125;
                        break;
                    default:
                        key = 109;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (seed ^ key));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "\u0002O)$>n\u0004KC*k\u0005\u0007M:* \u0004\u0005C4.\t\"O)$>no\u000f\u0002\u0006\u0002O)$>n\u0004\u0003C*#\u0013\"O)$>nc\u0005Ey*?io\u0006@52l\u000b\u0018M,9/\u007f$\u0005C4.-(C7%#n*\bP<*8\u007f*\n\u0002.$>qc\u0005Ey-#vn\u000ePy-#h*\u001fJ<k%wz\u0004P-\u0004\rK5.\u0007\u0018J8yy,0\u0004KK7k";
            packedLength = "\u0002O)$>n\u0004KC*k\u0005\u0007M:* \u0004\u0005C4.\t\"O)$>no\u000f\u0002\u0006\u0002O)$>n\u0004\u0003C*#\u0013\"O)$>nc\u0005Ey*?io\u0006@52l\u000b\u0018M,9/\u007f$\u0005C4.-(C7%#n*\bP<*8\u007f*\n\u0002.$>qc\u0005Ey-#vn\u000ePy-#h*\u001fJ<k%wz\u0004P-\u0004\rK5.\u0007\u0018J8yy,0\u0004KK7k".length();
            chunkLength = '\u0006';
            offset = -1;
            seed = 103;
            lastPart = true;
        }
        strings = decoded;
        progressDialog = null;
    }

    private FileImporter2() {
    }

    public static String startImport(Window owner, Assembly loadedDataFileAssembly, Settings settings, AppContext3 context) {
        Path sourceFileParentFolderPath = settings.getSourceFolder();
        String sourceFileBaseName = "";
        String assignedLocationBasePath = settings.getAssignedLocationBasePath();
        String sourceFilePathString = loadedDataFileAssembly.getProperty(AssemblyProperty.SOURCE_PATH);

        if(sourceFilePathString != null && !sourceFilePathString.equals("")) {
            Path sourceFilePath = Paths.get(sourceFilePathString);
            sourceFileParentFolderPath = sourceFilePath.getParent();
            sourceFileBaseName = FilenameUtils.getBaseName(sourceFilePathString);
        }

        return runImport(owner, loadedDataFileAssembly, settings, context, sourceFileBaseName, sourceFileParentFolderPath, assignedLocationBasePath, "", "", null, false, null);
    }

    public static String runImport(Window owner, Assembly loadedDataFileAssembly, Settings settings, AppContext3 context, String sourceFileBaseName, Path sourceFileParentPath,
                                   String assignedLocationBasePath, String assemblyNoteText, String customAssemblyName, @Nullable2 FileEntry projectFileEntry, boolean forceSubscriptionImport, String saveTransactionId) {

        String assemblyId = "";

        Config2 config = loadedDataFileAssembly.getConfig();
        Options3 options = loadedDataFileAssembly.getOptions();

        Path targetPath = sourceFileParentPath.resolve(ExportUtils.frequencyFormat.format(sourceFileBaseName.trim(), true));
        int[] flags = StateFlags.getFlags();

        File importedFileSource = targetPath.toFile();
        if (!DefaultPaths.isAccessible(importedFileSource)) {
            Log.logger.error(strings[12]+importedFileSource);
            return assemblyId;
        }

        long now = new Date().getTime();
        long start = Log.now();

        Log.logger.info(strings[21]+ loadedDataFileAssembly.getName() +strings[15]+sourceFileBaseName+strings[26]+sourceFileParentPath+"");

        String progressTitle = strings[13]+sourceFileBaseName+strings[1]+sourceFileParentPath+strings[7];
        if(progressDialog ==null) {
            progressDialog = new Platform2(owner, Dialog.ModalityType.APPLICATION_MODAL, progressTitle, true, true, "");
        }
        progressDialog.setMessage(progressTitle);
        BiConsumer<Float, String> backgroundTaskProgressCallBack = (progress, status) -> {
            progressDialog.setProgress(progress);
            progressDialog.setStatus(status);
        };

        CompletableFuture<PropertyBag> taskCompletableFuture;
        try {
            prepareSubscription(loadedDataFileAssembly, sourceFileBaseName, projectFileEntry, forceSubscriptionImport, config, options);

            taskCompletableFuture = Guard.importFile(importedFileSource, sourceFileBaseName, Files.createTempDirectory(strings[14]).toFile(), options, assignedLocationBasePath, now, settings, VersionInfo2.getVersionString(), VersionInfo2.getBuildTime(), assemblyNoteText, customAssemblyName, backgroundTaskProgressCallBack, saveTransactionId);
        } catch (IOException e) {
            String errorString = strings[23];
            PropertyBag results = new PropertyBag();
            results.put(strings[2], errorString);
            taskCompletableFuture = CompletableFuture.completedFuture(results);
            Log.logger.error(errorString);
        }

        if(!taskCompletableFuture.isDone()) {
            taskCompletableFuture.thenRun(progressDialog::hide);
            progressDialog.show();
        }

        assert taskCompletableFuture.isDone();

        PropertyBag result = null;
        String resultHashString;
        try {
            result = taskCompletableFuture.get();
            resultHashString = result.getString(strings[20], "");
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
            return null;
        } catch (ExecutionException exe) {
            resultHashString = Log.errorMessage(exe);
        }

        if (resultHashString.startsWith(strings[25])) {

            Log.logElapsed(strings[0] + sourceFileBaseName + "", start);

            if (projectFileEntry != null) {
                String hashString = resultHashString.substring(7);

                FileState fileState = projectFileEntry.getFileState();
                ItemEditor itemEditor = projectFileEntry.getProject() != null ? projectFileEntry.getProject().getItemEditor() : null;

                Assembly projectEvaluationAssembly;
                if (itemEditor == null) {
                    projectEvaluationAssembly = null;
                } else if (fileState == null) {
                    projectEvaluationAssembly = itemEditor.getAssembly(ProjectSection.Subscriptions);
                } else {
                    projectEvaluationAssembly = itemEditor.getAssembly(ProjectSection.ValidationProcess);
                }

                projectEvaluationAssembly = Assembly.resolve(projectEvaluationAssembly, hashString);

                // Assembly doesn't exist, use the loaded one
                if (projectEvaluationAssembly == null) {
                    Log.logger.warn(strings[8]);
                    projectEvaluationAssembly = loadedDataFileAssembly;
                }

                String assignedLocationString = saveTransactionId.contains(strings[16]) ? null : strings[4];
                projectEvaluationAssembly.applyImport(assignedLocationString, hashString, assignedLocationBasePath, customAssemblyName, assemblyNoteText, now);
                if (flags != null)
                    Log.logger.warn(strings[6]);
            } else
                Log.logger.warn(strings[6]);

            if (projectFileEntry != null && ItemEditor.accepts(loadedDataFileAssembly)) {
                Result subResult = config.getResultStore().create(projectFileEntry.getKey());
                subResult.label = strings[19];
                subResult.typeId = (int) loadedDataFileAssembly.getHeader().getId();
                subResult.setAssembly(loadedDataFileAssembly);
                subResult.assemblyId = (int) loadedDataFileAssembly.getId();
                subResult.modified = false;
                subResult.shared = false;
                subResult.data = (byte[]) result.get(strings[5]);
                subResult.value = result.getString(strings[17], "");
                subResult.detail = result.getString(strings[3], "");
                projectFileEntry.setResult(subResult);
            }

            // fire GROUP_SHARED command
            PropertyBag propertyBag = new PropertyBag();
            propertyBag.put(strings[10], loadedDataFileAssembly);
            propertyBag.put(strings[24], importedFileSource);
            AppContext3.getInstance().dispatch(CommandType.GROUP_SHARED, propertyBag);
            if (flags == null)
                return resultHashString;
        }

        ActionEvent2 event = TrackerFactory.create("", strings[11],0f);
        event.setDescription(strings[18]+ sourceFileBaseName + strings[9] + resultHashString);
        event.submit();

        return resultHashString;
    }

    protected static void prepareSubscription(Assembly loadedDataFileAssembly, String sourceFileBaseName, FileEntry projectFileEntry, boolean forceSubscriptionImport, Config2 config, Options3 options) {
        if (projectFileEntry == null)
            return;

        if (projectFileEntry.getFileState() == null && !forceSubscriptionImport)
            return;

        FileState fileState = projectFileEntry.getFileState();
        ItemEditor itemEditor = projectFileEntry.getProject() != null ? projectFileEntry.getProject().getItemEditor() : null;
        Assembly projectEvaluationAssembly = itemEditor != null ? itemEditor.getAssembly(fileState == null ? ProjectSection.Subscriptions : ProjectSection.ValidationProcess) : null;
        projectEvaluationAssembly = Assembly.resolve(projectEvaluationAssembly, projectFileEntry.getName());

        applySubscription(loadedDataFileAssembly, sourceFileBaseName, projectFileEntry, config, options, projectEvaluationAssembly);
    }

    protected static void applySubscription(Assembly loadedDataFileAssembly, String sourceFileBaseName, FileEntry projectFileEntry, Config2 config, Options3 options, Assembly projectEvaluationAssembly) {
        int[] flags = StateFlags.getFlags();
        ProjectSection projectSectionType = ProjectSection.ValidationProcess;
        if (projectEvaluationAssembly == null)
            return;

        if (projectEvaluationAssembly.getHeader().getSectionCode() == projectSectionType.getCode())
            return;

        Viewport vp = options.getViewport();
        Assembly dataAssemblyCursor = config.getItemEditor().getAssembly(projectSectionType);

        if (!projectEvaluationAssembly.getName().equals(sourceFileBaseName)) {
            Options3 options2 = vp.createOptions(sourceFileBaseName, 0, dataAssemblyCursor != null ? dataAssemblyCursor.getId() : 0L, null);
            Assembly dataAssemblyCursor2 = options2.getAssembly();
            dataAssemblyCursor2.setProperty(strings[22], projectFileEntry.getName(), true);
            dataAssemblyCursor2.getAttributes().copyFrom(loadedDataFileAssembly.getAttributes());
            vp.merge(loadedDataFileAssembly.getOptions(),options2,true);
            if (flags == null)
                return;
        }
        vp.merge(projectEvaluationAssembly.getOptions(),dataAssemblyCursor.getOptions(),true);
    }

}
