package unnamed;

/** A {@link FileItem} that is stored in the cloud rather than locally.
 *
 */
public interface CloudAware extends FileItem
{  @Override
   public default boolean isLocal()
   {  return false;
   }

   @Override
   public default ItemKind getStorage()
   {  return ItemKind.CLOUD;
   }
}
