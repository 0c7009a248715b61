package unnamed;

/** Sampled values of many series records, one row of samples per field.
 *
 */
public class ValueTable
{  /** The source series definition of this data. */
   final Channel source;

   /** The number of samples per field in {@link ValueTable#values}. */
   public final int samples;

   /** Values for this series data.  Layout is field number/sample number. */
   final double [][] values;

   public int  cursor;

   /** Construct an empty {@code ValueTable} from {@code source}.
    *
    * @param source a {@link Channel} for this data.
    * @param samples the number of samples per field in {@link ValueTable#values}.
    */
   public ValueTable( Channel source, int samples )
   {  this.source = source;
      this.samples = samples;
      values = new double[ source.labels.size() ][ samples ];
   }

   /** Retrieve the value for field {@code name}.
    *
    * @param sample a sample number.
    * @param name a field name.
    * @return the value.
    */
   public Number getValue( int sample, String name )
   {  return values[ source.labels.indexOf( name ) ][ sample ];
   }

   /** Retrieve the value for field {@code index}.
    *
    * @param sample a sample number.
    * @param index a field number.
    * @return the value.
    */
   public Number getValueAt( int sample, int index )
   {  return values[ index ][ sample ];
   }

   /** Format fields in time sample {@code step} as a vector according to {@code layout}.
    *
    * @param step is the time sample expected.
    * @param comps are field numbers in {@link Channel}.
    * @param inchwise {@code true} reads the three fields as x, y, z; {@code false} reads them as a magnitude and two direction values.
    * @param layout receives the vector.
    */
   public void loadVector( int step, int [] comps, boolean inchwise, Geometry2.Layout layout )
   {  double a, b, c;

      if (inchwise)
         {  a = getValueAt( step, comps[0] ).doubleValue();
            b = getValueAt( step, comps[1] ).doubleValue();
            c = getValueAt( step, comps[2] ).doubleValue();

            layout.set( a, b, c );
         }
      else
         {  a = getValueAt( step, comps[0] ).doubleValue();          // vMag

            b = getValueAt( step, comps[1] ).doubleValue();          // vDir
            c = getValueAt( step, comps[2] ).doubleValue();

            VectorMath.computeDirection( b, c, layout );
            layout.scale( a );
         }
   }

   /** Iterator for all the entries in the table using {@code consumer}.
    *
    * @param sample is which sample to read.
    *
    * @param consumer is a functional method to work on a name/value pair.  eg, (String name, Number value) -&gt; .....
    */
   public void forEachEntry( int sample, EntryConsumer consumer )
   {  for ( int i = 0; i < source.labels.size(); i +=1 )
         consumer.accept( source.labels.get( i ), getValueAt( sample, i ) );
   }
}
