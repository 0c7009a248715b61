package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.Logger;

public class ImportRunner extends BaseProcessor {
   private long lastProgress;
   private long totalProgress;
   private static final String[] STRINGS;
   private BiConsumer<Long, Long> progressCallback;

   public ImportRunner(FilePath filePath) {
      super(filePath);
      this.progressCallback = Defaults.noProgress;
   }

   @Override
   public void setSource(InputSource2 source) {
      this.source = source;
   }

   public static Assembly run(FilePath filePath) {
      ImportRunner runner = new ImportRunner(filePath);
      Assembly assembly = runner.perform();
      filePath.setResults(runner.getOutputs(), runner.getErrors());
      return assembly;
   }

   @Override
   public Assembly perform() {
      String[] flags = ConfigLoader2.getFlags();
      String cached = FormatReader.getCachedString(STRINGS[15]);
      Operation.configFlag = STRINGS[3].equals(cached);
      Operation operation = this.resolveOp();
      if (operation == null) {
         return null;
      } else {
         SceneNode root = operation.getRoot();
         if (root == null) {
            return null;
         } else {
            if (namesEnabled) {
               root.applyNames(true);
            }

            if (Operation.stripPrefix) {
               Log.logger.debug(STRINGS[1]);
               if (root.getChildren() != null) {
                  boolean samePrefix = true;
                  String prefix = null;
                  Iterator iterator = root.getChildren().iterator();

                  while (iterator.hasNext()) {
                     SceneNode child = (SceneNode)iterator.next();
                     if (!child.getName().contains("")) {
                        samePrefix = false;
                        if (flags != null) {
                           break;
                        }
                     }

                     String childPrefix = child.getName().substring(0, child.getName().lastIndexOf(""));
                     if (prefix == null) {
                        prefix = childPrefix;
                        if (flags != null) {
                           continue;
                        }
                     }

                     if (!prefix.equalsIgnoreCase(childPrefix)) {
                        samePrefix = false;
                        if (flags != null) {
                           break;
                        }
                     }
                  }

                  // All children share one prefix: move it to the root and strip it from the children.
                  if (samePrefix && prefix != null) {
                     root.setName(prefix);
                     iterator = root.getChildren().iterator();
                     boolean skipCheck = flags == null;

                     while (skipCheck || iterator.hasNext()) {
                        skipCheck = false;
                        SceneNode child = (SceneNode)iterator.next();
                        child.setName(child.getName().substring(prefix.length() + 1));
                     }
                  }
               }
            }

            FilePath filePath = this.getFilePath();
            boolean compile = filePath.isCompile();
            boolean link = filePath.isLink();
            boolean strict = filePath.isStrict();
            ExportOptions exportOptions = filePath.getExportOptions();
            Assembly assembly = this.buildAssembly(this.getFilePath().getSource(), root, exportOptions, filePath.getMode(), compile, link, this.getContext(), operation.settings, strict, filePath.getSettings());
            this.applyImports(assembly, compile && link);
            (new CompilerJob(assembly, this.getTargetPath(), Format.RVM, compile, link, true, filePath.getOutputDirectory(), filePath.getVersion(), exportOptions, null, filePath.getLibraries(), strict, null, true, null, null, filePath.getListener())).execute();
            return assembly;
         }
      }
   }

   private void applyImports(Assembly assembly, boolean enabled) {
      this.propagateFlag(assembly, enabled);
      applyMetaImports(assembly, enabled);
   }

   private void propagateFlag(Assembly assembly, boolean enabled) {
      String[] flags = ConfigLoader2.getFlags();
      ArrayList collected = new ArrayList();
      assembly.forEachAssembly((Consumer<Assembly>)(nested) -> {
         this.collectAssemblies(nested, collected);
      });
      Iterator iterator = collected.iterator();
      boolean skipCheck = flags == null;

      while (skipCheck || iterator.hasNext()) {
         skipCheck = false;
         Assembly child = (Assembly)iterator.next();
         if (!child.isExternal() && (!child.isShared() || flags == null)) {
            child.setFlag(enabled);
         }
      }

   }

