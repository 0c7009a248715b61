package unnamed;

import java.util.ArrayList;
import java.util.List;

class TrackPoints
{
    final Geometry2.Dimension2[] points = new Geometry2.Dimension2[4];

    int offset = Integer.MIN_VALUE;

    String name = null;
    String label = null;
    String code = null;
    String description = null;
    String text = null;

    public Geometry2.Dimension2 getPoint(int index)
    {
        return this.points[index];
    }

    public int getX(int index)
    {
        return getPoint(index).x;
    }

    public int getY(int index)
    {
        return getPoint(index).y;
    }

    public void setX(int index, String value)
    {
        getPoint(index).x = NumberParser.parseOr(value, Integer.MIN_VALUE);
    }

    public void setY(int index, String value)
    {
        getPoint(index).y = NumberParser.parseOr(value, Integer.MIN_VALUE);
    }

    public int getOffset()
    {
        return this.offset;
    }

    public void setOffset(String value)
    {
        this.offset = NumberParser.parseOr(value, Integer.MIN_VALUE);
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String value)
    {
        this.name = ("".equals(value)) ? null : value;
    }


    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String value)
    {
        this.label = ("".equals(value)) ? null : value;
    }


    public String getCode()
    {
        return this.code;
    }

    public void setCode(String value)
    {
        this.code = ("".equals(value)) ? null : value;
    }


    public String getDescription()
    {
        return this.description;
    }

    public void setDescription(String value)
    {
        this.description = ("".equals(value)) ? null : value;
    }

    public String getText()
    {
        return this.text;
    }

    public void setText(String value)
    {
        this.text = ("".equals(value)) ? null : value;
    }

    public String getDisplayName()
    {
        return (this.getCode() != null) ? this.getCode() : this.getDescription();
    }

    TrackPoints()
    {
        this.text = null;

        for (int i = 0; i < points.length; i++)
        {
            this.points[i] = new Geometry2.Dimension2();
            this.points[i].x = Integer.MIN_VALUE;
            this.points[i].y = Integer.MIN_VALUE;
        }
    }




    public Route2 buildRoute(boolean rotate, Book volume, int histogramBins)
    {
        final List<Geometry2.Dimension2> list = new ArrayList<>(points.length);

        for (Geometry2.Dimension2 point : points)
        {
            list.add(new Geometry2.Dimension2(point));
        }

        // copies the four points; when rotating, shifts each x by the volume's angle mapped onto the bins

        if (rotate)
        {
            int offset = (int)(histogramBins * (180.0 + (180.0 * (volume.getAngle() / Math.PI))) / (180.0 * 2.0));

            if (offset < 0)
                offset += histogramBins;

            Log.logger.info(logFormat, volume.getTitle(), offset / (double)histogramBins);

            for (int i = 0; i < list.size(); i++)
                list.get(i).x = (points[i].x + offset) % histogramBins;
        }

        Route2 route = new Route2();
        route.populate(list, histogramBins, volume);

        return route;
    }

    private final static String logFormat;

    // decodes the stored constant
    static
    {
        final int[] mask = { 71, 86, 112, 124, 88, 119, 121 };
        char[] chars = "s[~kWp;^I(>N`iKQv>Xl;^I2q\\5z\u0005RgrV5xLFqr_".toCharArray();
        int i = 0;
        do
        {
            chars[i] = (char)(chars[i] ^ (98 ^ mask[i % 7]));
            i++;
        }
        while (i < chars.length);
        logFormat = new String(chars).intern();
    }
}
