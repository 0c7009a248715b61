package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;
import java.util.function.Supplier;

import org.w3c.dom.Element;

/** One field of a binary data record, described by an XML element.
 *
 */
class ElementField
{  /** The XML node name of this field. */
   String nodeName;

   /** Data type for this field (to interpret {@link ElementField#offset} and {@link ElementField#length}). */
   private String type;

   /** Bit width of the field we're looking at.*/
   private int bitWidth;
   double scale = 1.0;
   long offset;
   long length;
   private double bias;

   /** {@code true} means one extra value is counted when sizing a buffer of this field. */
   private boolean hasExtra;

   /** The value parsed from the element's text. */
   private Number constant;

   /** Construct a {@code ElementField} from an XML element.
    *
    * @param element is from the definition of a dataset field.
    */
   public ElementField( Element element )
   {  nodeName = element.getNodeName();
      constant = (Integer) 0;

      if (!element.hasAttribute( strings[ 22 ] )) return;

      type = element.getAttribute( strings[ 9 ] );
      String s = element.getTextContent();

      if (element.hasAttribute( strings[ 16 ] ))
         bias = Double.valueOf( element.getAttribute( strings[ 11 ] ) );

      if (type.equals( strings[ 7 ] ))
      {  if (element.hasAttribute( strings[ 12 ] ))
            {  String attribute = element.getAttribute( strings[ 20 ] );

               if (attribute.equals( strings[ 15 ] ))
                  bitWidth = 32;
               else if (attribute.equals( strings[ 18 ] ))
                  bitWidth = 64;
               else
                  {  bitWidth = 64;
                     Log.logger.warn( new StringBuilder( strings[ 13 ] ).append( attribute ).toString() );
                  }
            }
         else bitWidth = 64;

         constant = SeriesFile.parseFloat( s, new StringBuilder( String.valueOf( nodeName ) ).append( "" ).append( strings[ 14 ] ).toString(), false );
         hasExtra = true;
         return;
      }

      if (type.equals( strings[ 3 ] ))
      {  if (element.hasAttribute( strings[ 10 ] ) && element.hasAttribute( strings[ 19 ] ))
            {  offset = Long.parseLong( element.getAttribute( strings[ 1 ] ) );
               length = Long.parseLong( element.getAttribute( strings[ 17 ] ) );
               bitWidth = SeriesFile.log2Diff( offset, length );
               if (Long.parseLong( element.getAttribute( strings[ 1 ] ) ) < 0) hasExtra = true;
            }

         if (s == null || s.length() <= 0) return;
         constant = Long.parseLong( s );
         return;
      }

      if (!type.equals( strings[ 6 ] ))
      {  Log.logger.warn( new StringBuilder( strings[ 21 ] ).append( type ).toString() );
         return;
      }

      if (element.hasAttribute( strings[ 1 ] ) && element.hasAttribute( strings[ 17 ] ) && element.hasAttribute( strings[ 5 ] ))
      {  offset = Long.parseLong( element.getAttribute( strings[ 1 ] ) );
         length = Long.parseLong( element.getAttribute( strings[ 17 ] ) );

         if (offset < 0) hasExtra = true;

         scale = Double.parseDouble( element.getAttribute( strings[ 2 ] ) );
         bitWidth = SeriesFile.log2Diff( offset, length );

         if (s == null || s.length() <= 0) return;

         constant = (Long.parseLong( s ) * bias) * scale;
         return;
      }

      Log.logger.warn( new StringBuilder( strings [ 0 ] ).append( element.toString() ).toString() );
      return;
   }

