package unnamed;

import app.image.ProjectionType;
import annotations.NotNull;
import annotations.Nullable;

public class CubemapView extends ViewBase
{
	public CubemapView(@Nullable final Projection projection, final ViewBase parent)
	{
		super(projection, parent);
		
		if (projection != null && (projection.getType() == ProjectionType.PANORAMIC || projection.isSpherical()))
			throw new IllegalArgumentException(errorMessage);
	}
	
	public CubemapView(final @NotNull CubemapView other)
	{
		super(other);
	}
	
	@Override
	public CubemapView copy()
	{
		return new CubemapView(this);
	}
	
	public ProjectionType getProjectionType()
	{
		return this.getProjection().getType();
	}
	
	@Override
	public boolean isValid()
	{
		if (!this.getBook().isReady()) return false;
		if (!this.getProjection().isLoaded()) return false;
		
		return true;
	}
	
	@Override
	public ViewBase attach(final HeavyDataNode projectionContainer)
	{
		this.attached = new CubemapView(this.getProjection(), this);
		projectionContainer.getRegistry().register(this.attached);
		this.attached.setSource(this);
		
		return this.attached;
	}
	
	@Override @NotNull
	public NodeType getType() { return NodeType.VIEW_CUBEMAP; }
	
	@Override
	public Editor getRenderState() { return this.getBook(); }
	
	@Override
	public CameraState getCameraState() { return this.getBook().getCameraState(); }
	
	static
	{
		final char[] chars = "(FhEq=t\u0004\u0007{\u0010e1<\u001eFeUv<*I\u0007+@v**\u0019\u0003hDz.<I\u0016y_y=:\u001d\u000fd^".toCharArray();
		int i = 0;
		do
		{
			final int mask;
			switch (i % 7)
			{
				case 0: mask = 13; break;
				case 1: mask = 2; break;
				case 2: mask = 111; break;
				case 3: mask = 84; break;
				case 4: mask = 119; break;
				case 5: mask = 60; break;
				default: mask = 61; break;
			}
			chars[i] ^= (char) (100 ^ mask);
			i++;
		}
		while (i < chars.length);
		
		errorMessage = new String(chars).intern();
	}
	
	private static final String errorMessage;
}
