/*
 * Plain public fields with no behaviour, filled by whatever reads the version file. Each boolean
 * flag sits beside the group of notice or interstitial fields it belongs to.
 */
package com.game.framework.core;

/**
 * What the update server's version file says: the newest version and its dialog, a notice
 * message, and the interstitial provider.
 */
public class UpdateInfo
{
	public int number;
	public String title, message, okMessage, link, cancelMessage;
	public String messageTitle, messageText, messageLink, messageOkText, messageCancelText;
	public boolean hasMessage;
	public String interstitialProvider;
	public boolean hasInterstitial;
}
