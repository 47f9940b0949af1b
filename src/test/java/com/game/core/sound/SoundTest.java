/*
 * Tests SoundEffect and SoundManager against RecordingSoundPool: per-channel volume, stop only
 * after play, and release only after every registered effect has stopped. The manager's value is
 * set to 0.8 for every test.
 */
package com.game.core.sound;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The audio rules: volumes scaled per channel, stop only once played, release after all stop. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingSoundPool.class)
public class SoundTest {
	private final SoundManager manager = new SoundManager() {
		{
			// Set in an instance initializer of the anonymous subclass, before any test runs.
			value = 0.8f;
		}
	};

	@Before
	public void clear() {
		RecordingSoundPool.calls.clear();
	}

	@Test
	public void eachChannelIsScaledByTheManagersVolume() {
		new SoundEffect(manager, 3) {
			{
				leftVolume = 0.5f;
			}
		}.play();
		// Left is 0.5 * 0.8 = 0.4. Right keeps 1.0 and becomes 0.8.
		assertEquals(List.of("play 3 0.4 0.8"), RecordingSoundPool.calls);
	}

	@Test
	public void anEffectStopsOnlyOnceItHasPlayed() {
		SoundEffect effect = new SoundEffect(manager, 3);
		effect.stop();
		effect.play();
		effect.stop();
		// The stop before play records nothing. Play gets stream 7, since no load came first, and
		// the stop after it stops 7.
		assertEquals(List.of("play 3 0.8 0.8", "stop 7"), RecordingSoundPool.calls);
	}

	@Test
	public void thePoolIsReleasedAfterEveryEffectHasStopped() {
		SoundEffect first = new SoundEffect(manager, 3), second = new SoundEffect(manager, 4);
		manager.add(first);
		manager.add(second);
		first.play();
		second.play();
		manager.releaseAll();
		// releaseAll stops the effects in reverse order of adding, stream 8 before stream 7, and
		// releases the pool last.
		assertEquals(List.of("play 3 0.8 0.8", "play 4 0.8 0.8", "stop 8", "stop 7", "release"),
				RecordingSoundPool.calls);
	}
}
