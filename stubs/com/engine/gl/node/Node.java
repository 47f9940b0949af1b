package com.engine.gl.node;

import com.engine.gl.render.Renderer;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the game engine's scene node: position (k, l), scale, colour, visibility and
 * children. Nothing is drawn here; update runs through the children.
 */
public class Node {
	public float k, l;
	protected float scale = 1;
	protected float red = 1, green = 1, blue = 1, alpha = 1;
	protected boolean visible = true;
	protected Node parent;
	protected final ArrayList<Node> children = new ArrayList<Node>();
	private final Body body = new Body();

	/** Vertex data of a drawn node; nothing is drawn here, so releasing only marks it. */
	public static class Body {
		public boolean released;

		public Body getMesh() {
			return this;
		}

		public void release() {
			released = true;
		}
	}

	public Node() {
	}

	public Node(float x, float y) {
		k = x;
		l = y;
	}

	public void setPosition(float x, float y) {
		k = x;
		l = y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setColor(float r, float g, float b) {
		red = r;
		green = g;
		blue = b;
	}

	public void setColor(float r, float g, float b, float a) {
		setColor(r, g, b);
		alpha = a;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public Body getBody() {
		return body;
	}

	public void addChild(Node child) {
		child.detach();
		child.parent = this;
		children.add(child);
	}

	public void detach() {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
	}

	public ArrayList<Node> getChildren() {
		return children;
	}

	/** Resets the node's scale. */
	public void l() {
		scale = 1;
	}

	/** Maps local x,y pairs to scene coordinates through scale, position and the parents. */
	public void toScene(float[] points) {
		float cx = getScaleCenterX(), cy = getScaleCenterY();
		for (int i = 0; i < points.length; i += 2) {
			points[i] = k + cx + (points[i] - cx) * scale;
			points[i + 1] = l + cy + (points[i + 1] - cy) * scale;
		}
		if (parent != null) {
			parent.toScene(points);
		}
	}

	protected float getScaleCenterX() {
		return 0;
	}

	protected float getScaleCenterY() {
		return 0;
	}

	/** The engine's entry to update; update itself stays overridable as protected. */
	public final void onUpdate(float deltaTime) {
		update(deltaTime);
	}

	protected void update(float deltaTime) {
		for (Node child : new ArrayList<Node>(children)) {
			child.update(deltaTime);
		}
	}

	protected void draw(GL10 gl, Renderer renderer) {
	}
}
