package unnamed;

/** One sampled line from a file containing many series records.
 *
 */
public class ValueRecord
{  /** The source series definition of this data. */
   final Channel source;

   /** Values for this line of series data.  Any element can be null. Layout is by label/field names. */
   final Number [] values;

   /** Construct an empty {@code ValueRecord} from {@code source}.
    *
    * @param source a {@link Channel} for this data.
    */
   public ValueRecord( Channel source )
   {  this.source = source;
      values = new Number[ source.labels.size() ];
   }

   /** Retrieve the value for field {@code name}.
    *
    * @param name a field name.
    * @return the value or {@code null}.
    */
   public Number getValue( String name )
   {  return values[ source.labels.indexOf( name ) ];
   }

   /** Retrieve the value for field {@code index}.
    *
    * @param index a field number.
    * @return the value or {@code null}.
    */
   public Number getValueAt( int index )
   {  return values[ index ];
   }

   @Override
   public String toString()
   {  StringBuffer buffer = new StringBuffer( source.title).append( strings[ 3 ] );

      for (int i = 0; i < source.getCount(); i += 1)
         {  if (i > 0) buffer.append( strings[ 1 ] );

            buffer.append( source.labels.get( i ) ).append( strings[ 2 ] ).append( values[ i ] );
         }

      buffer.append(  strings[ 0 ] );
      return buffer.toString();
   }

   private static final String[] strings;

   // Decodes the packed string table: each chunk is prefixed by its length and XOR-masked.
   static
   {  String[] decoded = new String[ 4 ];
      int count = 0;
      String packed = "*\u0002[#";
      int packedLength = packed.length();
      char chunkLength = '\u0001';
      int position = -1;
      int key = 73;
      boolean lastPass = false;

      while (true)
      {  position += 1;
         char[] chars = packed.substring( position, position + chunkLength ).toCharArray();
         int index = 0;

         do
         {  int mask;
            switch (index % 7)
            {  case 0:  mask = 62;  break;
               case 1:  mask = 74;  break;
               case 2:  mask = 65;  break;
               case 3:  mask = 74;  break;
               case 4:  mask = 34;  break;
               case 5:  mask = 102; break;
               default: mask = 105; break;
            }
            chars[ index ] = (char) (chars[ index ] ^ (key ^ mask));
            index += 1;
         }
         while (index < chars.length);

         decoded[ count++ ] = new String( chars ).intern();

         position += chunkLength;
         if (position < packedLength)
            {  chunkLength = packed.charAt( position );
               continue;
            }

         if (lastPass) break;

         packed = "$\u000296";
         packedLength = packed.length();
         chunkLength = '\u0001';
         position = -1;
         key = 39;
         lastPass = true;
      }

      strings = decoded;
   }
}
