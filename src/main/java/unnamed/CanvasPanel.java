/*
 * Draws annotation tools over an image view and sends mouse moves and clicks to the dialog's
 * current tool. Painting stores the view transform in the dialog, then paints each tool in the
 * shape stack, first giving point tools the mouse position mapped into image coordinates. A click
 * with no current tool activates the first tool that can activate and is available; otherwise it
 * sets the tool and, for a point tool, presses at the clicked image point.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Iterator;

final class CanvasPanel extends ImageViewPanel {
	final AnnotationDialog dialog;
	
	CanvasPanel(AnnotationDialog dialog, BufferedImage image, String align, String title) {
		super(image, align, title);
		this.dialog = dialog;
	}
	
	@Override
	public void update(Graphics g) {
		super.update(g);
		Flag[] flags = AnnotationDialog.getFlags();
		final Point pt = getMousePosition();
		
		// Stored before the loop so every tool paints with the same transform as the image beneath
		// it.
		dialog.viewTransform = getTransform();
		Iterator<AnnotationTool> selector = dialog.shapeStack.iterator();
		// With flags set, the first element is taken without checking hasNext()
		for(boolean unchecked = flags != null; unchecked || selector.hasNext(); unchecked = false) {
			AnnotationTool current = selector.next();
			if(current instanceof PointTool && pt != null) {
				final Point2D.Double mousePoint = new Point2D.Double(pt.getX(), pt.getY());
				Point2D p = new Point2D.Double();
				
				try {
					// If the transform cannot be inverted, the error is logged and p keeps its
					// (0,0) default from the line above.
					p = dialog.viewTransform.inverseTransform(mousePoint, null);
				} 
				catch(NoninvertibleTransformException ex) { 
					Log.logger.error(ex); 
				}
				((PointTool)current).setHoverPoint(p);
			}
			
			// Only the dialog's current tool is drawn active, and only while it can activate.
			final boolean active = (dialog.currentTool == current) && current.canActivate();
			current.paint(g, dialog.viewTransform, active);
		}
	}
	
	@Override
	public void mouseMoved(MouseEvent event) {
		super.mouseMoved(event);
		if(dialog.currentTool != null) {
			dialog.currentTool.onHover();
		}
		// Runs on every move so the hover state set above is redrawn.
		revalidate();
		repaint();
	}
	
	@Override
	public void mouseClicked(MouseEvent event) {
		final Flag[] flags = AnnotationDialog.getFlags();
		super.mouseClicked(event);
		final AffineTransform at = dialog.canvas.getTransform();
		
		if(dialog.currentTool == null) {
			activateHoverTarget();
			if(flags == null) {
				dialog.updateControls();
				return;
			}
		}
		// A pending tool is released by activating the next hover target
		boolean retarget = dialog.pending;
		if(! dialog.pending) {
			dialog.setTool(dialog.currentTool.getTool());
			dialog.currentTool.onHover();
			
			if(dialog.currentTool instanceof PointTool) {
				Point2D p = new Point2D.Double(event.getX(), event.getY());
				try {
					// On failure p keeps the raw screen coordinates of the click.
					p = at.inverseTransform(p, null);
				}
				catch(NoninvertibleTransformException ex) { 
					Log.logger.error(ex);
				}
				((PointTool)dialog.currentTool).pressAt(p);
				retarget = flags != null;
			}
		}
		// If retargeting finds no tool to activate, finished tools are removed.
		if(retarget && !activateHoverTarget()) {
			dialog.removeFinished();
		}
		dialog.updateControls();
	}
	
	/**
	 * Stops at the first match, marking it current and pending; returns false when none matches.
	 */
	private boolean activateHoverTarget() {
		Flag[] flags = AnnotationDialog.getFlags();
		Iterator<AnnotationTool> iterator = dialog.shapeStack.iterator();
		// With flags set, the first element is taken without checking hasNext()
		for(boolean unchecked = flags != null; unchecked || iterator.hasNext(); unchecked = false) {
			AnnotationTool annotationTool = iterator.next();
			if(annotationTool.canActivate() && annotationTool.isAvailable()) {
				dialog.currentTool = annotationTool;
				dialog.pending = true;
				annotationTool.activate();
				return true;
			}
		}
		return false;
	}
}
