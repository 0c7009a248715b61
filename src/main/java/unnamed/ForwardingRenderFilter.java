/*
 * Passes enablement checks and rendering on to whatever anchor AppContext2 reports as active, but
 * only when that anchor is also a Tool; otherwise it reports disabled and draws nothing.
 */
package unnamed;

import java.awt.Graphics2D;

class ForwardingRenderFilter implements Tool {
	final AppContext3 owner;

	ForwardingRenderFilter(AppContext3 surface) {
		this.owner = surface;
	}

	@Override
	public boolean isEnabled(Document2 doc) {
		Anchor controller = AppContext2.getActiveAnchor();
		if (controller instanceof Tool) {
			return ((Tool) controller).isEnabled(doc);
		}
		return false;
	}

	@Override
	public boolean render(Graphics2D g, Settings3 transform, Document2 doc) {
		Anchor controller = AppContext2.getActiveAnchor();
		if (controller instanceof Tool) {
			((Tool) controller).render(g, transform, doc);
		}
		// Returns false even after delegating, so the active tool's own render result is dropped.
		return false;
	}
}
