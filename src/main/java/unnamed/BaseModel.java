package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseModel implements Owner
{
    private static String[] strings;
    private static final String[] LABELS;

    protected double[] coefficients;
    protected double[] stepSizes;
    protected double[][] hessian;
    protected double tolerance;
    protected double penalty;
    protected int degree;
    protected int level;
    protected double upperLimit = Double.POSITIVE_INFINITY;
    protected Histogram bounds;
    protected double lowerLimit;

    // Decodes the label table: each chunk is preceded by its length and XOR-masked
    static {
        setStrings((String[]) null);
        String[] decoded = new String[22];
        int count = 0;
        final int[] mask = {86, 116, 20, 53, 123, 115, 51};
        final String[] blobs = {"T}\u001a&\u0004T}\u001a&\bFq\u001a4wg*\u000b\u0007Fq\u001a4wg*\u0005E}\u000e0&\u0006E`\u0011%h.\u0003Sz\u0010\u0003Sz\u0010\tB{\u00180ir=Uq\u0006Rq\u0013'~v\u0006Zq\u00020w.", "\u00008Ku\u0005\u001f4Gu2\n\u0007>]u,7x\u00104\f\u0007\u00174Vb;3+\u0005\u0007(Auc\u000b\u0006!Au,\u001a\u007f\u001e8E-\f\u0010>Tv8?u\u001a4_d-\u0001N\u0005\u0000%T`-\r\u0010>Tv8?u\u001a4_d-k\n\u0006!Au,\u001a\u007f\u001e8E"};
        final char[] firstLengths = {'\u0004', '\u0004'};
        final int[] keys = {96, 37};
        for (int blobIndex = 0; blobIndex < blobs.length; blobIndex ++)
        {
            String blob = blobs[ blobIndex ];
            int blobLength = blob.length();
            char chunkLength = firstLengths[ blobIndex ];
            int pos = -1;
            while (true)
            {
                pos ++;
                char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
                int n = 0;
                do
                {
                    chars[ n ] = (char) (chars[ n ] ^ (keys[ blobIndex ] ^ mask[ n % 7 ]));
                    n ++;
                } while (n < chars.length);
                decoded[ count ++ ] = new String(chars).intern();
                pos += chunkLength;
                if (pos >= blobLength)
                    break;
                chunkLength = blob.charAt(pos);
            }
        }
        LABELS = decoded;
    }

    public abstract int getModelType ();

    public void allocate (int count) {
        this.coefficients = new double[count];
        this.stepSizes = new double[count];
        this.hessian = new double[count][count];
    }

    public void fitModel (List<Flags2> adjustmentFlags, List<BaseElement> fixedElements, List<BaseElement> mutableElements,
                          boolean inverseGradient, int K, Config2 controlParams, Map<Context2,Context2> contextMap,
                          int mergeThreshold)
    {
        Structure[] posteriorStructures = ContourMerger.merge(fixedElements,
                adjustmentFlags, mutableElements, controlParams, mergeThreshold, inverseGradient, K,
                null, 0, Candidate::new, contextMap);
        fit(posteriorStructures, null);
    }

    @Override
    public void setCoefficients (double[] coefficients) {
        if (this.coefficients == null)
            this.coefficients = new double[coefficients.length]; for (int j = 0; j < coefficients.length; j ++)
        {
            this.coefficients[j] = coefficients[j];
        }
    }

    @Override
    public double[] getCoefficients () {
        return this.coefficients;
    }

    @Override
    public void setTolerance (double tolerance) {
        this.tolerance = tolerance;
    }

    @Override
    public void setPenalty (double penalty) {
        this.penalty = penalty;
    }

    @Override
    public void setStepSizes (double[] stepSizes) {
        for (int j = 0; j < stepSizes.length; j ++)
        {
            this.stepSizes[j] = stepSizes[j];
        }
    }

    @Override
    public void setDegree (int degree) {
        this.degree = degree;
    }

    @Override
    public void setLevel (int level) {
        this.level = level;
    }

    @Override
    public void setBounds (Histogram bounds) {
        this.bounds = bounds;
    }

    @Override
    public double getTolerance () {
        return this.tolerance;
    }

    @Override
    public int getLevel () {
        return this.level;
    }

    @Override
    public int getDegree () {
        return this.degree;
    }

    @Override
    public Histogram getBounds () {
        return this.bounds;
    }

    @Override
    public double getUpperLimit () {
        return this.upperLimit;
    }

    /**
     * Copies the given square matrix into this model's hessian, allocating it
     * first if needed.
     */
    @Override
    public void setHessian (double[][] hessian) {
        if (this.hessian == null)
            this.hessian = new double[hessian.length][hessian.length];
        for (int j = 0; j < hessian.length; j ++) for (int k = 0; k < hessian.length; k ++)
        {
            this.hessian[j][k] = hessian[j][k];
        }
    }

    @Override
    public void setUpperLimit (double upperLimit) {
        this.upperLimit = upperLimit;
    }

    public String toString () {
        return String.join("\n", this.describe());
    }

    /**
     * Initialize model from a description such as produced by the
     * {@link #describe()} method. Keywords and aggregated substructures are
     * recognized and consumed.
     */
    public void loadFields (String[] description) {
        if (CollectionUtils.isEmpty(description))
            return;
        int xsize = 0;
        String diText = "";
        String csText = "";
        boolean hist = false;
        List<String> binLines = null;// bins
        for (int j = 0; j < description.length; j ++)
        {
            String[] p = description[ j ].split(LABELS[ 18 ]);
            String key = p[ 0 ];
            String val = p.length == 2? p[ 1 ] : "";
            if (key.equals(LABELS[ 0 ]))
            {
                hist = true;
                binLines = new ArrayList<String>(); // bins
                continue;
            }
            if (key.equals(LABELS[ 6 ]))
            {
                hist = false;
                continue;
            }
            if (key.equals(LABELS[ 9 ]))
            {
                if (!hist)
                    this.degree = Integer.parseInt(val.trim());
                continue;
            }
            if (key.equals(LABELS[ 11 ]))
            {
                if (!hist)
                    xsize = Integer.parseInt(val.trim());
                continue;
            }
            if (key.equals(LABELS[ 12 ]))
            {
                if (!hist)
                    this.level = Integer.parseInt(val.trim());
                continue;
            }
            if (key.equals(LABELS[ 8 ]))
            {
                if (!hist)
                    this.tolerance = Double.parseDouble(val.trim());
                continue;
            }
            if (key.equals(LABELS[ 3 ]))
            {
                if (!hist)
                    this.penalty = Double.parseDouble(val.trim());
                continue;
            }
            if (key.equals(LABELS[ 21 ]))
            {
                if (!hist)
                    this.upperLimit = Double.parseDouble(val.trim());
                continue;
            }
            if (key.equals(LABELS[ 19 ]))
            {
                if (!hist)
                    diText = val.trim();
                continue;
            }
            if (key.equals(LABELS[ 17 ]))
            {
                if (!hist)
                    csText = val.trim();
                continue;
            }
            // unrecognized lines inside a bins block are collected
            if (hist)
                binLines.add(val.trim());
        }

        // only when a size was specified
        if (xsize > 0)
        {
            // Allocate data for configuration
            allocate(xsize);
            // Import step sizes
            if (!CollectionUtils.isEmpty(diText))
            {
            String[] stepBits = diText.split("");
            for (int j = 0; j < stepBits.length; j ++)
            {
                this.stepSizes[ j ] = Double.parseDouble(stepBits[ j ].trim());
            }
            }
            // Import coefficients
            if (!CollectionUtils.isEmpty(csText))
            {
        String[] coeffBits = csText.split("");
        for (int j = 0; j < coeffBits.length; j ++)
        {
        this.coefficients[ j ] = Double.parseDouble(coeffBits[ j ].trim());
        }
            }
            // Import bins if any
            if (!CollectionUtils.isNullOrEmpty(binLines))
            {
        this.bounds = Histogram.fromText(String.join("\n", binLines));
            }
        }
    }

    public void loadText (String text) {
        this.loadFields(text.split("\n"));
    }

    /**
     * Emit lines describing the model parameters; each has a marker label and its
     * value as text. Bounds, if present, are emitted with begin/end markers
     */
    public List<String> describe () {
        final int msize = this.coefficients == null? 0 : this.coefficients.length;
        List<String> dsc = new ArrayList<String>();
        dsc.add(new StringBuilder(LABELS[ 15 ]).append(this.getModelType()).toString());
        dsc.add(new StringBuilder(LABELS[ 4 ]).append(msize).toString());
        dsc.add(new StringBuilder(LABELS[ 14 ]).append(this.degree).toString());
        dsc.add(new StringBuilder(LABELS[ 10 ]).append(this.level).toString());
        dsc.add(new StringBuilder(LABELS[ 13 ]).append(this.tolerance).toString());
        dsc.add(new StringBuilder(LABELS[ 2 ]).append(this.penalty).toString());
        dsc.add(new StringBuilder(LABELS[ 16 ]).append(this.upperLimit).toString());
        if (this.stepSizes != null)
        {
            String sBuf = "";
            for (int j = 0; j < msize; j ++)
            {
        sBuf += this.stepSizes[ j ];
        if (j < msize - 1) sBuf += "";
            }
            {
        dsc.add(new StringBuilder(LABELS[ 5 ]).append(sBuf).toString());
        }
        }
        if (this.coefficients != null)
        {
            String cBuf = "";
            for (int j = 0; j < msize; j ++)
            {
        cBuf += this.coefficients[ j ];
        if (j < msize - 1) cBuf += "";
            }
            {
        dsc.add(new StringBuilder(LABELS[ 20 ]).append(cBuf).toString());
        }
        }
        if (this.bounds != null)
        {
            dsc.add(LABELS[ 1 ]);
            dsc.addAll(this.bounds.describe());
            dsc.add(LABELS[ 7 ]);
        }
        return dsc;
    }

    public static void setStrings (String[] newStrings)
    {
        strings = newStrings;
    }

    public static String[] getStrings ()
    {
        return strings;
    }
}
