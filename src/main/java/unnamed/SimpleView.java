/*
 * A view node built from an optional projection and parent view. It is valid only once its book
 * and projection are both present, the book is ready and the projection is loaded. Calling attach
 * creates a child SimpleView that shares this projection, adds it to the container's registry and
 * records this view as its source.
 */
package unnamed;

import annotations.NotNull;
import annotations.Nullable;

public class SimpleView extends ViewBase
{
	public SimpleView(final @Nullable Projection projection, final @Nullable ViewBase parent)
	{
		// Offset and size both default to zero.
		this(projection, parent, 0L, 0L);
	}
	public SimpleView(final @Nullable Projection projection, final @Nullable ViewBase parent, final long offset, final long size)
	{
		super(projection, parent, offset, size);
	}
	public SimpleView(final @NotNull SimpleView other)
	{
		super(other);
	}
	
	@Override
	public SimpleView copy()
	{
		return new SimpleView(this);
	}
	
	@Override
	public boolean isValid()
	{
		final Book book = this.getBook();
		final Projection proj = this.getProjection();
		
		if (book == null || proj == null) return false;       // Projection and book are not yet attached
		
		if (!book.isReady()) return false;
		
		if (!proj.isLoaded()) return false;
		
		return true;
	}
	
	@Override
	@NotNull
	public NodeType getType() { return NodeType.VIEW; }
	
	@Override
	public ViewBase attach(final HeavyDataNode projectionContainer)
	{
		// The child takes this view as its parent and as its source, and it stays reachable
		// through the attached field.
		this.attached = new SimpleView(this.getProjection(), this);
		projectionContainer.getRegistry().add(this.attached);
		this.attached.setSource(this);
		
		return this.attached;
	}
	
	@Override
	public Editor getRenderState() { return this.getBook(); }
	
	@Override
	public DocumentHandle getCameraState()
	{
		final Book book = this.getBook();
		// Yields null while no book is attached, instead of failing.
		return (book == null) ? null : book.getDocumentHandle();
	}
}
