/*
 * Base for audio entities: left and right volumes start at 1, and a scaling value is read from the
 * owning provider.
 */
package com.game.core.audio;

public abstract class Entity implements Updatable {
	protected float leftVolume = 1, rightVolume = 1;
	private final ValueProvider<? extends Updatable> owner;

	public Entity(ValueProvider<? extends Updatable> owner) {
		super();
		this.owner = owner;
	}

	protected ValueProvider<? extends Updatable> getOwner() {
		return owner;
	}

	protected float getOwnerValue() { return owner.getValue(); }
}
