package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jogamp.vecmath.Tuple3d;

class FragmentBuilderTask extends BackgroundTask
{
  private final Project project;
  private final ErrorAccumulator workspace;

  private final int primaryCount;
  private final int secondaryCount;
  private final int tertiaryCount;

  private final Geometry2.Translation[] sources;
  private final int[] counts;
  private final Geometry2.Layout[] positions;
  private final double spacing;
  private final Geometry2.Translation[] startPoints;
  private final Geometry2.Translation[] endPoints;
  private final Geometry2.Translation[] extents;

  private final AccessRight bounds;
  private final String[] labels;

  private final Path outputDir;
  private final double marginA;
  private final double marginB;
  private final double marginC;
  private final double marginD;
  private final int mode;
  private final Assembly options;

  FragmentBuilderTask(ProgressDialog2 progress, Project project, ErrorAccumulator workspace,
                      int primaryCount, int secondaryCount, int tertiaryCount,
                      Geometry2.Translation[] sources, int[] counts, Geometry2.Layout[] positions,
                      double spacing, Geometry2.Translation[] startPoints, Geometry2.Translation[] endPoints,
                      Geometry2.Translation[] extents,
                      AccessRight bounds, String[] labels, Path outputDir,
                      double marginA, double marginB, double marginC, double marginD, int mode, Assembly options)
  {
    super(progress);

    this.project = project;
    this.workspace = workspace;

    this.primaryCount = primaryCount;
    this.secondaryCount = secondaryCount;
    this.tertiaryCount = tertiaryCount;

    this.sources = sources;
    this.counts = counts;
    this.positions = positions;
    this.spacing = spacing;
    this.startPoints = startPoints;
    this.endPoints = endPoints;
    this.extents = extents;

    this.bounds = bounds;
    this.labels = labels;

    this.outputDir = outputDir;
    this.marginA = marginA;
    this.marginB = marginB;
    this.marginC = marginC;
    this.marginD = marginD;
    this.mode = mode;
    this.options = options;
  }

  @Override
  public Integer doInBackground()
  {
    super.doInBackground();
    // when non-null, empty candidate sets are processed as well
    String[] flowState = ControlFlow.flags();

    ProgressDialog2 progress = getDialog();
    ProgressDialog2.setStatus(progress, Messages.get(decodedStrings[4], new Object[0]));
    if (progress != null)
    {
      progress.setShown(false);
    }

    reportProgress(0);

    CollisionWorld collisions = new CollisionWorld(project, null, true, decodedStrings[3]);
    workspace.prepare();

    Log.logger.debug(decodedStrings[6]);

    boolean first = true;
    List<Curve> results = new ArrayList<>();
    int completed = -1;
    int total = primaryCount + secondaryCount + tertiaryCount;

    for (int s = 0; s < 3; s++)
    {
      Log.logger.debug(decodedStrings[1] + (s + 1));
      Geometry2.Translation source = sources[s];

      Log.logger.debug(decodedStrings[8] + counts[s] + decodedStrings[0]);
      for (int b = 0; b < counts[s]; b++)
      {
        completed++;
        reportProgress((int) (100f * completed / total));

        Log.logger.debug(decodedStrings[7] + (b + 1));

        CoordinateFrame frame = new CoordinateFrame();
        frame.setOrigin((Tuple3d) GeometryUtil.a(positions[s], source, b * spacing));
        frame.setAxes(startPoints[s], endPoints[s], false, false);

        double patchWidth = 0.6 * extents[s].x;
        double patchHeight = 0.6 * extents[s].y;
        double patchDepth = 0.5 * extents[s].z;

        ContourPatch guide = ContourPatch.create(frame, bounds, patchWidth, patchHeight, patchDepth);
        collisions.add(guide, bounds, Mode.ISOLATE, 0f);

        List candidates = ContourMerger.a(collisions, bounds, 2, null, 0, Candidate::new, null);

        collisions.remove((Collider) guide);

        if (CollectionUtils.isEmpty(candidates) && flowState == null)
        {
          continue;
        }

        String clusterName = labels[s] + (b + 1);
        ClusterGroup cluster = ClusterGroup.buildClusterAt(frame, 2 * patchWidth, 2 * patchHeight, bounds,
                candidates, Config4.q, 0d, 0d,
                outputDir, clusterName, true, null, marginA, marginB, marginC, marginD, Config4.p);
        if (cluster == null || CollectionUtils.isEmpty(cluster.clusters))
        {
          continue;
        }

        int sub = 0;
        for (Object item : cluster.clusters)
        {
          ScanSample member = (ScanSample) item;
          sub++;
          Geometry2.Layout plane = new Geometry2.Layout(member.getX(), member.getY(), member.getZ());
          Geometry2.Translation height = member.getTransform().getNormal();

          Map watchers = new HashMap<>();
          Curve fragment = CurveFactory.createSlice(plane, height, member.sliceHeight, collisions, mode,
                  outputDir, decodedStrings[5] + (completed + 1) + "" + sub, watchers, first, options);

          for (Object entry : watchers.entrySet())
          {
            Context2 watcher = (Context2) ((Map.Entry) entry).getValue();
            if (watcher != null)
            {
              watcher.finishAndRelease();
            }
          }

          if (fragment != null)
          {
            if (!first)
            {
              fragment.configure(options, "", true, true, false, true);
            }
            collisions.add(fragment.copyWithRadius(1.2 * fragment.getRadius(false)), bounds, Mode.EXCLUDE, 0f);
            results.add(fragment);
            first = false;
          }
        }
      }
    }

    Log.logger.debug(decodedStrings[2]);
    reportProgress(Math.min(100, 100));

    ProgressDialog2.close(progress);
    return null;
  }