   public boolean collectAssemblies(Assembly assembly, List<Assembly> collected) {
      Consumer<Event3> handler = (event) -> {
         if (((MetaEvent)event).getType() != EventType.ASSEMBLY) {
            return;
         }

         collected.add(assembly);
         Log.logger.debug(new StringBuilder(STRINGS[24]).append(assembly.getLabel()).toString());
      };
      EventDispatcher dispatcher = EventDispatcher.getInstance();
      if (dispatcher.getVerbosity() > 2) {
         Log.logger.debug(new StringBuilder(STRINGS[16]).append(assembly.getLabel()).toString());
      }

      return dispatcher.dispatch(handler, assembly);
   }

   private void applyMetaImports(Assembly assembly, boolean enabled) {
      assembly.forEachConfig((config) -> {
         applyMetaImport(config, enabled);
      });
   }

   public static boolean applyMetaImport(ConfigNode config, boolean enabled) {
      if (config == null) {
         return false;
      } else {
         Consumer<Event3> handler = (event) -> {
            MetaEvent metaEvent = (MetaEvent)event;
            if (metaEvent.getType() != EventType.ADD_META_IMPORT) {
               return;
            }

            List arguments = metaEvent.getArguments();
            if (arguments.size() < 2) {
               Log.logger.error(new StringBuilder(STRINGS[32]).append(config.getLabel()).toString());
            } else {
               String first = ((Argument)arguments.get(0)).getValue();
               String second = ((Argument)arguments.get(1)).getValue();
               config.addMetaImport(first, second, enabled);
               Log.logger.debug(String.format(STRINGS[21], first, second));
            }

         };
         EventDispatcher dispatcher = EventDispatcher.getInstance();
         if (dispatcher.getVerbosity() > 2) {
            Log.logger.debug(new StringBuilder(STRINGS[31]).append(config.getLabel()).toString());
         }

         return dispatcher.dispatch(handler, config);
      }
   }

   public Operation resolveOp() {
      String[] flags = ConfigLoader2.getFlags();
      Operation operation = this.createOp();
      if (operation == null) {
         return null;
      }
      SceneNode root = operation.getRoot();
      if (root != null) {
         if (!CollectionChecks.isEmpty(root.getChildren())) {
            SceneNode node = root.getChildren().size() > 1 ? root : (SceneNode)root.getChildren().get(0);
            File file = this.resolveFile();
            TreeRoot tree;
            if (file.exists()) {
               this.log(LogLevel.INFO.getLabel(), new StringBuilder(String.valueOf(Messages.get(STRINGS[0]))).append(file.toString()).toString());
               if (EventDispatcher.getInstance().getCurrentSource() != null) {
                  this.log(LogLevel.INFO.getLabel(), new StringBuilder(String.valueOf(Messages.get(STRINGS[23]))).append(EventDispatcher.getInstance().getCurrentSource()).toString());
                  if (flags == null) {
                     this.log(LogLevel.INFO.getLabel(), Messages.get(STRINGS[11]));
                  }
               } else {
                  this.log(LogLevel.INFO.getLabel(), Messages.get(STRINGS[11]));
               }

               File previousFile = this.getFilePath().getFile();
               this.getFilePath().setFile(file);
               ParseResult result = (new DocumentExporter(this.getFilePath())).prepareDocument();
               if (result.getTree() == null) {
                  this.log(LogLevel.INFO.getLabel(), Messages.get(STRINGS[19]));
                  return operation;
               }

               tree = result.getTree();
               String name = node.getName();
               SceneNode match = findNode(tree, (candidate) -> {
                  if (candidate == null) {
                     return false;
                  } else {
                     return name.equals(candidate.getName());
                  }
               });
               if (match == null) {
                  this.log(LogLevel.INFO.getLabel(), Messages.get(STRINGS[17], name));
                  if (flags == null) {
                     this.mergeNodes(node, match);
                  }
               } else {
                  this.mergeNodes(node, match);
               }

               this.getFilePath().setFile(previousFile);
               if (flags == null) {
                  this.log(LogLevel.INFO.getLabel(), Messages.get(STRINGS[13]));
               }
            } else {
               this.log(LogLevel.INFO.getLabel(), Messages.get(STRINGS[13]));
            }

            this.runOp(operation);
            return operation;
         }
      }

      return null;
   }

