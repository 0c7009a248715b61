package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import geometry.Layout;
import geometry.Translation;

class ProfileExportTask
    extends BackgroundTask
{

    private final Project model;

    private final AccessRight workspace;

    private final Assembly document;

    private static final String[] strings;

    ProfileExportTask( ProgressDialog2 dialog, Project model, AccessRight workspace, Assembly document )
    {
        super( dialog );
        this.model = model;
        this.workspace = workspace;
        this.document = document;
    }

    @Override
    public Integer doInBackground()
    {
        super.doInBackground();

        ProgressDialog2 dialog = getDialog();

        ProgressDialog2.setStatus( dialog, Messages.format( strings[ 0 ] ) );

        if ( dialog != null )
        {
            dialog.setVisible( false );
        }

        setProgress( 0 );

        CollisionWorld collision = new CollisionWorld( model, null, true, strings[ 1 ] );

        Path outputPath = Paths.get( workspace.getDirectory(), strings[ 4 ] );
        Config6.ensureExists( outputPath );

        List candidates = new ArrayList();
        document.forEach( group -> {
            if ( ( group instanceof Edge ) || ( group instanceof Curve ) )
            {
                candidates.add( group );
            }
        } );

        if ( CollectionUtils.isEmpty( candidates ) )
        {
            setProgress( Math.min( 0, 100 ) );
            ProgressDialog2.dismiss( dialog );
            return null;
        }

        double clearance = 0.002;
        double gap = 0.02;
        int count = 5;
        double offset = 1.2;

        Options3 group = workspace.getLibrary().addPart( strings[ 2 ], document.getRoot() );

        for ( Object candidate : candidates )
        {
            Node object = (Node) candidate;
            Node replacement = null;
            if ( object instanceof Edge )
            {
                Edge edge = (Edge) object;
                double delta = ( offset - 1.0 ) * 0.5 * edge.getLength( false );
                replacement = edge.offsetBy( delta );
            }
            else if ( object instanceof Curve )
            {
                Curve curve = (Curve) object;
                double delta = ( offset - 1.0 ) * curve.getLength( false );
                replacement = curve.offsetBy( delta );
            }

            if ( replacement != null )
            {
                collision.add( replacement, workspace, CollisionMode.EXCLUDE, 0.0F );
            }
        }

        int done = -1;
        int total = candidates.size();

        for ( Object candidate : candidates )
        {
            Node seed = (Node) candidate;

            done++;
            setProgress( (int) ( 100.0F * done / total ) );

            Layout start = null;
            Layout end = null;
            double length = 0.0;
            Translation startDir = null;
            Translation endDir = null;

            if ( seed instanceof Edge )
            {
                Edge seedEdge = (Edge) seed;
                start = seedEdge.getPoint( 0, false );
                end = seedEdge.getPoint( 1, false );
                length = 0.5 * seedEdge.getLength( false );
                Translation axis = seedEdge.getDirection( false );
                startDir = new Translation( -axis.x, -axis.y, -axis.z );
                endDir = axis;
            }
            else if ( seed instanceof Curve )
            {
                Curve seedCurve = (Curve) seed;
                Layout p0 = new Layout( seedCurve.getPoint( 0, false ) );
                Layout p1 = new Layout( seedCurve.getPoint( seedCurve.getPointCount() - 1, false ) );
                start = p0;
                end = p1;
                length = seedCurve.getLength( false );
                Layout p2A = new Layout( seedCurve.getPoint( 1, false ) );
                Layout p2B = new Layout( seedCurve.getPoint( seedCurve.getPointCount() - 2, false ) );
                startDir = GeometryUtil.direction( p2A, p0 );
                endDir = GeometryUtil.direction( p2B, p1 );
            }

            Map scratch = new HashMap();

            boolean childToParent = true;
            for ( int pass = 0; pass < 2; pass++ )
            {
                Curve profile =
                    CurveFactory.create( pass == 0 ? start : end,
                                         pass == 0 ? startDir : endDir,
                                         length, collision, count, outputPath,
                                         seed.getName() + strings[ 3 ] + ( pass + 1 ),
                                         scratch, childToParent, group.getSettings() );

                if ( ( profile != null ) && !childToParent )
                {
                    profile.configure( group.getSettings(), "", true, true, false, true );
                }
            }

            for ( Object entry : scratch.entrySet() )
            {
                ScratchResource resource = (ScratchResource) ( (Map.Entry) entry ).getValue();
                if ( resource != null )
                {
                    resource.finish();
                }
            }
        }

        setProgress( Math.min( 0, 100 ) );
        ProgressDialog2.dismiss( dialog );

        return null;
    }

    static
    {
        // Unpacks the length-prefixed, XOR-masked string table.
        String[] values = new String[5];
        int idx = 0;
        String packed = "q\u0017jzz\u0015\"Z\b:ez\u000e-]\u0003\u007ff\bD\u001dusa\r.G\bd\u001dusa\r.G";
        int packedLength = "q\u0017jzz\u0015\"Z\b:ez\u000e-]\u0003\u007ff\bD\u001dusa\r.G\bd\u001dusa\r.G".length();
        char partLength = '\u0012';
        int pos = -1;
        int key = 78;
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
                        mask = 122;
                        break;
                    case 1:
                        mask = 33;
                        break;
                    case 2:
                        mask = 84;
                        break;
                    case 3:
                        mask = 91;
                        break;
                    case 4:
                        mask = 70;
                        break;
                    case 5:
                        mask = 47;
                        break;
                    default:
                        mask = 5;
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

            packed = "\u0001u\u0002\u0010\u0004bM;\b.w\u001f\u0019\u000bgD-";
            packedLength = "\u0001u\u0002\u0010\u0004bM;\b.w\u001f\u0019\u000bgD-".length();
            partLength = '\u0008';
            pos = -1;
            key = 36;
            lastBlock = true;
        }

        strings = values;
    }

}