  private static final String[] decodedStrings;

  // Decodes the string table from two sequences of length-prefixed chunks, each XOR-ed with its own key and a 7-step mask
  static
  {
    String[] strings = new String[9];
    int index = 0;
    String s = "(Z`\u0006<%\u0018fHa\u0007[Sg\u00158-]\u000fNNs\u00006-\u0013|O2\u0005.!\u0011|\tnNs\u00006-\u0013|O";
    int length = "(Z`\u0006<%\u0018fHa\u0007[Sg\u00158-]\u000fNNs\u00006-\u0013|O2\u0005.!\u0011|\tnNs\u00006-\u0013|O".length();
    char chunkLength = '\n';
    int position = -1;
    int key = 71;
    boolean secondPart = false;
    while (true)
    {
      ++position;
      char[] chars = s.substring(position, position + chunkLength).toCharArray();
      int l = 0;
      do
      {
        int mask = switch (l % 7) { case 0 -> 79; case 1 -> 123; case 2 -> 85; case 3 -> 32; case 4 -> 28; case 5 -> 15; default -> 58; };
        chars[l] = (char) (chars[l] ^ (key ^ mask));
        l++;
      }
      while (l < chars.length);
      strings[index++] = new String(chars).intern();

      if ((position += chunkLength) < length)
      {
        chunkLength = s.charAt(position);
        continue;
      }
      if (secondPart)
      {
        break;
      }
      s = "\t\n8H|bP,_7VylS.\u0011%W\t-\r0CunP? #\t\n8H|bP,_7VylS.\u0011%W8mL$\u0012qPpn\u001e8\u0010$V{nM\t\r\r0CunP?_\t\t\n8H|bP,_";
      length = "\t\n8H|bP,_7VylS.\u0011%W\t-\r0CunP? #\t\n8H|bP,_7VylS.\u0011%W8mL$\u0012qPpn\u001e8\u0010$V{nM\t\r\r0CunP?_\t\t\n8H|bP,_".length();
      chunkLength = '\u0012';
      position = -1;
      key = 4;
      secondPart = true;
    }
    decodedStrings = strings;
  }
}