   @Nullable2
   public static SceneNode findNode(SceneNode start, Predicate<SceneNode> predicate) {
      String[] flags = ConfigLoader2.getFlags();
      Deque queue = new ArrayDeque();
      queue.add(start);
      boolean skipCheck = flags == null;

      // Breadth-first search over the node tree.
      while (skipCheck || !queue.isEmpty()) {
         skipCheck = false;
         SceneNode current = (SceneNode)queue.pollFirst();
         if (predicate.test(current)) {
            return current;
         }

         Iterator iterator = current.getChildren().iterator();
         boolean skipChildCheck = flags == null;

         while (skipChildCheck || iterator.hasNext()) {
            skipChildCheck = false;
            queue.addLast((SceneNode)iterator.next());
         }
      }

      return null;
   }

   public Operation createOp() {
      FilePath filePath = this.getFilePath();
      this.prepare(filePath);
      AccessRight accessRight = AppContext5.convert(filePath.getExportOptions(), AccessRight.class);
      Operation operation = new Operation(this.getFilePath().getSource(), accessRight, filePath.getVersion(), true, true, this.getContext());
      if (source != null) {
         operation.setSource(source);
      }

      operation.mode = AppContext3.defaultMode;
      operation.setParameters(filePath.getParameters());
      operation.setProgressCallback(this.progressCallback);

      try {
         operation.load(this.getTargetPath());
         return operation;
      } catch (Exception e) {
         Log.logger.error(new StringBuilder(STRINGS[33]).append(this.getTargetPath()).toString());
         Log.logger.error(Log.formatStackTrace(e));
         return null;
      }
   }

