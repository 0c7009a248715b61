package unnamed;

import annotations.NotNull;
import annotations.Nullable;
import geometry.Matrix4;
import lombok.SneakyThrows;

import java.awt.Color;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ProjectLoader
   extends Defaults {

   private AtomicInteger loadedCount = new AtomicInteger(0);

   private AtomicInteger failedCount = new AtomicInteger(0);

   public int[] stats = new int[12];

   public int spare = 0;

   private static final String[] STRINGS;

   // the string table is stored in two xor-encoded parts of length-prefixed chunks
   static {
      String[] strings = new String[66];
      int count = 0;
      String data = "y;2Odn5Zu2Dm+zGe;\u001dn%3L%#Y'n!\r(\u0001\u0011\u0005\u0010u/Y=\u0005N0'Y=\u0001Y\u0001\u0011\nn:)I=>;N!f\u0003H4!\u0007P:'Y\\\"6\u0016~ /Qy'4[u2Uxn*]'2\u001di<?Y\u001dp:'Yx*zU;fF-3zQ<(\u001df\u007f'\u001c&f\u0015f|'\u0015\u0006Z:4P|:\u0007Q4>qr/>\bGe;\u0007=5kA\u0013y;2Ot+)\u001c9)\\y+>\u0006u=\r`\u000bR4+XP/._=#N\u0004R4+X\u0004R4+X\u0006T0'Yx<\u0001R\u0007]'%Ut8?\u000b]'%Ut8?u; R\u0002U1\u0003q\u0006\u001c&r:2\u001d|\"6S\"#Y=:5\u001c9)\\yn3R!)\u001di&?O0fRm:3S;5\u0002U1\u0001Z\u000e\u001c&j\u001di<;R& Ro#z\u0012u;0\\q'>\u001c0(Io7`\u001c.v@\u001dh=#\u001dn:(Y4+\u001dx >Y1fHs+\"L0%Ix*6E\u0017r:fRm:3S;5\u001di!zP:'Y='4H:\b]&5Xp,6E\b\u001c&j\u001d|*>\u001c";
      int dataLength = data.length();
      char chunkLength = '\u001e';
      int key = 16;
      boolean lastPart = false;
      int pos = -1;
      while (true) {
         pos++;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
         int n = 0;
         do {
            int mask;
            switch (n % 7) {
            case 0:
               mask = 44;
               break;
            case 1:
               mask = 69;
               break;
            case 2:
               mask = 86;
               break;
            case 3:
               mask = 45;
               break;
            case 4:
               mask = 13;
               break;
            case 5:
               mask = 94;
               break;
            default:
               mask = 74;
               break;
            }
            chars[n] = (char) (chars[n] ^ (key ^ mask));
            n++;
         } while (n < chars.length);
         strings[count++] = new String(chars).intern();
         if ((pos += chunkLength) < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }
         if (lastPart)
            break;
         lastPart = true;
         data = "c\u001b\u001bw\\\u0015\u0003g\u001b\u000e\u001aV\u0014\u001d`[\u0004\u00063\u0013\u00072F\t\u00103\t\u001d`W\u0000\u0018)Z\u0012\"O\u0001>\u0007|\n\u001d{]\u000f\u0006\u0006c\u001b\u001bw\\\u0015\u000f3\tE2S\u0015\u0001a\u0013\u000bgF\u0004\u00063\bg\u001f\u0011fG\u0013\u0010`\u0002 >\u0010V\u0014\u001d`[\u0004\u00063\u0016\u0006sV\u0004\u0011)Z\u0004}\u001b\u0004w\u000b3R\baA\u0004\u0018q\u0016\u0010;\u0004}\u001b\u0004w\nu\u0013\u0005wz\u0004\u0014w\u001f\u001b\u0013V\u0014\u001d`[\u0004\u00063\u001c\b{^\u0004\u0011)Z\u0012\"O\u0006g\u001b\u001buW\u0015\u0007e\u001f\u001ba[\u000e\u001b\u0005\u007f\u001b\u000bw^\u0012A\u001f\bv[\u000f\u00123\u001b\u00072S\u0013\u0016{\u0013\u001fw\bp\u0015\u0005~S\u0011\u0006v\u0005p\u0015\u0005}@\u0001r\u0005`\u000e\u0010~W\u0001>\u0006c\b\ft[\u0019\u000fC\u001b\u001bf\u0012\u0015\u0007v\u001fIpG\b\u0019g\u0001>\u000e3\tE2T\b\u001bwZ\u0019s@\u0015U\u0004~\u001b\u001by\u0007p\u0015\u001b`W\u0002\u0001\u000b3\tE2^\u000e\u001ax\u000f\u00192\u001aR\u0014Iw\\\u0015\u0007jZ\n}G\r\u00113\u0014\u0006f\u0012\u0003\u00103\b\fsV\u0007r\b\nz[\u0017\u0010";
         dataLength = data.length();
         chunkLength = '\u0006';
         pos = -1;
         key = 63;
      }
      STRINGS = strings;
   }

   public static final String keyW = STRINGS[36];
   public static final String keyX = STRINGS[56];
   public static final String keyY = STRINGS[5];
   public static final String keyZ = STRINGS[1];
   public static final String keyA = STRINGS[59];

   protected SceneNode root = new SceneNode();

   @Override
   public SceneNode getRoot() {
      return root;
   }

   private String name = "";
   private List<PropertyBag> results = new ArrayList<>();
   private AccessRight options;
   private AppContext3 host;
   private boolean hasNoOutput;

   public List<PropertyBag> getResults() {
      return results;
   }

   public SceneNode getScene() {
      return root;
   }

   public int getLoadedCount() {
      return loadedCount.get();
   }

   public int getFailedCount() {
      return failedCount.get();
   }

   public ProjectLoader(AppContext3 host, AccessRight options) {
      int state = Guard.getState();
      for (int n = 0; n < stats.length; n++)
         stats[n] = 0;
      this.host = host;
      this.options = options;
      if (Session.getArgs() != null) {
         Guard.setState(state + 1);
      }
   }

   public ProjectLoader(AppContext3 host, AccessRight options, boolean disabled, String name, @NotNull ListEntry log) {
      super(log);
      int state = Guard.readState();
      this.name = name;
      log.setStatus(0);
      Arrays.fill(stats, 0);
      this.host = host;
      this.options = options;
      this.hasNoOutput = options == null || options.getExporter() == null;
      if (state == 0) {
         Session.setArgs(new String[2]);
      }
   }

   @Override
   public Assembly load(DataReader reader) throws Exception {

      Options3 o = (Options3) settings.get(STRINGS[37]);

      if (o == null) {
         getLog().error(STRINGS[30]);
         return null;
      }
      if (!AppContext5.isAllowed(o, options)) {
         getLog().error(STRINGS[24]);
         return null;
      }
      long filesize = System.currentTimeMillis();
      long total = reader.available();
      results = new ArrayList<>();
      loadedCount.set(0);
      failedCount.set(0);
      PropertyBag loaded = new PropertyBag();
      long[] elapsed = new long[10];
      Assembly rc = null;
      boolean skipNameCheck = false;
      boolean archive = false;
      boolean flat = false;
      PropertyBag combined = Guard.readHeader(reader, getLog());
      if (combined == null)
         return null;

      version = combined.getString((Object) STRINGS[49], (String) null);
      String fmtCode = (String) combined.get(STRINGS[11]);
      if (fmtCode != null) {
         String[] split = fmtCode.split("");
         for (String code : split) {
            String[] ext = code.trim().split("");
            String s = ext[0].trim().toLowerCase();
            if (s.equals(STRINGS[19])) {
               skipNameCheck = true;
            } else if (s.equals(STRINGS[4])) {
               if (ext.length == 2)
                  encoding = ext[1].trim();
            } else if (s.equals(STRINGS[26])) {
               flat = true;
            } else if (s.equals(STRINGS[54])) {
               archive = true;
               getLog().info(STRINGS[51]);
            }
         }
      }
      boolean nameMatches = skipNameCheck || ((String) combined.get(STRINGS[45])).toLowerCase().trim().equals(name.toLowerCase().trim());
      Assembly target = (Assembly) settings.get(STRINGS[48]);
      boolean loadAll = settings.getBoolean(STRINGS[8], false);
      Color partColor = (Color) settings.get(STRINGS[53]);
      Style2 propMap = (Style2) settings.get(STRINGS[55]);
      File gfx = (File) settings.get(STRINGS[40]);
      int maxLoad = settings.getInt(STRINGS[12], 0x7ffffffe);
      boolean mark = settings.getBoolean(STRINGS[61], true);
      boolean correct = settings.getBoolean(STRINGS[62], true);
      if (!archive) {
         PropertyBag trace = new PropertyBag();
         root.setAttributes(trace);
         root.setName(name);
         PropertyBag fromCombined = root.getAttributes();
         fromCombined.put(STRINGS[46], combined);
         PropertyBag archiveInfo = new PropertyBag();
         archiveInfo.put(STRINGS[65], combined.get(STRINGS[20]));
         fromCombined.put(STRINGS[21], archiveInfo);
         fromCombined.put(STRINGS[15], Boolean.valueOf(nameMatches));
         List<SceneNode> nodes = new ArrayList<>();
         List<SceneNode> rootNodes = new ArrayList<>();
         Map<Integer, SceneNode> entries = new HashMap<>();
         int archiveCount = reader.readInt();
         for (int n = 0; n < archiveCount; n++) {
            PropertyBag arcPart = Assembly.readPartHeader(reader, version, encoding);
            if (arcPart != null) {
               int id = (Integer) arcPart.get(STRINGS[25]);
               String arcName = (String) arcPart.get(STRINGS[16]);
               int arcParentId = arcPart.contains(STRINGS[38]) ? (Integer) arcPart.get(STRINGS[33]) : Integer.MIN_VALUE;
               SceneNode part = new SceneNode();
               nodes.add(part);
               part.setAttributes(new PropertyBag());
               PropertyBag props = part.getAttributes();
               props.put(STRINGS[18], arcPart);
               part.setName(flat ? name : arcName);
               entries.put(id, part);
               if (arcParentId == Integer.MIN_VALUE) {
                  getLog().info(STRINGS[6] + part.getName() + STRINGS[2] + id);
                  rootNodes.add(part);
               }
            }
         }
         for (SceneNode part : nodes) {
            PropertyBag props = part.getAttributes();
            PropertyBag arcPart = (PropertyBag) props.get(STRINGS[18]);
            // the part id must be present as an Integer
            ((Integer) arcPart.get(STRINGS[22])).intValue();
            int arcParentId = arcPart.contains(STRINGS[33]) ? (Integer) arcPart.get(STRINGS[33]) : Integer.MIN_VALUE;
            SceneNode owner = null;
            if (arcParentId != Integer.MIN_VALUE && (owner = (SceneNode) entries.get(Integer.valueOf(arcParentId))) != null) {
               owner.addChild(part);
            } else {
               root.addChild(part);
            }
         }
         getLog().info(STRINGS[9]);
         PropertyBag metadata = new PropertyBag();
         rc = buildTree(target, root, host, o, partColor, mark, loadAll, getLog(), metadata);
         if (rc != null) {
            rc.setLoader(this);
         }
         outputs.put(STRINGS[31], rc);
         root.setLoaded(true);
         getLog().info(STRINGS[58]);
         boolean streaming = reader.readBoolean();
         int count = streaming ? reader.readInt() : 0;
         if (streaming) {
            getLog().message(LogChannels.DETAIL, new Messages(STRINGS[35], count));
         }
         int pos = 0;
         for (;;) {
            if (streaming ? count-- <= 0 : reader.available() <= 0)
               break;
            if (loadedCount.get() > maxLoad)
               break;
            try {
               reader.available();
            } catch (Exception ex) {
               getLog().error(STRINGS[29]);
               break;
            }
            long pos2 = reader.getPosition();
            float ratio = 100.0F * pos2 / total;
            if (Math.floor(ratio) != pos) {
               pos = (int) Math.floor(ratio);
               getLog().setProgress(ratio);
               onProgress(pos2, total);
            }
            Anchor ds = loadEntry(reader, version, encoding, correct, transform, propMap, gfx, mark, loadAll, null, options, entries, root, metadata, getLog(), elapsed, loaded, loadedCount, failedCount);
            if (ds == null)
               break;
         }
         getLog().message(LogChannels.DETAIL, new Messages(STRINGS[14], loadedCount));
         for (Object item : loaded.entrySet()) {
            Map.Entry<?, ?> loadStat = (Map.Entry<?, ?>) item;
            int kind = (Integer) loadStat.getKey();
            int occurs = (Integer) loadStat.getValue();
            getLog().message(LogChannels.DETAIL, new Messages(STRINGS[13], Anchor.typeName(kind), occurs));
         }
         getLog().message(LogChannels.DETAIL, new Messages(STRINGS[47], getFailedCount()));

         long duration = (System.currentTimeMillis() - filesize) / 1000L;
         long duMinutes = duration / 60L;
         long duSeconds = duration - (duMinutes * 60L);


         String readTime = STRINGS[3] + (int) (elapsed[0] / 1E09) +
                 STRINGS[27] + (int) (elapsed[1] / 1E09) +
                 STRINGS[60] + (int) (elapsed[2] / 1E09) +
                 STRINGS[63] + (int) (elapsed[3] / 1E09) +
                 STRINGS[39] + (int) (elapsed[4] / 1E09) +
                 STRINGS[32] + (int) (elapsed[5] / 1E09);

         getLog().log(LogLevel.INFO, Messages.format(STRINGS[10], duMinutes, duSeconds, readTime));
      } else {
         String d3 = reader.readUTF();
         if (!STRINGS[41].equalsIgnoreCase(d3))
            return null;
         String ext = reader.readUTF();
         if (!STRINGS[23].equalsIgnoreCase(ext))
            return null;
         rc = Assembly.readAll(reader, version, encoding, target, flat ? name : null, root.getDescription(), partColor, o, mark, loadAll, skipNameCheck, correct, transform, propMap, gfx, getLog(), elapsed, loaded, loadedCount, failedCount);
         if (rc != null) {
            rc.setLoader(this);
         }
         outputs.put(STRINGS[31], rc);
      }
      result = new Result();
      result.format = Format.MSZ.toString();
      result.version = version;
      result.encoding = encoding;
      result.archive = archive;
      return rc;
   }

   @Nullable
   @SneakyThrows
   public static Anchor loadEntry(DataReader reader, String texture, String texture2, boolean ignoreMinX, Matrix4 midX, Style2 mat1, File ext, boolean ignoreMaxX, boolean loadAll, Options3 parent, AccessRight options, Map<Integer, SceneNode> entries, SceneNode root, PropertyBag metaMap, @NotNull ActionEvent2 log, long[] elapsed, PropertyBag loaded, @NotNull AtomicInteger loadedCount, @NotNull AtomicInteger failedCount) {
      long then = System.nanoTime();
      Anchor ds;
      try {
         ds = EntryFactory.read(reader, options, texture, texture2, ignoreMinX);
      } catch (Exception ex) {
         log.exception(ex);
         return null;
      }
      if (ds == null) {
         log.log(LogLevel.ERROR, STRINGS[64]);
         failedCount.incrementAndGet();
         return ds;
      }
      if (!ds.isValid()) {
         log.report(new Messages(STRINGS[28], ds.toString()));
         failedCount.incrementAndGet();
         return ds;
      }

      if (AppContext3.typeFilter != null && !AppContext3.typeFilter.contains(ds.getType())) {
         log.report(new Messages(STRINGS[0], ds.getType(), ds));
         return ds;
      }

      if (elapsed != null) {
         elapsed[0] += System.nanoTime() - then;
      }

      then = System.nanoTime();

      if (midX != null) {
         ds.transform(midX);
      }
      if (elapsed != null) {
         elapsed[1] += System.nanoTime() - then;
      }
      then = System.nanoTime();
      Assembly assembly = parent != null ? parent.getAssembly() : null;
      if (parent == null) {
         SceneNode node = entries.get((int) ds.getPartId());
         if (node == null) {
            node = root;
            PropertyBag nodeData = root.getAttributes();
            if (nodeData != null && nodeData.contains(STRINGS[52]) && root.hasChildren())
               node = root.getChild(0);
         }

         if (elapsed != null) {
            elapsed[2] += System.nanoTime() - then;
         }
         then = System.nanoTime();
         assembly = (Assembly) metaMap.get(node);
         parent = (Options3) metaMap.getSecond(node);

         if (elapsed != null) {
            elapsed[3] += System.nanoTime() - then;
         }
         then = System.nanoTime();
         PropertyBag metaData = node.getAttributes();
         String namePrefix = metaData.getString(STRINGS[57], "");
         String tagValue = node.getAttributes().getString(STRINGS[34], "");
         if (!TextHelper.isEmpty(namePrefix)) {
            ds.setAttribute(STRINGS[17], namePrefix + "" + ds.getName(), false);
         }
         if (!TextHelper.isEmpty(tagValue)) {
            ds.setAttribute(STRINGS[7], tagValue, false);
         }
      }
      if (elapsed != null) {
         elapsed[4] += System.nanoTime() - then;
      }
      then = System.nanoTime();

      int partCount = (int) ds.getCount();
      loadedCount.incrementAndGet();
      if (ignoreMaxX && options != null && options.getExporter() != null)
         options.getExporter().export(ds, parent, mat1, loadAll, partCount, ext);
      else
         assembly.add(ds);
      ds.finish();
      if (elapsed != null) {
         elapsed[5] += System.nanoTime() - then;
      }
      if (loaded != null) {
         loaded.put(ds.getType(), loaded.getInt(ds.getType(), 0) +1);
      }
      if (loadedCount.get() % 10000 == 0)
         Log.logger.debug(STRINGS[42] + loadedCount.get());
      return ds;
   }

   @Override
   public void loadText(InputStreamReader reader) throws Exception {
   }


   public static Assembly buildTree(Assembly parentAssembly, SceneNode node, AppContext3 context, Options3 parentOptions, Color color, boolean ignoreMinX, boolean minusX, @NotNull ActionEvent2 log, PropertyBag extraAssembly) {
      if (node == null || parentOptions == null)
         return null;

      boolean collapse = node.getAttributes().getBoolean(STRINGS[52], false);
      boolean single = node.hasSingleChild();

      if (collapse && single)
         return buildTree(parentAssembly, (SceneNode) node.getChildren().get(0), context, parentOptions, color, ignoreMinX, minusX, log, extraAssembly);

      if (single && node.getParent() == null) {
         PropertyBag info = ((SceneNode) node.getChildren().get(0)).getAttributes();
         PropertyBag assemblyFeature = (PropertyBag) info.get(STRINGS[18]);
         String objectName = assemblyFeature != null ? (String) assemblyFeature.get(STRINGS[43]) : null;
         ObjectProperties objectProperties = new ObjectProperties();

         if (objectName != null) {
            objectProperties.setValue(objectName);
         }

         objectProperties.append(STRINGS[44]);

         if (assemblyFeature != null) {
            assemblyFeature.put((Object) STRINGS[50], (Object) objectProperties.getValue());
         }
      }

      Options3 nodeOptions = Options3.create(parentAssembly, (PropertyBag) node.getAttributes().get(STRINGS[18]), context, node.getName(), node.getDescription(), color, parentOptions, ignoreMinX, minusX, log);
      Assembly assembly = nodeOptions.getAssembly();
      extraAssembly.putPair(node, assembly, nodeOptions);
      if (node.getChildren() != null)
         for (Object child : node.getChildren()) {
            buildTree(null, (SceneNode) child, context, nodeOptions, color, ignoreMinX, minusX, log, extraAssembly);
         }

      return assembly;
   }

}
