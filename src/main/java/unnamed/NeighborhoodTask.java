package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

class NeighborhoodTask extends BackgroundTask
{
  private final Project project;
  private final double radius;
  private final AccessRight bounds;

  NeighborhoodTask(ProgressDialog2 progress, Project project, double radius, AccessRight bounds)
  {
    super(progress);
    this.project = project;
    this.radius = radius;
    this.bounds = bounds;
  }

  @Override
  public Integer doInBackground()
  {
    super.doInBackground();

    ProgressDialog2 progress = getDialog();
    ProgressDialog2.setStatus(progress, Messages.get(decodedStrings[6], new Object[0]));
    if (progress != null)
    {
      progress.setShown(false);
    }
    reportProgress(0);

    int index = project.getLevelForRadius(radius);
    Log.logger.debug(decodedStrings[0] + index);

    Expansion expansion = new Expansion(100, radius, null);
    Counter2 sampleCount = new Counter2(0L);

    project.getRootContext().walk(context ->
    {
      if (!(context instanceof Context2))
      {
        return false;
      }
      else if (context.getDepth() > index + 1)
      {
        return false;
      }
      else if (context.getDepth() == index + 1)
      {
        List loaded = ((Context2) context).mapSamples((Function<Sample, Sample>) Candidate::new);
        if (loaded != null)
        {
          expansion.addSamples(loaded);
          sampleCount.set(sampleCount.get() + loaded.size());
        }
      }
      return true;
    });

    expansion.pruneAndCount();
    Log.logger.debug(decodedStrings[1] + sampleCount.get());
    reportProgress(50);

    int heightOffset = 1;
    int requiredNeighbors = (int) (0.8 * (int) Math.pow(2 * heightOffset + 1, 3));
    expansion.computeSupport(heightOffset);

    reportProgress(75);

    Group2 group = new Group2(null);
    group.r = new ArrayList<>();
    Label marker = new Label("");
    group.r.add(marker);
    group.u = Visibility.a;

    List isolated = new ArrayList<>();
    expansion.forEachCell(node ->
    {
      if (node.getProperties() != null && node.getProperties() instanceof PropertyBag)
      {
        PropertyBag bag = (PropertyBag) node.getProperties();

        bag.getInt(decodedStrings[3], 0);
        int support = bag.getInt(decodedStrings[2], 0);
        if (support > requiredNeighbors)
        {
          node.mark(marker, isolated, null, false, null, expansion);
        }
      }
    });

    group.s = !CollectionUtils.isEmpty(isolated) ? (Geometry2.Layout[]) isolated.toArray(new Geometry2.Layout[isolated.size()]) : null;
    group.update();

    if (group.s != null)
    {
      Options3 exportOptions = bounds.createOptionsBuilder()
              .setVisible(true)
              .build();

      Anchor layer = group.toAnchor(true, AppContext3.getCurrentInstance(), AppContext5.a(exportOptions, AccessRight.class), true, false);
      layer.setName(decodedStrings[5], false);

      exportOptions.getPlacer().add(layer, exportOptions, new Style2(true, false, false), false, -1, null);
      exportOptions.getEvents().fire(Event.ITEM_ADDED, exportOptions, false, layer);
    }

    Log.logger.debug(decodedStrings[4]);
    reportProgress(Math.min(100, 100));

    ProgressDialog2.close(progress);
    return null;
  }


  private static final String[] decodedStrings;

  // Decodes the string table from two sequences of length-prefixed chunks, each XOR-ed with its own key and a 7-step mask
  static
  {
    String[] strings = new String[7];
    int index = 0;
    String s = "8lV[vu\u0016\u0003{WSqsY\u001fg[Yf7\u0015\u0013\u007fZP$7\u0010%hRLrr\nVeP]zr\u001dL)\u0007\u0005|OLqe\r\u0005\u0015fJRj";
    int length = "8lV[vu\u0016\u0003{WSqsY\u001fg[Yf7\u0015\u0013\u007fZP$7\u0010%hRLrr\nVeP]zr\u001dL)\u0007\u0005|OLqe\r\u0005\u0015fJRj".length();
    char chunkLength = '\u001b';
    int position = -1;
    int key = 51;
    boolean secondPart = false;
    while (true)
    {
      ++position;
      char[] chars = s.substring(position, position + chunkLength).toCharArray();
      int l = 0;
      do
      {
        int mask = switch (l % 7) { case 0 -> 69; case 1 -> 58; case 2 -> 12; case 3 -> 15; case 4 -> 45; case 5 -> 36; default -> 74; };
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
      s = "u!\u001b\u0016;8[N6\u001a\u001e<>\u0014H!\u0013\u000302\u0014_+\u001c\u0014\f\u007f!\u001c\u00026zDT-\u001c\u0005 \u0018h!\u0013\u000302]U#R\u001f63SS&\u001d\u0004!2[T \u0001";
      length = "u!\u001b\u0016;8[N6\u001a\u001e<>\u0014H!\u0013\u000302\u0014_+\u001c\u0014\f\u007f!\u001c\u00026zDT-\u001c\u0005 \u0018h!\u0013\u000302]U#R\u001f63SS&\u001d\u0004!2[T \u0001".length();
      chunkLength = '\u0019';
      position = -1;
      key = 126;
      secondPart = true;
    }
    decodedStrings = strings;
  }
}