   private boolean runOp(Operation op) {
      ExecutorService executor = Executors.newSingleThreadExecutor();
      Future future = op.start(op.getRoot(), executor);
      this.copyResults(op);

      try {
         return (Boolean)future.get(10L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
         Log.logger.error(Log.formatStackTrace(e));
         this.log(LogLevel.ERROR.getLabel(), STRINGS[7]);
         Thread.currentThread().interrupt();
      } catch (ExecutionException | TimeoutException e) {
         Logger logger = Log.logger;
         String message = STRINGS[25];
         AppController controller = AppController.getInstance();
         logger.error(message + controller.getPath());
         Log.logger.error(Log.formatStackTrace(e));
         this.log(LogLevel.ERROR.getLabel(), STRINGS[26]);
      }

      return false;
   }

   private void copyResults(Operation operation) {
      this.outputs = operation.getOutputs();
      this.errors = operation.getErrors();
      this.updateState();
   }

   public static List<SceneNode> copyChildren(SceneNode top) {
      String[] flags = ConfigLoader2.getFlags();
      ArrayList children;
      if (CollectionChecks.isEmpty(top.getChildren())) {
         children = new ArrayList();
         if (flags != null) {
            return children;
         }
      }

      children = new ArrayList(top.getChildren());
      return children;
   }

   public boolean mergeNodes(@NotNull SceneNode node, @NotNull SceneNode other) {
      String[] flags = ConfigLoader2.getFlags();
      if (!node.getName().equals(other.getName())) {
         return false;
      } else {
         Logger logger = Log.logger;
         logger.debug(new StringBuilder(STRINGS[6]).append(node.getFullPath()).append(STRINGS[2]).append(other.getFullPath()).toString());
         if (node.getProperties().isEmpty()) {
            Log.logger.debug(new StringBuilder(STRINGS[20]).append(node.getFullPath()).toString());
         }

         node.addProperties(other.getProperties());
         if (node.getChildren() != null && other.getChildren() != null) {
            int otherCount = other.getChildren() == null ? 0 : other.getChildren().size();
            int ownCount = node.getChildren() == null ? 0 : node.getChildren().size();
            int unmatchedOther = otherCount;
            int unmatchedOwn = ownCount;
            int i = 0;
            boolean skipCheck = flags == null;

            // Merges each own child with the first child of the other node it matches.
            while (skipCheck || i < ownCount) {
               skipCheck = false;
               int j = 0;
               boolean skipInnerCheck = flags == null;

               while (skipInnerCheck || j < otherCount) {
                  skipInnerCheck = false;
                  if (this.mergeNodes((SceneNode)node.getChildren().get(i), (SceneNode)other.getChildren().get(j)) || flags == null) {
                     --unmatchedOther;
                     --unmatchedOwn;
                     if (flags != null) {
                        break;
                     }
                  }

                  ++j;
               }

               ++i;
            }

            if (unmatchedOther > 0 && !CollectionChecks.isEmpty(node.getShapes())) {
               List references = new ArrayList(node.getShapes());
               int unmatchedReferences = node.getShapes() == null ? 0 : node.getShapes().size();
               int r = 0;
               boolean skipRefCheck = flags == null;

               while (true) {
                  if (!skipRefCheck && r >= references.size()) {
                     if (unmatchedReferences > 0) {
                        this.log(LogLevel.ERROR.getLabel(), new StringBuilder(STRINGS[22]).append(node.getFullPath()).append(STRINGS[30]).append(references.size()).append(STRINGS[12]).toString());
                     }
                     break;
                  }

                  skipRefCheck = false;
                  int j = 0;
                  boolean skipInnerCheck = flags == null;

                  while (skipInnerCheck || j < other.getChildren().size()) {
                     skipInnerCheck = false;
                     if (((Identifier)references.get(r)).getName().equals(((SceneNode)other.getChildren().get(j)).getName())) {
                        Log.logger.debug(new StringBuilder(STRINGS[10]).append(node.getFullPath()).append("").append(((Identifier)references.get(r)).getName()).append(STRINGS[27]).append(((SceneNode)other.getChildren().get(j)).getFullPath()).toString());
                        --unmatchedReferences;
                        --unmatchedOther;
                        if (flags != null) {
                           break;
                        }
                     }

                     ++j;
                  }

                  ++r;
               }
            }

            if (unmatchedOwn > 0) {
               this.log(LogLevel.ERROR.getLabel(), new StringBuilder(STRINGS[14]).append(node.getFullPath()).append(STRINGS[28]).append(unmatchedOwn).append(STRINGS[18]).toString());
            }

            if (unmatchedOther > 0) {
               this.log(LogLevel.ERROR.getLabel(), new StringBuilder(STRINGS[14]).append(other.getFullPath()).append(STRINGS[28]).append(unmatchedOther).append(STRINGS[8]).toString());
            }

            if (Environment.isDebug() && (otherCount > 0 || ownCount > 0) && unmatchedOther + unmatchedOwn == 0) {
               this.log(STRINGS[9], new StringBuilder(STRINGS[4]).append(node.getFullPath()).append(STRINGS[29]).append(otherCount).append("").append(ownCount).append(STRINGS[5]).toString());
            }

            return true;
         }

         return true;
      }
   }

   private File resolveFile() {
      File file = this.getFilePath().getFile();
      return new File(file.getParentFile(), new StringBuilder(String.valueOf(FilenameUtils.getBaseName(file.getName()))).append(ExportUtils.capacitanceFormat.getExtension()).toString());
   }

   // Decodes the string table: each chunk is prefixed by its length, the first block uses key 10, the second key 77.
   static {
      String[] strings = new String[34];
      int count = 0;
      String data = "\u0004Foa\u0014$\u0012(G\"w\u001c&\u001e}\t$\nFtx\u001b-[3Ag1\u0016%\u0016*Fl1\u00058\u001e!@z1\u0001%[3Ag1\u0007%\u00143\u0006g^ke\u001dj\u00043[wt\u0005\tFftU\tgJjx\u0019.\t\"G\b\nLpv\u001c$\u001cg\u0012\u000eDr~\u0007>[.Gvt\u00078\u000e7]gu(gGmu\u00109[(O\"e\u001d/[$Foa\u0014$\u0012(G\"w\u001c&\u001egGmeU'\u001a3Jjt\u0011\u0005\u0003L`d\u0012\r\u0015Ldt\u0007/\u0015$L\"~\u0013j\u001a\nLpv\u001c$\u001cg]jtU)\u0014*Yc\u007f\u001c%\u0015gOk}\u0010\u0017g[gw\u00108\u001e)JgbU$\u00143\top\u0001)\u0013\"M\u0016\u0004Foa\u0014$\u0012(G\"w\u001c&\u001egJjt\u0016!\u001e#\u0005\tFftU\r.Dr~\u0007>U$Flw\u001c-\u001d\u0004Fn}\u0010)\u000f.Ge1\u0001\"\u001egHqb\u0010'\u0019+@gbU%\u001dg";
      int dataLength = data.length();
      int chunkLength = 16;
      int offset = -1;
      int key = 10;
      boolean lastBlock = false;

      while (true) {
         ++offset;
         char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
         int pos = 0;

         do {
            int mask;
            switch (pos % 7) {
            case 0:
               mask = 77;
               break;
            case 1:
               mask = 35;
               break;
            case 2:
               mask = 8;
               break;
            case 3:
               mask = 27;
               break;
            case 4:
               mask = 127;
               break;
            case 5:
               mask = 64;
               break;
            default:
               mask = 113;
            }

            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
            ++pos;
         } while (pos < chars.length);

         strings[count++] = (new String(chars)).intern();
         offset += chunkLength;
         if (offset < dataLength) {
            chunkLength = data.charAt(offset);
            continue;
         }

         if (lastBlock) {
            break;
         }

         data = "N\u0001!3\u0012v\f}N,%\u0012cStN,8\u0012yTeN&9_}]n\u0007*8\u0012kUl\u000b\u0016 \u000128\u0012cSd\u000b6v\\bH \u0003$\"QeYd!T\u0006 vQbQp\u000f+?]c\u001cf\u0007)3\u0012eSl\n6v\\b\u001cn\u0001!3A\u0019N\u0001!3\u0012zUt\u0006*#F-Lr\u000153@yUe\u001d\u007fv\u0014M\u000b17\u0012dQp\u00017\"\u0012(O C{v\u0017~\u000eR\u000b#3@hRc\u000b6v]k\u001c\u0014E\u0018 8F~\u001cl\u0001$2Wi\u001cf\u001c*;\b-\u0014A\u001d63_oPyN&9^aYc\u001a 2\b-\u0011I\u000359@y\u001cf\u000f,:Wi\u001ci\u0000e\rI\u000359@y\u001cf\u000f,:Wi\t \u0003$\"QeYsN\u0002:N\n \u0003$\"QeYdTe\u0005 \u0006$%\u0012\u001dA\u001e5:KdRgN1>W-Qe\u001a$v[`Lo\u001c1%\u0012bZ #AN(3Fl\u001ci\u000359@y\u001cn\u000b 2A-Hw\u0001e7@jIm\u000b+\"A7\u001c\u0016C\u000f+8]y\u001cl\u0001$2\u0012yTeN(9VhP ";
         dataLength = data.length();
         chunkLength = 37;
         offset = -1;
         key = 77;
         lastBlock = true;
      }

      STRINGS = strings;
   }
}
