package unnamed;

import java.util.ArrayList;
import java.util.List;

class ConnectorTask extends BackgroundTask
{
  private final List items;

  ConnectorTask(ProgressDialog2 progress, List items)
  {
    super(progress);
    this.items = items;
  }

  @Override
  public Integer doInBackground()
  {
    // when non-null, absorbed items are joined and refreshed as well
    String[] flowState = ControlFlow.flags();
    super.doInBackground();

    ProgressDialog2 progress = getDialog();
    ProgressDialog2.setStatus(progress, Messages.get(decodedStrings[2], new Object[0]));
    if (progress != null)
    {
      progress.setShown(false);
    }

    reportProgress(0);

    double maxRibDistance = 0.8;
    double maxRibAngle = 5d;
    double refreshDelay = 0.2;

    boolean[] absorbed = new boolean[items.size()];
    for (int i = 0; i < items.size(); i++)
    {
      Curve current = (Curve) items.get(i);
      current.simplify(refreshDelay, true);

      if (i < items.size() - 1)
      {
        for (int w = i + 1; w < items.size(); w++)
        {
          if (absorbed[w] && flowState == null)
          {
            continue;
          }

          Curve candidate = (Curve) items.get(w);
          List linked = Joiner.join(current, candidate, maxRibDistance, maxRibAngle);

          if (linked != null)
          {
            absorbed[w] = true;
            current.setJoinedPoints(linked);

            current.setRadius(0.5 * (current.getRadius(false) + candidate.getRadius(false)));
            current.rebuild();
            current.setModified(true);
            current.fireChange(Event.RECALCULATE_SHAPE, false);
          }
        }
      }
    }

    List finalList = new ArrayList<>();
    for (int ix = 0; ix < items.size(); ix++)
    {
      Curve current = (Curve) items.get(ix);
      if (absorbed[ix])
      {
        finalList.add(current);
        if (flowState != null)
        {
          current.simplify(refreshDelay, true);
        }
      }
      else
      {
        current.simplify(refreshDelay, true);
      }
    }

    if (!CollectionUtils.isEmpty(finalList))
    {
      PropertyBag bag = new PropertyBag();
      bag.put(decodedStrings[0], finalList);
      bag.put(decodedStrings[3], Boolean.valueOf(true));
      AppContext3.getCurrentInstance().shareSettings(bag);
    }

    Log.logger.debug(decodedStrings[1]);
    reportProgress(Math.min(100, 100));

    ProgressDialog2.close(progress);
    return null;

  }


  private static final String[] decodedStrings;

  // Decodes the string table from two sequences of length-prefixed chunks, each XOR-ed with its own key and a 7-step mask
  static
  {
    String[] strings = new String[4];
    int index = 0;
    String s = "j\u0004\u0018&>R\u0012J\u0004\u0018&>\u0001gf\u0018\u000495F-m\u001e\u00045";
    int length = "j\u0004\u0018&>R\u0012J\u0004\u0018&>\u0001gf\u0018\u000495F-m\u001e\u00045".length();
    char chunkLength = '\u0006';
    int position = -1;
    int key = 74;
    boolean secondPart = false;
    while (true)
    {
      ++position;
      char[] chars = s.substring(position, position + chunkLength).toCharArray();
      int l = 0;
      do
      {
        int mask = switch (l % 7) { case 0 -> 67; case 1 -> 59; case 2 -> 32; case 3 -> 26; case 4 -> 17; case 5 -> 107; default -> 71; };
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
      s = "2F\\ff\u001a!>[\u001cxq\u00162#LA{\u0006\"L^m`\r";
      length = "2F\\ff\u001a!>[\u001cxq\u00162#LA{\u0006\"L^m`\r".length();
      chunkLength = '\u0012';
      position = -1;
      key = 18;
      secondPart = true;
    }
    decodedStrings = strings;
  }
}