   /** Build a supplier that reads field data from {@code buffer}.
    *
    * @param buffer contains all the data needed.
    * @param suppliers is the previous supplier, if any.
    * @return a {@link NumberSupplier} for this field, or {@code null} for an unsupported type.
    * @throws IOException thrown if file error.
    */
   public NumberSupplier readBuffer( ByteBuffer buffer, NumberSupplier suppliers ) throws IOException
   {  Supplier<Number> numberSupplier;
      int remaining;

      if (type.equals( strings[ 14 ] ))
      {  if (bitWidth == Float.SIZE)
            {  FloatBuffer b = buffer.asFloatBuffer();
               return new NumberSupplier( ()-> applyScale( b.get() ), b.capacity());
            }

         if (bitWidth == Double.SIZE)
            {  DoubleBuffer b = buffer.asDoubleBuffer();
               return new NumberSupplier( ()-> applyScale( b.get()), b.capacity() );
            }

         assert false : strings[ 4 ];
         return null;
      }

      if (!type.equals( strings[ 23 ] ) && !type.equals( strings[ 8 ] )) return null;

      switch (bitWidth)
      {  case Byte.SIZE: 				// byte = 8 bits
            numberSupplier = () -> 0xFF & buffer.get();
            remaining = buffer.limit();
            break;

         case Short.SIZE:        // Short = 16 bits
         {  ShortBuffer shorts = buffer.order( ByteOrder.LITTLE_ENDIAN ).asShortBuffer();
            numberSupplier = () -> shorts.get();
            remaining = shorts.limit();
            break;
         }

         case Integer.SIZE:      // Integer = 32 bits
         {  IntBuffer ints = buffer.order( ByteOrder.LITTLE_ENDIAN ).asIntBuffer();
            numberSupplier = () -> Integer.toUnsignedLong( ints.get() );
            remaining = ints.limit();
            break;
         }

         case Long.SIZE:         // Long = 64 bits
         {  LongBuffer longs = buffer.asLongBuffer();
            numberSupplier = () -> longs.get();
            remaining = longs.limit();
            break;
         }

         default:                // packed bit field
         {  int sb;

            if (bitWidth < 8)
               {  numberSupplier = () -> 0xFF & buffer.get();
                  sb = 8;
               }
            else if (bitWidth < 16)
               {  ShortBuffer shorts = buffer.order( ByteOrder.LITTLE_ENDIAN ).asShortBuffer();
                  numberSupplier = () -> 0x0000FFFF & shorts.get();
                  sb = 16;
               }
            else if (bitWidth < 32)
               {  IntBuffer ints = buffer.asIntBuffer();
                  numberSupplier = () -> 0xFFFFFFFF & ints.get();
                  sb = 32;
               }
            else
               {  LongBuffer longs = buffer.asLongBuffer();
                  numberSupplier = () -> new BigInteger( Long.toUnsignedString( longs.get() ) );
                  sb = 64;
               }

            BitNumberSupplier bs = null;

            if (suppliers instanceof BitNumberSupplier)
            {  bs = (BitNumberSupplier) suppliers;
               remaining = (8 * buffer.limit() + bs.bitOffset) / bitWidth + ((hasExtra)? 1: 0);
            }
            else remaining = (8 * buffer.limit()) / bitWidth + ((hasExtra)? 1: 0);

            return new BitNumberSupplier( bitWidth, numberSupplier, remaining, sb, bs, bias, scale );
         }
      }

      if (strings[ 23 ].equals( type ))
         return new NumberSupplier( () -> applyBias( applyScale( numberSupplier.get() ) ), remaining );

      return new NumberSupplier( () -> applyScale( numberSupplier.get() ), remaining );
   }

   /** Scale the value and add the offset value.
    *
    * @param n is the unscaled value.
    * @return the scaled value.
    */
   public Number applyScale( Number n )
   {  return (offset + n.doubleValue()) * scale;
   }

   public Number applyBias( Number n )
   {  return n.doubleValue() + bias;
   }

   /** Retrieve the constant value.
    *
    * @return the value parsed from the element's text.
    */
   public Number getConstant()
   {  return constant;
   }

   private static final String[] strings;

   // Decodes the packed string table: each chunk is prefixed by its length and XOR-masked.
   static
   {  String[] decoded = new String[ 24 ];
      int count = 0;
      String packed = "T\u00174u\u000bE~x\r2:\u0000\\wq\u001dm:\u0006r\u001f1i\u0003A\u0005n\u001a6v\u0003\u0007t\u0017#\u007f\u0001P`\u0016H\u0017$o\u0016E}o\r2~FS~r\u0018#:\u0015\\hx\u0005n\u001a6v\u0003\u0006n\u001a6v\u0003Q\u0005{\u00158{\u0012\u0007t\u0017#\u007f\u0001P`\u0004i\u0000'\u007f\u0006r\u001f1i\u0003A\u0004\u007f\u00106i";
      int packedLength = packed.length();
      char chunkLength = '\u0012';
      int position = -1;
      int key = 125;
      boolean lastPass = false;

      while (true)
      {  position += 1;
         char[] chars = packed.substring( position, position + chunkLength ).toCharArray();
         int index = 0;

         do
         {  int mask;
            switch (index % 7)
            {  case 0:  mask = 96;  break;
               case 1:  mask = 4;   break;
               case 2:  mask = 42;  break;
               case 3:  mask = 103; break;
               case 4:  mask = 27;  break;
               case 5:  mask = 72;  break;
               default: mask = 111; break;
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

         packed = ".Pm?\u0014\bW|4I\u0002<}_{5G\u0001r.Pm?\u001cU\u0005;Ux;R\u0002n\u000b\u0004?Pv)\u00061\\y=R\u001d\u0002k\r\u00061\\y=R\u001d\u0004.Pm?\u0014\bW|4I\u0002<}_~?J\u0011r)@g?\u001cU\u0004)@g?\u0006.Zv6C\u0011";
         packedLength = packed.length();
         chunkLength = '\u0004';
         position = -1;
         key = 61;
         lastPass = true;
      }

      strings = decoded;
   }
}
