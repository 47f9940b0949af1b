/*
 * Callback that receives the filled UpdateInfo after a successful UpdateChecker run.
 */
package com.game.framework.core;

public abstract interface UpdateListener
{
	public abstract void onUpdateInfo(final UpdateInfo pUpdateInfo);
}
