package unnamed;

import java.awt.Color;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.jogamp.vecmath.Tuple3d;

import geometry.Layout;
import geometry.Translation;

class MeshBuildTask
    extends BackgroundTask
{

    private final Project model;

    private final double minSize;

    private final double maxSize;

    private final boolean optimize;

    private final ErrorAccumulator layout;

    private final int innerCount;

    private final int outerCount;

    private final int extraCount;

    private final AccessRight workspace;

    private final String[] names;

    private final Assembly document;

    private final Color[] colors;

    private final Translation[] centers;

    private final int[] counts;

    private final Layout[] points;

    private final double spacing;

    private final Translation[] starts;

    private final Translation[] ends;

    private final Translation[] scales;

    private final Path outputPath;

    private final double widthMin;

    private final double widthMax;

    private final double minLength;

    private final double maxLength;

    private static final String[] strings;

    MeshBuildTask( ProgressDialog2 dialog, Project model, double minSize, double maxSize, boolean optimize,
                   ErrorAccumulator layout, int innerCount, int outerCount, int extraCount, AccessRight workspace,
                   String[] names, Assembly document,
                   Color[] colors, Translation[] centers, int[] counts, Layout[] points, double spacing,
                   Translation[] starts, Translation[] ends, Translation[] scales, Path outputPath, double widthMin,
                   double widthMax, double minLength, double maxLength )
    {
        super( dialog );
        this.model = model;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.optimize = optimize;
        this.layout = layout;
        this.innerCount = innerCount;
        this.outerCount = outerCount;
        this.extraCount = extraCount;
        this.workspace = workspace;
        this.names = names;
        this.document = document;
        this.colors = colors;
        this.centers = centers;
        this.counts = counts;
        this.points = points;
        this.spacing = spacing;
        this.starts = starts;
        this.ends = ends;
        this.scales = scales;
        this.outputPath = outputPath;
        this.widthMin = widthMin;
        this.widthMax = widthMax;
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    @Override
    public Integer doInBackground()
    {
        super.doInBackground();

        ProgressDialog2 dialog = getDialog();

        Logger log = Log.logger;

        ProgressDialog2.setStatus( dialog, Messages.format( strings[ 9 ] ) );

        if ( dialog != null )
        {
            dialog.setVisible( false );
        }

        setProgress( 0 );

        CollisionWorld collisions = new CollisionWorld( model, null, true, strings[ 4 ] );

        Options options = new Options( true, minSize, maxSize );

        double prevClearance = Constants.clearance;
        int prevSegmentCount = Constants.segmentCount;
        double prevGap = Constants.gap;
        double prevExtensionFactor = Constants.extensionFactor;

        if ( optimize )
        {
            Constants.clearance = 0.002;
            Constants.segmentCount = 5;
            Constants.gap = 0.2;
            Constants.extensionFactor = 1.2;
            Constants.apply();
        }

        layout.prepare();
        Layout origin = new Layout();

        log.debug( strings[ 8 ] );

        Map<Integer, List<Edge>> outputs = new HashMap<>();
        Map<Edge, Edge> guides = new HashMap<>();

        for ( int index = 0, progress = -1, steps = innerCount + outerCount + extraCount; index < 3; index++ )
        {
            log.debug( strings[ 3 ] + ( index + 1 ) );

            Options3 group = workspace.getLibrary().addPart( strings[ 6 ] + names[ index ], document.getRoot() );
            group.getSettings().setColor( colors[ index ] );

            Options3 guidePart = workspace.getLibrary().addPart( strings[ 2 ], group );
            guidePart.getSettings().setColor( colors[ index ] );

            Options3 outlinePart = workspace.getLibrary().addPart( strings[ 11 ], group );
            outlinePart.getSettings().setColor( colors[ index ] );

            List<Edge> slices = new ArrayList<>();
            outputs.put( Integer.valueOf( index ), slices );

            Translation axis = centers[ index ];

            List<List<ScanSample>> clusters = new ArrayList<>();

            log.debug( strings[ 5 ] + counts[ index ] + strings[ 13 ] );

            for ( int sample = 0; sample < counts[ index ]; sample++ )
            {
                progress++;
                setProgress( (int) ( 100.0F * progress / steps ) );
                log.debug( strings[ 10 ] + ( sample + 1 ) );

                Layout center = GeometryUtil.offsetPoint( points[ index ], axis, sample * spacing );

                CoordinateFrame frame = new CoordinateFrame();
                frame.setOrigin( (Tuple3d) center );
                frame.setAxes( starts[ index ], ends[ index ], false, false );
                double radius = 0.60 * scales[ index ].x;
                double width = 0.60 * scales[ index ].y;
                double length = 0.50 * scales[ index ].z;

                ContourPatch eye = ContourPatch.create( frame, workspace, radius, width, length );

                collisions.add( eye, workspace, CollisionMode.ISOLATE, 0.0F );

                List<List<Candidate>> candidates = ContourMerger.merge( collisions, workspace, 2, null, 0, Candidate::new, null );

                collisions.remove( eye );

                if ( !CollectionUtils.isEmpty( candidates ) )
                {
                    String key = names[ index ] + ( sample + 1 );

                    ClusterGroup merged =
                        ClusterGroup.buildClusterAt( frame, 2.0 * radius, 2.0 * width, workspace, new ArrayList<Sample>( candidates.stream().flatMap( List::stream ).collect( java.util.stream.Collectors.toList() ) ),
                                                     Constants.clusterMode, 0.0, 0.0, outputPath, key, true, null,
                                                     widthMin, widthMax, minSize, maxSize, Constants.clusterOption );
                    if ( ( merged != null ) && !CollectionUtils.isEmpty( merged.clusters ) )
                    {
                        clusters.add( merged.clusters );
                    }
                }
            }

            clusters = ClusterGroup.mergeToGroups( clusters, minLength, maxLength, false, true );

            if ( !CollectionUtils.isEmpty( clusters ) )
            {
                log.debug( strings[ 7 ] + names[ index ] + strings[ 1 ] + clusters.size() + strings[ 0 ] );

                int slice = 0;
                for ( List<ScanSample> cluster : clusters )
                {
                    slice++;

                    Layout[] ends = ClusterGroup.principalEnds( cluster );

                    double sliceHeight = 0;
                    for ( ScanSample sample : cluster )
                    {
                        sliceHeight += sample.sliceHeight;
                    }

                    sliceHeight /= cluster.size();

                    Edge output = new Edge( null, workspace );
                    output.setName( names[ index ] + slice, false );
                    output.setEndpoints( ends[ 0 ], ends[ 1 ], sliceHeight );
                    output.update();

                    if ( optimize )
                    {
                        PipeFitter.fitFromGroup( output, collisions, options.settings, false, null, 2, null );
                    }

                    output.configure( outlinePart.getSettings(), "", true, true, false, true );
                    slices.add( output );

                    Edge guide = new Edge( null, workspace );
                    guide.setEndpoints( ends[ 0 ], ends[ 1 ], 1.2 * sliceHeight );
                    guide.update();

                    guides.put( output, guide );
                }
            }
        }

        if ( optimize )
        {
            Constants.clearance = prevClearance;
            Constants.segmentCount = prevSegmentCount;
            Constants.gap = prevGap;
            Constants.extensionFactor = prevExtensionFactor;
            Constants.apply();
        }

        log.debug( strings[ 12 ] );

        setProgress( Math.min( 100, 100 ) );
        ProgressDialog2.dismiss( dialog );

        return null;
    }

    static
    {
        // Unpacks the length-prefixed, XOR-masked string table.
        String[] values = new String[14];
        int idx = 0;
        String packed = "4vH\f\u0014@Vff\u0002.5\u0006S`M\u001d\u0002G\u0006SgK\f\u0017\u0014\u0004ypW\u0011\tGtI\t\u000bQ@.5\u0006SgK\f\u0017\u0014";
        int packedLength = "4vH\f\u0014@Vff\u0002.5\u0006S`M\u001d\u0002G\u0006SgK\f\u0017\u0014\u0004ypW\u0011\tGtI\t\u000bQ@.5\u0006SgK\f\u0017\u0014".length();
        char partLength = 9;
        int pos = -1;
        int key = 14;
        boolean lastBlock = false;

        while ( true )
        {
            pos++;
            char[] data = packed.substring( pos, pos + partLength ).toCharArray();
            int j = 0;
            do
            {
                int mask;
                switch ( j % 7 )
                {
                    case 0:
                        mask = 26;
                        break;
                    case 1:
                        mask = 27;
                        break;
                    case 2:
                        mask = 42;
                        break;
                    case 3:
                        mask = 119;
                        break;
                    case 4:
                        mask = 105;
                        break;
                    case 5:
                        mask = 58;
                        break;
                    default:
                        mask = 61;
                        break;
                }
                data[ j ] = (char) ( data[ j ] ^ ( key ^ mask ) );
                j++;
            }
            while ( j < data.length );

            values[ idx++ ] = new String( data ).intern();

            if ( ( pos += partLength ) < packedLength )
            {
                partLength = packed.charAt( pos );
                continue;
            }

            if ( lastBlock )
            {
                break;
            }

            packed = "cMe>'euS\u0001\u007f+s\u0013bTy!7iiG\u0001d%6 jERx( \u0013bTy!7iiG\u0001d%6 jERx( \u0007s@}=?e'\boTd!:nbS\fmDc%6s'BTy!'\b\u0000Q|,=nbD";
            packedLength = "cMe>'euS\u0001\u007f+s\u0013bTy!7iiG\u0001d%6 jERx( \u0013bTy!7iiG\u0001d%6 jERx( \u0007s@}=?e'\boTd!:nbS\fmDc%6s'BTy!'\b\u0000Q|,=nbD".length();
            partLength = 12;
            pos = -1;
            key = 58;
            lastBlock = true;
        }

        strings = values;
    }

}
